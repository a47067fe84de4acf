package mic.app.gastosdiarios_clasico.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mic.app.gastosdiarios_clasico.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityAdTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void optOutIsSavedOnEachToggleAndShownAgain() {
        SharedPreferences preferences = context.getSharedPreferences("store_values", Context.MODE_PRIVATE);
        ActivityAd activity = Robolectric.buildActivity(ActivityAd.class).setup().get();
        CheckBox box = activity.findViewById(R.id.checkCancelAd);
        // Three clicks set the option to true, then false, then true. The final true must show up
        // again in a new activity.
        box.performClick();
        assertTrue(preferences.getBoolean("cancel_ios_ad", false));
        box.performClick();
        // The default here is true, so reading false proves a false was actually written.
        assertFalse(preferences.getBoolean("cancel_ios_ad", true));
        box.performClick();

        CheckBox again = Robolectric.buildActivity(ActivityAd.class).setup().get().findViewById(R.id.checkCancelAd);
        assertTrue(again.isChecked());
    }

    @Test
    public void linkOpensThePageOrToastsWhenNothingCan() {
        ActivityAd activity = Robolectric.buildActivity(ActivityAd.class).setup().get();
        activity.findViewById(R.id.buttonAppStore).performClick();
        // Robolectric lets this first start go through without checking that anything can handle
        // it.
        assertEquals("https://apps.apple.com/us/app/daily-expenses-finance/id1414523287",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // From here startActivity fails when nothing resolves the intent, so the click must show
        // the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.buttonAppStore).performClick();
        assertEquals(context.getString(R.string.message_attention_35), ShadowToast.getTextOfLatestToast());
    }
}
