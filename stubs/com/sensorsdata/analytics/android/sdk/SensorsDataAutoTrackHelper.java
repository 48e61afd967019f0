/*
 * Stand-in for the Sensors Analytics SDK's SensorsDataAutoTrackHelper (not served by Maven Central):
 * the hooks its bytecode plugin put after a click or a WebView load. The app has done the click or
 * the load itself; no click auto-tracking nor H5 bridge is enabled, so the hooks record nothing.
 */
package com.sensorsdata.analytics.android.sdk;

import android.view.View;
import android.webkit.WebView;

import java.util.Map;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
    }

    public static void loadUrl2(WebView webView, String url) {
    }

    public static void loadUrl2(WebView webView, String url, Map<String, String> headers) {
    }

    public static void loadDataWithBaseURL2(WebView webView, String baseUrl, String data, String mimeType,
                                            String encoding, String historyUrl) {
    }
}
