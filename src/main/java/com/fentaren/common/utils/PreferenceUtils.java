/*
 * Lazily creates one wrapper around the private app_preferences file and exposes typed reads and
 * writes that commit through apply.
 */
package com.fentaren.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentaren.common.BaseApplication;

/**
 * The app's one SharedPreferences file.
 */
public class PreferenceUtils {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile PreferenceUtils instance;

    private final SharedPreferences preferences;

    public static PreferenceUtils getInstance() {
        if (instance == null) {
            synchronized (PreferenceUtils.class) {
                if (instance == null) {
                    // Built from the application instance rather than a caller's context, so
                    // getInstance needs no argument and holds no activity.
                    instance = new PreferenceUtils(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    private PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
