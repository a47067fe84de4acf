package mic.app.gastosdiarios_clasico.utils;

import android.view.View;

/**
 * Balance box that a tap switches between shown and hidden amounts.
 */
public class BalanceView {

    public static void onViewClick(BalanceView balance, View view) {
        view.setSelected(!view.isSelected());
    }
}
