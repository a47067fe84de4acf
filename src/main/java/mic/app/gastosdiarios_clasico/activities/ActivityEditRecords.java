package mic.app.gastosdiarios_clasico.activities;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Record editor; this part holds the handlers its routers call. It keeps the amount and date that
 * the calculator and calendar hand back.
 */
public class ActivityEditRecords extends Activity {

    /**
     * Empty until the calculator or calendar hands back a value; each hand-back replaces the
     * stored text.
     */
    String amount = "";
    String date = "";

    public static void onResultUpdated(ActivityEditRecords records, String result) {
        // Kept exactly as the calculator's text, with no parsing.
        records.amount = result;
    }

    public static void onDateUpdated(ActivityEditRecords records, String date) {
        records.date = date;
    }

    public static void onDialogButtonClick(ActivityEditRecords records, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onListDialogItemClick(ActivityEditRecords records, List items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onArrayListItemClick(ActivityEditRecords records, ArrayList items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }
}
