package mic.app.gastosdiarios_clasico.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import mic.app.gastosdiarios_clasico.R;

/**
 * Progress dialog shown while an account signs in or a server answers.
 */
public class DialogLoading extends DialogFragment {

    private static final String EMAIL = "email";
    private static final String LOGO = "logo";
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    /**
     * The framework recreates a DialogFragment through this constructor, so all values must travel
     * in the arguments bundle.
     */
    public DialogLoading() {
        // Required empty public constructor
    }

    /**
     * The arguments survive recreation, which plain fields would not.
     */
    private static DialogLoading init(String email, int logo, int title, int message) {
        DialogLoading dialog = new DialogLoading();
        Bundle arguments = new Bundle();
        arguments.putString(EMAIL, email);
        arguments.putInt(LOGO, logo);
        arguments.putInt(TITLE, title);
        arguments.putInt(MESSAGE, message);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * initEmail and initGoogle differ only in the message they show.
     */
    public static DialogLoading initEmail(Context context, String email) {
        return init(email, R.drawable.google, R.string.google, R.string.message_progress_07);
    }

    public static DialogLoading initGoogle(Context context, String email) {
        return init(email, R.drawable.google, R.string.google, R.string.message_progress_05);
    }

    /**
     * message must be a string resource id, because it is passed to setText as an int.
     */
    public static DialogLoading initServer(Context context, String email, int message) {
        return init(email, R.drawable.icon_daily_expenses_2, R.string.app_name, message);
    }

    public static void onViewClick(DialogLoading dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_connection, container, false);
        // requireArguments throws when the dialog was built without init. init puts all four keys;
        // a missing int would read as 0, which is not a valid resource id.
        Bundle arguments = requireArguments();
        ((ImageView) view.findViewById(R.id.imageLogo)).setImageResource(arguments.getInt(LOGO));
        ((TextView) view.findViewById(R.id.textTitle)).setText(arguments.getInt(TITLE));
        ((TextView) view.findViewById(R.id.textEmail)).setText(arguments.getString(EMAIL));
        ((TextView) view.findViewById(R.id.textMessage)).setText(arguments.getInt(MESSAGE));
        // The file name line is hidden in every variant.
        view.findViewById(R.id.textFileName).setVisibility(View.GONE);
        View buttonClose = view.findViewById(R.id.buttonClose);
        // The close button starts hidden, so its listener acts only once something shows the
        // button.
        buttonClose.setVisibility(View.GONE);
        buttonClose.setOnClickListener(new app.dispatch.ViewClickRouter(this, 4));
        return view;
    }
}
