package mic.app.gastosdiarios_clasico.files;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import mic.app.gastosdiarios_clasico.models.ModelCurrency;

/**
 * The app's SQLite file "database" with its six tables, and the reads and writes the screens use.
 */
public class Database extends SQLiteOpenHelper {

    /**
     * SearchBackupsOnDevice copies restored backups over the file with this same name.
     */
    private static final String NAME = "database";
    /**
     * onCreate runs only when the file does not exist yet, so changes to TABLES reach existing
     * installs only through onUpgrade.
     */
    private static final int VERSION = 1;

    /**
     * Records point to accounts and categories by their name text, not by _id. Flag columns hold 0
     * or 1, and getBoolean treats only 1 as true.
     */
    private static final String[] TABLES = {
            "CREATE TABLE table_accounts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT, icon TEXT,"
                    + " initial_balance REAL DEFAULT 0, sign TEXT DEFAULT '+', positive_max REAL DEFAULT 0,"
                    + " negative_max REAL DEFAULT 0, iso_code TEXT, selected INTEGER DEFAULT 1)",
            "CREATE TABLE table_categories (_id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, icon TEXT,"
                    + " sign TEXT, account TEXT, selected INTEGER DEFAULT 0)",
            "CREATE TABLE table_budgets (_id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, account TEXT,"
                    + " amount REAL DEFAULT 0, period INTEGER DEFAULT 0)",
            "CREATE TABLE table_automatics (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT, category TEXT,"
                    + " amount REAL DEFAULT 0, sign TEXT, detail TEXT, period INTEGER DEFAULT 0, repeat INTEGER DEFAULT 0,"
                    + " counter INTEGER DEFAULT 0, initial_date TEXT, next_date TEXT, enabled INTEGER DEFAULT 1)",
            "CREATE TABLE table_movements (_id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT, category TEXT,"
                    + " amount REAL DEFAULT 0, sign TEXT, detail TEXT, date TEXT, time TEXT)",
            "CREATE TABLE table_currencies (_id INTEGER PRIMARY KEY AUTOINCREMENT, iso_code TEXT, symbol TEXT,"
                    + " name TEXT, selected INTEGER DEFAULT 0)"
    };

    /**
     * ISO code, symbol and name of each currency offered on the first screen.
     */
    private static final String[][] CURRENCIES = {
            {"USD", "$", "US Dollar"}, {"EUR", "€", "Euro"}, {"MXN", "$", "Mexican Peso"},
            {"GBP", "£", "British Pound"}, {"JPY", "¥", "Japanese Yen"}, {"BRL", "R$", "Brazilian Real"},
            {"ARS", "$", "Argentine Peso"}, {"COP", "$", "Colombian Peso"}, {"CLP", "$", "Chilean Peso"},
            {"PEN", "S/", "Peruvian Sol"}, {"CAD", "$", "Canadian Dollar"}, {"INR", "₹", "Indian Rupee"}
    };

    private final SQLiteDatabase db;

    public Database(Context context) {
        super(context, NAME, null, VERSION);
        // Opening the database here creates or opens the file at once, so onCreate has run before
        // any method below reads a table.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            // Uses the db parameter, not the field, because the field is not yet assigned while
            // getWritableDatabase is still running.
            db.execSQL(table);
        }
        // Every install starts with one account to record movements in.
        ContentValues values = new ContentValues();
        values.put("account", "Personal");
        values.put("iso_code", "USD");
        // The other columns take their defaults: initial balance 0, sign '+', selected 1.
        db.insert("table_accounts", null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getCursor(String query) {
        // No bind arguments are used, so the query runs exactly as given. The caller owns the
        // returned cursor and closes it.
        return db.rawQuery(query, null);
    }

    public boolean isTableEmpty(String table) {
        return DatabaseUtils.queryNumEntries(db, table) == 0;
    }

    /**
     * Number of records of the table, read under the given column alias.
     */
    public int getCount(String table, String alias) {
        // COUNT(*) always returns one row, even for an empty table, so moveToFirst succeeds and 0
        // is read.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) AS \"" + alias + "\" FROM " + table, null);
        cursor.moveToFirst();
        int count = cursor.getInt(cursor.getColumnIndexOrThrow(alias));
        cursor.close();
        return count;
    }

    public String getString(Cursor cursor, String column) {
        // Throws IllegalArgumentException when the column is not in the cursor, instead of reading
        // index -1.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public int getInteger(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public double getDouble(Cursor cursor, String column) {
        return cursor.getDouble(cursor.getColumnIndexOrThrow(column));
    }

    public boolean getBoolean(Cursor cursor, String column) {
        // Only exactly 1 is true; 0, 2 and NULL (read as 0) are false.
        return getInteger(cursor, column) == 1;
    }

    public List<String> getListAccounts() {
        List<String> list = new ArrayList<>();
        // Accounts come in insertion order, so on a fresh file the account made in onCreate is
        // first.
        Cursor cursor = db.rawQuery("SELECT account FROM table_accounts ORDER BY _id", null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /**
     * Every call inserts all twelve rows and keeps the rows already there, so a second call lists
     * each currency twice.
     */
    public void createCurrencies() {
        for (String[] currency : CURRENCIES) {
            ContentValues values = new ContentValues();
            values.put("iso_code", currency[0]);
            values.put("symbol", currency[1]);
            values.put("name", currency[2]);
            db.insert("table_currencies", null, values);
        }
    }

    /**
     * Every currency; when none is selected yet, the given default code shows as selected.
     */
    public List<ModelCurrency> getListRowCurrencies(String defaultIsoCode) {
        List<ModelCurrency> list = new ArrayList<>();
        // Counted once before the loop so that one rule applies to every row.
        boolean anySelected = DatabaseUtils.queryNumEntries(db, "table_currencies", "selected = 1") > 0;
        Cursor cursor = db.rawQuery("SELECT * FROM table_currencies ORDER BY _id", null);
        while (cursor.moveToNext()) {
            String isoCode = getString(cursor, "iso_code");
            // For example, with nothing selected and default "EUR", only the Euro row shows as
            // selected; nothing is written to the table.
            boolean selected = anySelected ? getBoolean(cursor, "selected") : isoCode.equals(defaultIsoCode);
            list.add(new ModelCurrency(isoCode, getString(cursor, "name"), getString(cursor, "symbol"), selected));
        }
        cursor.close();
        return list;
    }

    /**
     * Run before setISOCode so that only one row stays selected, because setISOCode does not clear
     * the other rows.
     */
    public void unSelectAllCurrencies() {
        ContentValues values = new ContentValues();
        values.put("selected", 0);
        db.update("table_currencies", values, null, null);
    }

    public void setISOCode(String isoCode) {
        ContentValues values = new ContentValues();
        values.put("selected", 1);
        // A code that matches no row changes nothing.
        db.update("table_currencies", values, "iso_code = ?", new String[]{isoCode});
    }

    public void updateCurrencyAccounts(String isoCode) {
        ContentValues values = new ContentValues();
        values.put("iso_code", isoCode);
        // There is no WHERE clause, so every account takes this code.
        db.update("table_accounts", values, null, null);
    }

    /**
     * Symbol of the selected currency, "$" when none is selected.
     */
    public String getSelectedSymbol() {
        Cursor cursor = db.rawQuery("SELECT symbol FROM table_currencies WHERE selected = 1", null);
        // With several rows selected, the first row the query returns wins.
        String symbol = cursor.moveToFirst() ? cursor.getString(0) : "$";
        cursor.close();
        return symbol;
    }
}
