/*
 * Guides the user through four steps for moving data to the DE4 app: install it from Google Play,
 * open it, read a sign-out notice, and upload this app's data through ActivityDailyExpenses4Login.
 * Upload is limited to once per calendar day. tryToSend compares today's date from
 * Functions.getDate with the date that the login screen stores under "date_migration_de4" after
 * each upload answer.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.utils.CustomDialog;
import mic.app.gastosdiarios_clasico.utils.Functions;

public class ActivityDailyExpenses4 extends Activity {

    private static final String TAG = "DAILY_EXPENSES_4";
    /**
     * Package name of the other app. It is used for the Google Play links and to ask the package
     * manager for the app's launch intent.
     */
    private static final String DE4 = "com.encodemx.gastosdiarios4";
    private Functions functions;
    private CustomDialog customDialog;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_expenses_4);

        customDialog = new CustomDialog(this);
        functions = new Functions(this);

        TextView textVersion = findViewById(R.id.textVersion);
        ImageView imageBack = findViewById(R.id.imageBack);
        Button buttonStep01 = findViewById(R.id.buttonStep01);
        Button buttonStep02 = findViewById(R.id.buttonStep02);
        Button buttonStep03 = findViewById(R.id.buttonStep03);
        Button buttonStep04 = findViewById(R.id.buttonStep04);

        // The label joins the database_version string and the version this app reports.
        textVersion.setText(getString(R.string.database_version) + " " + functions.getAppVersion());

        imageBack.setOnClickListener(v -> onBackPressed());
        buttonStep01.setOnClickListener(v -> openGooglePlay());
        buttonStep02.setOnClickListener(v -> openDailyExpenses4());
        buttonStep03.setOnClickListener(v -> showDialogSignOut());
        buttonStep04.setOnClickListener(v -> tryToSend());
    }

    /**
     * Opens the login to send the data, unless it was already sent today.
     */
    private void tryToSend() {
        SharedPreferences preferences = functions.getSharedPreferences();
        String dateMigration = preferences.getString("date_migration_de4", "");
        String dateToday = functions.getDate();

        Log.i(TAG, "dateToday: " + dateToday);

        Log.i(TAG, "dateMigration: " + dateMigration);

        // The strings are compared exactly. A stored date from any earlier day opens the login,
        // while a match means an upload answer already came in today, so only an information
        // dialog is shown.
        if (!dateToday.equals(dateMigration)) {
            startActivityLogin();
            return;
        }

        String textTryTomorrow = getString(R.string.de4_message_try_tomorrow);

        customDialog.showDialog(R.string.de4_message_uploaded, textTryTomorrow, R.layout.dialog_information);
    }

    /**
     * Start Activity LOGIN
     */
    private void startActivityLogin() {
        startActivity(new Intent(this, ActivityDailyExpenses4Login.class));
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Message sign-out
     */
    private void showDialogSignOut() {
        Dialog dialog = customDialog.buildDialog(R.layout.dialog_message_logout, true);
        View buttonClose = customDialog.setButtonDialog(R.id.buttonClose);

        buttonClose.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Open DailyExpenses4
     */
    private void openDailyExpenses4() {
        Log.i(TAG, "openDailyExpenses4()");

        try {
            // The package manager returns null when the package is not installed or has no
            // launcher entry; the else branch below handles that case.
            Intent intent = getPackageManager().getLaunchIntentForPackage(DE4);

            if (intent != null) {
                intent.setType("text/plain");
                startActivity(intent);
            } else {
                // The second line is empty, so the attention dialog shows only the error title.
                customDialog.showDialog(R.string.de4_message_error_01, "", R.layout.dialog_attention);

                Log.i(TAG, "Package not found: " + DE4);
            }
        } catch (ActivityNotFoundException ex) {
            Log.e(TAG, "error: " + ex.getMessage());
        }
    }

    /**
     * Go to Google Play.
     */
    private void openGooglePlay() {
        try {
            // The market: scheme opens the store app. If no store app is present, the catch falls
            // back to the web address for the same package.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + DE4)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + DE4)));
        }
    }

    /**
     * Static helper that only dismisses the given dialog; the view argument is not read.
     */
    public static void onDismissDialogClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed so the right-in/right-out exit animation
        // plays.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

}
