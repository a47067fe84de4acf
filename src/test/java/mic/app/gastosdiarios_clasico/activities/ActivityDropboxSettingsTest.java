package mic.app.gastosdiarios_clasico.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.dropbox.ActivityDropboxAuth;

@RunWith(RobolectricTestRunner.class)
public class ActivityDropboxSettingsTest {

    /**
     * This is the preferences file the settings screen writes. The test reads it directly to check
     * what a tap stored.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("store_values", Context.MODE_PRIVATE);

    @Test
    public void enablingSavesAndOpensTheDropboxSignInWhileDisablingDropsTheKey() {
        ActivityDropboxSettings activity = Robolectric.buildActivity(ActivityDropboxSettings.class).setup().get();
        activity.findViewById(R.id.textEnabled).performClick();
        // Enabling stores three values: the on flag, action code 2 and the show-message flag. It
        // also starts the sign-in screen.
        assertEquals(1, preferences.getInt("dropbox", 0));
        assertEquals(2, preferences.getInt("dropbox_action", 0));
        assertTrue(preferences.getBoolean("dropbox_show_message", false));
        Intent auth = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDropboxAuth.class.getName(), auth.getComponent().getClassName());

        // Plants a credential before disabling. This proves that disabling removes it, rather than
        // that it was never stored.
        preferences.edit().putString("ACCESS_KEY", "credential").commit();
        activity.findViewById(R.id.textDisabled).performClick();
        assertEquals(0, preferences.getInt("dropbox", 1));
        assertFalse(preferences.contains("ACCESS_KEY"));
    }

    @Test
    public void folderChoiceIsSavedAndShownAgain() {
        ActivityDropboxSettings activity = Robolectric.buildActivity(ActivityDropboxSettings.class).setup().get();
        // With nothing stored, the V2 folder is preselected.
        assertTrue(((RadioButton) activity.findViewById(R.id.radioFolderV2)).isChecked());
        activity.findViewById(R.id.radioFolderIOS).performClick();
        // Both the folder's position (3 for iOS) and its display name are stored.
        assertEquals(3, preferences.getInt("dropbox_folder_position", 0));
        assertEquals(activity.getString(R.string.app_folder_ios), preferences.getString("dropbox_folder_name", ""));

        // A second, separately built activity must restore the choice from preferences, not from
        // the first activity's view state.
        ActivityController<ActivityDropboxSettings> again = Robolectric.buildActivity(ActivityDropboxSettings.class).setup();
        assertTrue(((RadioButton) again.get().findViewById(R.id.radioFolderIOS)).isChecked());
    }
}
