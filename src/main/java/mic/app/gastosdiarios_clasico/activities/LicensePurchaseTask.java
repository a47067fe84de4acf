/*
 * Runnable that lets ActivityLicensePurchase schedule one of three steps: a query once the billing
 * service is ready, a Play products query, or showing the already-owner dialog.
 */
package mic.app.gastosdiarios_clasico.activities;

public final class LicensePurchaseTask implements Runnable {

    public final int mode;
    public final ActivityLicensePurchase purchase;

    public LicensePurchaseTask(ActivityLicensePurchase purchase, int mode) {
        this.mode = mode;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        switch(mode) {
            case 0 -> ActivityLicensePurchase.onServiceReadyQuery(purchase);
            case 1 -> ActivityLicensePurchase.runQueryGooglePlayProducts(purchase);
            default -> ActivityLicensePurchase.forwardShowAlreadyOwnerDialog(purchase);
        }
    }
}
