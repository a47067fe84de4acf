package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.List;

import androidx.fragment.app.Fragment;

/**
 * Developer options screen; this part holds the handlers its routers call.
 */
public class FragmentDevelopment extends Fragment {

    public static void onButtonClick(FragmentDevelopment fragment, EditText input, View view) {
        // Clears the input without any dialog involved.
        input.setText("");
    }

    public static void onDialogInputClick(FragmentDevelopment fragment, EditText input, Dialog dialog, View view) {
        // Closes the dialog and leaves the input as it is.
        dialog.dismiss();
    }

    public static void onDialogInputOtherClick(FragmentDevelopment fragment, EditText input, Dialog dialog, View view) {
        // Clears the input and leaves the dialog open, unlike onDialogInputClick.
        input.setText("");
    }

    /**
     * The picked text goes into the input.
     */
    public static void onTextListItemClick(FragmentDevelopment fragment, List items, EditText input, Dialog dialog, AdapterView parent, View view, int position, long id) {
        // String.valueOf shows "null" for a null item. The position must be within items.
        input.setText(String.valueOf(items.get(position)));
        dialog.dismiss();
    }

    public static void onDialogCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
