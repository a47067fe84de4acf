package mic.app.gastosdiarios_clasico.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.utils.CustomDialog;
import mic.app.gastosdiarios_clasico.utils.Functions;
import mic.app.gastosdiarios_clasico.utils.PurchaseManager;

/**
 * Registers the licence of the older licence package under the user's email. Only a licence
 * package signed like this app counts.
 */
public class ActivityLicenseRegister extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CustomDialog customDialog = new CustomDialog(this);
        Dialog dialog = customDialog.buildDialog(R.layout.dialog_license_register, false);
        EditText editEmail = dialog.findViewById(R.id.editEmail);
        // The field is filled in with the stored email, so the user can confirm it as it is.
        editEmail.setText(new PurchaseManager(this).getUserEmail());
        // This screen is only the dialog, so any dismissal, whether confirm or close, ends the
        // activity.
        dialog.setOnDismissListener(d -> finish());
        customDialog.setButtonDialog(R.id.buttonOk).setOnClickListener(new DialogConfirmClick(this, editEmail, dialog, 3));
        customDialog.setButtonDialog(R.id.buttonClose).setOnClickListener(new DialogButtonClick(dialog, 10));
    }

    private void register(String email) {
        // Without a valid licence nothing is stored, but the confirm handler still dismisses the
        // dialog.
        if (!new Functions(this).isValidLicense()) {
            return;
        }
        PurchaseManager purchaseManager = new PurchaseManager(this);
        purchaseManager.setUserEmail(email);
        purchaseManager.setApkLicense(true);
        purchaseManager.setLicense(true);
    }

    public static void onDialogConfirmClick(ActivityLicenseRegister activity, EditText editEmail, Dialog dialog, View view) {
        // The email is stored as typed; it is not checked here.
        activity.register(editEmail.getText().toString());
        dialog.dismiss();
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
