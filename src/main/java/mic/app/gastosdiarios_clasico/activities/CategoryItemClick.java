/*
 * List-item listener that forwards each selection in the category editor to
 * ActivityEditCategories.onIndexedItemClick, together with the captured list, index, label and
 * dialog.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class CategoryItemClick implements AdapterView.OnItemClickListener {

    public final ActivityEditCategories categories;
    public final List items;
    public final int index;
    public final TextView label;
    public final Dialog dialog;

    /**
     * The index is fixed here and passed alongside the clicked position i, so the handler gets
     * both. The list is stored by reference, so changes made to it later are seen at click time.
     */
    public CategoryItemClick(ActivityEditCategories categories, ArrayList items, int index, TextView label, Dialog dialog) {
        this.categories = categories;
        this.items = items;
        this.index = index;
        this.label = label;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long id) {
        ActivityEditCategories.onIndexedItemClick(categories, items, index, label, dialog, adapterView, view, i, id);
    }
}
