package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.view.View;
import android.database.Cursor;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.models.ModelCell;

import androidx.fragment.app.Fragment;

/**
 * Agenda screen; this part holds the handlers its routers call.
 */
public class FragmentAgenda extends Fragment {

    /**
     * The list handlers only close the dialog; the items and position are not read.
     */
    public static void onArrayListItemClick(FragmentAgenda fragment, ArrayList items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onListItemClick(FragmentAgenda fragment, List items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    /**
     * The tapped day cell shows its date.
     */
    public static void onCellClick(FragmentAgenda fragment, ModelCell cell, View view) {
        ((TextView) view).setText(cell.getDate());
    }

    /**
     * The cursor is neither read nor closed here.
     */
    public static void onCursorDialogClick(FragmentAgenda fragment, Cursor cursor, Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The tapped view must be a TextView or the cast throws. The cursor is not read.
     */
    public static void onCursorTextClick(FragmentAgenda fragment, Cursor cursor, String text, View view) {
        ((TextView) view).setText(text);
    }

    /**
     * The tapped view must be a TextView or the cast throws.
     */
    public static void onTextClick(FragmentAgenda fragment, String text, View view) {
        ((TextView) view).setText(text);
    }

    public static void onDialogButtonClick(FragmentAgenda fragment, Dialog dialog, View view) {
        dialog.dismiss();
    }
}
