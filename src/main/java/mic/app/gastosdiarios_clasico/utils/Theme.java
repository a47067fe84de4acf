package mic.app.gastosdiarios_clasico.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import mic.app.gastosdiarios_clasico.R;

/**
 * Applies the app's colours and backgrounds to the views of one screen or row.
 */
public class Theme {

    private final Context context;
    /**
     * Every lookup by id searches under this view. An id missing from it gives null, and the
     * setters below then throw NullPointerException.
     */
    private final View root;

    public Theme(Context context, View root) {
        this.context = context;
        this.root = root;
    }

    /**
     * ContextCompat turns a colour resource id into an ARGB value, also on older API levels.
     */
    public int getColor(int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public int getTextColor() {
        return getColor(R.color.grey_800);
    }

    public int getTitleTextColor() {
        return getColor(R.color.blue_700);
    }

    /**
     * Row text uses the same colour as body text; split the two here if rows need their own
     * colour.
     */
    public int getRowTextColor() {
        return getColor(R.color.grey_800);
    }

    public int getHeaderTextColor() {
        return getColor(R.color.white);
    }

    /**
     * Returns a resource id, not a colour, so it goes to setBackgroundResource and not to
     * setBackgroundColor. The same holds for the two getters below.
     */
    public int getHeaderBackgroundResource() {
        return R.color.blue_700;
    }

    public int getCardviewBackground() {
        return R.color.white;
    }

    public int getButtonBackground() {
        return R.drawable.button_gradient_blue;
    }

    private TextView setTextColor(int id, int color) {
        TextView textView = root.findViewById(id);
        textView.setTextColor(color);
        return textView;
    }

    public TextView setTextView(int id) {
        return setTextColor(id, getTextColor());
    }

    public TextView setRowText(int id) {
        return setTextColor(id, getRowTextColor());
    }

    public TextView setToolbarTitle(int id) {
        return setTextColor(id, getHeaderTextColor());
    }

    public ImageView setToolbarImage(int id) {
        ImageView imageView = root.findViewById(id);
        // Header icons are tinted with the header text colour so they match the toolbar title.
        imageView.setColorFilter(getHeaderTextColor());
        return imageView;
    }

    /**
     * A tappable text option; its highlighted background is set by the screen.
     */
    public TextView setSelector(int id) {
        TextView textView = setTextView(id);
        // The click handler stays with the screen; this only makes the view respond to taps.
        textView.setClickable(true);
        return textView;
    }

    public View setRowRelativeLayout(int id) {
        View layout = root.findViewById(id);
        // Uses the same colour as getCardviewBackground.
        layout.setBackgroundResource(R.color.white);
        return layout;
    }

    public View setHeaderRelativeLayout(int id) {
        View layout = root.findViewById(id);
        layout.setBackgroundResource(getHeaderBackgroundResource());
        return layout;
    }
}
