package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Help screen; this part holds the handlers its routers call.
 */
public class FragmentHelp extends Fragment {

    public static void onDialogCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
