/*
 * Forwards a click to one of two static FragmentDevelopment handlers, passing the fragment, input
 * field and dialog captured at construction plus the clicked view.
 */
package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

public final class DevelopmentClickListener implements View.OnClickListener {
    public final FragmentDevelopment fragment;
    public final EditText input;
    public final Dialog dialog;
    // Selects which handler of the fragment receives the click
    public final int kind;

    public DevelopmentClickListener(FragmentDevelopment fragment, EditText input, Dialog dialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                FragmentDevelopment.onDialogInputClick(fragment, input, dialog, v);
                break;
            // Every kind other than 0 selects this second handler, so any nonzero value, negative
            // included, behaves the same.
            default:
                FragmentDevelopment.onDialogInputOtherClick(fragment, input, dialog, v);
                break;
        }
    }
}
