/*
 * Bridges three asynchronous results for the license purchase screen to static handlers on
 * ActivityLicensePurchase: a license server reply, billing product details and a Google sign-in
 * result. Only the license server callback looks at mode; the other two ignore it.
 */
package mic.app.gastosdiarios_clasico.activities;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import mic.app.gastosdiarios_clasico.google.GoogleCredentialsManager;
import mic.app.gastosdiarios_clasico.server.RequestLicense;

public final class LicensePurchaseCallbacks implements RequestLicense.OnFinishedListener, ProductDetailsResponseListener, GoogleCredentialsManager.SignInCallback {

    public final int mode;
    public final ActivityLicensePurchase purchase;

    public LicensePurchaseCallbacks(ActivityLicensePurchase purchase, int mode) {
        this.mode = mode;
        this.purchase = purchase;
    }

    @Override
    public void finish(boolean status, String message) {
        // Mode 0 restores and mode 2 inserts. Mode 1 and every other value go to the search
        // handler, so the outcome depends on the mode the caller registered with.
        switch(mode) {
            case 0 -> ActivityLicensePurchase.forwardRestoreLicense(purchase, status, message);
            case 2 -> ActivityLicensePurchase.forwardInsertLicense(purchase, status, message);
            default -> ActivityLicensePurchase.forwardSearchLicense(purchase, status, message);
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        ActivityLicensePurchase.onProductDetailsResult(purchase, billingResult, queryProductDetailsResult);
    }

    @Override
    public void onResult(boolean success, String message) {
        ActivityLicensePurchase.onCredentialsResult(purchase, success, message);
    }
}
