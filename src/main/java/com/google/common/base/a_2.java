package com.google.common.base;

import android.content.SharedPreferences;

/**
 * Stores an int in the preferences it is given.
 */
public final class a_2 {

    private a_2() {
    }

    public static void t(SharedPreferences preferences, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
