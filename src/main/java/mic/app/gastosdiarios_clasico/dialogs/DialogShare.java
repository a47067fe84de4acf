package mic.app.gastosdiarios_clasico.dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Sharing options dialog.
 */
public class DialogShare {

    /**
     * Any button of the sharing dialog only closes it; the owner and the view are not read.
     */
    public static void onDialogButtonClick(DialogShare owner, Dialog dialog, View view) {
        dialog.dismiss();
    }
}
