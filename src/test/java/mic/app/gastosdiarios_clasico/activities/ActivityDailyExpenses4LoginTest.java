package mic.app.gastosdiarios_clasico.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.TestServers;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.utils.Functions;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityDailyExpenses4LoginTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test gets its own stub server, with "app.server" pointed at it.
        server = TestServers.start();
    }

    @After
    public void tearDown() {
        TestServers.stop(server);
    }

    private void insertMovements(int count) {
        // Going through Database makes sure the tables exist before rows are inserted.
        SQLiteDatabase db = new Database(context).getWritableDatabase();
        // One transaction keeps inserting 3000 rows quick.
        db.beginTransaction();
        for (int i = 0; i < count; i++) {
            db.execSQL("INSERT INTO table_movements (account, category, amount, sign, detail, date) VALUES (?, ?, ?, ?, ?, ?)",
                    new Object[]{"Personal", "Food", 10.5, "-", "lunch " + i, "2026-12-01"});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private ActivityDailyExpenses4Login login(String email, String password) {
        ActivityDailyExpenses4Login activity = Robolectric.buildActivity(ActivityDailyExpenses4Login.class).setup().get();
        ((EditText) activity.findViewById(R.id.editEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.editPassword)).setText(password);
        activity.findViewById(R.id.buttonSend).performClick();
        return activity;
    }

    @Test
    public void foundUserGetsTheDatabaseSentAndStored() throws Exception {
        insertMovements(2);
        login("ana@example.com", "secret1");
        // 101 is the key under which the stub stores this user's upload; the wait ends once it is
        // there.
        TestServers.await(() -> server.storedMigration(101) != null);

        JSONObject data = new JSONObject(new String(Files.readAllBytes(server.storedMigration(101).toPath()))).getJSONObject("data");
        assertEquals(2, data.getJSONObject("counters").getInt("count_movements"));
        assertEquals(1, data.getJSONObject("counters").getInt("count_accounts"));
        assertEquals(2, data.getJSONArray("table_movements").length());
        // Amounts are sent as text with six decimals: 10.5 becomes "10.500000".
        assertEquals("10.500000", data.getJSONArray("table_movements").getJSONObject(0).getString("amount"));

        Dialog progress = ShadowDialog.getLatestDialog();
        TextView message = progress.findViewById(R.id.textMessage);
        // The upload is only reported as finished after the stub has stored it, so this waits for
        // the message as well.
        TestServers.await(() -> message.getText().toString().equals(context.getString(R.string.de4_message_uploaded)));
        assertEquals(View.VISIBLE, progress.findViewById(R.id.buttonClose).getVisibility());
        // The migration date is saved as today's date in yyyy-MM-dd form.
        assertEquals(new Functions(context).getDate(),
                new Functions(context).getSharedPreferences().getString("date_migration_de4", ""));
    }

    @Test
    public void wrongPasswordShowsNotFound() throws Exception {
        login("ana@example.com", "nope");
        // Waits until the latest dialog is the result dialog, which is the one with textLine1.
        TestServers.await(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textLine1)) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.de4_message_not_found), ((TextView) dialog.findViewById(R.id.textLine1)).getText().toString());
        assertEquals("Wrong password", ((TextView) dialog.findViewById(R.id.textLine2)).getText().toString());
        // A wrong password must store nothing.
        assertNull(server.storedMigration(101));
    }

    @Test
    public void userWithoutSubscriptionSendsNothing() throws Exception {
        login("nosubscription@example.com", "secret3");
        TestServers.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textLine1) != null);
        assertEquals(context.getString(R.string.text_empty),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textLine1)).getText().toString());
        assertNull(server.storedMigration(103));
    }

    @Test
    public void serverDownShowsTheErrorAndTheCloseButton() throws Exception {
        // A fresh server is started, but the app is then pointed at port 1 where nothing listens,
        // so the connection is refused.
        TestServers.stop(server);
        server = TestServers.start();
        System.setProperty("app.server", "http://127.0.0.1:1");
        login("ana@example.com", "secret1");
        Dialog progress = ShadowDialog.getLatestDialog();
        TestServers.await(() -> progress.findViewById(R.id.buttonClose).getVisibility() == View.VISIBLE);
        String message = ((TextView) progress.findViewById(R.id.textMessage)).getText().toString();
        // Either wording is accepted, since the text depends on how the connection error is turned
        // into a message.
        assertTrue(message, message.contains("Connection refused") || message.contains("ConnectException"));
    }

    @Test
    public void emptyFieldsShowTheirErrors() {
        // Only the email error is expected first; the password is checked once the email is filled
        // in.
        ActivityDailyExpenses4Login activity = login("", "");
        EditText email = activity.findViewById(R.id.editEmail);
        assertEquals(context.getString(R.string.de4_message_error_email), email.getError().toString());

        email.setText("ana@example.com");
        activity.findViewById(R.id.buttonSend).performClick();
        EditText password = activity.findViewById(R.id.editPassword);
        assertEquals(context.getString(R.string.message_attention_08), password.getError().toString());
    }

    @Test
    public void manyMovementsShowTheAlert() {
        // 3000 rows make the alert appear during setup, with the count after a space.
        insertMovements(3000);
        Robolectric.buildActivity(ActivityDailyExpenses4Login.class).setup();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.de4_message_attention_01) + " 3000",
                ((TextView) alert.findViewById(R.id.textLine1)).getText().toString());
        alert.findViewById(R.id.buttonOk).performClick();
        // Pressing OK must close the alert.
        assertTrue(!alert.isShowing());
    }
}
