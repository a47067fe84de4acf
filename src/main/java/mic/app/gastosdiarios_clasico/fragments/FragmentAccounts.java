package mic.app.gastosdiarios_clasico.fragments;

import android.app.Dialog;
import android.view.View;
import android.app.ProgressDialog;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.adapters.AdapterGallerySectioned;

import androidx.fragment.app.Fragment;

/**
 * Accounts screen; this part holds the handlers its routers call.
 */
public class FragmentAccounts extends Fragment {

    public static void onTaskFinished(FragmentAccounts fragment, String message, ProgressDialog progressDialog) {
        // Dismissed first, then the toast takes its context from the dialog, so the fragment
        // argument is not read.
        progressDialog.dismiss();
        Toast.makeText(progressDialog.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void dismissProgressDialog(FragmentAccounts fragment, ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    /**
     * Assumes the list's adapter is a BaseAdapter; any other adapter fails the cast. This only
     * redraws the rows with the data the adapter already holds.
     */
    public static void updateListView(FragmentAccounts fragment, ListView listView) {
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * These list and gallery handlers only close their dialog; the picked item is not read.
     */
    public static void onArrayListItemClick(FragmentAccounts fragment, ArrayList items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onListItemClick(FragmentAccounts fragment, List items, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onViewListItemClick(FragmentAccounts fragment, View target, Dialog dialog, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
    }

    public static void onDialogViewClick(FragmentAccounts fragment, Dialog dialog, View target, View view) {
        dialog.dismiss();
    }

    public static void onGalleryItemClick(FragmentAccounts fragment, AdapterGallerySectioned adapter, boolean flag, Dialog dialog, RecyclerView recyclerView, int position, View view) {
        dialog.dismiss();
    }

    /**
     * The picked item becomes the label's text.
     */
    public static void onListDialogItemClick(List items, TextView label, Dialog dialog, AdapterView parent, View view, int position, long id) {
        // String.valueOf shows "null" for a null item. The position must be within items or get
        // throws.
        label.setText(String.valueOf(items.get(position)));
        dialog.dismiss();
    }

    public static void onDialogAcceptClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCancelClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogDismissClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogOkClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
