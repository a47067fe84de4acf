package mic.app.gastosdiarios_clasico.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mic.app.gastosdiarios_clasico.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityAppCorruptedTest {

    private Intent clickDownload() {
        ActivityAppCorrupted activity = Robolectric.buildActivity(ActivityAppCorrupted.class).setup().get();
        activity.findViewById(R.id.buttonDownload).performClick();
        // Returns the intent the button click started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void downloadOpensStorePage() {
        Intent intent = clickDownload();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The market scheme followed by the path from Functions.getPackageApp.
        assertEquals("market://details?id=mic.app.gastosdiarios_clasico", intent.getDataString());
    }

    @Test
    public void withoutStoreAppFallsBackToWebPage() {
        // With activity checks on and only the web intent registered, the market intent fails and
        // the activity has to fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=mic.app.gastosdiarios_clasico";
        // An empty ResolveInfo is enough for the web intent to resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        assertEquals(web, clickDownload().getDataString());
    }
}
