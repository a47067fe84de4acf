/*
 * Feeds a RecyclerView with icon-pack cards from a list of ModelIconStore. Purchased packs get a
 * check mark and a different button label, and among unpurchased packs only the streaming pack
 * gets a "new" marker. The hosting context is cast to OnPurchaseListener in the constructor. Each
 * buy button gets a ClickDispatcher in mode 0, which calls dispatchPurchaseClick, which passes the
 * position and model on to that listener. The list is kept by reference, not copied.
 */
package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.models.ModelIconStore;
import mic.app.gastosdiarios_clasico.utils.Theme;

public class AdapterStore extends RecyclerView.Adapter<AdapterStore.ViewHolder> {
    private final Context context;
    private final List<ModelIconStore> list;
    /**
     * This is set only when the context passed in implements OnPurchaseListener. Otherwise the
     * cast failure is logged and the field stays null.
     */
    private OnPurchaseListener purchaseListener;

    /**
     * Implemented by the host that shows the store. It receives the card's position and its model.
     */
    public interface OnPurchaseListener {
        void OnPurchaseClick(int position, ModelIconStore model);
    }

    public AdapterStore(Context context, List<ModelIconStore> list) {
        this.context = context;
        this.list = list;

        try {
            // The context doubles as the callback target, so the adapter needs a context that also
            // implements this interface.
            this.purchaseListener = (OnPurchaseListener) context;
        } catch (ClassCastException e) {
            Log.e("ERROR", "Activity must implement AdapterCallback.");
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout cardLayout;
        public final ImageView packImage, checkImage, newImage;
        public final Button buyButton;
        public final TextView titleText, subtitleText;

        public ViewHolder(View itemView) {
            super(itemView);

            this.cardLayout = itemView.findViewById(R.id.layoutCard);
            this.titleText = itemView.findViewById(R.id.textTitle);
            this.subtitleText = itemView.findViewById(R.id.textSubTitle);
            this.newImage = itemView.findViewById(R.id.imageNew);
            this.checkImage = itemView.findViewById(R.id.imageCheck);
            this.packImage = itemView.findViewById(R.id.imagePack);
            this.buyButton = itemView.findViewById(R.id.buttonBuy);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelIconStore model = list.get(position);

        Theme theme = new Theme(context, holder.itemView);
        ImageView checkImage = holder.checkImage;
        ImageView newImage = holder.newImage;

        TextView titleText = holder.titleText;
        titleText.setTextColor(theme.getTitleTextColor());

        holder.subtitleText.setTextColor(theme.getTextColor());
        holder.cardLayout.setBackgroundResource(theme.getCardviewBackground());

        Button button = holder.buyButton;
        button.setBackgroundResource(theme.getButtonBackground());

        // Both markers and the button text are set in each branch because holders are recycled and
        // would otherwise keep a previous card's state.
        if (model.isPurchased()) {
            newImage.setVisibility(View.INVISIBLE);
            checkImage.setVisibility(View.VISIBLE);
            button.setText(R.string.icon_store_button);
        } else {
            // Only the pack whose title resource is pack_streaming shows the new badge while
            // unpurchased.
            newImage.setVisibility(model.getTitle() != R.string.pack_streaming ? View.INVISIBLE :
                    View.VISIBLE);
            checkImage.setVisibility(View.INVISIBLE);
            button.setText(R.string.button_buy);
        }

        titleText.setText(model.getTitle());
        holder.packImage.setImageResource(model.getImage());
        // A fresh dispatcher is made on each bind and captures this position and model, so a
        // recycled button reports the card it currently shows.
        button.setOnClickListener(new ClickDispatcher(position, this, 0, model));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the row layout's params while
        // RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_icon_store,
                parent, false);

        return new ViewHolder(itemView);
    }

    /**
     * Static entry used by ClickDispatcher to reach the private notify method. The view argument
     * comes along but is not passed to the listener.
     */
    public static void dispatchPurchaseClick(AdapterStore adapter, int position, ModelIconStore model, View view) {
        adapter.notifyPurchaseClick(position, model, view);
    }

    private void notifyPurchaseClick(int position, ModelIconStore model, View view) {
        purchaseListener.OnPurchaseClick(position, model);
    }
}
