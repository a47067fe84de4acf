package mic.app.gastosdiarios_clasico.models;

/**
 * One row of table_currencies.
 */
public class ModelCurrency {
    private final String isoCode;
    private final String name;
    private final String symbol;
    private final boolean selected;

    public ModelCurrency(String isoCode, String name, String symbol, boolean selected) {
        this.isoCode = isoCode;
        this.name = name;
        this.symbol = symbol;
        this.selected = selected;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isSelected() {
        return selected;
    }
}
