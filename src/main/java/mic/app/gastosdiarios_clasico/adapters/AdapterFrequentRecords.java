/*
 * Renders each recurring-operation row: a header titled with the record id, a sign icon, an
 * enabled or disabled badge, category, formatted amount, period and repetition text, a date line
 * and the detail. Repetition labels are built once in the constructor as a list indexed by the
 * "repeat" column. Period labels come from a string-array resource indexed by the "period" column.
 * The date line joins the start date with either the next date or a finished marker, depending on
 * how "counter" compares with "repeat".
 */
package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.utils.Currency;
import mic.app.gastosdiarios_clasico.utils.Functions;
import mic.app.gastosdiarios_clasico.utils.Theme;

public class AdapterFrequentRecords extends CursorAdapter {
    private static final String TAG = "ADAPTER_FREQUENT";

    private final Context context;
    private final Database database;
    private final Functions functions;
    private final Currency currency;
    /**
     * Index 0 means forever, index 1 is "1 time" and indices 2 to 99 are "n times", so a "repeat"
     * value needs to lie in 0..99 to get a label.
     */
    private final List<String> listRepetitions;
    private static final int LAYOUT_RESOURCE = R.layout.row_frequent_records;

    public AdapterFrequentRecords(Context context, Cursor cursor, Database db, Functions functions) {
        super(context, cursor, true);
        this.context = context;
        this.database = db;
        this.functions = functions;
        currency = new Currency(context);
        // This runs after context is assigned, because getRepetitions reads its strings from it.
        listRepetitions = getRepetitions();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(LAYOUT_RESOURCE, null);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Theme theme = new Theme(context, view);

        theme.setHeaderRelativeLayout(R.id.relativeLayoutHeader);

        ImageView imgSign = view.findViewById(R.id.imageSign);

        TextView tvTitle = view.findViewById(R.id.textTitle);
        TextView tvStatus = theme.setRowText(R.id.textEnabled);
        TextView tvCategory = theme.setRowText(R.id.textCategory);
        TextView tvAmount = theme.setRowText(R.id.textAmount);
        TextView tvFrequent = theme.setRowText(R.id.textPeriod);
        TextView tvInitDate = theme.setRowText(R.id.textStartDate);
        TextView tvDetail = theme.setRowText(R.id.textDescription);

        tvTitle.setTextColor(theme.getHeaderTextColor());

        int id = database.getInteger(cursor, "_id");
        String title = context.getString(R.string.operations_title) + " " + id;
        double amount = database.getDouble(cursor, "amount");
        boolean bStatus = database.getBoolean(cursor, "enabled");
        String category = database.getString(cursor, "category");
        int period = database.getInteger(cursor, "period");
        int times = database.getInteger(cursor, "repeat");
        int counter = database.getInteger(cursor, "counter");
        String detail = database.getString(cursor, "detail");
        String sign = database.getString(cursor, "sign");
        String initDate = database.getString(cursor, "initial_date");
        String nextDate = database.getString(cursor, "next_date");
        // For example, period 0 and repeat 3 give the first entry of frequent_list followed by ",
        // 3 times".
        String frequent = getFrequent(period) + ", " + listRepetitions.get(times);
        String start, next, end;

        start = context.getString(R.string.add_start) + " " + functions.getDateToDisplay(initDate);
        next = context.getString(R.string.add_next).toLowerCase() + " " +
                functions.getDateToDisplay(nextDate);
        end = context.getString(R.string.finished).toLowerCase() + "!";

        String date = null;
        // Only a limited run can finish. With repeat 3 and counter 3 the line reads the start date
        // then "finished!". With repeat 0 (forever) the next date is always shown.
        if (times > 0) {
            date = counter >= times ? start + ", " + end :
                    start + ", " + next;
        } else {
            date = start + ", " + next;
        }

        if (bStatus) {
            tvStatus.setText(R.string.dropbox_enabled);
            tvStatus.setTextColor(theme.getRowTextColor());
            tvStatus.setBackgroundResource(R.color.green_600);
        } else {
            // A disabled record replaces the text chosen above with the start date alone, dropping
            // the next or finished part.
            date = context.getString(R.string.add_start) + " " +
                    functions.getDateToDisplay(initDate);
            tvStatus.setText(R.string.dropbox_disabled);
            tvStatus.setTextColor(theme.getColor(R.color.white));
            tvStatus.setBackgroundResource(R.color.grey_800);
        }

        // A null sign is caught here and logged, leaving the image as it was. Any value other than
        // "+" shows the expense icon.
        try {
            imgSign.setImageResource(sign.equals("+") ? R.drawable.sign_big_income :
                    R.drawable.sign_big_expense);
        } catch (NullPointerException e){
            Log.e(TAG, "error: " + e.getMessage());
        }

        tvTitle.setText(title);
        tvCategory.setText(category);
        tvFrequent.setText(frequent);
        tvAmount.setText(currency.format(amount));
        tvInitDate.setText(date);
        tvDetail.setText(detail);
    }

    private String getFrequent(int index) {

        // The resource array is read again on every bind, and position index must exist in it.
        List<String> listFrequent = functions.getListFromResource(R.array.frequent_list);

        return listFrequent.get(index);
    }

    private List<String> getRepetitions() {

        List<String> list = new ArrayList<>();

        // The word is lowercased because it follows the period text inside the joined label.
        list.add(context.getString(R.string.forever).toLowerCase());
        list.add("1 " + context.getString(R.string.time));

        for (int i = 2; i <= 99; i++) {
            list.add(i + " " + context.getString(R.string.times));
        }

        return list;
    }
}
