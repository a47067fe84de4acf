package mic.app.gastosdiarios_clasico.utils;

import android.content.Context;

import mic.app.gastosdiarios_clasico.R;

/**
 * Maps the icon name stored with a category to its drawable.
 */
public class IconFactory {

    private final Context context;

    public IconFactory(Context context) {
        this.context = context;
    }

    /**
     * An unknown or empty name gets the empty icon.
     */
    public int getCategoryResource(String icon) {
        // getIdentifier returns 0 when no drawable has that name. Null and empty names skip the
        // lookup and count as not found.
        int id = icon == null || icon.isEmpty() ? 0
                : context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
        // Every miss falls back here, so the result is always a usable drawable id.
        return id != 0 ? id : R.drawable.small_empty;
    }
}
