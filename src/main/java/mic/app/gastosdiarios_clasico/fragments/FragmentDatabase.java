package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Database tools screen; this part holds the handlers its routers call.
 */
public class FragmentDatabase extends Fragment {

    /**
     * Accept, cancel, close, dismiss and OK all act the same here: each only closes its dialog.
     */
    public static void onDialogAcceptClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogDismissClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogOkClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
