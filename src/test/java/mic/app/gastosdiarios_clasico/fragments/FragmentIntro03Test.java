package mic.app.gastosdiarios_clasico.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.activities.ActivityMain;
import mic.app.gastosdiarios_clasico.activities.ActivityWelcome;

/**
 * Run with Robolectric, so alarms, preferences and started activities are recorded by shadows
 * rather than carried out.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentIntro03Test {

    @Test
    public void startButtonSavesFirstRunSetsTheReminderAndOpensMain() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityWelcome activity = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        activity.findViewById(R.id.imageButton).performClick();
        // Advances the main looper 200 ms, so work the click posts with a delay of up to 200 ms
        // has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        SharedPreferences preferences = context.getSharedPreferences("store_values", Context.MODE_PRIVATE);
        // The default is true, so this fails if the click never writes the key.
        assertFalse(preferences.getBoolean("first_open", true));
        assertTrue(preferences.getBoolean("tour_add_expense", false));

        // Null when no alarm was set, so the next lines then fail with a NullPointerException.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(alarm.getTriggerAtMs());
        // Read in the default time zone, the same one Calendar.getInstance uses.
        assertEquals(20, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, time.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        assertEquals(ActivityMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Besides starting ActivityMain, the welcome screen must close itself.
        assertTrue(activity.isFinishing());
    }
}
