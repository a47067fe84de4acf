/*
 * Binds each row of a category cursor to a themed row that shows the category icon, its name and a
 * tick or empty marker taken from the "selected" column. Column values are read through the
 * Database helpers, and IconFactory turns the stored icon name into a drawable. The allAccounts
 * flag is set from outside and only read during binding, so rows already drawn keep their old
 * label until they are bound again.
 */
package mic.app.gastosdiarios_clasico.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mic.app.gastosdiarios_clasico.R;
import mic.app.gastosdiarios_clasico.files.Database;
import mic.app.gastosdiarios_clasico.utils.IconFactory;
import mic.app.gastosdiarios_clasico.utils.Theme;

public class AdapterEditCategories extends CursorAdapter {

	private final Database database;
	private final IconFactory iconFactory;

	private static final int LAYOUT_RESOURCE = R.layout.row_category;
	/**
	 * When true, a label reads like "Food - (Cash)", naming the category's account. By default
	 * only the category name is shown.
	 */
	private boolean allAccounts = false;

	public AdapterEditCategories(Context context, Cursor cursor, Database db, IconFactory iconFactory) {
		// The true argument is CursorAdapter's autoRequery flag.
		super(context, cursor, true);
		this.database = db;
		this.iconFactory = iconFactory;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(LAYOUT_RESOURCE, null);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		// A new Theme is built on every bind, so recycled rows pick up the current theme colours
		// each time they are reused.
		Theme theme = new Theme(context, view);

		theme.setRowRelativeLayout(R.id.relativeLayout);
		LinearLayout layoutCategory = view.findViewById(R.id.layoutCategory);
		ImageView imageCategory = view.findViewById(R.id.imageCategory);
		TextView textCategory = view.findViewById(R.id.textCategory);
		ImageView imageSelected = view.findViewById(R.id.imageSelected);

		layoutCategory.setBackgroundResource(theme.getHeaderBackgroundResource());
		textCategory.setTextColor(theme.getRowTextColor());

		String sCategory = database.getString(cursor, "category");
		String sIcon = database.getString(cursor, "icon");
		String sAccount = database.getString(cursor, "account");
		boolean bSelected = database.getBoolean(cursor, "selected");

		imageCategory.setImageResource(iconFactory.getCategoryResource(sIcon));
		imageSelected.setImageResource(bSelected ? R.drawable.small_ok : R.drawable.small_empty);

		if (allAccounts) {
			textCategory.setText(sCategory + " - (" + sAccount + ")");
		} else {
			textCategory.setText(sCategory);
		}
	}

	public void setAllAccounts(boolean allAccounts) {
		this.allAccounts = allAccounts;
	}
}
