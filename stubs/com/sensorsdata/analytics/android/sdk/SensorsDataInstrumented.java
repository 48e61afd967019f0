/*
 * Stand-in for the Sensors Analytics SDK's @SensorsDataInstrumented (not served by Maven Central):
 * the mark its bytecode plugin leaves on the methods it instrumented.
 */
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SensorsDataInstrumented {
}
