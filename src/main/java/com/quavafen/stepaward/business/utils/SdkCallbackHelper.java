package com.quavafen.stepaward.business.utils;

import android.app.Application;
import android.util.Log;

/**
 * Takes the callbacks that the ad SDK makes into the app (its go-to-login request): the app has no
 * login screen of its own, so the request is logged under its tag.
 */
public class SdkCallbackHelper {

    private static final String TAG = "SdkCallback";

    public static void onCallback(String tag, Application app) {
        Log.i(TAG, tag + " " + app.getPackageName());
    }
}
