/*
 * Item-click listener for choice lists that forwards the selection to the category editor, the
 * development screen or the settings screen, depending on mode.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.fragments.FragmentDevelopment;
import mic.app.gastosdiarios_clasico.fragments.FragmentSettings;

public final class FilterItemClick implements AdapterView.OnItemClickListener {

    public final int mode;
    public final Object owner;
    public final List items;
    /**
     * Typed as TextView so one field serves every mode. Modes other than 0 cast it to EditText, so
     * those callers must supply an EditText.
     */
    public final TextView view;
    public final Dialog dialog;

    public FilterItemClick(Object owner, List items, TextView view, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long id) {
        switch(mode) {
            // this.view is the stored label, not the clicked row; the row arrives in the view
            // parameter, which shadows the field's name. Mode 0 also needs items to be an
            // ArrayList.
            case 0 -> ActivityEditCategories.onFilterItemClick((ActivityEditCategories) owner, (ArrayList) items, this.view, dialog, adapterView, view, i, id);
            case 1 -> FragmentDevelopment.onTextListItemClick((FragmentDevelopment) owner, items, (EditText) this.view, dialog, adapterView, view, i, id);
            default -> FragmentSettings.onTextListItemClick((FragmentSettings) owner, items, (EditText) this.view, dialog, adapterView, view, i, id);
        }
    }
}
