package mic.app.gastosdiarios_clasico.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Each test starts with empty app storage, so the splash, welcome and main screens behave as on a
 * first run unless a test writes preferences or rows first.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDailyExpenses4Test {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new activity through its full lifecycle. Two clicks in one test therefore
     * hit two separate screens that share only the stored preferences.
     */
    private ActivityDailyExpenses4 click(int buttonId) {
        ActivityDailyExpenses4 activity = Robolectric.buildActivity(ActivityDailyExpenses4.class).setup().get();
        activity.findViewById(buttonId).performClick();
        return activity;
    }

    /**
     * Reads the first text line of the most recently shown dialog. It fails with a null pointer if
     * no dialog has been shown.
     */
    private String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textLine1)).getText().toString();
    }

    @Test
    public void storeLinkOpensTheNewerAppPage() {
        Intent intent = shadowOf(click(R.id.buttonStep01)).getNextStartedActivity();
        assertEquals("market://details?id=com.encodemx.gastosdiarios4", intent.getDataString());
    }

    @Test
    public void openingTheNewerAppWhenMissingShowsTheError() {
        ActivityDailyExpenses4 activity = click(R.id.buttonStep02);
        assertEquals(context.getString(R.string.de4_message_error_01), dialogTitle());
        // The newer app is not installed here, so nothing is launched and only the error dialog
        // appears.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signOutDialogClosesWithItsButton() {
        click(R.id.buttonStep03);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sendingIsAllowedOnceADay() {
        Intent login = shadowOf(click(R.id.buttonStep04)).getNextStartedActivity();
        assertEquals(ActivityDailyExpenses4Login.class.getName(), login.getComponent().getClassName());

        Functions functions = new Functions(context);
        // Stores today's date under the migration key, so the second press counts as a repeat send
        // on the same day. That press must start no login screen and must show the try-tomorrow
        // dialog.
        functions.getSharedPreferences().edit().putString("date_migration_de4", functions.getDate()).commit();
        ActivityDailyExpenses4 activity = click(R.id.buttonStep04);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(context.getString(R.string.de4_message_uploaded), dialogTitle());
        assertEquals(context.getString(R.string.de4_message_try_tomorrow),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textLine2)).getText().toString());
    }
}
