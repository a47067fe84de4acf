package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.fragment.app.Fragment;

/**
 * Settings screen; this part holds the handlers its routers call.
 */
public class FragmentSettings extends Fragment {

    public static void handleItemClicked(FragmentSettings fragment, RecyclerView recyclerView, int position, View view) {
        recyclerView.smoothScrollToPosition(position);
    }

    public static void onButtonClick(FragmentSettings fragment, EditText input, View view) {
        input.setText("");
    }

    public static void onImageInputsClick(FragmentSettings fragment, ImageView image, EditText input1, EditText input2, View view) {
        input1.setText("");
        input2.setText("");
    }

    public static void onListItemClick(FragmentSettings fragment, List items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    /**
     * The picked text goes into the input.
     */
    public static void onTextListItemClick(FragmentSettings fragment, List items, EditText input, Dialog dialog, AdapterView parent, View view, int position, long id) {
        input.setText(String.valueOf(items.get(position)));
        dialog.dismiss();
    }
}
