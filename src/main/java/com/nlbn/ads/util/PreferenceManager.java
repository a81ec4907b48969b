package com.nlbn.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ads library's own preferences, opened once at start-up.
 */
public class PreferenceManager {
    public static SharedPreferences preferences;

    public static void init(Context context) {
        // The file name is the package name plus "_ads", e.g. "com.example.app_ads". preferences
        // stays null until this runs.
        preferences = context.getSharedPreferences(context.getPackageName() + "_ads", Context.MODE_PRIVATE);
    }
}
