/*
 * Click listener for a two-button dialog on the main activity that passes the activity, the dialog
 * and the clicked view to the positive or negative handler.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Dialog;
import android.view.View;

public final class MainButtonClick implements View.OnClickListener {

    public final int mode;
    public final ActivityMain main;
    public final Dialog dialog;

    public MainButtonClick(ActivityMain main, Dialog dialog, int mode) {
        this.mode = mode;
        this.main = main;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only mode 0 is positive; any other value, not just 1, runs the negative handler.
        switch(mode) {
            case 0 -> ActivityMain.onDialogPositiveClick(main, dialog, view);
            default -> ActivityMain.onDialogNegativeClick(main, dialog, view);
        }
    }
}
