package mic.app.gastosdiarios_clasico.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

import app.dispatch.DialogClickRouter;
import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.ads.BannerManager;
import mic.app.gastosdiarios_clasico.fragments.FragmentFrequentRecords;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByCategory;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate;
import mic.app.gastosdiarios_clasico.google.DriveV3;
import mic.app.gastosdiarios_clasico.utils.CustomDialog;

/**
 * Main screen: a menu that opens the screens of the app, and the ad banner.
 */
public class ActivityMain extends AppCompatActivity {

    private BannerManager bannerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LinearLayout layoutMenu = findViewById(R.id.layoutMenu);
        // Every child of the menu layout must be a Button, or this cast throws.
        for (int i = 0; i < layoutMenu.getChildCount(); i++) {
            Button button = (Button) layoutMenu.getChildAt(i);
            button.setOnClickListener(new DialogClickRouter(4, this, button));
        }

        bannerManager = new BannerManager(this);
        // The banner is set once the layout is measured, so it takes the banner layout's width.
        layoutMenu.post(new MainDeferredTask(this, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        new MainDeferredTask(this, 1).run();
    }

    @Override
    protected void onPause() {
        // The banner is paused before the activity pauses and destroyed before it is destroyed.
        bannerManager.setPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        bannerManager.setDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open report fragment; the exit question is asked only when no
        // fragment is on the stack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        CustomDialog customDialog = new CustomDialog(this);
        Dialog dialog = customDialog.buildDialog(R.layout.dialog_confirm, true);
        customDialog.setTextDialog(R.id.textBody).setText(R.string.message_question_exit);
        customDialog.setButtonDialog(R.id.buttonOk).setOnClickListener(new MainButtonClick(this, dialog, 0));
        customDialog.setButtonDialog(R.id.buttonCancel).setOnClickListener(new MainButtonClick(this, dialog, 1));
    }

    /**
     * Button ids not listed here do nothing.
     */
    private void openScreen(int buttonId) {
        if (buttonId == R.id.buttonMigration) {
            startActivity(new Intent(this, ActivityDailyExpenses4.class));
        } else if (buttonId == R.id.buttonLicense) {
            startActivity(new Intent(this, ActivityLicensePurchase.class));
        } else if (buttonId == R.id.buttonAd) {
            startActivity(new Intent(this, ActivityAd.class));
        } else if (buttonId == R.id.buttonDropbox) {
            startActivity(new Intent(this, ActivityDropboxSettings.class));
        } else if (buttonId == R.id.buttonDrive) {
            // DriveV3 reads the drive_action extra, so this opens it on the file list.
            startActivity(new Intent(this, DriveV3.class).putExtra("drive_action", DriveV3.GET_FILE_LIST));
        } else if (buttonId == R.id.buttonCategories) {
            startActivity(new Intent(this, ActivityEditCategories.class));
        } else if (buttonId == R.id.buttonStore) {
            startActivity(new Intent(this, ActivityStore.class));
        } else if (buttonId == R.id.buttonReportDate) {
            showFragment(new FragmentReportByDate());
        } else if (buttonId == R.id.buttonReportCategory) {
            showFragment(new FragmentReportByCategory());
        } else if (buttonId == R.id.buttonFrequent) {
            showFragment(new FragmentFrequentRecords());
        }
    }

    /**
     * The fragment is added to the back stack, so Back in onBackPressed returns to the menu.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutFragment, fragment)
                .addToBackStack(null)
                .commit();
    }

    public static void onButtonClick(ActivityMain main, Button button, View view) {
        main.openScreen(button.getId());
    }

    public static void onDialogButtonClick(ActivityMain main, Button button, Dialog dialog, View view) {
        // The dialog closes before the next screen opens.
        dialog.dismiss();
        main.openScreen(button.getId());
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogDismissClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogPositiveClick(ActivityMain main, Dialog dialog, View view) {
        // The dialog is dismissed before finish so it does not outlive the activity's window.
        dialog.dismiss();
        main.finish();
    }

    public static void onDialogNegativeClick(ActivityMain main, Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onListDialogItemClick(List items, TextView label, Dialog dialog, AdapterView parent, View view, int position, long id) {
        label.setText(String.valueOf(items.get(position)));
        dialog.dismiss();
    }

    public static void runDeferredTask(ActivityMain main) {
        // The ad unit id comes from a string resource.
        main.bannerManager.setBanner(R.string.id_admob_banner);
    }

    public static void runDeferredUpdate(ActivityMain main) {
        main.bannerManager.setResume();
    }
}
