/*
 * Click listener for the login screen that either closes the progress view, starts Google sign-in
 * or closes the screen.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.view.View;

public final class LoginButtonClick implements View.OnClickListener {

    public final int mode;
    public final ActivityDailyExpenses4Login login;

    public LoginButtonClick(ActivityDailyExpenses4Login login, int mode) {
        this.mode = mode;
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        // Modes 0 and 1 are explicit; every other value is treated as the close action.
        switch(mode) {
            case 0 -> ActivityDailyExpenses4Login.onProgressCloseClick(login, view);
            case 1 -> ActivityDailyExpenses4Login.onGoogleSignInClick(login, view);
            default -> ActivityDailyExpenses4Login.onCloseClick(login, view);
        }
    }
}
