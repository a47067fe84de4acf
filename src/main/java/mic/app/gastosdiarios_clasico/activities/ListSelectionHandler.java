/*
 * Item-click listener for simple list dialogs. With no owner object, it passes the list, a label
 * and the dialog to a static handler on ActivityMain or FragmentAccounts.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import mic.app.gastosdiarios_clasico.fragments.FragmentAccounts;

public final class ListSelectionHandler implements AdapterView.OnItemClickListener {

    public final int mode;
    public final List items;
    public final TextView label;
    public final Dialog dialog;

    public ListSelectionHandler(List items, TextView label, Dialog dialog, int mode) {
        this.mode = mode;
        this.items = items;
        this.label = label;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long id) {
        // Mode 0 goes to ActivityMain; any other value goes to FragmentAccounts. Neither handler
        // receives an activity or fragment instance from this listener.
        switch(mode) {
            case 0 ->ActivityMain.onListDialogItemClick(items, label, dialog, adapterView, view, i, id);
            default -> FragmentAccounts.onListDialogItemClick(items, label, dialog, adapterView, view, i, id);
        }
    }
}
