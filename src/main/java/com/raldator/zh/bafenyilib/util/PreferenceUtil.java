/*
 * Static getters and setters over the SharedPreferences file named "preference" of the application
 * that Utils holds. Utils must be initialised first, as App.onCreate does.
 */
package com.raldator.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's settings, kept in one SharedPreferences file of the application that Utils holds.
 */
public class PreferenceUtil {

    private static SharedPreferences preferences() {
        // Looked up on every call; Android returns the same cached instance for a given file name.
        return Utils.getApp().getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void put(String key, String value) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        preferences().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
