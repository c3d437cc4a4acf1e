/*
 * Wraps one private SharedPreferences file with typed getters and setters, each with a fixed
 * default.
 */
package com.obbero.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store (TOKEN, USER_ID, ROOM_ID, FAST_COURSEID, cached JSON...). Every
 * instance, whatever context it is built from, reads and writes the same preferences file. A key
 * never written reads as "", false or 0.
 */
public class PreferencesUtil {

    private static final String FILE_NAME = "obbero_preferences";

    private final SharedPreferences preferences;

    public PreferencesUtil(Context context) {
        // Android caches preferences per file name in the process, so every instance sees the same
        // values at once.
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String gPrefStringValue(String key) {
        // The "" default lets callers compare with equals without a null check.
        return preferences.getString(key, "");
    }

    public void setPreferenceStringValue(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public boolean gPrefBooleanValue(String key, boolean defValue) {
        // Unlike the other getters, the caller chooses the default here.
        return preferences.getBoolean(key, defValue);
    }

    public void setPreferenceBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int gPrefIntValue(String key) {
        return preferences.getInt(key, 0);
    }

    public void setPreferenceIntValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void removeKey(String key) {
        // Removing a key makes it read as its default again.
        preferences.edit().remove(key).apply();
    }
}
