package mic.app.gastosdiarios_clasico.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Keeps the licence state and the buyer's account in the app's preferences.
 */
public class PurchaseManager {

    /**
     * Each purchase's product list is matched against this id; the test purchase JSON carries the
     * same id.
     */
    public static final String LICENSE_PRODUCT = "daily_expenses_license";

    public interface OnFinishedListener {
        void onFinished(boolean success, String message);
    }

    /**
     * This is the shared "store_values" file, so keys written here must not clash with other keys
     * in it, such as "rewards" or "consent_info_updated".
     */
    private final SharedPreferences preferences;

    public PurchaseManager(Context context) {
        preferences = new Functions(context).getSharedPreferences();
    }

    public boolean isLicensed() {
        // Stays false until setLicense(true) runs, either directly or from a matching purchase.
        return preferences.getBoolean("license", false);
    }

    public void setLicense(boolean license) {
        // apply() writes to disk later, but isLicensed sees the new value at once.
        preferences.edit().putBoolean("license", license).apply();
    }

    public String getUserEmail() {
        return preferences.getString("user_email", "");
    }

    public void setUserEmail(String email) {
        preferences.edit().putString("user_email", email).apply();
    }

    public String getOrderId() {
        return preferences.getString("order_id", "");
    }

    public void setOrderId(String orderId) {
        preferences.edit().putString("order_id", orderId).apply();
    }

    public void setBuyLicenseOnce(boolean once) {
        preferences.edit().putBoolean("buy_license_once", once).apply();
    }

    public void setStore(String store) {
        preferences.edit().putString("store", store).apply();
    }

    public void setApkLicense(boolean apkLicense) {
        preferences.edit().putBoolean("apk_license", apkLicense).apply();
    }

    public static void handleLicenseFinished(OnFinishedListener listener, boolean success, String message) {
        listener.onFinished(success, message);
    }

    /**
     * Static entry point that hands the store's answer to the private update below.
     */
    public static void handleQueryPurchasesResponse(PurchaseManager manager, BillingResult billingResult, List<Purchase> purchases) {
        manager.updateFromPurchases(billingResult, purchases);
    }

    /**
     * A purchased licence product that the store reports marks the app licensed with its order id.
     */
    private void updateFromPurchases(BillingResult billingResult, List<Purchase> purchases) {
        // A non-OK answer or a null list leaves the stored state as it is. This method only ever
        // sets the licence to true, never back to false.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        // If several purchases match, the order id of the last one is the one kept.
        for (Purchase purchase : purchases) {
            // Pending purchases are skipped; only PURCHASED ones count.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.getProducts().contains(LICENSE_PRODUCT)) {
                setLicense(true);
                setOrderId(purchase.getOrderId());
            }
        }
    }
}
