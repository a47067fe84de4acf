package mic.app.gastosdiarios_clasico.activities;

import android.app.Activity;

/**
 * Screen that recomputes the weeks of the records; its deferred task closes it when done.
 */
public class ActivityUpdateWeeks extends Activity {

    public static void runDeferredTask(ActivityUpdateWeeks activity) {
        // Only closes the screen; nothing is returned to the caller.
        activity.finish();
    }
}
