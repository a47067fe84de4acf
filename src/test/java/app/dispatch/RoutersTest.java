package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mic.app.gastosdiarios_clasico.activities.ActivityEditCategories;
import mic.app.gastosdiarios_clasico.activities.ActivityEditRecords;
import mic.app.gastosdiarios_clasico.activities.ActivityPassword;
import mic.app.gastosdiarios_clasico.activities.ListItemDispatcher;
import mic.app.gastosdiarios_clasico.dialogs.DialogBackups;
import mic.app.gastosdiarios_clasico.dialogs.DialogShare;
import mic.app.gastosdiarios_clasico.files.CapturePhotos;
import mic.app.gastosdiarios_clasico.fragments.FragmentAddRecord;
import mic.app.gastosdiarios_clasico.fragments.FragmentAgenda;
import mic.app.gastosdiarios_clasico.fragments.FragmentBudgets;
import mic.app.gastosdiarios_clasico.fragments.FragmentFrequentRecords;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByCategory;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate;
import mic.app.gastosdiarios_clasico.fragments.RecordsItemClickListener;
import mic.app.gastosdiarios_clasico.server.backups.ServerBackups;
import mic.app.gastosdiarios_clasico.server.backups.ServerBackupsS3;
import mic.app.gastosdiarios_clasico.utils.MenuRecords;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import mic.app.gastosdiarios_clasico.activities.DialogButtonClick;
import mic.app.gastosdiarios_clasico.activities.FilterItemClick;
import mic.app.gastosdiarios_clasico.activities.ListSelectionHandler;
import mic.app.gastosdiarios_clasico.ads.ConsentInformation;
import mic.app.gastosdiarios_clasico.ads.RewardedManager;
import mic.app.gastosdiarios_clasico.dialogs.DialogLoading;
import mic.app.gastosdiarios_clasico.dropbox.DropboxV7;
import mic.app.gastosdiarios_clasico.files.SearchBackupsOnDevice;
import mic.app.gastosdiarios_clasico.fragments.FragmentAccounts;
import mic.app.gastosdiarios_clasico.fragments.FragmentDevelopment;
import mic.app.gastosdiarios_clasico.fragments.FragmentSettings;
import mic.app.gastosdiarios_clasico.models.ModelFileBackup;
import mic.app.gastosdiarios_clasico.server.RequestExchangeRate;
import mic.app.gastosdiarios_clasico.server.ServerDailyExpenses4;
import mic.app.gastosdiarios_clasico.server.Services;
import mic.app.gastosdiarios_clasico.utils.PurchaseManager;

