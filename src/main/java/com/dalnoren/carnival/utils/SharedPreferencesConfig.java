/*
 * Reads and writes string, boolean and int values in one private preferences file, fetching the
 * file again through the context on each call.
 */
package com.dalnoren.carnival.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the "carnival" preferences file that also holds the session keys.
 */
public class SharedPreferencesConfig {
    private static final String PRE_NAME = "carnival";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringConfig(Context context, String key) {
        // A missing key gives an empty string; getStringConfigOrNull gives null instead, so
        // callers can tell unset from empty.
        return getSharedPreferences(context).getString(key, "");
    }

    public static String getStringConfigOrNull(Context context, String key) {
        return getSharedPreferences(context).getString(key, null);
    }

    public static void saveStringConfig(Context context, String key, String value) {
        // apply() writes to disk in the background and returns at once, but the new value is
        // visible to the next read straight away.
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolConfig(Context context, String key) {
        // A missing key reads as false, and a missing int reads as 0.
        return getSharedPreferences(context).getBoolean(key, false);
    }

    public static void saveBoolConfig(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntConfig(Context context, String key) {
        return getSharedPreferences(context).getInt(key, 0);
    }

    public static void saveIntConfig(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
