/*
 * Sets up the intro page that seeds the currency table, lets the user pick a currency, and looks
 * up a license for the Google account the user signs in with. The Google button signs in behind a
 * loading dialog, and the result handler then asks the server to validate that email behind a
 * second loading dialog. If validation succeeds, the page shows the "found" texts, stores the
 * email for backups and opens a dialog whose close button saves the first-run preferences and
 * starts ActivityMain after a delay. If it fails, the page checks the local license package
 * instead. The database, customDialog and view fields are set in onCreateView, so every click path
 * depends on the view having been created.
 */
package mic.app.gastosdiarios_clasico.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

import app.dispatch.DialogClickRouter;
import app.dispatch.ForwardingListener;
import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.activities.ActivityLicenseRegister;
import mic.app.gastosdiarios_clasico.activities.ActivityMain;
import mic.app.gastosdiarios_clasico.activities.ListItemDispatcher;
import mic.app.gastosdiarios_clasico.adapters.AdapterCurrencies;
import mic.app.gastosdiarios_clasico.dialogs.DialogLoading;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.google.GoogleCredentialsManager;
import mic.app.gastosdiarios_clasico.models.ModelCurrency;
import mic.app.gastosdiarios_clasico.server.RequestLicense;
import mic.app.gastosdiarios_clasico.utils.CustomDialog;
import mic.app.gastosdiarios_clasico.utils.Functions;
import mic.app.gastosdiarios_clasico.utils.PurchaseManager;

public class FragmentIntro01 extends Fragment {

    private static final String TAG = "FRAGMENT_INTRO";

    /**
     * Cast from the attached context in onAttach, so the host must be an AppCompatActivity or
     * attaching throws ClassCastException.
     */
    private AppCompatActivity activity;
    /**
     * Holds only the latest loading dialog: each showDialogLoading replaces it, and
     * closeDialogLoading dismisses whichever one is current, if any.
     */
    private DialogLoading dialogLoading;
    private Database database;
    private Context context;
    private TextView spinnerCurrency, textMessage01, textMessage02, textEmail;
    private Button buttonGoogle, buttonHuawei;
    private CustomDialog customDialog;

