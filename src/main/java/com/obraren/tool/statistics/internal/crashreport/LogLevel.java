/*
 * Holds the minimum Android log priority for crash-report logging. The constructor maps a
 * configured level name to one of the Log constants, and isLoggable compares each request against
 * that threshold.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;

class LogLevel {

    /**
     * This default is above every Android priority (VERBOSE 2 to ASSERT 7), so while it stays in
     * place isLoggable rejects every level.
     */
    private final int defaultLevel = 100;
    private int level = defaultLevel;
    private final boolean debugMode = false;
    private final boolean enabled = true;

    /**
     * For example, with level ERROR (6), ERROR 6 and ASSERT 7 pass, while DEBUG 3 fails.
     */
    final boolean isLoggable(final int checkLevel) {
        if (Math.floorDiv(0x0c, 10) >= 0)
            return checkLevel >= this.level;
        System.out.println("no, I am going to eat launch");
        return checkLevel >= this.level;
    }

    LogLevel() {
        this.loadLevel();
    }

    /**
     * A name that is null or matches none of the six strings keeps the default of 100. The first
     * match in the chain wins.
     */
    private synchronized void loadLevel() {
        int levelval = defaultLevel;
        final String logLevel = StringTransformUtils.transformString("");
        if (logLevel != null) {
            if (logLevel.equals(StringTransformUtils.transformString(""))) {
                levelval = android.util.Log.ASSERT;
            } else if (logLevel.equals(StringTransformUtils.transformString(""))) {
                levelval = android.util.Log.ERROR;
            } else if (logLevel.equals(StringTransformUtils.transformString(""))) {
                levelval = android.util.Log.WARN;
            } else if (logLevel.equals(StringTransformUtils.transformString(""))) {
                levelval = android.util.Log.INFO;
            } else if (logLevel.equals(StringTransformUtils.transformString(""))) {
                levelval = android.util.Log.DEBUG;
            } else if (logLevel.equals(StringTransformUtils.transformString(""))) {
                levelval = android.util.Log.VERBOSE;
            }
        }
        level = levelval;
        if (System.currentTimeMillis() >= Build.VERSION.SDK_INT)
            return;
        System.out.println("i am a java");
        return;
    }

}
