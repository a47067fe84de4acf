/*
 * Click listener for a button in the category editor that sends the click to one of two
 * ActivityEditCategories handlers, along with the button it was built for.
 */
package mic.app.gastosdiarios_clasico.activities;

import android.view.View;
import android.widget.Button;

public final class CategoryButtonClick implements View.OnClickListener {

    public final int mode;
    public final ActivityEditCategories categories;
    public final Button button;

    public CategoryButtonClick(ActivityEditCategories categories, Button button, int mode) {
        this.mode = mode;
        this.categories = categories;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 selects the primary handler; every other value, not just 1, goes to the secondary
        // handler.
        switch(mode) {
            case 0 -> ActivityEditCategories.onPrimaryButtonClick(categories, button, view);
            default -> ActivityEditCategories.onSecondaryButtonClick(categories, button, view);
        }
    }
}
