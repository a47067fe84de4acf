package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.models.ModelCurrency;

/**
 * One row per currency: ISO code, symbol and name, with a tick on the selected one.
 */
public class AdapterCurrencies extends ArrayAdapter<ModelCurrency> {

    public AdapterCurrencies(Context context, List<ModelCurrency> list) {
        super(context, R.layout.row_currency, list);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Rows are reused, so every field is set on each call and no old values carry over.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_currency, parent, false);
        ModelCurrency currency = getItem(position);
        ((TextView) view.findViewById(R.id.textCurrency)).setText(
                currency.getIsoCode() + " " + currency.getSymbol() + " - " + currency.getName());
        ((ImageView) view.findViewById(R.id.imageSelected)).setImageResource(
                currency.isSelected() ? R.drawable.small_ok : R.drawable.small_empty);
        return view;
    }
}
