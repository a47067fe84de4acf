package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Currency format screen; this part holds the handlers its routers call.
 */
public class FragmentCurrencyFormat extends Fragment {

    /**
     * Assumes the list's adapter is a BaseAdapter. This only redraws the rows with the data they
     * already hold.
     */
    public static void updateListView(FragmentCurrencyFormat fragment, ListView listView) {
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * The target view is not read.
     */
    public static void onDialogViewClick(FragmentCurrencyFormat fragment, Dialog dialog, View target, View view) {
        dialog.dismiss();
    }

    /**
     * The tapped format is shown on the tapped view.
     */
    public static void onTextDialogClick(FragmentCurrencyFormat fragment, String text, Dialog dialog, View view) {
        ((TextView) view).setText(text);
        // Closes only after the text is set, so if the view is not a TextView the cast throws and
        // the dialog stays open.
        dialog.dismiss();
    }

    public static void onViewListItemClick(FragmentCurrencyFormat fragment, View target, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onDialogAcceptClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
