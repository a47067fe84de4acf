/*
 * Shown when the app is judged corrupted. Its single button sends the user to the Google Play
 * listing of this app's package so the app can be downloaded again. The market: scheme is tried
 * first, and a web address is used when no app handles it.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.google.SetAnalytics;
import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Screen for a corrupted app.
 * It sends user to play store to download the app again.
 */
public class ActivityAppCorrupted extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_corrupted);

        Functions functions = new Functions(this);

        Button buttonDownload = findViewById(R.id.buttonDownload);
        buttonDownload.setOnClickListener(v -> downloadApp(functions));
    }

    /**
     * Go to download app from google play
     */
    private void downloadApp(Functions functions) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://" + functions.getPackageApp())));
        } catch (android.content.ActivityNotFoundException anfe) {
            // Reached when no store app handles the market: scheme; the same package is then
            // opened as a web page.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/" + functions.getPackageApp())));
        }
    }

    /**
     * Static route to downloadApp for callers that hold the activity and a Functions instance; the
     * view is not read.
     */
    public static void onButtonClick(ActivityAppCorrupted activity, Functions functions, View view) {
        activity.downloadApp(functions);
    }

    @Override
    public void onResume() {
        super.onResume();
        new SetAnalytics(this);
    }

}
