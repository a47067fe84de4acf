package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Text rows of a selection list.
 */
public class AdapterListAccounts extends ArrayAdapter<String> {

    public AdapterListAccounts(Context context, List<String> items) {
        // Each string shows as it is in the platform's single-line text row.
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