/**
 * Robolectric runs dialogs, views, toasts and the package manager on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each case gets its own showing dialog, so a later assertFalse shows that this click is what
     * closed it.
     */
    private Dialog shown() {
        Dialog dialog = new Dialog(activity);
        dialog.show();
        return dialog;
    }

    @Test
    public void everyDialogButtonKindDismissesItsDialog() {
        // The bounds are the kinds this test covers; a kind added outside 0 to 15 goes unchecked.
        for (int kind = 0; kind <= 15; kind++) {
            Dialog dialog = shown();
            new DialogButtonClick(dialog, kind).onClick(new View(activity));
            assertFalse("kind " + kind, dialog.isShowing());
        }
        // SimpleDialogClickRouter is checked for kinds 0 to 29.
        for (int kind = 0; kind <= 29; kind++) {
            Dialog dialog = shown();
            new SimpleDialogClickRouter(dialog, kind).onClick(new View(activity));
            assertFalse("kind " + kind, dialog.isShowing());
        }
    }

    @Test
    public void listPicksSetTheLabelOrInputAndCloseTheDialog() {
        List<String> items = new ArrayList<>(Arrays.asList("cash", "card"));
        for (int mode = 0; mode <= 1; mode++) {
            TextView label = new TextView(activity);
            Dialog dialog = shown();
            // Position 1 is "card". Both modes must write the picked item into the label and close
            // the dialog.
            new ListSelectionHandler(items, label, dialog, mode).onItemClick(null, null, 1, 1);
            assertEquals("card", label.getText().toString());
            assertFalse(dialog.isShowing());
        }
        // Owners are indexed by mode, so the owner at index i is paired with mode i.
        Object[] owners = {new ActivityEditCategories(), new FragmentDevelopment(), new FragmentSettings()};
        for (int mode = 0; mode <= 2; mode++) {
            EditText input = new EditText(activity);
            Dialog dialog = shown();
            // Position 0 is "cash", which must land in the input.
            new FilterItemClick(owners[mode], items, input, dialog, mode).onItemClick(null, null, 0, 0);
            assertEquals("cash", input.getText().toString());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void backupComparatorsOrderByDate() {
        // These dates sort the same way as text and as dates.
        ModelFileBackup older = new ModelFileBackup("a", "2026-01-02", "Automatic", "1");
        ModelFileBackup newer = new ModelFileBackup("b", "2026-03-01", "Automatic", "2");
        // Kind 0 puts the older backup first. Kind 8 is called with the arguments swapped and
        // gives a positive result, so it also sorts older first.
        assertTrue((int) new FunctionRouter(0).invoke(older, newer) < 0);
        assertTrue((int) new FunctionRouter(8).invoke(newer, older) > 0);
    }

    @Test
    public void tasksUpdateTheViewsTheyAreHanded() {
        TextView label = new TextView(activity);
        // Kind 0, with DropboxV7, must copy the text into the label.
        new ArgRunnableRouter(label, "Saved", new DropboxV7(), 0).run();
        assertEquals("Saved", label.getText().toString());

        ProgressDialog progress = new ProgressDialog(activity);
        progress.show();
        // Kind 7 must close the progress dialog and toast the message.
        new ArgRunnableRouter(new FragmentAccounts(), "Accounts updated", progress, 7).run();
        assertFalse(progress.isShowing());
        assertEquals("Accounts updated", ShadowToast.getTextOfLatestToast());

        ListView list = new ListView(activity);
        List<String> rows = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        rows.add("new row");
        // Kind 15 runs against this list after a row has been added to the adapter's backing list.
        new RunnableRouter(15, new FragmentAccounts(), list).run();
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void loadingDialogClosesFromItsButton() {
        // DialogLoading is shown through the support FragmentManager, so the host must be a
        // FragmentActivity.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        DialogLoading loading = DialogLoading.initEmail(host, "ana@example.com");
        loading.show(host.getSupportFragmentManager(), "");
        // Runs the show transaction now, so the dialog is attached before the click.
        host.getSupportFragmentManager().executePendingTransactions();
        new ViewClickRouter(loading, 4).onClick(new View(activity));
        // Runs the dismiss transaction before isAdded is checked.
        host.getSupportFragmentManager().executePendingTransactions();
        assertFalse(loading.isAdded());
    }

    @Test
    public void forwardedCallbacksReachTheirListeners() throws Exception {
        List<String> calls = new ArrayList<>();
        VolleyError error = new VolleyError("timeout");
        // Each error listener must report failure, with the error's message "timeout" as its text.
        new ForwardingListener((RequestExchangeRate.OnFinished) (s, m) -> calls.add("rate " + s + " " + m), 25).onErrorResponse(error);
        new ForwardingListener((ServerDailyExpenses4.OnResponseServer) (s, m) -> calls.add("send " + s + " " + m), 26).onErrorResponse(error);
        new ForwardingListener((Services.OnDownloadFinished) (s, m) -> calls.add("backup " + s + " " + m), 0).onErrorResponse(error);
        // finish passes success and the message through unchanged.
        new ForwardingListener((PurchaseManager.OnFinishedListener) (s, m) -> calls.add("licence " + s + " " + m), 0).finish(true, "ok");
        // The calls are recorded in the order they were made, so every forward has to happen
        // synchronously.
        assertEquals(Arrays.asList("rate false timeout", "send false timeout", "backup false timeout", "licence true ok"), calls);

        RewardedManager rewards = new RewardedManager(context);
        ForwardingListener reward = new ForwardingListener(rewards, 0);
        reward.onUserEarnedReward(new com.google.android.gms.ads.rewarded.RewardItem() {
            public int getAmount() { return 5; }
            public String getType() { return "coins"; }
        });
        new ForwardingListener(new ConsentInformation(context), 0).onConsentInfoUpdateSuccess();
        // The reward amount of 5 must end up under "rewards" in the shared preferences file.
        assertEquals(5, context.getSharedPreferences("store_values", Context.MODE_PRIVATE).getInt("rewards", 0));
        assertTrue(context.getSharedPreferences("store_values", Context.MODE_PRIVATE).getBoolean("consent_info_updated", false));

        PurchaseManager manager = new PurchaseManager(context);
        // In the billing library, a purchaseState of 0 in the JSON reads back as
        // PurchaseState.PURCHASED.
        Purchase licence = new Purchase("{\"orderId\":\"GPA.9\",\"productId\":\"daily_expenses_license\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"t\"}", "signature");
        // The answer has to be OK; any other code makes PurchaseManager ignore the list.
        new ForwardingListener(manager, 0).onQueryPurchasesResponse(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(licence));
        assertTrue(manager.isLicensed());
        assertEquals("GPA.9", manager.getOrderId());

        File backup = File.createTempFile("backup", ".sqlite");
        // Three bytes, so a database of length 3 shows the selected file was copied over as it is.
        Files.write(backup.toPath(), new byte[]{1, 2, 3});
        new ForwardingListener(new SearchBackupsOnDevice(context), 1)
                .onBackupSelected(new ModelFileBackup(backup.getName(), "", "", backup.getPath()));
        assertEquals(3, context.getDatabasePath("database").length());
    }

    @Test
    public void dialogHandlersOfEachOwnerCloseTheDialogTheyAreHanded() {
        // Each row is the kind first and the owner second; the int cast below relies on that
        // order.
        Object[][] buttons = {{3, new ActivityEditRecords()}, {6, new ActivityPassword()}, {7, new CapturePhotos()},
                {8, new FragmentAddRecord()}, {10, new FragmentAgenda()}, {12, new FragmentBudgets()},
                {18, new FragmentReportByCategory()}, {21, new FragmentReportByDate()}, {23, new ServerBackupsS3()},
                {24, new MenuRecords()}, {25, new FakeAppUpdateManager(context)}, {26, new DialogBackups()}, {99, new DialogShare()}};
        for (Object[] button : buttons) {
            Dialog dialog = shown();
            new DialogClickRouter(button[1], dialog, (int) button[0]).onClick(new View(activity));
            assertFalse("kind " + button[0], dialog.isShowing());
        }
        Object[][] lists = {{1, new ActivityEditRecords()}, {4, new FragmentAccounts()}, {7, new FragmentAddRecord()},
                {9, new FragmentAgenda()}, {11, new FragmentBudgets()}, {22, new FragmentSettings()},
                {23, new ServerBackups()}, {24, new ServerBackupsS3()}};
        for (Object[] list : lists) {
            Dialog dialog = shown();
            // Two items with position 1, so a handler that reads the picked item finds "b".
            new ListItemDispatcher(list[1], new ArrayList<>(Arrays.asList("a", "b")), dialog, (int) list[0])
                    .onItemClick(null, null, 1, 1);
            assertFalse("kind " + list[0], dialog.isShowing());
        }
        for (int kind = 0; kind <= 4; kind++) {
            Dialog dialog = shown();
            // Kinds 0 to 4 are checked for RecordsItemClickListener, each with a one-item list and
            // position 0.
            new RecordsItemClickListener(new FragmentFrequentRecords(), Arrays.asList("a"), dialog, kind).onItemClick(null, null, 0, 0);
            assertFalse("kind " + kind, dialog.isShowing());
        }
    }
}
