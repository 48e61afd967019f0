package com.quavafen.stepaward.business.utils;

import android.util.Log;

/** The business layer's debug log. */
public class LogUtils {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
