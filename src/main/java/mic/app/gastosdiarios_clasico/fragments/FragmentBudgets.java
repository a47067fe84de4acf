package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.view.View;
import android.database.Cursor;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import mic.app.gastosdiarios_clasico.adapters.AdapterList;

import androidx.fragment.app.Fragment;

/**
 * Budgets screen; this part holds the handlers its routers call.
 */
public class FragmentBudgets extends Fragment {

    /**
     * The picked row of the adapter becomes the label's text.
     */
    public static void onAdapterListItemClick(FragmentBudgets fragment, AdapterList adapter, TextView label, AdapterView parent, View view, int position, long id) {
        // The label shows the adapter's own item at the tapped row, not anything read from parent.
        label.setText(adapter.getItem(position));
    }

    /**
     * The cursor is not read; this only closes the dialog.
     */
    public static void onCursorDialogClick(FragmentBudgets fragment, Cursor cursor, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogButtonClick(FragmentBudgets fragment, Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The target view is not read.
     */
    public static void onDialogViewClick(FragmentBudgets fragment, View target, Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The items and position are not read; this only closes the dialog.
     */
    public static void onListItemClick(FragmentBudgets fragment, List items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onViewListItemClick(FragmentBudgets fragment, View target, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onDialogCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
