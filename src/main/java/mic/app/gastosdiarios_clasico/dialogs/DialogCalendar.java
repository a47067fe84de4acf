package mic.app.gastosdiarios_clasico.dialogs;

import android.widget.TextView;
import android.view.View;

/**
 * Date picker that hands the chosen date to its listener.
 */
public class DialogCalendar {

    public interface OnUpdateDateListener {
        void onUpdateDate(String date);
    }

    private final OnUpdateDateListener listener;

    public DialogCalendar(OnUpdateDateListener listener) {
        // The listener is not checked here; a null one throws at the first date tap.
        this.listener = listener;
    }

    /**
     * The tapped date text is the chosen date.
     */
    public static void onTextViewClick(DialogCalendar calendar, TextView textDate, View view) {
        // The date is passed on exactly as the text view shows it, in that view's format.
        calendar.listener.onUpdateDate(textDate.getText().toString());
    }
}
