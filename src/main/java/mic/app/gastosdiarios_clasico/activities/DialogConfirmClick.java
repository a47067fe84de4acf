/*
 * Generic click listener that carries up to three untyped arguments and, on click, calls one of
 * twenty static handlers in activities, fragments, file helpers, backup servers and CustomDialog.
 * The mode chosen at construction fixes both the handler and how first, second and third are cast,
 * so the caller must pass objects of exactly those types in that order. Nothing is checked when
 * the listener is built; a mismatch shows up as ClassCastException only when the view is clicked.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.files.CapturePhotos;
import mic.app.gastosdiarios_clasico.files.SearchBackupsOnDevice;
import mic.app.gastosdiarios_clasico.fragments.FragmentAccounts;
import mic.app.gastosdiarios_clasico.fragments.FragmentAgenda;
import mic.app.gastosdiarios_clasico.fragments.FragmentBudgets;
import mic.app.gastosdiarios_clasico.fragments.FragmentCurrencyFormat;
import mic.app.gastosdiarios_clasico.fragments.FragmentFrequentRecords;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByCategory;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate;
import mic.app.gastosdiarios_clasico.server.backups.ServerBackups;
import mic.app.gastosdiarios_clasico.server.backups.ServerBackupsS3;
import mic.app.gastosdiarios_clasico.utils.CustomDialog;

public final class DialogConfirmClick implements View.OnClickListener {

    /**
     * Selects the handler. Values 0 to 18 are explicit, and every other value reaches
     * CustomDialog.onTextDialogClick.
     */
    public final int mode;
    /**
     * The activity, fragment or helper whose handler runs, cast to the class named by the mode.
     */
    public final Object first;
    /**
     * The roles of second and third vary by mode: mode 10 expects a View then a Dialog, while mode
     * 13 expects a Dialog then a View.
     */
    public final Object second;
    public final Object third;

    public DialogConfirmClick(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View view) {
        // Casting null never throws, so a null slot reaches the handler as null. Mode 18 casts
        // both second and third to Dialog, mode 6 casts third to String, and mode 5 casts third to
        // an ArrayList.
        switch(mode) {
            case 0 -> ActivityDailyExpenses4Login.onSearchClick((ActivityDailyExpenses4Login) first, (EditText) second, (EditText) third, view);
            case 1 -> ActivityEditCategories.onDialogButtonClick((ActivityEditCategories) first, (Button) second, (Dialog) third, view);
            case 2 -> ActivityEditCategories.onDialogViewClick((ActivityEditCategories) first, (Dialog) second, (View) third, view);
            case 3 -> ActivityLicenseRegister.onDialogConfirmClick((ActivityLicenseRegister) first, (EditText) second, (Dialog) third, view);
            case 4 -> ActivityMain.onDialogButtonClick((ActivityMain) first, (Button) second, (Dialog) third, view);
            case 5 -> CapturePhotos.onPhotoViewClick((CapturePhotos) first, (PhotoView) second, (ArrayList) third, view);
            case 6 -> SearchBackupsOnDevice.onBackupClick((SearchBackupsOnDevice) first, (Dialog) second, (String) third, view);
            case 7 -> FragmentAccounts.onDialogViewClick((FragmentAccounts) first, (Dialog) second, (View) third, view);
            case 8 -> FragmentAgenda.onCursorTextClick((FragmentAgenda) first, (Cursor) second, (String) third, view);
            case 9 -> FragmentAgenda.onCursorDialogClick((FragmentAgenda) first, (Cursor) second, (Dialog) third, view);
            case 10 -> FragmentBudgets.onDialogViewClick((FragmentBudgets) first, (View) second, (Dialog) third, view);
            case 11 -> FragmentBudgets.onCursorDialogClick((FragmentBudgets) first, (Cursor) second, (Dialog) third, view);
            case 12 -> FragmentCurrencyFormat.onTextDialogClick((FragmentCurrencyFormat) first, (String) second, (Dialog) third, view);
            case 13 -> FragmentCurrencyFormat.onDialogViewClick((FragmentCurrencyFormat) first, (Dialog) second, (View) third, view);
            case 14 -> FragmentFrequentRecords.onDialogViewClick((FragmentFrequentRecords) first, (View) second, (Dialog) third, view);
            case 15 -> FragmentReportByCategory.onCursorDialogClick((FragmentReportByCategory) first, (Cursor) second, (Dialog) third, view);
            case 16 -> FragmentReportByDate.onCursorDialogClick((FragmentReportByDate) first, (Cursor) second, (Dialog) third, view);
            case 17 -> ServerBackups.onDialogListClick((ServerBackups) first, (List) second, (Dialog) third, view);
            case 18 -> ServerBackupsS3.onDialogClick((ServerBackupsS3) first, (Dialog) second, (Dialog) third, view);
            default -> CustomDialog.onTextDialogClick((CustomDialog) first, (String) second, (Dialog) third, view);
        }
    }
}
