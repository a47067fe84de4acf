/*
 * Signs the user in, either by email and password or with a Google account, then uploads this
 * app's database through ServerDailyExpenses4 and launches the DE4 app. Each sign-in request first
 * opens a progress dialog and keeps its bar, message and close button in fields. The search
 * callback either starts the upload or ends with a message. The upload callback records the
 * attempt date and swaps the bar for the close button. onProgressCloseClick dismisses that dialog
 * and opens DE4, which schedules a deferred return to ActivityDailyExpenses4. Static helpers take
 * the activity as an argument and forward to its private methods.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.dialogs.DialogLoading;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.google.GoogleCredentialsManager;
import mic.app.gastosdiarios_clasico.server.ServerDailyExpenses4;
import mic.app.gastosdiarios_clasico.utils.CustomDialog;
import mic.app.gastosdiarios_clasico.utils.Functions;

@SuppressLint("SetTextI18n")
public class ActivityDailyExpenses4Login extends AppCompatActivity {

    private static final String TAG = "DAILY_EXPENSES_4";
    private static final String DE4 = "com.encodemx.gastosdiarios4";
    /**
     * Service codes sent to the server to tell an email-and-password search from a Google account
     * search, which sends an empty password.
     */
    private static final int SERVICE_EMAIL = 0;
    private static final int SERVICE_GOOGLE = 1;
    private Functions functions;
    private CustomDialog customDialog;
    private ServerDailyExpenses4 serverDailyExpenses4;
    private SharedPreferences preferences;
    private Dialog dlgProgress;
    private ProgressBar progressAction;
    private TextView textMessage;
    private Button buttonClose;
    /**
     * Row count of table_movements, read once in onCreate. At 3000 or more rows, both the opening
     * alert and the progress dialog warn about the size.
     */
    private int countMovements;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_expenses_4_login);

        functions = new Functions(this);

        customDialog = new CustomDialog(this);
        serverDailyExpenses4 = new ServerDailyExpenses4(this);

        preferences = functions.getSharedPreferences();

        Database database = new Database(this);
        countMovements = database.getCount("table_movements", "rows");

        EditText editEmail = findViewById(R.id.editEmail);
        EditText editPassword = findViewById(R.id.editPassword);
        Button buttonGoogle = findViewById(R.id.buttonGoogle);
        ImageView imageBack = findViewById(R.id.imageBack);
        Button buttonSignIn = findViewById(R.id.buttonSend);

        editEmail.setText(preferences.getString("user_email", ""));

        // Clicks are handled by LoginButtonClick and DialogConfirmClick objects. Each receives
        // this activity, the form fields where needed, and a numeric code.
        buttonGoogle.setOnClickListener(new LoginButtonClick(this, 1));
        imageBack.setOnClickListener(new LoginButtonClick(this, 2));
        buttonSignIn.setOnClickListener(new DialogConfirmClick(this, editEmail, editPassword, 0));

        showMessageAlert();
    }

    /**
     * Close activity and return to calling activity.
     */
    private void closeActivity() {
        finish();
        // Called after finish so the exit slides out to the right.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /**
     * Credentials demand of Google.
     */
    private void googleCredentials() {
        Log.i(TAG, "googleCredentials()");

        // The loading fragment is dismissed in the callback whether or not sign-in succeeded; on
        // failure nothing else happens.
        DialogFragment fragment = DialogLoading.initGoogle(this, "");
        fragment.show(getSupportFragmentManager(), "");

        GoogleCredentialsManager.signIn(this, (success, email) -> {
            fragment.dismiss();
            if (!success) {
                return;
            }
            // Google sign-in has no password, so an empty one is sent together with
            // SERVICE_GOOGLE.
            requestSearchUser(email, "", SERVICE_GOOGLE);
        });
    }

    /**
     * Checks if the form is complete.
     */
    private boolean validate(EditText editEmail, EditText editPassword) {
        String email = editEmail.getText().toString();
        String password = editPassword.getText().toString();

        // Checks stop at the first empty field, so with both fields empty only the email field
        // shows an error.
        if (email.isEmpty()) {
            editEmail.setError(getString(R.string.de4_message_error_email));
            return false;
        }

        if (password.isEmpty()) {
            editPassword.setError(getString(R.string.message_attention_08));
            return false;
        }

        return true;
    }


    /**
     * Request search user.
     */
    private void requestSearchUser(String email, String password, int service) {
        Log.i(TAG, "requestSearchUser()");
        // Must run first: it creates the progress dialog and fills the progressAction, textMessage
        // and buttonClose fields that the callbacks below use.
        showDialogProgress(email);
        serverDailyExpenses4.requestSearchUser(email, password, service,
                (boolean success, boolean exists, String message, int fkUser, int fkSubscription) -> {
                    // The answer can arrive after the user has left; in that case the screen is
                    // not touched.
                    if (isFinishing()) {
                        return;
                    }
                    if (success) {
                        if (exists) {
                            // Data is sent only when both keys are positive; otherwise the
                            // request ends with the server message.
                            if (fkUser > 0 && fkSubscription > 0) {
                                requestSendDatabase(email, fkUser, fkSubscription);
                            } else {
                                // For example, fkUser 12 with fkSubscription 0 lands here: the
                                // server message is shown in an attention dialog and the progress
                                // dialog closes.
                                customDialog.showDialog(R.string.text_empty, message, R.layout.dialog_attention);
                                dlgProgress.dismiss();
                            }
                        } else {
                            customDialog.showDialog(R.string.de4_message_not_found, message, R.layout.dialog_attention);
                            dlgProgress.dismiss();
                        }
                    } else {
                        // On a failed request the progress dialog stays open and shows the message
                        // together with its close button.
                        showMessageFinal(message);
                    }
                }
        );
    }

    /**
     * Request send database to DailyExpenses4
     */
    private void requestSendDatabase(String email, int fkUser, int fkSubscription) {
        Log.i(TAG, "requestSendDatabase(): start");
        // The progress dialog stays open while the upload runs. The answer is delivered through an
        // ActivityCallbacks object that holds this activity.
        serverDailyExpenses4.requestSendDatabase(email, fkUser, fkSubscription,
                new ActivityCallbacks(this));
    }

    /**
     * Handles the server's answer to the database upload.
     */
    private void onSendDatabaseResponse(boolean success, String messageToUser) {
        Log.i(TAG, "requestSendDatabase(): response");

        Log.i(TAG, "success: " + success);

        Log.i(TAG, "message: " + messageToUser);

        String dateToday = functions.getDate();
        // The date is saved whatever the outcome, so ActivityDailyExpenses4.tryToSend shows the
        // already-uploaded dialog for the rest of that day.
        preferences.edit()
                .putString("date_migration_de4", dateToday)
                .apply();

        // View updates are posted to the main looper with a 300 ms delay, so they run on the UI
        // thread even if this callback runs on another thread.
        if (!isFinishing()) {
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(() -> {
                progressAction.setVisibility(View.GONE);
                buttonClose.setVisibility(View.VISIBLE);

                if (success) {
                    textMessage.setText(R.string.de4_message_uploaded);
                } else {
                    // A null message gives the generic try-again text, an empty string gives a
                    // fixed attention text, and any other text is shown as the server sent it.
                    if (messageToUser == null) {
                        textMessage.setText(R.string.message_try_again);
                    } else if (messageToUser.isEmpty()) {
                        textMessage.setText(R.string.de4_message_attention_03);
                    } else {
                        textMessage.setText(messageToUser);
                    }
                }
            }, 300);
        }
    }

    /**
     * Show dialog progress
     */
    private void showDialogProgress(String message) {
        dlgProgress = new Dialog(this);
        dlgProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlgProgress.setContentView(R.layout.dialog_connection);
        // Cancelable, so the user can close it with back while a request is still running.
        dlgProgress.setCancelable(true);
        dlgProgress.show();

        ImageView imageLogo = dlgProgress.findViewById(R.id.imageLogo);
        TextView textTitle = dlgProgress.findViewById(R.id.textTitle);
        TextView textEmail = dlgProgress.findViewById(R.id.textEmail);

        imageLogo.setImageResource(R.drawable.daily_expenses_4_icon);
        textTitle.setText(R.string.daily_expenses_4);
        textEmail.setText(message);

        progressAction = dlgProgress.findViewById(R.id.progressAction);
        textMessage = dlgProgress.findViewById(R.id.textMessage);
        textMessage.setText(R.string.message_progress_05);

        TextView textFileName = dlgProgress.findViewById(R.id.textFileName);
        textFileName.setVisibility(View.GONE);

        // With 3000 or more rows, the loading text is replaced by the count and a second warning.
        // The email line above already shows the original message argument.
        if (countMovements >= 3000) {
            message = getString(R.string.de4_message_attention_01) + " " + countMovements;
            message += "\n\n" + getString(R.string.de4_message_attention_02);
            textMessage.setText(message);
        }

        buttonClose = dlgProgress.findViewById(R.id.buttonClose);
        // Hidden until a final result arrives; showMessageFinal and onSendDatabaseResponse make it
        // visible.
        buttonClose.setVisibility(View.GONE);

        buttonClose.setOnClickListener(new LoginButtonClick(this, 0));
    }

    /**
     * Show message alert upper limit
     */
    private void showMessageAlert() {
        // Shown once from onCreate; below 3000 rows there is no alert.
        if (countMovements >= 3000) {
            String message = getString(R.string.de4_message_attention_01) + " " + countMovements;
            Dialog dialog = customDialog.buildDialog(R.layout.dialog_attention, false);
            TextView textLine1 = customDialog.setTextDialog(R.id.textLine1);
            TextView textLine2 = customDialog.setTextDialog(R.id.textLine2);
            View buttonOk = customDialog.setButtonDialog(R.id.buttonOk);

            textLine1.setText(message);
            textLine2.setText(R.string.de4_message_attention_02);

            buttonOk.setOnClickListener(new DialogButtonClick(dialog, 1));
        }
    }

    /**
     * Show a message at final and a close button.
     */
    private void showMessageFinal(String message) {
        progressAction.setVisibility(View.GONE);
        textMessage.setText(message);
        buttonClose.setVisibility(View.VISIBLE);
    }

    /**
     * Start an activity with delay
     */
    private void startActivityDailyExpenses4() {
        Handler handler = new Handler(getMainLooper());
        // Posts a DeferredActivityAction with code 1 on the main looper, to run one second after
        // DE4 was started.
        handler.postDelayed(new DeferredActivityAction(this, 1), 1000);
    }

    /**
     * Opens the steps screen again once the other app has started.
     */
    private void returnToSteps() {
        Intent intent = new Intent(this, ActivityDailyExpenses4.class);
        // CLEAR_TOP reuses the steps screen already in the back stack and removes what sits above
        // it; finish also closes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finish();
    }

    /**
     * Open DailyExpenses4
     */
    private void openDailyExpenses4() {
        Log.i(TAG, "openDailyExpenses4()");

        if (isFinishing()) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets the other app's splash activity directly and flags the launch with
            // "from_database_exported". If that activity does not exist, the catch only logs.
            intent.setComponent(new ComponentName(DE4, "com.encodemx.gastosdiarios4.ActivitySplash"));
            intent.putExtra("from_database_exported", true);
            intent.setType("text/plain");
            startActivity(intent);
            // The deferred return is scheduled only when startActivity did not throw.
            startActivityDailyExpenses4();
        } catch (ActivityNotFoundException ex) {
            Log.e(TAG, "error: " + ex.getMessage());
        }
    }

    public static void onCloseClick(ActivityDailyExpenses4Login login, View view) {
        login.closeActivity();
    }

    public static void onGoogleSignInClick(ActivityDailyExpenses4Login login, View view) {
        login.googleCredentials();
    }

    public static void onProgressCloseClick(ActivityDailyExpenses4Login login, View view) {
        // The progress dialog is dismissed before DE4 is launched; openDailyExpenses4 returns
        // early if this activity is finishing.
        login.dlgProgress.dismiss();
        login.openDailyExpenses4();
    }

    public static void onDismissAlertClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onSearchClick(ActivityDailyExpenses4Login login, EditText editEmail, EditText editPassword, View view) {
        if (login.validate(editEmail, editPassword)) {
            // The search is sent only when validate passes, and it uses the email service code.
            login.requestSearchUser(editEmail.getText().toString(), editPassword.getText().toString(), SERVICE_EMAIL);
        }
    }

    public static void onSendDatabaseResponse(ActivityDailyExpenses4Login login, boolean success, String message) {
        // Static entry point that forwards the upload answer to the instance handler.
        login.onSendDatabaseResponse(success, message);
    }

    public static void runDeferredTask(ActivityDailyExpenses4Login login) {
        // Static entry point that returns to the steps screen.
        login.returnToSteps();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes with the same slide animation as closeActivity; onBackPressed is
            // not called.
            closeActivity();
        }

        return false;
    }

}
