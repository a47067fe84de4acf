package mic.app.gastosdiarios_clasico.server.backups;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import mic.app.gastosdiarios_clasico.server.Services;

/**
 * Backups kept on the app's server; this part holds the handlers of its dialogs.
 */
public class ServerBackups extends Services {

    public static void onBackupFileDialogClick(ServerBackups owner, Dialog dialog, String fileName, Dialog listDialog, View view) {
        dialog.dismiss();
        listDialog.dismiss();
    }

    public static void onBackupListDialogClick(ServerBackups owner, List items, Dialog dialog, Dialog listDialog, View view) {
        dialog.dismiss();
        listDialog.dismiss();
    }

    public static void onDialogListClick(ServerBackups owner, List items, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onListItemClick(ServerBackups owner, List items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }
}
