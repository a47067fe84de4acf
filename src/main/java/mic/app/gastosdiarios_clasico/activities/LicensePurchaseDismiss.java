/*
 * Dismiss listener for purchase-screen dialogs that reports the dismissal to
 * ActivityLicensePurchase whenever the dialog closes.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.content.DialogInterface;

public final class LicensePurchaseDismiss implements DialogInterface.OnDismissListener {

    public final int mode;
    public final ActivityLicensePurchase purchase;

    public LicensePurchaseDismiss(ActivityLicensePurchase purchase, int mode) {
        this.mode = mode;
        this.purchase = purchase;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Mode 0 handles the thank-you dialog; every other mode is treated as the already-owner
        // dialog.
        switch(mode) {
            case 0 -> ActivityLicensePurchase.onThanksDismissed(purchase, dialogInterface);
            default -> ActivityLicensePurchase.onAlreadyOwnerDismissed(purchase, dialogInterface);
        }
    }
}
