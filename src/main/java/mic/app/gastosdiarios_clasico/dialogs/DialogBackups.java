package mic.app.gastosdiarios_clasico.dialogs;

import android.app.Dialog;
import android.view.View;

import mic.app.gastosdiarios_clasico.models.ModelFileBackup;

/**
 * List of backups to choose one from.
 */
public class DialogBackups {

    public interface OnSelectedListener {
        void onBackupSelected(ModelFileBackup backup);
    }

    public static void onDialogButtonClick(DialogBackups owner, Dialog dialog, View view) {
        // This only closes the dialog; no backup is chosen, so the listener is not called.
        dialog.dismiss();
    }
}
