package mic.app.gastosdiarios_clasico.utils;

import android.app.Dialog;
import android.view.View;

/**
 * Options menu of a record.
 */
public class MenuRecords {

    /**
     * Closing the dialog is the whole action of this button; neither the owner nor the view is
     * read.
     */
    public static void onDialogButtonClick(MenuRecords owner, Dialog dialog, View view) {
        dialog.dismiss();
    }
}
