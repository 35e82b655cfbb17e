package com.fenlavo.emoba.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preferences of the app, in the file named by prefKey. The key is read at each use, so it
 * may be set after get().
 */
public class EMPrefs {
    private static EMPrefs instance;
    private Context context;
    public String prefKey;

    public static EMPrefs get(Context context) {
        if (instance == null) {
            instance = new EMPrefs();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(prefKey, Context.MODE_PRIVATE);
    }
}
