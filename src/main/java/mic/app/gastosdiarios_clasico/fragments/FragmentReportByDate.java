package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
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
import mic.app.gastosdiarios_clasico.utils.CustomDialog;
import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Incomes and expenses of this month's movements, day by day, as a bar chart.
 */
public class FragmentReportByDate extends Fragment {

    private static final List<String> listLabels = new ArrayList<>();
    private static final List<Double> listIncomes = new ArrayList<>();
    private static final List<Double> listExpenses = new ArrayList<>();

    public static List<String> getListLabels() {
        return listLabels;
    }

    public static List<Double> getListIncomes() {
        return listIncomes;
    }

    public static List<Double> getListExpenses() {
        return listExpenses;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Functions functions = new Functions(requireContext());
        loadLists(new Database(requireContext()), functions.getDate().substring(0, 7));
        functions.getSharedPreferences().edit()
                .putString("report_type_graph", "reports_by_date")
                .putString("report_title_graph", getString(R.string.report_by_date))
                .apply();
        return new ViewGraphics(requireActivity());
    }

    /**
     * Sums the movements of the month (yyyy-MM) by date and sign, with selected accounts only.
     */
    static void loadLists(Database database, String month) {
        listLabels.clear();
        listIncomes.clear();
        listExpenses.clear();
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT date,"
                + " SUM(CASE WHEN sign = '+' THEN amount ELSE 0 END),"
                + " SUM(CASE WHEN sign = '-' THEN amount ELSE 0 END)"
                + " FROM table_movements WHERE substr(date, 1, 7) = ?"
                + " AND account IN (SELECT account FROM table_accounts WHERE selected = 1)"
                + " GROUP BY date ORDER BY date", new String[]{month});
        while (cursor.moveToNext()) {
            String date = cursor.getString(0);
            listLabels.add(date.substring(8, 10) + "/" + date.substring(5, 7));
            listIncomes.add(cursor.getDouble(1));
            listExpenses.add(cursor.getDouble(2));
        }
        cursor.close();
    }

    /**
     * Shows the detail of the movement the cursor stands on.
     */
    public static void onRecordClick(FragmentReportByDate fragment, Cursor cursor, View view) {
        new CustomDialog(fragment.requireContext()).showDialog(R.string.report_by_date,
                cursor.getString(cursor.getColumnIndexOrThrow("detail")), R.layout.dialog_information);
    }

    public static void onAdapterListItemClick(FragmentReportByDate fragment, AdapterList adapter, TextView label, AdapterView parent, View view, int position, long id) {
        label.setText(adapter.getItem(position));
    }

    public static void onCursorDialogClick(FragmentReportByDate fragment, Cursor cursor, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogButtonClick(FragmentReportByDate fragment, Dialog dialog, View view) {
        dialog.dismiss();
    }
}
