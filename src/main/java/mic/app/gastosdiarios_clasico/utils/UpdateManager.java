package mic.app.gastosdiarios_clasico.utils;

import android.app.Dialog;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * In-app updates: the update dialog's button installs the downloaded update.
 */
public class UpdateManager {

    /**
     * The dialog is dismissed before completeUpdate, which installs the downloaded update and
     * restarts the app. The view is not read.
     */
    public static void onUpdateDialogClick(AppUpdateManager appUpdateManager, Dialog dialog, View view) {
        dialog.dismiss();
        appUpdateManager.completeUpdate();
    }
}
