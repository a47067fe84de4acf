package mic.app.gastosdiarios_clasico;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import mic.app.gastosdiarios_clasico.activities.ActivitySplash;

/**
 * The README's start command: launches the app as Android does (MainApplication, then the
 * launcher ActivitySplash), follows it to the screen it routes to, prints that screen and saves a
 * picture of it to target/start-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The NATIVE graphics mode makes draw produce real pixels; without it the saved picture would
     * be blank.
     */
    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Moves the main looper's clock on by one second, so a start that the splash screen posts
        // with a delay of up to one second runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Builds whichever screen the splash chose, with that same intent and its extras.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity landed = Robolectric.buildActivity(screen, next).setup().get();
        // Runs work posted during setup before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Landed on: " + screen.getSimpleName());

        View root = landed.getWindow().getDecorView();
        // createBitmap throws if the window still has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory; the path is relative to the
        // working directory.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start-screen.png");
    }
}
