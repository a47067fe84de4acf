/*
 * Wraps one of two static FragmentFrequentRecords steps, each taking the fragment and a
 * ProgressDialog, as a Runnable; kind 0 runs the progress step and every other kind runs the
 * completion step.
 */
package mic.app.gastosdiarios_clasico.fragments;

import android.app.ProgressDialog;

public final class RecordsProgressRunnable implements Runnable {
    public final FragmentFrequentRecords fragment;
    public final ProgressDialog dialog;
    // Selects which task of the fragment is run
    public final int kind;

    public RecordsProgressRunnable(FragmentFrequentRecords fragment, ProgressDialog dialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                FragmentFrequentRecords.runProgressStep(fragment, dialog);
                break;
            default:
                FragmentFrequentRecords.completeProgressStep(fragment, dialog);
                break;
        }
    }
}
