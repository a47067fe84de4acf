package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import mic.app.gastosdiarios_clasico.adapters.AdapterListAccounts;
import mic.app.gastosdiarios_clasico.files.BackupManager;

import androidx.fragment.app.Fragment;

/**
 * Home screen; this part holds the handlers its routers call.
 */
public class FragmentHome extends Fragment {

    public static void onAccountItemClick(FragmentHome fragment, List items, AdapterListAccounts adapter, AdapterView parent, View view, int position, long id) {
        adapter.notifyDataSetChanged();
    }

    public static void onBackupDialogClick(FragmentHome fragment, List items, BackupManager backupManager, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onListItemClick(FragmentHome fragment, Dialog dialog, List items, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onDialogCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
