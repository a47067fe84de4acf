package mic.app.gastosdiarios_clasico.dropbox;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.files.SearchBackupsOnDevice;
import mic.app.gastosdiarios_clasico.models.ModelFileBackup;

/**
 * Dropbox backups screen; this part holds the handlers its routers call.
 */
public class DropboxV7 extends Activity {

    /**
     * Compares the date text without regard to case, so the order matches time order only while
     * dates are written year first.
     */
    public static int compareBackupDates(ModelFileBackup backup1, ModelFileBackup backup2) {
        return backup1.getFileDate().compareToIgnoreCase(backup2.getFileDate());
    }

    public static void startTask(DropboxV7 dropbox) {
        // Only shows the indeterminate progress indicator in the title bar.
        dropbox.setProgressBarIndeterminateVisibility(true);
    }

    public static void finishTask(DropboxV7 dropbox) {
        dropbox.finish();
    }

    public static void handleBackupSelected(DropboxV7 dropbox, ModelFileBackup backup) {
        // The backup's file id is passed on as the path of the file to copy over the database.
        SearchBackupsOnDevice.handleBackupSelected(new SearchBackupsOnDevice(dropbox), backup);
    }

    public static void onDialogButtonClick(Dialog dialog, DropboxV7 dropbox, View view) {
        dialog.dismiss();
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onViewClick(DropboxV7 dropbox, View view) {
        dropbox.finish();
    }

    public static void setTextViewText(String text, TextView textView, DropboxV7 dropbox) {
        textView.setText(text);
    }

    public static void updateTextView(DropboxV7 dropbox, TextView textView) {
        // Replaces whatever text the view held with the Dropbox string.
        textView.setText(R.string.dropbox);
    }
}
