package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.adapters.AdapterList;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.graphics.ViewGraphics;
import mic.app.gastosdiarios_clasico.utils.Currency;
import mic.app.gastosdiarios_clasico.utils.CustomDialog;
import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * This month's expenses by category, largest first, as a pie chart. ViewGraphics lays the pie out
 * for a wide screen (the legend starts to the pie's right), so the screen turns landscape while
 * the report shows and returns to its previous orientation when the report closes.
 */
public class FragmentReportByCategory extends Fragment {

    private static final List<String> listCategories = new ArrayList<>();
    private static final List<String> listLabels = new ArrayList<>();
    private static final List<Double> listAmounts = new ArrayList<>();
    private int previousOrientation;

    public static List<String> getListCategories() {
        return listCategories;
    }

    public static List<String> getListLabels() {
        return listLabels;
    }

    public static List<Double> getListAmounts() {
        return listAmounts;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        previousOrientation = requireActivity().getRequestedOrientation();
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Functions functions = new Functions(requireContext());
        loadLists(new Database(requireContext()), new Currency(requireContext()), functions.getDate().substring(0, 7));
        functions.getSharedPreferences().edit()
                .putString("report_type_graph", "reports_by_category")
                .putString("report_title_graph", getString(R.string.report_by_category))
                .apply();
        return new ViewGraphics(requireActivity());
    }

    @Override
    public void onDestroyView() {
        requireActivity().setRequestedOrientation(previousOrientation);
        super.onDestroyView();
    }

    /**
     * Sums the expenses of the month (yyyy-MM) by category, with selected accounts only; the
     * labels are the formatted totals.
     */
    static void loadLists(Database database, Currency currency, String month) {
        listCategories.clear();
        listLabels.clear();
        listAmounts.clear();
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT category, SUM(amount) AS total"
                + " FROM table_movements WHERE sign = '-' AND substr(date, 1, 7) = ?"
                + " AND account IN (SELECT account FROM table_accounts WHERE selected = 1)"
                + " GROUP BY category ORDER BY total DESC", new String[]{month});
        while (cursor.moveToNext()) {
            listCategories.add(cursor.getString(0));
            listAmounts.add(cursor.getDouble(1));
            listLabels.add(currency.format(cursor.getDouble(1)));
        }
        cursor.close();
    }

    /**
     * Shows the detail of the movement the cursor stands on.
     */
    public static void onRecordClick(FragmentReportByCategory fragment, Cursor cursor, View view) {
        new CustomDialog(fragment.requireContext()).showDialog(R.string.report_by_category,
                cursor.getString(cursor.getColumnIndexOrThrow("detail")), R.layout.dialog_information);
    }

    public static void onAdapterListItemClick(FragmentReportByCategory fragment, AdapterList adapter, TextView label, AdapterView parent, View view, int position, long id) {
        label.setText(adapter.getItem(position));
    }

    public static void onCursorDialogClick(FragmentReportByCategory fragment, Cursor cursor, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogButtonClick(FragmentReportByCategory fragment, Dialog dialog, View view) {
        dialog.dismiss();
    }
}
