package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.adapters.AdapterFrequentRecords;
import mic.app.gastosdiarios_clasico.adapters.AdapterList;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Lists the recurring records of table_automatics.
 */
public class FragmentFrequentRecords extends Fragment {

    /**
     * Holds the last date passed to handleDateUpdated; it stays empty until then.
     */
    private String date = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frequent_records, container, false);
        // Creating the Database opens the file at once and builds the tables on first run.
        Database database = new Database(requireContext());
        // Records come in creation order. The cursor stays open because the adapter reads its
        // rows; it is not closed here.
        Cursor cursor = database.getCursor("SELECT * FROM table_automatics ORDER BY _id");
        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(new AdapterFrequentRecords(requireContext(), cursor, database, new Functions(requireContext())));
        return view;
    }

    public static void handleDateUpdated(FragmentFrequentRecords fragment, String date) {
        // Only stores the value; nothing is reloaded.
        fragment.date = date;
    }

    public static void runProgressStep(FragmentFrequentRecords fragment, ProgressDialog dialog) {
        // Adds one per call; ProgressBar caps progress at its max.
        dialog.incrementProgressBy(1);
    }

    public static void completeProgressStep(FragmentFrequentRecords fragment, ProgressDialog dialog) {
        // Dismisses whatever progress has been reached.
        dialog.dismiss();
    }

    public static void onAdapterListItemClick(FragmentFrequentRecords fragment, AdapterList adapter, TextView label, AdapterView parent, View view, int position, long id) {
        // The label shows the adapter's own item at the tapped row.
        label.setText(adapter.getItem(position));
    }

    public static void onArrayListItemClick(FragmentFrequentRecords fragment, ArrayList items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onViewListItemClick(FragmentFrequentRecords fragment, View target, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onDialogViewClick(FragmentFrequentRecords fragment, View target, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogButtonClick(FragmentFrequentRecords fragment, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogAlternateButtonClick(FragmentFrequentRecords fragment, Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Flips the selected state on each tap, so a state-list drawable switches between its two
     * looks.
     */
    public static void onImageClick(FragmentFrequentRecords fragment, ImageView image, View view) {
        image.setSelected(!image.isSelected());
    }

    /**
     * The record and detail are not read; this only closes the dialog.
     */
    public static void onRecordDialogClick(FragmentFrequentRecords fragment, Dialog dialog, String record, String detail, View view) {
        dialog.dismiss();
    }

    /**
     * An overload without the fragment; the cursor is not read.
     */
    public static void onRecordDialogClick(Cursor cursor, Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * These list dialog handlers only close the dialog; the items and position are not read.
     */
    public static void onListDialogItemClick(FragmentFrequentRecords fragment, List items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onListDialogEntryClick(FragmentFrequentRecords fragment, List items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onListDialogOptionClick(FragmentFrequentRecords fragment, List items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onListDialogChoiceClick(FragmentFrequentRecords fragment, List items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onListDialogRowClick(FragmentFrequentRecords fragment, List items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    /**
     * Each button of these dialogs only closes it.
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
