/*
 * Stand-in for the Lingver library (not in the registry): applies the app's language to its
 * resources and to the default locale. Only the members the app calls.
 */
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class Lingver {
    private final Locale locale;

    private Lingver(Locale locale) {
        this.locale = locale;
    }

    /**
     * Keeps the system's language.
     */
    public static Lingver init(Application application) {
        return new Lingver(Locale.getDefault());
    }

    /**
     * Applied once: unlike Lingver, nothing is stored or applied again on later configuration
     * changes.
     */
    public static Lingver init(Application application, String language) {
        Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);
        Resources resources = application.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return new Lingver(locale);
    }
}
