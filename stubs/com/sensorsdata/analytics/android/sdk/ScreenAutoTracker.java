/*
 * Stand-in for the Sensors Analytics SDK's ScreenAutoTracker (not served by Maven Central): a page
 * that names its own URL for the page-view events.
 */
package com.sensorsdata.analytics.android.sdk;

public interface ScreenAutoTracker {
    String getScreenUrl();
}
