package mic.app.gastosdiarios_clasico.utils;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import mic.app.gastosdiarios_clasico.files.Database;

/**
 * Formats amounts with the symbol of the selected currency.
 */
public class Currency {

    private final String symbol;
    private final DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));

    public Currency(Context context) {
        symbol = new Database(context).getSelectedSymbol();
    }

    public String format(double amount) {
        return (amount < 0 ? "-" : "") + symbol + format.format(Math.abs(amount));
    }
}
