package com.fenlavo.emoba.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log helpers for long texts and JSON.
 */
public class EML {
    private static final String TAG = "EML";
    /**
     * Logcat cuts entries at about 4000 characters.
     */
    private static final int MAX_CHUNK = 4000;

    /**
     * Logs the JSON indented; text that is not JSON is logged as it is.
     */
    public static void printJSON(String json) {
        String text = json;
        try {
            text = json.trim().startsWith("[") ? new JSONArray(json).toString(2) : new JSONObject(json).toString(2);
        } catch (JSONException e) {
            Log.d(TAG, "printJSON: not JSON");
        }
        for (String line : text.split("\n")) {
            printLongString("", line);
        }
    }

    /**
     * Logs the text in chunks that fit in a logcat entry, each with the prefix.
     */
    public static void printLongString(String prefix, String text) {
        for (int start = 0; start < text.length(); start += MAX_CHUNK) {
            Log.d(TAG, prefix + text.substring(start, Math.min(text.length(), start + MAX_CHUNK)));
        }
    }
}
