package mic.app.gastosdiarios_clasico.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item taps of a RecyclerView.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        /**
         * Receives the list, the tapped position and that item's view.
         */
        void onItemClicked(RecyclerView recyclerView, int position, View view);
    }
}
