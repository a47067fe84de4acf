package mic.app.gastosdiarios_clasico.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.adapters.AdapterEditCategories;
import mic.app.gastosdiarios_clasico.adapters.AdapterGallerySectioned;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.utils.IconFactory;

/**
 * Lists the categories; a tap selects or unselects one, the first button switches between this
 * account's categories and every account's.
 */
public class ActivityEditCategories extends Activity {

    /**
     * Both queries sort by category name, so switching modes keeps the same order.
     */
    private static final String QUERY_ALL = "SELECT * FROM table_categories ORDER BY category";
    /**
     * Takes the categories of every account marked selected, so two selected accounts list both
     * accounts' categories.
     */
    private static final String QUERY_ACCOUNT = "SELECT * FROM table_categories"
            + " WHERE account IN (SELECT account FROM table_accounts WHERE selected = 1) ORDER BY category";
    private Database database;
    private AdapterEditCategories adapter;
    private boolean allAccounts = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_categories);

        database = new Database(this);
        // The list opens in single-account mode, which matches allAccounts starting false.
        adapter = new AdapterEditCategories(this, database.getCursor(QUERY_ACCOUNT), database, new IconFactory(this));

        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);
        // The id is the row id the adapter reports; the UPDATE matches it against _id.
        listView.setOnItemClickListener((parent, view, position, id) -> toggleSelected(id));

        Button buttonAccounts = findViewById(R.id.buttonAccounts);
        Button buttonClose = findViewById(R.id.buttonClose);
        buttonAccounts.setOnClickListener(new CategoryButtonClick(this, buttonAccounts, 0));
        buttonClose.setOnClickListener(new CategoryButtonClick(this, buttonClose, 1));
    }

    private void toggleSelected(long id) {
        database.getWritableDatabase().execSQL(
                "UPDATE table_categories SET selected = 1 - selected WHERE _id = ?", new Object[]{id});
        new DeferredActivityAction(this, 2).run();
    }

    private void refresh() {
        // The query follows the current mode, so a refresh after a toggle keeps showing the same
        // set of categories.
        adapter.changeCursor(database.getCursor(allAccounts ? QUERY_ALL : QUERY_ACCOUNT));
    }

    public static void runDeferredTask(ActivityEditCategories categories) {
        categories.refresh();
    }

    public static void onPrimaryButtonClick(ActivityEditCategories categories, Button button, View view) {
        // The flag flips first, because the adapter, the label and the query all read the new
        // value.
        categories.allAccounts = !categories.allAccounts;
        categories.adapter.setAllAccounts(categories.allAccounts);
        // The button names the mode the next tap switches to: while every account shows, it offers
        // this account.
        button.setText(categories.allAccounts ? R.string.button_this_account : R.string.button_all_accounts);
        categories.refresh();
    }

    public static void onSecondaryButtonClick(ActivityEditCategories categories, Button button, View view) {
        categories.finish();
    }

    public static void onDialogButtonClick(ActivityEditCategories categories, Button button, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogViewClick(ActivityEditCategories categories, Dialog dialog, View target, View view) {
        dialog.dismiss();
    }

    /**
     * The picked item becomes the label's text.
     */
    public static void onFilterItemClick(ActivityEditCategories categories, ArrayList items, TextView label, Dialog dialog, AdapterView parent, View view, int position, long id) {
        // An out-of-range position throws; a null item shows as the text "null".
        label.setText(String.valueOf(items.get(position)));
        dialog.dismiss();
    }

    public static void onIndexedItemClick(ActivityEditCategories categories, List items, int index, TextView label, Dialog dialog, AdapterView parent, View view, int position, long id) {
        label.setText(String.valueOf(items.get(position)));
        dialog.dismiss();
    }

    public static void onGalleryItemClick(ActivityEditCategories categories, AdapterGallerySectioned adapter, boolean flag, Dialog dialog, RecyclerView recyclerView, int position, View view) {
        dialog.dismiss();
    }

    public static void onViewListItemClick(ActivityEditCategories categories, View target, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void dismissOnAcceptClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissOnBackClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissOnCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissOnCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissOnOkClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
