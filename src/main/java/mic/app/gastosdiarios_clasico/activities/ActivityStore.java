package mic.app.gastosdiarios_clasico.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.adapters.AdapterStore;
import mic.app.gastosdiarios_clasico.models.ModelIconStore;
import mic.app.gastosdiarios_clasico.utils.CustomDialog;
import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Icon packs for sale; a buy tap goes to Play Billing.
 */
public class ActivityStore extends Activity implements AdapterStore.OnPurchaseListener {

    /**
     * PACKS and PRODUCTS run in parallel by index, so row i of PACKS sells PRODUCTS[i]. Both must
     * keep the same length and order.
     */
    private static final int[][] PACKS = {
            {R.string.pack_streaming, R.drawable.pack_streaming},
            {R.string.pack_food, R.drawable.pack_food},
            {R.string.pack_travel, R.drawable.pack_travel}
    };
    /**
     * These product ids are also the preference keys that mark a pack as bought.
     */
    private static final String[] PRODUCTS = {"pack_streaming", "pack_food", "pack_travel"};

    private SharedPreferences preferences;
    private CustomDialog customDialog;
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        preferences = new Functions(this).getSharedPreferences();
        customDialog = new CustomDialog(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerStore);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AdapterStore(this, getPacks()));
    }

    private List<ModelIconStore> getPacks() {
        List<ModelIconStore> list = new ArrayList<>();
        for (int i = 0; i < PACKS.length; i++) {
            list.add(new ModelIconStore(PACKS[i][0], PACKS[i][1], PRODUCTS[i],
                    preferences.getBoolean(PRODUCTS[i], false)));
        }
        return list;
    }

    @Override
    public void OnPurchaseClick(int position, ModelIconStore model) {
        // A pack that is already bought never reaches Play Billing.
        if (model.isPurchased()) {
            return;
        }
        // A new client is built on every tap, and purchase results come back to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(this::onPurchasesUpdated)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are asked for only after setup reports OK.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProduct(model.getProductId());
                } else {
                    showError(billingResult);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void queryProduct(String productId) {
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.of(product)).build(), new ActivityCallbacks(this));
    }

    private void launchPurchase(BillingResult billingResult, QueryProductDetailsResult result) {
        List<ProductDetails> details = result.getProductDetailsList();
        // A non-OK code and an empty product list both end in the error dialog; for the empty list
        // it shows the OK code.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
            showError(billingResult);
            return;
        }
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details.get(0)).build();
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(ImmutableList.of(params)).build());
    }

    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Any non-OK code, including a user cancel, shows the error dialog.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            showError(billingResult);
            return;
        }
        for (Purchase purchase : purchases) {
            // Pending purchases are not marked; only PURCHASED ones set the flag.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                for (String productId : purchase.getProducts()) {
                    // The flag is stored under the product id, the same key getPacks reads.
                    preferences.edit().putBoolean(productId, true).apply();
                }
            }
        }
        // recreate rebuilds the list, so the rows read the new flags.
        recreate();
    }

    private void showError(BillingResult billingResult) {
        Dialog dialog = customDialog.buildDialog(R.layout.dialog_attention, true);
        customDialog.setTextDialog(R.id.textLine1).setText(R.string.message_error_try_again);
        customDialog.setTextDialog(R.id.textLine2).setText("responseCode: " + billingResult.getResponseCode());
        customDialog.setButtonDialog(R.id.buttonOk).setOnClickListener(new DialogButtonClick(dialog, 14));
    }

    public static void onProductDetailsResult(ActivityStore store, BillingResult billingResult, QueryProductDetailsResult result) {
        // The callback may arrive off the main thread, and launchPurchase shows UI, so it is
        // posted to the UI thread.
        store.runOnUiThread(() -> store.launchPurchase(billingResult, result));
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogDismissClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
