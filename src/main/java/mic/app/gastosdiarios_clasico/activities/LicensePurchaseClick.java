/*
 * Click listener for the license purchase screen that calls one of three ActivityLicensePurchase
 * handlers: open an article, purchase, or restore.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.view.View;

public final class LicensePurchaseClick implements View.OnClickListener {

    public final int mode;
    public final ActivityLicensePurchase purchase;

    public LicensePurchaseClick(ActivityLicensePurchase purchase, int mode) {
        this.mode = mode;
        this.purchase = purchase;
    }

    @Override
    public void onClick(View view) {
        // Any mode other than 0 or 1 runs the restore handler.
        switch(mode) {
            case 0 -> ActivityLicensePurchase.openArticleFromDialog(purchase, view);
            case 1 -> ActivityLicensePurchase.onPurchaseClicked(purchase, view);
            default -> ActivityLicensePurchase.onRestoreClicked(purchase, view);
        }
    }
}
