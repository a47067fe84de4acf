package mic.app.gastosdiarios_clasico.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

import mic.app.gastosdiarios_clasico.R;

@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    private Intent startSplash() {
        // The splash picks its next screen from the stored flags and its probe image. Only the
        // routing is checked here.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The splash hands off after a delay. One second of looper time is enough for it to start
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity();
    }

    private void store(boolean firstOpen, boolean passwordEnabled) {
        // Written with commit, not apply, so the values are on disk before the splash reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("store_values", Context.MODE_PRIVATE).edit()
                .putBoolean("first_open", firstOpen).putBoolean("password_enabled", passwordEnabled).commit();
    }

    @Test
    public void firstOpenGoesToWelcomeEvenWithPassword() {
        // A first open wins over an enabled password.
        store(true, true);
        assertEquals(ActivityWelcome.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void passwordEnabledGoesToPassword() {
        store(false, true);
        assertEquals(ActivityPassword.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void otherwiseGoesToMain() {
        store(false, false);
        assertEquals(ActivityMain.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    @Config(shadows = StartRoutingTest.MissingPixel.class)
    public void unreadableArtGoesToCorrupted() {
        // No looper idling is needed because the corrupted route is taken during setup itself.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(ActivityAppCorrupted.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Resources in which the splash's probe image cannot be read.
     */
    @Implements(Resources.class)
    public static class MissingPixel {
        @RealObject
        private Resources real;

        @Implementation
        protected Drawable getDrawable(int id, Resources.Theme theme) {
            // Only the probe image fails. Every other lookup goes to the real method so the rest
            // of the screen still inflates.
            if (id == R.drawable.pixel) {
                throw new Resources.NotFoundException("pixel");
            }
            // directlyOn calls the real implementation past this shadow. Calling getDrawable
            // normally would re-enter this method and recurse.
            return Shadow.directlyOn(real, Resources.class, "getDrawable",
                    ClassParameter.from(int.class, id), ClassParameter.from(Resources.Theme.class, theme));
        }
    }
}
