package app.dispatch;

// Forwards a click to the two-argument handler selected by kind.
public final class DialogClickRouter implements android.view.View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The kind comes first in this constructor; the one at the bottom of the class takes the same
     * values in reverse order with a typed Dialog.
     */
    public DialogClickRouter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The cases disagree on which field holds which object. In the dialog-button cases, first
        // is the Dialog and second the owner, while in the others first is the owner. Each handler
        // receives them in its own declared order, so swapping first and second when building a
        // router breaks only those cases, with a ClassCastException at click time.
        switch (kind) {
            case 0:
                mic.app.gastosdiarios_clasico.dropbox.DropboxV7.onDialogButtonClick((android.app.Dialog) first, (mic.app.gastosdiarios_clasico.dropbox.DropboxV7) second, view);
                return;
            case 2:
                mic.app.gastosdiarios_clasico.activities.ActivityAppCorrupted.onButtonClick((mic.app.gastosdiarios_clasico.activities.ActivityAppCorrupted) first, (mic.app.gastosdiarios_clasico.utils.Functions) second, view);
                return;
            case 3:
                // The owner comes from second and the Dialog from first, matching the bottom
                // constructor that stores the Dialog in first.
                mic.app.gastosdiarios_clasico.activities.ActivityEditRecords.onDialogButtonClick((mic.app.gastosdiarios_clasico.activities.ActivityEditRecords) second, (android.app.Dialog) first, view);
                return;
            case 4:
                mic.app.gastosdiarios_clasico.activities.ActivityMain.onButtonClick((mic.app.gastosdiarios_clasico.activities.ActivityMain) first, (android.widget.Button) second, view);
                return;
            case 5:
                mic.app.gastosdiarios_clasico.activities.ActivityPassword.onPasswordButtonClick((mic.app.gastosdiarios_clasico.activities.ActivityPassword) first, (android.widget.EditText) second, view);
                return;
            case 6:
                mic.app.gastosdiarios_clasico.activities.ActivityPassword.onDialogButtonClick((mic.app.gastosdiarios_clasico.activities.ActivityPassword) second, (android.app.Dialog) first, view);
                return;
            case 7:
                mic.app.gastosdiarios_clasico.files.CapturePhotos.onDialogButtonClick((mic.app.gastosdiarios_clasico.files.CapturePhotos) second, (android.app.Dialog) first, view);
                return;
            case 8:
                mic.app.gastosdiarios_clasico.fragments.FragmentAddRecord.onDialogButtonClick((mic.app.gastosdiarios_clasico.fragments.FragmentAddRecord) second, (android.app.Dialog) first, view);
                return;
            case 9:
                mic.app.gastosdiarios_clasico.fragments.FragmentAgenda.onTextClick((mic.app.gastosdiarios_clasico.fragments.FragmentAgenda) first, (java.lang.String) second, view);
                return;
            case 10:
                mic.app.gastosdiarios_clasico.fragments.FragmentAgenda.onDialogButtonClick((mic.app.gastosdiarios_clasico.fragments.FragmentAgenda) second, (android.app.Dialog) first, view);
                return;
            case 11:
                mic.app.gastosdiarios_clasico.fragments.FragmentAgenda.onCellClick((mic.app.gastosdiarios_clasico.fragments.FragmentAgenda) first, (mic.app.gastosdiarios_clasico.models.ModelCell) second, view);
                return;
            case 12:
                mic.app.gastosdiarios_clasico.fragments.FragmentBudgets.onDialogButtonClick((mic.app.gastosdiarios_clasico.fragments.FragmentBudgets) second, (android.app.Dialog) first, view);
                return;
            case 13:
                mic.app.gastosdiarios_clasico.fragments.FragmentDevelopment.onButtonClick((mic.app.gastosdiarios_clasico.fragments.FragmentDevelopment) first, (android.widget.EditText) second, view);
                return;
            case 14:
                // The second field here is a Cursor, not an owning object. Any Cursor passed in
                // must still be usable when the click happens, not only when the listener is
                // built.
                mic.app.gastosdiarios_clasico.fragments.FragmentFrequentRecords.onRecordDialogClick((android.database.Cursor) second, (android.app.Dialog) first, view);
                return;
            case 15:
                mic.app.gastosdiarios_clasico.fragments.FragmentFrequentRecords.onImageClick((mic.app.gastosdiarios_clasico.fragments.FragmentFrequentRecords) first, (android.widget.ImageView) second, view);
                return;
            case 16:
                mic.app.gastosdiarios_clasico.fragments.FragmentIntro01.onFoundDialogButtonClick((mic.app.gastosdiarios_clasico.fragments.FragmentIntro01) second, (android.app.Dialog) first, view);
                return;
            case 17:
                mic.app.gastosdiarios_clasico.fragments.FragmentIntro03.onImageClick((mic.app.gastosdiarios_clasico.fragments.FragmentIntro03) first, (android.widget.ImageView) second, view);
                return;
            case 18:
                mic.app.gastosdiarios_clasico.fragments.FragmentReportByCategory.onDialogButtonClick((mic.app.gastosdiarios_clasico.fragments.FragmentReportByCategory) second, (android.app.Dialog) first, view);
                return;
            case 19:
                mic.app.gastosdiarios_clasico.fragments.FragmentReportByCategory.onRecordClick((mic.app.gastosdiarios_clasico.fragments.FragmentReportByCategory) first, (android.database.Cursor) second, view);
                return;
            case 20:
                mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate.onRecordClick((mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate) first, (android.database.Cursor) second, view);
                return;
            case 21:
                mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate.onDialogButtonClick((mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate) second, (android.app.Dialog) first, view);
                return;
            case 22:
                mic.app.gastosdiarios_clasico.fragments.FragmentSettings.onButtonClick((mic.app.gastosdiarios_clasico.fragments.FragmentSettings) first, (android.widget.EditText) second, view);
                return;
            case 23:
                mic.app.gastosdiarios_clasico.server.backups.ServerBackupsS3.onDialogButtonClick((mic.app.gastosdiarios_clasico.server.backups.ServerBackupsS3) second, (android.app.Dialog) first, view);
                return;
            case 24:
                mic.app.gastosdiarios_clasico.utils.MenuRecords.onDialogButtonClick((mic.app.gastosdiarios_clasico.utils.MenuRecords) second, (android.app.Dialog) first, view);
                return;
            case 25:
                // The second field is a Play Core AppUpdateManager rather than a screen object,
                // and the Dialog again comes from first.
                mic.app.gastosdiarios_clasico.utils.UpdateManager.onUpdateDialogClick((com.google.android.play.core.appupdate.AppUpdateManager) second, (android.app.Dialog) first, view);
                return;
            case 26:
                mic.app.gastosdiarios_clasico.dialogs.DialogBackups.onDialogButtonClick((mic.app.gastosdiarios_clasico.dialogs.DialogBackups) second, (android.app.Dialog) first, view);
                return;
            case 27:
                mic.app.gastosdiarios_clasico.dialogs.DialogCalendar.onTextViewClick((mic.app.gastosdiarios_clasico.dialogs.DialogCalendar) first, (android.widget.TextView) second, view);
                return;
            // Kind 1, every kind above 27 and any negative kind land in DialogShare, so an out-of-range
            // value opens the wrong handler instead of failing.
            default:
                mic.app.gastosdiarios_clasico.dialogs.DialogShare.onDialogButtonClick((mic.app.gastosdiarios_clasico.dialogs.DialogShare) second, (android.app.Dialog) first, view);
                return;
        }
    }

    /**
     * Parameter order is second, then Dialog, then kind, but the Dialog is stored in first, which
     * the dialog-button cases above rely on. Typing the parameter as Dialog catches a swapped
     * argument at compile time.
     */
    public DialogClickRouter(Object second, android.app.Dialog first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
