/*
 * Adapts one Activity reference to three callbacks: a server response, the splash-screen keep
 * condition and billing product details. Each callback casts the activity to a different class, so
 * an instance must only be registered for the callback that matches its activity's type.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import mic.app.gastosdiarios_clasico.server.ServerDailyExpenses4;

public final class ActivityCallbacks implements ServerDailyExpenses4.OnResponseServer, SplashScreen.KeepOnScreenCondition, ProductDetailsResponseListener {

    public final Activity activity;

    public ActivityCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        ActivityStore.onProductDetailsResult((ActivityStore) activity, billingResult, queryProductDetailsResult);
    }

    @Override
    public void onResponse(boolean status, String message) {
        ActivityDailyExpenses4Login.onSendDatabaseResponse((ActivityDailyExpenses4Login) activity, status, message);
    }

    @Override
    public boolean shouldKeepOnScreen() {
        // The splash screen stays up while this returns true. The decision is left to
        // ActivitySplash, and the cast throws ClassCastException for any other activity type.
        return ActivitySplash.isKeepSplashScreen((ActivitySplash) activity);
    }
}
