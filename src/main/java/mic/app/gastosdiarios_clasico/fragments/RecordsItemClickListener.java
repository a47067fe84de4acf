/*
 * Forwards a list item click to one of five static FragmentFrequentRecords handlers, chosen by
 * kind, handing each the fragment, item list and dialog captured at construction along with every
 * argument AdapterView supplies.
 */
package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public final class RecordsItemClickListener implements AdapterView.OnItemClickListener {
    public final FragmentFrequentRecords fragment;
    /**
     * Raw List, so its element type is not checked here; the handler receives it together with the
     * clicked position.
     */
    public final List items;
    public final Dialog dialog;
    // Selects which handler of the fragment receives the item click
    public final int kind;

    public RecordsItemClickListener(FragmentFrequentRecords fragment, List items, Dialog dialog, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                FragmentFrequentRecords.onListDialogItemClick(fragment, items, dialog, parent, view, position, id);
                break;
            case 1:
                FragmentFrequentRecords.onListDialogEntryClick(fragment, items, dialog, parent, view, position, id);
                break;
            case 2:
                FragmentFrequentRecords.onListDialogOptionClick(fragment, items, dialog, parent, view, position, id);
                break;
            case 3:
                FragmentFrequentRecords.onListDialogChoiceClick(fragment, items, dialog, parent, view, position, id);
                break;
            // Kinds above 3, and negative kinds, all fall through to the row handler.
            default:
                FragmentFrequentRecords.onListDialogRowClick(fragment, items, dialog, parent, view, position, id);
                break;
        }
    }
}
