package mic.app.gastosdiarios_clasico.ads;

import android.content.Context;
import android.content.SharedPreferences;

import mic.app.gastosdiarios_clasico.utils.Functions;

/**
 * Ad consent: remembers that the consent information was brought up to date.
 */
public class ConsentInformation {

    private final SharedPreferences preferences;

    public ConsentInformation(Context context) {
        preferences = new Functions(context).getSharedPreferences();
    }

    public static void handleConsentInfoUpdated(ConsentInformation consent) {
        // This only ever sets the flag to true. apply saves in the background, but later reads see
        // the new value at once.
        consent.preferences.edit().putBoolean("consent_info_updated", true).apply();
    }
}
