package mic.app.gastosdiarios_clasico.dropbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dropbox.core.android.AuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityDropboxAuthTest {

    private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("store_values", Context.MODE_PRIVATE);

    @Test
    public void opensDropboxSignInAndKeepsTheCredentialThatComesBack() {
        // Setup starts the sign-in screen straight away. The returned credential is read on a
        // later resume.
        ActivityController<ActivityDropboxAuth> controller = Robolectric.buildActivity(ActivityDropboxAuth.class).setup();
        Intent signIn = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), signIn.getComponent().getClassName());

        // AuthActivity.result is a static that stands for what sign-in returns. Because it is
        // static, it persists between tests in the same process.
        AuthActivity.result = new Intent()
                .putExtra("ACCESS_TOKEN", "oauth2:")
                .putExtra("ACCESS_SECRET", "access-token")
                .putExtra("UID", "uid-1")
                .putExtra("REFRESH_TOKEN", "refresh-token")
                .putExtra("EXPIRES_AT", 4102444800000L)
                .putExtra("CONSUMER_KEY", "appkey");
        // Pause then resume stands for leaving for sign-in and coming back. The activity finishes
        // whether or not a credential came back.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        // The key holds a serialized credential, so only the presence of the access secret is
        // checked.
        assertTrue(preferences.getString("ACCESS_KEY", ""), preferences.getString("ACCESS_KEY", "").contains("access-token"));
    }

    @Test
    public void cancelledSignInKeepsNothing() {
        // Cleared first because a value from an earlier test would otherwise still be there.
        AuthActivity.result = null;
        ActivityController<ActivityDropboxAuth> controller = Robolectric.buildActivity(ActivityDropboxAuth.class).setup();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        assertFalse(preferences.contains("ACCESS_KEY"));
    }
}
