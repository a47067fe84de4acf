package mic.app.gastosdiarios_clasico.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.TestServers;
import mic.app.gastosdiarios_clasico.activities.ActivityWelcome;
import mic.app.gastosdiarios_clasico.dialogs.DialogLoading;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.models.ModelCurrency;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentIntro01Test {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The account property is process-wide and must not leak a signed-in state into other tests.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.google.account");
    }

    private String dialogLine(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void pickedCurrencyIsStoredAndMovesTheAccounts() {
        ActivityWelcome activity = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        TextView spinner = activity.findViewById(R.id.spinnerCurrency);
        spinner.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Item 1 of the currency list is EUR. It is read before the click so the position is tied
        // to its code.
        ModelCurrency euro = (ModelCurrency) list.getAdapter().getItem(1);
        // Only position and id are given. A null view is enough for this list's click handling.
        list.performItemClick(null, 1, 1);

        assertEquals("EUR", euro.getIsoCode());
        assertEquals("EUR", spinner.getText().toString());
        Database database = new Database(context);
        // The chosen currency must be written into the account rows, not only shown on the
        // spinner.
        Cursor accounts = database.getCursor("SELECT DISTINCT iso_code FROM table_accounts");
        accounts.moveToFirst();
        assertEquals("EUR", accounts.getString(0));
        Cursor selected = database.getCursor("SELECT iso_code FROM table_currencies WHERE selected = 1");
        // Exactly one currency may be selected after a change.
        assertEquals(1, selected.getCount());
        selected.moveToFirst();
        assertEquals("EUR", selected.getString(0));

        // Creating the welcome screen again must not seed the currency table a second time.
        int seeded = database.getCount("table_currencies", "rows");
        Robolectric.buildActivity(ActivityWelcome.class).setup();
        assertEquals(seeded, database.getCount("table_currencies", "rows"));
    }

    @Test
    public void signInErrorShowsTheErrorDialog() throws Exception {
        ActivityWelcome activity = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        activity.findViewById(R.id.buttonGoogle).performClick();
        // The sign-in result arrives asynchronously, so the test waits for the dialog.
        TestServers.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(context.getString(R.string.message_error_try_again), dialogLine(R.id.textLine1));
        // With no account property set, sign-in fails with this detail line.
        assertEquals("No Google account on this device", dialogLine(R.id.textLine2));
    }

    @Test
    public void signedInAccountWithoutLicenceGetsNotFound() throws Exception {
        System.setProperty("app.google.account", "ana@example.com");
        StubServer server = TestServers.start();
        try {
            ActivityWelcome activity = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
            activity.findViewById(R.id.buttonGoogle).performClick();
            TestServers.await(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.textLine1) != null);
            assertTrue(dialogLine(R.id.textLine1), dialogLine(R.id.textLine1).contains("ana@example.com"));
            assertTrue(dialogLine(R.id.textLine2).contains(context.getString(R.string.support_email)));
            // The loading dialog must be gone once the not-found result is shown.
            for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
                assertFalse(fragment instanceof DialogLoading);
            }
        } finally {
            TestServers.stop(server);
        }
    }
}