    public FragmentIntro01() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_intro_01, container, false);

        // One CustomDialog is shared by the error, not-found and found dialogs, so none of them
        // can be shown before the view is created.
        customDialog = new CustomDialog(context);

        // Create Database
        database = new Database(context);
        // Fill Currencies
        if(database.isTableEmpty("table_currencies")) {
            // Seeding happens only when the table is empty, so recreating the view does not add
            // duplicate currency rows.
            database.createCurrencies();
        }

        // Select currency
        spinnerCurrency = view.findViewById(R.id.spinnerCurrency);
        spinnerCurrency.setOnClickListener(v -> showDialogCurrencies());

        buttonGoogle = view.findViewById(R.id.buttonGoogle);
        buttonHuawei = view.findViewById(R.id.buttonHuawei);
        textMessage01 = view.findViewById(R.id.textMessage01);
        textMessage02 = view.findViewById(R.id.textMessage02);
        textEmail = view.findViewById(R.id.textEmail);
        textEmail.setVisibility(View.GONE);
        buttonHuawei.setVisibility(View.GONE);

        buttonGoogle.setOnClickListener(v -> googleCredentials());
        // Must follow the spinnerCurrency lookup because setCurrency writes its label, and every
        // view creation resets the choice to USD.
        setCurrency("USD");

        return view;
    }

    private void closeDialogLoading() {
        if(dialogLoading != null) {
            dialogLoading.dismiss();
        }
    }

    /**
     * Reached only when server validation fails. If the license package exists and is valid, it
     * opens ActivityLicenseRegister; if it exists but is invalid, nothing happens; if it is
     * missing, the not-found dialog is shown.
     */
    private void doSomething(String email) {

        Functions functions = new Functions(context);

        if(functions.existPackageLicence()) {

            if(functions.isValidLicense()) {

                Activity activity = (Activity) context;

                startActivity(new Intent(activity, ActivityLicenseRegister.class));

                activity.overridePendingTransition(R.anim.bottom_in, R.anim.fade_out);
            }

        } else {

            showDialogNotFound(email);
        }
    }

    private void googleCredentials() {

        Log.i(TAG, "googleCredentials()");

        // The loading dialog opens before sign-in starts and is closed in the result handler,
        // whatever the outcome.
        showDialogLoading("");

        GoogleCredentialsManager.signIn(context, new ForwardingListener(this, 0));
    }

    private void onGoogleCredentialsResult(boolean success, String email) {

        // Closing first matters because the success path immediately opens a new loading dialog,
        // which replaces the dialogLoading reference.
        closeDialogLoading();

        if (success) {

            requestSearchLicense(email);

        } else {

            showDialogMessageError(email);
        }
    }

    /**
     * Public static bridge so code outside this class can deliver the sign-in result to the
     * private handler.
     */
    public static void onGoogleCredentialsResult(FragmentIntro01 fragment, boolean success, String email) {
        fragment.onGoogleCredentialsResult(success, email);
    }

    private void showDialogCurrencies() {

        CustomDialog dialog = new CustomDialog(context);
        List<ModelCurrency> list = database.getListRowCurrencies("USD");

        Dialog d = dialog.buildDialog(R.layout.dialog_listview, true);
        ListView listView = dialog.setListViewDialog(R.id.listView);

        listView.setAdapter(new AdapterCurrencies(context, list));

        // The click handler receives this same list, so a row position indexes the same currency
        // the adapter shows there.
        listView.setOnItemClickListener(new ListItemDispatcher(this, list, d, 19));
    }

    /**
     * Takes the ISO code of the tapped row by position, applies it, then closes the picker dialog.
     */
    public static void onCurrencyItemClick(FragmentIntro01 fragment, List<ModelCurrency> list, Dialog d, AdapterView parent, View view, int position, long id) {

        fragment.setCurrency(list.get(position).getIsoCode());
        d.dismiss();
    }

    /**
     * The order is to clear every selection first, then update accounts and the stored ISO code,
     * and only then the visible label, so the database is consistent before the UI reflects it.
     */
    private void setCurrency(String isoCode) {

        database.unSelectAllCurrencies();
        database.updateCurrencyAccounts(isoCode);
        database.setISOCode(isoCode);
        spinnerCurrency.setText(isoCode);
    }

    private void requestSearchLicense(String email) {

        PurchaseManager manager = new PurchaseManager(context);
        // The email is recorded in PurchaseManager before validation, so it is stored even when
        // the lookup fails.
        manager.setUserEmail(email);

        Log.i(TAG, "requestSearchLicense(): " + email);

        showDialogLoading(email);

        RequestLicense requestLicense = new RequestLicense(context);
        // The callback closes the loading dialog first. On success it swaps the intro texts for
        // the found messages, shows the email, hides both sign-in buttons, saves the backup email
        // and opens the found dialog. On failure it falls back to doSomething.
        requestLicense.validate(email, (success, message) -> {
            closeDialogLoading();
            if (success) {

                textMessage01.setText(R.string.promo_bought_02);
                textMessage02.setText(R.string.message_found_01);
                textEmail.setText(email);
                textEmail.setVisibility(View.VISIBLE);
                buttonGoogle.setVisibility(View.GONE);
                buttonHuawei.setVisibility(View.GONE);
                saveEmailForBackups(email);
                showDialogFound(email);
            } else {
                doSomething(email);
            }
        });
    }

    private void showDialogLoading(String email) {
        dialogLoading = DialogLoading.initEmail(context, email);
        dialogLoading.show(getParentFragmentManager(), "");
    }

    private void showDialogMessageError(String email) {

        customDialog.showDialog(R.string.message_error_try_again,
                email,
                R.layout.dialog_attention);
    }

    private void showDialogNotFound(String email) {

        // Builds three lines (the not-found text, the email, and the version text with " 2"
        // appended) and then adds the help text and support address as a second block.
        String messageLine1 = getString(R.string.message_not_found_email) + "\n" +
                email + "\n" +
                getString(R.string.message_for_version) +
                " 2";

        String messageLine2 = getString(R.string.license_text_help) + "\n" +
                getString(R.string.support_email);

        Dialog dialog = customDialog.buildDialog(R.layout.dialog_attention, false);
        // Not cancelable, so only the OK button dismisses it.
        dialog.setCancelable(false);

        TextView textLine1 = customDialog.setTextDialog(R.id.textLine1);
        TextView textLine2 = customDialog.setTextDialog(R.id.textLine2);
        Button button = customDialog.setButtonDialog(R.id.buttonOk);

        textLine1.setText(messageLine1);
        textLine2.setText(messageLine2);
        button.setText(R.string.button_ok);
        button.setOnClickListener(view -> dialog.dismiss());
    }

    private void showDialogFound(String email) {

        Dialog dialog = customDialog.buildDialog(R.layout.dialog_license_purchased, false);
        dialog.setCancelable(false);

        TextView textLine1 = customDialog.setTextDialog(R.id.text1);
        TextView textLine2 = customDialog.setTextDialog(R.id.text2);
        TextView textEmail = customDialog.setTextDialog(R.id.textEmail);
        Button button = customDialog.setButtonDialog(R.id.buttonClose);

        textLine2.setText(R.string.message_found_01);
        textEmail.setText(email);

        button.setOnClickListener(new DialogClickRouter(this, dialog, 16));
    }

    /**
     * Dismisses the dialog, marks the first-run preferences, then schedules ActivityMain, so the
     * preferences are written before the main screen reads them.
     */
    public static void onFoundDialogButtonClick(FragmentIntro01 fragment, Dialog dialog, View view) {

        dialog.dismiss();

        // Save settings
        fragment.savePreferences();

        fragment.startActivityMain();
    }

    private void saveEmailForBackups(String email) {
        Functions functions = new Functions(context);
        SharedPreferences storeEmail = functions.getSharedPreferences();
        // Stored under "backup_email" in whatever preferences Functions returns, which are
        // separate from the "store_values" file used by savePreferences.
        storeEmail.edit().putString("backup_email", email).apply();
    }

    private void savePreferences() {
        SharedPreferences storePreferences = context.getSharedPreferences("store_values",
                Context.MODE_PRIVATE);
        // Each flag goes through its own edit and apply. first_open and tour_add_expense are set
        // to false, and is_screen_pro is set to "si".
        storePreferences.edit().putBoolean("first_open", false).apply();
        storePreferences.edit().putBoolean("tour_add_expense", false).apply();
        storePreferences.edit().putString("is_screen_pro", "si").apply();
    }

    private void startActivityMain() {

        Handler handler = new Handler(Looper.getMainLooper());
        // Posted on the main looper with a 1000 ms delay, so by the time it runs the fragment may
        // already be detached.
        handler.postDelayed(this::launchMainActivity, 1000);
    }

    private void launchMainActivity() {

        // Fragment.startActivity throws IllegalStateException when the fragment is no longer
        // attached, so that case is logged rather than crashing.
        try {
            Intent intent = new Intent(activity, ActivityMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            activity.finish();

        } catch (IllegalStateException error) {
            Log.i(TAG, "error: " + error.getMessage());
        }
    }
}
