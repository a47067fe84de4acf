package mic.app.gastosdiarios_clasico.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.TestServers;
import mic.app.gastosdiarios_clasico.models.ModelFileBackup;

@RunWith(RobolectricTestRunner.class)
public class DriveV3Test {

    private DriveV3 open(int action) {
        // Every test opens the activity with the action and the local file name as extras.
        Intent intent = new Intent().putExtra("drive_action", action).putExtra("file_drive", "database.sqlite");
        return Robolectric.buildActivity(DriveV3.class, intent).setup().get();
    }

    @Test
    public void cancelledSignInShowsTheAuthenticationError() {
        DriveV3 activity = open(DriveV3.GET_FILE_LIST);
        // Opening the activity starts the sign-in for a result, and cancelling it must show the
        // error.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.message_authentication_error),
                ((TextView) activity.findViewById(R.id.textMessage)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonClose).getVisibility());
    }

    /**
     * Ten automatic backups, one user backup and a file of another kind in the app folder: the
     * list shows the backups newest first and the automatic ones after the eighth are deleted.
     */
    @Test
    public void backupListIsSortedAndOldAutomaticBackupsAreCleaned() throws Exception {
        // Ten dated automatic backups, one user backup and a non-backup file. Expected: 11 listed,
        // notes.txt left out, the newest date first, the user backup last.
        StringBuilder files = new StringBuilder("{\"id\":\"user\",\"name\":\"database.sqlite\"},{\"id\":\"txt\",\"name\":\"notes.txt\"}");
        for (int day = 1; day <= 10; day++) {
            files.append(String.format(",{\"id\":\"auto%d\",\"name\":\"database_2026-11-%02d.sqlite\"}", day, day));
        }
        MockDrive mock = new MockDrive((method, url) -> {
            if (method.equals("DELETE")) {
                return null;
            }
            // Either encoding of the space in the parents query is accepted.
            return url.contains("in%20parents") || url.contains("in+parents")
                    ? "{\"files\":[" + files + "]}"
                    : "{\"files\":[{\"id\":\"folder\",\"name\":\"Expense Tracker\"}]}";
        });
        DriveV3 activity = open(DriveV3.GET_FILE_LIST);
        // Puts the mock client in place of the real one before the private search runs.
        ReflectionHelpers.setField(activity, "driveService", new DriveService(mock.drive));
        ReflectionHelpers.callInstanceMethod(activity, "searchAppFolder");
        TestServers.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.listBackups) != null);
        // The deletes may follow the dialog, so the test waits for both of them.
        TestServers.await(() -> mock.requests.stream().filter(r -> r.startsWith("DELETE")).count() == 2);

        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listBackups);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ModelFileBackup) list.getAdapter().getItem(i)).getFileName());
        }
        assertEquals(11, names.size());
        assertEquals("database_2026-11-10.sqlite", names.get(0));
        assertEquals("database.sqlite", names.get(10));
        List<String> deleted = new ArrayList<>();
        for (String request : mock.requests) {
            if (request.startsWith("DELETE")) {
                deleted.add(request.substring(request.lastIndexOf('/') + 1));
            }
        }
        // Deletes can arrive in any order. The two oldest (auto1, auto2) go, and eight automatic
        // ones are kept.
        Collections.sort(deleted);
        assertEquals(List.of("auto1", "auto2"), deleted);
    }

    @Test
    public void chosenBackupIsDownloadedAndRestoredOverTheDatabase() throws Exception {
        MockDrive mock = new MockDrive((method, url) -> {
            if (url.contains("alt=media")) {
                return "restored-database";
            }
            return url.contains("in%20parents") || url.contains("in+parents")
                    ? "{\"files\":[{\"id\":\"b1\",\"name\":\"database_2026-11-20.sqlite\"}]}"
                    : "{\"files\":[{\"id\":\"folder\",\"name\":\"Expense Tracker\"}]}";
        });
        DriveV3 activity = open(DriveV3.GET_FILE_LIST);
        ReflectionHelpers.setField(activity, "driveService", new DriveService(mock.drive));
        ReflectionHelpers.callInstanceMethod(activity, "searchAppFolder");
        TestServers.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.listBackups) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listBackups);
        // Picks the only backup, which opens a confirmation dialog with textBody.
        list.performItemClick(null, 0, 0);
        TestServers.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textBody) != null);
        // Confirming starts the download that replaces the database file.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();

        assertEquals(activity.getString(R.string.message_information_02),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textLine1)).getText().toString());
        // The downloaded bytes must now be the contents of the database file.
        assertEquals("restored-database", new String(Files.readAllBytes(activity.getDatabasePath("database").toPath())));
    }

    @Test
    public void driveFailureIsShownWithTheCloseButton() throws Exception {
        // An unparseable reply makes the folder search fail. The message is expected to start with
        // the method name.
        MockDrive mock = new MockDrive((method, url) -> "not json");
        DriveV3 activity = open(DriveV3.UPLOAD_FILE);
        ReflectionHelpers.setField(activity, "driveService", new DriveService(mock.drive));
        ReflectionHelpers.callInstanceMethod(activity, "searchAppFolder");
        TextView message = activity.findViewById(R.id.textMessage);
        TestServers.await(() -> message.getText().toString().startsWith("searchAppFolder(): "));
        assertTrue(activity.findViewById(R.id.buttonClose).getVisibility() == View.VISIBLE);
        // After the failure the progress bar is gone and only Close remains.
        assertEquals(View.GONE, activity.findViewById(R.id.progressAction).getVisibility());
    }
}
