package mic.app.gastosdiarios_clasico.files;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.io.File;

import mic.app.gastosdiarios_clasico.models.ModelFileBackup;

/**
 * Backups found on the device: a chosen one is copied over the database.
 */
public class SearchBackupsOnDevice {

    private final Context context;

    public SearchBackupsOnDevice(Context context) {
        this.context = context;
    }

    public static void handleBackupSelected(SearchBackupsOnDevice search, ModelFileBackup backup) {
        // The file id is used as a local path.
        search.restore(backup.getFileId());
    }

    public static void onBackupClick(SearchBackupsOnDevice search, Dialog dialog, String path, View view) {
        // The list closes before the copy starts.
        dialog.dismiss();
        search.restore(path);
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private boolean restore(String path) {
        // The chosen file replaces the bytes of the app's "database" file. The copy's result does
        // not reach the handlers' callers.
        return new BackupManager(context).copyFile(new File(path), context.getDatabasePath("database"));
    }
}
