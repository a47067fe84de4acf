package mic.app.gastosdiarios_clasico.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.TestServers;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.utils.PurchaseManager;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServerExchangeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clears the override so later tests use the built-in addresses.
        System.clearProperty("app.server");
    }

    @Test
    public void settingPointsBothServersAtItsAddressAndUnsetKeepsThem() {
        String search = RequestLicense.URL + RequestLicense.SEARCH;
        // With the property unset, URLs come back unchanged.
        assertEquals(search, Services.rewriteUrl(search));
        System.setProperty("app.server", "http://127.0.0.1:9");
        // Only the base is replaced; path and query are kept.
        assertEquals("http://127.0.0.1:9/request_licenses.php?function=search", Services.rewriteUrl(search));
        assertEquals("http://127.0.0.1:9/migration", Services.rewriteUrl(ServerDailyExpenses4.URL_MIGRATION));
        // Addresses of other hosts are never rewritten.
        assertEquals("https://other.example/x", Services.rewriteUrl("https://other.example/x"));
    }

    @Test
    public void licenceLookupEndsInOneRefusal() throws Exception {
        // Stopped in finally so a failed check does not leave the server running.
        StubServer server = TestServers.start();
        try {
            List<String> answers = new ArrayList<>();
            // The answer arrives asynchronously, hence the wait below.
            new RequestLicense(context).validate("ana@example.com", (success, message) -> answers.add(success + " " + message));
            TestServers.await(() -> !answers.isEmpty());
            assertEquals("false License not available", answers.get(0));
            // A refusal must not leave the app licensed.
            assertFalse(new PurchaseManager(context).isLicensed());
        } finally {
            TestServers.stop(server);
        }
    }

    @Test
    public void loginReplyStoresTheTokenAndReportsTheKeys() throws Exception {
        JSONObject reply = new JSONObject("{\"success\":true,\"found\":true,\"message\":\"ok\",\"data\":{"
                + "\"user_accounts\":{\"pk_user\":7},\"user_subscriptions\":{\"pk_subscription\":9},\"token\":\"t7\"}}");
        List<String> answers = new ArrayList<>();
        new ServerDailyExpenses4(context).handleResult(reply,
                (success, found, message, fkUser, fkSubscription) -> answers.add(found + " " + fkUser + " " + fkSubscription));
        // found, then pk_user and pk_subscription, passed on as the foreign keys.
        assertEquals("true 7 9", answers.get(0));
        // The token is kept in the store_values preferences.
        assertEquals("t7", context.getSharedPreferences("store_values", Context.MODE_PRIVATE).getString("token", ""));
    }

    @Test
    public void databaseJsonLeavesEmptyTablesOutAndFiltersMovementsByAccount() throws Exception {
        SQLiteDatabase db = new Database(context).getWritableDatabase();
        // The quote is doubled for SQL, and getSqlAccounts must double it again (597).
        db.execSQL("INSERT INTO table_accounts (account) VALUES ('O''Brien')");
        db.execSQL("INSERT INTO table_movements (account, amount, sign) VALUES ('O''Brien', 12.5, '-')");
        // Gone is in no account row: the counter counts it, but the exported table leaves it out.
        db.execSQL("INSERT INTO table_movements (account, amount, sign) VALUES ('Gone', 3, '-')");

        JsonDatabase json = new JsonDatabase(context);
        assertEquals("(account='Personal' OR account='O''Brien')", json.getSqlAccounts());

        JSONObject data = json.get("ana@example.com", 101, 501).getJSONObject("data");
        assertTrue(data.getBoolean("reset"));
        assertEquals(101, data.getJSONObject("user").getInt("fk_user"));
        assertEquals(2, data.getJSONObject("counters").getInt("count_movements"));
        assertEquals(1, data.getJSONArray("table_movements").length());
        // Amounts are sent as text with six decimals: 12.5 becomes "12.500000".
        assertEquals("12.500000", data.getJSONArray("table_movements").getJSONObject(0).getString("amount"));
        // Empty tables are left out of the data rather than sent as empty arrays.
        assertFalse(data.has("table_budgets"));
    }
}
