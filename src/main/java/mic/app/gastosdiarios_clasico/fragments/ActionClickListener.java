/*
 * Routes a view click to one static handler on FragmentFrequentRecords, FragmentHome,
 * FragmentSettings, ServerBackups or ServerBackupsS3, chosen by the kind code fixed at
 * construction. Each constructor stores up to four untyped references, and onClick casts them back
 * to the types the chosen handler expects, passing the clicked view last.
 */
package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.List;

import mic.app.gastosdiarios_clasico.files.BackupManager;
import mic.app.gastosdiarios_clasico.server.backups.ServerBackups;
import mic.app.gastosdiarios_clasico.server.backups.ServerBackupsS3;

public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object data;
    public final Object extra;
    /**
     * Typed as KeyEvent.Callback because both Dialog and View implement it, so it can hold a
     * Dialog for most kinds or an ImageView for kind 2.
     */
    public final KeyEvent.Callback dialog;
    // Selects the owner type and the handler that receives the click
    public final int kind;

    public ActionClickListener(FragmentHome owner, List data, BackupManager extra, Dialog dialog) {
        kind = 1;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
        this.dialog = dialog;
    }

    public ActionClickListener(ServerBackups owner, List data, Dialog dialog, Dialog extra) {
        kind = 3;
        this.owner = owner;
        this.data = data;
        this.dialog = dialog;
        this.extra = extra;
    }

    /**
     * Kind and argument types must agree: the casts in onClick run only at click time, so a
     * mismatch shows up then as a ClassCastException, not here.
     */
    public ActionClickListener(Object owner, KeyEvent.Callback dialog, Object data, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                FragmentFrequentRecords.onRecordDialogClick((FragmentFrequentRecords) owner, (Dialog) dialog, (String) data, (String) extra, v);
                break;
            case 1:
                FragmentHome.onBackupDialogClick((FragmentHome) owner, (List) data, (BackupManager) extra, (Dialog) dialog, v);
                break;
            case 2:
                FragmentSettings.onImageInputsClick((FragmentSettings) owner, (ImageView) dialog, (EditText) data, (EditText) extra, v);
                break;
            case 3:
                ServerBackups.onBackupListDialogClick((ServerBackups) owner, (List) data, (Dialog) dialog, (Dialog) extra, v);
                break;
            case 4:
                ServerBackups.onBackupFileDialogClick((ServerBackups) owner, (Dialog) dialog, (String) data, (Dialog) extra, v);
                break;
            // Any kind other than 0 to 4, negatives included, lands here.
            default:
                ServerBackupsS3.onBackupFileDialogClick((ServerBackupsS3) owner, (Dialog) dialog, (String) data, (Dialog) extra, v);
                break;
        }
    }
}
