/*
 * Forwards a dialog button click to one of two static FragmentFrequentRecords handlers, along with
 * the fragment and dialog captured at construction.
 */
package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.view.View;

public final class RecordsDialogClickListener implements View.OnClickListener {
    public final FragmentFrequentRecords fragment;
    public final Dialog dialog;
    // Selects which handler of the fragment receives the click
    public final int kind;

    public RecordsDialogClickListener(FragmentFrequentRecords fragment, Dialog dialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                FragmentFrequentRecords.onDialogButtonClick(fragment, dialog, v);
                break;
            // Any kind other than 0 picks the alternate handler, which receives the same dialog
            // reference as the first.
            default:
                FragmentFrequentRecords.onDialogAlternateButtonClick(fragment, dialog, v);
                break;
        }
    }
}
