package mic.app.gastosdiarios_clasico.server.backups;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import mic.app.gastosdiarios_clasico.server.Services;

/**
 * Backups kept in cloud storage; this part holds the handlers of its dialogs.
 */
public class ServerBackupsS3 extends Services {

    public static void onBackupFileDialogClick(ServerBackupsS3 owner, Dialog dialog, String fileName, Dialog listDialog, View view) {
        dialog.dismiss();
        listDialog.dismiss();
    }

    public static void onDialogButtonClick(ServerBackupsS3 owner, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogClick(ServerBackupsS3 owner, Dialog dialog, Dialog listDialog, View view) {
        dialog.dismiss();
        listDialog.dismiss();
    }

    public static void onListItemClick(ServerBackupsS3 owner, List items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }
}
