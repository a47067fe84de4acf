package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

/**
 * Screen that adds a record; this part holds the handlers its routers call.
 */
public class FragmentAddRecord extends Fragment {

    /**
     * The position is not read; every choice only closes the dialog.
     */
    public static void dispatchDialogClick(FragmentAddRecord fragment, int position, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogButtonClick(FragmentAddRecord fragment, Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Like the other list handlers here, this only closes the dialog and ignores the pick.
     */
    public static void onArrayListItemClick(FragmentAddRecord fragment, ArrayList items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onListItemClick(FragmentAddRecord fragment, List items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }
}
