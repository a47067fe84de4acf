package mic.app.gastosdiarios_clasico.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.Collections;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.TestServers;
import mic.app.gastosdiarios_clasico.utils.PurchaseManager;
import stubserver.StubServer;

/**
 * With no account system property set, the screen acts as if the device had no Google account.
 * Restore runs against a local stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLicensePurchaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The system property is process-wide and outlives a test. It must be cleared or a later
        // test would start signed in.
        System.clearProperty("app.google.account");
    }

    private ActivityLicensePurchase open() {
        ActivityLicensePurchase activity = Robolectric.buildActivity(ActivityLicensePurchase.class).setup().get();
        // Runs work the screen posts during its first second on the main looper before any
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void unlicensedViewOffersThePurchase() {
        ActivityLicensePurchase activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.textMessagePurchased).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonPurchase).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutContentBottom).getVisibility());
    }

    @Test
    public void heldLicenceShowsTheLicensedViewWithItsOrderId() {
        PurchaseManager manager = new PurchaseManager(context);
        manager.setLicense(true);
        manager.setOrderId("GPA.1234-5678");
        ActivityLicensePurchase activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textMessagePurchased).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.buttonPurchase).getVisibility());
        assertEquals("GPA.1234-5678", ((TextView) activity.findViewById(R.id.textOrderId)).getText().toString());
    }

    @Test
    public void purchaseAsksForAnAccountFirst() throws Exception {
        ActivityLicensePurchase activity = open();
        activity.findViewById(R.id.buttonPurchase).performClick();
        // The purchase path answers asynchronously, so the test waits for the dialog instead of
        // checking right after the click.
        TestServers.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Error: No Google account on this device",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textLine2)).getText().toString());

        System.setProperty("app.google.account", "luis@example.com");
        activity.findViewById(R.id.buttonPurchase).performClick();
        // Once an account exists, its address is stored. Storing it must not grant the licence,
        // and the purchase button stays visible.
        TestServers.await(() -> !new PurchaseManager(context).getUserEmail().isEmpty());
        assertEquals("luis@example.com", new PurchaseManager(context).getUserEmail());
        assertFalse(new PurchaseManager(context).isLicensed());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonPurchase).getVisibility());
    }

    @Test
    public void restoreAsksTheLicenceServerThenShowsNotFound() throws Exception {
        System.setProperty("app.google.account", "ana@example.com");
        StubServer server = TestServers.start();
        try {
            ActivityLicensePurchase activity = open();
            activity.findViewById(R.id.buttonGoogle).performClick();
            // Waits for the not-found dialog in particular, identified by its article link, not
            // for any earlier dialog.
            TestServers.await(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.textOpenArticle) != null);
            TextView line1 = ShadowDialog.getLatestDialog().findViewById(R.id.textLine1);
            // The not-found message is followed by the account address on its own line.
            assertEquals(context.getString(R.string.message_not_found_email) + "\nana@example.com", line1.getText().toString());
            assertFalse(new PurchaseManager(context).isLicensed());
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running into the
            // next test.
            TestServers.stop(server);
        }
    }

    @Test
    public void storePurchaseGoesThroughAcknowledgeAndNothingElseMarksTheLicence() throws Exception {
        ActivityLicensePurchase activity = open();
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"daily_expenses_license\","
                + "\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":false}", "signature");
        // An OK result with a purchased item must not mark the licence by itself. Only the
        // acknowledge step may do that, and it does not complete in this test.
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(new PurchaseManager(context).isLicensed());

        // A cancelled result carries a null purchase list. It must be handled without a crash and
        // reported with a toast.
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null);
        assertEquals(context.getString(R.string.message_purchase_01), ShadowToast.getTextOfLatestToast());
    }
}
