package mic.app.gastosdiarios_clasico.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.activities.ActivityMain;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.graphics.ViewGraphics;
import mic.app.gastosdiarios_clasico.utils.Functions;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private String month;

    @Before
    public void insertMovements() {
        // The first seven characters of the date are used as the year-month prefix, and 124 reads
        // its last two as the month.
        month = new Functions(context).getDate().substring(0, 7);
        SQLiteDatabase db = new Database(context).getWritableDatabase();
        // An account with selected 0: its 999 expense must stay out of every total below.
        db.execSQL("INSERT INTO table_accounts (account, selected) VALUES ('Hidden', 0)");
        // Expected totals: Food 10 + 5.5 = 15.5 and Salary 151 on day 02, Rent 40 on day 05. The
        // Hidden row and the row from another month are left out.
        Object[][] rows = {
                {"Personal", "Food", 10.0, "-", month + "-02"}, {"Personal", "Food", 5.5, "-", month + "-02"},
                {"Personal", "Salary", 151.0, "+", month + "-02"}, {"Personal", "Rent", 40.0, "-", month + "-05"},
                {"Hidden", "Food", 999.0, "-", month + "-05"}, {"Personal", "Food", 7.0, "-", "2000-01-05"}};
        for (Object[] row : rows) {
            db.execSQL("INSERT INTO table_movements (account, category, amount, sign, date) VALUES (?, ?, ?, ?, ?)", row);
        }
    }

    private ViewGraphics openReport(int button) {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        activity.findViewById(button).performClick();
        // Runs the fragment change the button posts, so the report view exists when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The report's graph is the first child of layoutFragment.
        return (ViewGraphics) ((ViewGroup) activity.findViewById(R.id.layoutFragment)).getChildAt(0);
    }

    @Test
    public void dateReportTotalsEachDayOfTheMonthAsBars() throws Exception {
        ViewGraphics graphics = openReport(R.id.buttonReportDate);
        // Labels are day/month, one for each day that has movements.
        assertEquals(Arrays.asList("02/" + month.substring(5), "05/" + month.substring(5)), FragmentReportByDate.getListLabels());
        assertEquals(Arrays.asList(151.0, 0.0), FragmentReportByDate.getListIncomes());
        // The axis top is at or above the largest amount: 151 rounds up to 200.
        assertEquals(200, (int) ReflectionHelpers.getField(graphics, "maxValue"));
        assertEquals(Arrays.asList(15.5, 40.0), FragmentReportByDate.getListExpenses());
        assertEquals("reports_by_date", new Functions(context).getSharedPreferences().getString("report_type_graph", ""));
        assertEquals(context.getString(R.string.report_by_date),
                new Functions(context).getSharedPreferences().getString("report_title_graph", ""));

        // The swipe must switch the chart type, whatever the type was before.
        int bars = ReflectionHelpers.getField(graphics, "type");
        swipe(graphics, 600, 100);
        assertTrue(bars != (int) ReflectionHelpers.getField(graphics, "type"));
    }

    @Test
    public void categoryReportTotalsExpensesLargestFirstAsAPie() {
        ViewGraphics graphics = openReport(R.id.buttonReportCategory);
        // Rent (40) comes before Food (15.5). If the Hidden 999 were counted, Food would lead.
        assertEquals(Arrays.asList("Rent", "Food"), FragmentReportByCategory.getListCategories());
        assertEquals(Arrays.asList(40.0, 15.5), FragmentReportByCategory.getListAmounts());
        assertEquals(Arrays.asList("$40.00", "$15.50"), FragmentReportByCategory.getListLabels());
        assertEquals(3, (int) ReflectionHelpers.getField(graphics, "type"));

        // The legend's percentages come from the total with its decimals: 40 / 55.5 and 15.5 / 55.5.
        List<String> texts = new ArrayList<>();
        // Without a layout the view has no size to draw into.
        graphics.layout(0, 0, 470, 320);
        // The Canvas subclass records every drawn string instead of painting it.
        graphics.onDraw(new Canvas(Bitmap.createBitmap(470, 320, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        // The list of drawn texts is the failure message, so a mismatch shows what was drawn.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("72.07%", "27.93%")));

        // The pie and its legend need a wide screen: landscape while the report shows, back to what it was after.
        Activity activity = (Activity) graphics.getContext();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    /**
     * A horizontal finger move that lasts 200 ms.
     */
    private static void swipe(ViewGraphics view, float fromX, float toX) throws InterruptedException {
        long start = SystemClock.uptimeMillis();
        // y stays at 300 throughout, so the gesture is purely horizontal, from 600 to 100 in the
        // test.
        view.onTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        view.onTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        // Real time passes between move and up, while the event times stay 100 ms apart.
        Thread.sleep(200);
        view.onTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, toX, 300, 0));
    }
}
