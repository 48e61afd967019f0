/*
 * Stand-in for the Sensors Analytics Android SDK (com.sensorsdata.analytics.android.sdk),
 * which no registry serves. Its auto-track plugin leaves calls to this helper in click handlers;
 * here they do nothing, since there is no Sensors backend to report to.
 */
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
    }
}
