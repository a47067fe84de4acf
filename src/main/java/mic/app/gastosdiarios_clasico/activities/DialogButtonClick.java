/*
 * Click listener that hands a dialog to one of sixteen static close or dismiss handlers spread
 * over several activities, picked by mode. It carries only the dialog, so the handlers get no
 * activity reference from it.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Dialog;
import android.view.View;

public final class DialogButtonClick implements View.OnClickListener {

    public final int mode;
    public final Dialog dialog;

    public DialogButtonClick(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Modes 0 to 14 each name a handler. 15 and any other value, including negatives, go to
        // ActivityStore.onDialogDismissClick, so an out-of-range mode is not rejected.
        switch(mode) {
            case 0 -> ActivityDailyExpenses4.onDismissDialogClick(dialog, view);
            case 1 -> ActivityDailyExpenses4Login.onDismissAlertClick(dialog, view);
            case 2 -> ActivityEditCategories.dismissOnCloseClick(dialog, view);
            case 3 -> ActivityEditCategories.dismissOnCancelClick(dialog, view);
            case 4 -> ActivityEditCategories.dismissOnOkClick(dialog, view);
            case 5 -> ActivityEditCategories.dismissOnAcceptClick(dialog, view);
            case 6 -> ActivityEditCategories.dismissOnBackClick(dialog, view);
            case 7 -> ActivityLicensePurchase.dismissDialogOnClick(dialog, view);
            case 8 -> ActivityLicensePurchase.dismissThanksDialog(dialog, view);
            case 9 -> ActivityLicensePurchase.dismissAlreadyOwnerDialog(dialog, view);
            case 10 -> ActivityLicenseRegister.onDialogCloseClick(dialog, view);
            case 11 -> ActivityMain.onDialogCloseClick(dialog, view);
            case 12 -> ActivityMain.onDialogDismissClick(dialog, view);
            case 13 -> ActivityPassword.onDialogCloseClick(dialog, view);
            case 14 -> ActivityStore.onDialogCloseClick(dialog, view);
            default -> ActivityStore.onDialogDismissClick(dialog, view);
        }
    }
}
