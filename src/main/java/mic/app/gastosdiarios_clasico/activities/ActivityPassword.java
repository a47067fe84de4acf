package mic.app.gastosdiarios_clasico.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.dispatch.DialogClickRouter;
import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.utils.CustomDialog;
import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Asks for the app password before the main screen opens.
 */
public class ActivityPassword extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        EditText editPassword = findViewById(R.id.editPassword);
        findViewById(R.id.buttonOk).setOnClickListener(new DialogClickRouter(5, this, editPassword));
    }

    private void checkPassword(String password) {
        // The comparison is exact and case-sensitive, with no trimming.
        String stored = new Functions(this).getSharedPreferences().getString("password", "");
        if (password.equals(stored)) {
            Intent intent = new Intent(this, ActivityMain.class);
            // CLEAR_TOP reuses a main screen already in the task and clears any screens above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Finishing here means Back from the main screen does not return to the password
            // prompt.
            finish();
        } else {
            CustomDialog customDialog = new CustomDialog(this);
            Dialog dialog = customDialog.buildDialog(R.layout.dialog_attention, true);
            customDialog.setTextDialog(R.id.textLine1).setText(R.string.message_password_wrong);
            // The second line is cleared, so only the wrong-password message shows.
            customDialog.setTextDialog(R.id.textLine2).setText("");
            customDialog.setButtonDialog(R.id.buttonOk).setOnClickListener(new DialogClickRouter(this, dialog, 6));
        }
    }

    public static void onPasswordButtonClick(ActivityPassword activity, EditText editPassword, View view) {
        activity.checkPassword(editPassword.getText().toString());
    }

    public static void onDialogButtonClick(ActivityPassword activity, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
