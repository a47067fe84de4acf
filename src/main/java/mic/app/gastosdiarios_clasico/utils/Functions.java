package mic.app.gastosdiarios_clasico.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import mic.app.gastosdiarios_clasico.BuildConfig;
import mic.app.gastosdiarios_clasico.files.Database;

/**
 * Shared helpers: the app's preferences file, dates, formats and the old licence package check.
 */
public class Functions {

    /**
     * Name of the one preferences file the app and its tests share. Renaming it leaves values
     * already saved under the old name unread, and the tests read "store_values" directly.
     */
    private static final String PREFERENCES = "store_values";
    /**
     * Package of the licence app sold for older versions.
     */
    public static final String LICENSE_PACKAGE = "mic.app.gastosdiarios_clasico.license";
    /**
     * Stored dates use this pattern, so the text sorts in date order, e.g. "2026-01-02" before
     * "2026-03-01". getDate and getDateToDisplay must keep using the same pattern.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private final Context context;

    public Functions(Context context) {
        this.context = context;
    }

    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Store path of this app, after the "market://" or the web store prefix.
     */
    public String getPackageApp() {
        return "details?id=" + context.getPackageName();
    }

    public String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public String getDate() {
        // Locale.US keeps the digits ASCII whatever the device language, so the text matches what
        // getDateToDisplay parses.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(Calendar.getInstance().getTime());
    }

    /**
     * A stored yyyy-MM-dd date as dd/MM/yyyy; text that is not such a date is returned as it is.
     */
    public String getDateToDisplay(String date) {
        // Null shows as an empty string rather than as "null".
        if (date == null) {
            return "";
        }
        try {
            SimpleDateFormat stored = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            // Non-lenient parsing makes an impossible date such as "2026-13-01" throw and come
            // back unchanged, instead of rolling into the next year. "2026-03-01" gives
            // "01/03/2026".
            stored.setLenient(false);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(stored.parse(date));
        } catch (java.text.ParseException e) {
            return date;
        }
    }

    public List<String> getListFromResource(int arrayId) {
        // The copy into an ArrayList lets callers add or remove items; the list from Arrays.asList
        // has a fixed size.
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(arrayId)));
    }

    public String percentDouble(double value) {
        // For example 7.5 gives "7.50%". Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "%.2f%%", value);
    }

    /**
     * Names of the selected accounts, joined by commas.
     */
    public String getSelectedAccounts(Database database) {
        StringBuilder names = new StringBuilder();
        // Names come in _id order. With no selected account the loop never runs and "" is
        // returned.
        Cursor cursor = database.getCursor("SELECT account FROM table_accounts WHERE selected = 1 ORDER BY _id");
        while (cursor.moveToNext()) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(cursor.getString(0));
        }
        cursor.close();
        return names.toString();
    }

    /**
     * This is true whenever the package is installed, whatever its signature; isValidLicense is
     * the signature check.
     */
    public boolean existPackageLicence() {
        try {
            context.getPackageManager().getPackageInfo(LICENSE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The licence package counts only when it is signed with the same key as this app.
     */
    public boolean isValidLicense() {
        PackageManager manager = context.getPackageManager();
        // A missing package returns a code other than SIGNATURE_MATCH, so this is false when the
        // licence app is absent.
        return manager.checkSignatures(context.getPackageName(), LICENSE_PACKAGE) == PackageManager.SIGNATURE_MATCH;
    }
}
