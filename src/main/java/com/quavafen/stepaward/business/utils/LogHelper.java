/*
 * Passes each debug or error message, unchanged, to Android's Log at the matching level.
 */
package com.quavafen.stepaward.business.utils;

import android.util.Log;

/** The business layer's log. */
public class LogHelper {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
