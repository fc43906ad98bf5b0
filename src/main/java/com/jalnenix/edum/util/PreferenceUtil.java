/*
 * Saves and reads string values in the app-private shared-preferences file named edum; every call
 * looks the file up again from the Context given.
 */
package com.jalnenix.edum.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the app's private shared preferences.
 */
public class PreferenceUtil {
    private static final String NAME = "edum";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after still sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Null when nothing is stored under key.
     */
    public static String read(Context context, String key) {
        return preferences(context).getString(key, null);
    }
}
