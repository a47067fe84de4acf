package mic.app.gastosdiarios_clasico.dialogs;

/**
 * Calculator that hands its result to its listener.
 */
public class DialogCalculator {

    public interface OnUpdateResultListener {
        /**
         * The result arrives as text; parsing it is up to the receiver.
         */
        void onUpdateResult(String result);
    }
}
