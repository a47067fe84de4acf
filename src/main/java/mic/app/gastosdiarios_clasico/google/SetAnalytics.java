package mic.app.gastosdiarios_clasico.google;

import android.content.Context;

import mic.app.gastosdiarios_clasico.MainApplication;

/**
 * Reports the screen being shown to the analytics tracker.
 */
public class SetAnalytics {

    public SetAnalytics(Context context) {
        MainApplication application = MainApplication.getInstance();
        if (application != null) {
            application.getDefaultTracker().setScreenName(context.getClass().getSimpleName());
        }
    }
}
