package mic.app.gastosdiarios_clasico.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.files.Database;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Rows are written straight into the app's database, and the screens read them when they are
     * created.
     */
    private final SQLiteDatabase db = new Database(context).getWritableDatabase();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesAreListedAndATapSelectsOne() {
        // Food belongs to Personal and Rent to Home. Only the selected account's categories appear
        // at first.
        db.execSQL("INSERT INTO table_categories (category, icon, account, selected) VALUES ('Food', 'none', 'Personal', 0)");
        db.execSQL("INSERT INTO table_categories (category, icon, account, selected) VALUES ('Rent', 'none', 'Home', 1)");
        ActivityEditCategories activity = Robolectric.buildActivity(ActivityEditCategories.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount()); // only the selected account's (Personal) categories
        View food = list.getAdapter().getView(0, null, list);
        assertEquals("Food", text(food, R.id.textCategory));

        // A tap must persist the selection in the table, not just highlight the row.
        list.performItemClick(food, 0, list.getAdapter().getItemId(0));
        assertEquals(1, new Database(context).getCount("table_categories WHERE selected = 1 AND category = 'Food'", "n"));

        // After the switch all accounts are listed. A row from another account carries its account
        // in brackets, e.g. "Rent - (Home)" at index 1, and the button label changes.
        activity.findViewById(R.id.buttonAccounts).performClick();
        assertEquals("Rent - (Home)", text(list.getAdapter().getView(1, null, list), R.id.textCategory));
        assertEquals(activity.getString(R.string.button_this_account), ((TextView) activity.findViewById(R.id.buttonAccounts)).getText());
    }

    @Test
    public void frequentRecordsAreBoundFromTheirTable() {
        // Counter equals repeat (3 of 3), so the row is expected to read finished. Dates stored as
        // yyyy-MM-dd show as dd/MM/yyyy, e.g. 2026-01-10 becomes 10/01/2026.
        db.execSQL("INSERT INTO table_automatics (amount, enabled, category, period, repeat, counter, detail, sign,"
                + " initial_date, next_date) VALUES (25.5, 1, 'Gym', 3, 3, 3, 'monthly fee', '-', '2026-01-10', '2026-04-10')");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.buttonFrequent).performClick();
        // The fragment appears through posted work, so the looper must idle before the list can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((ViewGroup) main.findViewById(R.id.layoutFragment)).findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Gym", text(row, R.id.textCategory));
        assertEquals("$25.50", text(row, R.id.textAmount));
        assertEquals("Monthly, 3 times", text(row, R.id.textPeriod));
        assertEquals("Start 10/01/2026, finished!", text(row, R.id.textStartDate));
        assertEquals(context.getString(R.string.dropbox_enabled), text(row, R.id.textEnabled));
    }

    @Test
    public void storeListsThePacksAndABuyTapStaysUnpaid() {
        ActivityStore activity = Robolectric.buildActivity(ActivityStore.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recyclerStore);
        // A RecyclerView creates no child views until it is measured and laid out. Any size large
        // enough for the first row works.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        View first = recycler.getChildAt(0);
        assertEquals(activity.getString(R.string.pack_streaming), text(first, R.id.textTitle));
        assertEquals(activity.getString(R.string.button_buy), text(first, R.id.buttonBuy));

        first.findViewById(R.id.buttonBuy).performClick();
        // Without a completed store purchase, the pack flag must stay false after a buy tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(context.getSharedPreferences("store_values", Context.MODE_PRIVATE).getBoolean("pack_streaming", false));
    }
}
