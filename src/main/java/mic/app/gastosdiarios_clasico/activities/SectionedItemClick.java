/*
 * Click listener for a sectioned gallery RecyclerView that passes the chosen position to the
 * category editor or the accounts fragment, together with the adapter, a flag and the dialog to
 * act on.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import mic.app.gastosdiarios_clasico.adapters.AdapterGallerySectioned;
import mic.app.gastosdiarios_clasico.adapters.ItemClickSupport;
import mic.app.gastosdiarios_clasico.fragments.FragmentAccounts;

public final class SectionedItemClick implements ItemClickSupport.OnItemClickListener {

    public final int mode;
    public final Object owner;
    public final AdapterGallerySectioned adapter;
    /**
     * Passed through unchanged; the receiving handler decides what it means.
     */
    public final boolean flag;
    public final Dialog dialog;

    public SectionedItemClick(Object owner, AdapterGallerySectioned adapter, boolean flag, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.adapter = adapter;
        this.flag = flag;
        this.dialog = dialog;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int i, View view) {
        // Mode 0 requires owner to be an ActivityEditCategories; any other mode casts it to
        // FragmentAccounts, which throws if the owner is of another class.
        switch(mode) {
            case 0 -> ActivityEditCategories.onGalleryItemClick((ActivityEditCategories) owner, adapter, flag, dialog, recyclerView, i, view);
            default -> FragmentAccounts.onGalleryItemClick((FragmentAccounts) owner, adapter, flag, dialog, recyclerView, i, view);
        }
    }
}
