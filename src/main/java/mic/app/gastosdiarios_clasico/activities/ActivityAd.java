/*
 * Shows a promotion screen for the iOS version of the app, with a button that opens its store page
 * in an app that can view web links, a back arrow, and a checkbox that stops the promotion. The
 * checkbox state is kept in the shared preferences under "cancel_ios_ad": onCreate reads it, and
 * every change writes it back.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.google.SetAnalytics;
import mic.app.gastosdiarios_clasico.utils.Functions;

public class ActivityAd extends Activity {

    private static final String TAG = "IOS_ADD_ACTIVITY";

    private SharedPreferences preferences;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);

        Functions functions = new Functions(this);
        preferences = functions.getSharedPreferences();

        ImageView imageBack = findViewById(R.id.imageBack);
        Button buttonAppStore = findViewById(R.id.buttonAppStore);
        CheckBox checkBoxCheck = findViewById(R.id.checkCancelAd);

        buttonAppStore.setOnClickListener(v -> openLink());

        imageBack.setOnClickListener(v -> onBackPressed());

        // The box starts unticked when the key has never been written. The listener is attached
        // after setChecked, so this initial value is not written back.
        checkBoxCheck.setChecked(preferences.getBoolean("cancel_ios_ad", false));
        checkBoxCheck.setOnCheckedChangeListener((buttonView, isChecked) ->
                preferences.edit().putBoolean("cancel_ios_ad", isChecked).apply());
    }

    /**
     * Open IOS App.
     */
    private void openLink() {
        try {
            String webAddress = "https://apps.apple.com/us/app/daily-expenses-finance/id1414523287";
            Uri uri = Uri.parse(webAddress);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        } catch (android.content.ActivityNotFoundException ex) {
            // If no installed app can view the link, a long toast replaces the launch and the
            // error is only logged.
            Toast.makeText(this, R.string.message_attention_35, Toast.LENGTH_LONG).show();
            Log.i(TAG, "Error: " + ex.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed so the same slide-out animation plays as for the
        // back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super.onBackPressed has finished the activity, so the exit uses the
        // right-in/right-out animation.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only constructing the object is needed here.
        new SetAnalytics(this);
    }
    
}
