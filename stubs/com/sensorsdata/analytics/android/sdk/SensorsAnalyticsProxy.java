/*
 * Stand-in for the Sensors Analytics SDK's SensorsAnalyticsProxy (not served by Maven Central):
 * the app puts one, wrapping the SensorsDataAPI instance, in place of that instance.
 */
package com.sensorsdata.analytics.android.sdk;

public class SensorsAnalyticsProxy {
    final SensorsDataAPI target;

    public SensorsAnalyticsProxy(SensorsDataAPI target) {
        this.target = target;
    }
}
