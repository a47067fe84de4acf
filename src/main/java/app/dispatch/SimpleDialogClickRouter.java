package app.dispatch;

// Forwards a click on a dialog's view to the handler selected by kind.
public final class SimpleDialogClickRouter implements android.view.View.OnClickListener {
    public final int kind;
    public final android.app.Dialog dialog;

    /**
     * The dialog is the only captured state; each handler receives it along with the clicked view,
     * so the same dialog may back several routers with different kinds.
     */
    public SimpleDialogClickRouter(android.app.Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Cases are grouped by owning screen, with close, cancel, accept, ok and dismiss variants
        // kept in consecutive numbers. Callers hold literal kind values, so inserting a case in
        // the middle shifts every later screen's handlers.
        switch (kind) {
            case 0:
                mic.app.gastosdiarios_clasico.dropbox.DropboxV7.onDialogCloseClick(dialog, view);
                return;
            case 1:
                mic.app.gastosdiarios_clasico.files.CapturePhotos.onDialogCloseClick(dialog, view);
                return;
            case 2:
                mic.app.gastosdiarios_clasico.files.CapturePhotos.onDialogCancelClick(dialog, view);
                return;
            case 3:
                mic.app.gastosdiarios_clasico.files.SearchBackupsOnDevice.onDialogCloseClick(dialog, view);
                return;
            case 4:
                mic.app.gastosdiarios_clasico.fragments.FragmentAccounts.onDialogCloseClick(dialog, view);
                return;
            case 5:
                mic.app.gastosdiarios_clasico.fragments.FragmentAccounts.onDialogCancelClick(dialog, view);
                return;
            case 6:
                mic.app.gastosdiarios_clasico.fragments.FragmentAccounts.onDialogAcceptClick(dialog, view);
                return;
            case 7:
                mic.app.gastosdiarios_clasico.fragments.FragmentAccounts.onDialogOkClick(dialog, view);
                return;
            case 8:
                mic.app.gastosdiarios_clasico.fragments.FragmentAccounts.onDialogDismissClick(dialog, view);
                return;
            case 9:
                mic.app.gastosdiarios_clasico.fragments.FragmentBudgets.onDialogCloseClick(dialog, view);
                return;
            case 10:
                mic.app.gastosdiarios_clasico.fragments.FragmentBudgets.onDialogCancelClick(dialog, view);
                return;
            case 11:
                mic.app.gastosdiarios_clasico.fragments.FragmentCurrencyFormat.onDialogCloseClick(dialog, view);
                return;
            case 12:
                mic.app.gastosdiarios_clasico.fragments.FragmentCurrencyFormat.onDialogCancelClick(dialog, view);
                return;
            case 13:
                mic.app.gastosdiarios_clasico.fragments.FragmentCurrencyFormat.onDialogAcceptClick(dialog, view);
                return;
            case 14:
                mic.app.gastosdiarios_clasico.fragments.FragmentDatabase.onDialogCloseClick(dialog, view);
                return;
            case 15:
                mic.app.gastosdiarios_clasico.fragments.FragmentDatabase.onDialogCancelClick(dialog, view);
                return;
            case 16:
                mic.app.gastosdiarios_clasico.fragments.FragmentDatabase.onDialogAcceptClick(dialog, view);
                return;
            case 17:
                mic.app.gastosdiarios_clasico.fragments.FragmentDatabase.onDialogOkClick(dialog, view);
                return;
            case 18:
                mic.app.gastosdiarios_clasico.fragments.FragmentDatabase.onDialogDismissClick(dialog, view);
                return;
            case 19:
                mic.app.gastosdiarios_clasico.fragments.FragmentDevelopment.onDialogCloseClick(dialog, view);
                return;
            case 20:
                mic.app.gastosdiarios_clasico.fragments.FragmentDevelopment.onDialogCancelClick(dialog, view);
                return;
            case 21:
                mic.app.gastosdiarios_clasico.fragments.FragmentFrequentRecords.onDialogCloseClick(dialog, view);
                return;
            case 22:
                mic.app.gastosdiarios_clasico.fragments.FragmentFrequentRecords.onDialogCancelClick(dialog, view);
                return;
            case 23:
                mic.app.gastosdiarios_clasico.fragments.FragmentFrequentRecords.onDialogAcceptClick(dialog, view);
                return;
            case 24:
                mic.app.gastosdiarios_clasico.fragments.FragmentFrequentRecords.onDialogOkClick(dialog, view);
                return;
            case 25:
                mic.app.gastosdiarios_clasico.fragments.FragmentFrequentRecords.onDialogDismissClick(dialog, view);
                return;
            case 26:
                mic.app.gastosdiarios_clasico.fragments.FragmentHelp.onDialogCloseClick(dialog, view);
                return;
            case 27:
                mic.app.gastosdiarios_clasico.fragments.FragmentHelp.onDialogCancelClick(dialog, view);
                return;
            case 28:
                mic.app.gastosdiarios_clasico.fragments.FragmentHome.onDialogCloseClick(dialog, view);
                return;
            // Kind 29 and every unlisted value, including negatives, run FragmentHome's cancel
            // handler. An invalid kind therefore triggers a cancel path rather than an error.
            default:
                mic.app.gastosdiarios_clasico.fragments.FragmentHome.onDialogCancelClick(dialog, view);
                return;
        }
    }
}
