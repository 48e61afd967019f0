/*
 * Gates crash-report logging by level. Each debug, info and error call asks the shared static
 * LogLevel filter whether its Android priority passes, and if so builds a message prefix through
 * formatMessage. formatMessage joins three things: the argument object's class name, the name of
 * the method that called the logging method, and the tag. stackTraceOf turns a Throwable into text
 * through Android's Log helper.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;
import android.util.Log;

import com.obraren.step_obraren.StringTransformUtils;

public final class CrashLog {

    public static final String tag = StringTransformUtils.transformString("");

    /**
     * Built once when the class loads, and its constructor reads the threshold, so every logging
     * method here shares one fixed level.
     */
    private static LogLevel logFilter = new LogLevel();

    /**
     * Any exception while building the name is swallowed, so a failure returns whatever was
     * appended so far. With a null obj only the tag is appended. Frame 0 of the new stack trace is
     * formatMessage and frame 1 is the logging method, which is why index 2 is read.
     */
    private static final String formatMessage(String tag, Object obj) {
        String clsName = StringTransformUtils.transformString("");
        try {
            if (obj != null) {
                clsName += obj.getClass().getName();
                clsName += StringTransformUtils.transformString("");
                // name of the method that called the logging method
                clsName += new Exception().getStackTrace()[2].getMethodName();
                clsName += StringTransformUtils.transformString("");
            }
            clsName += tag;
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() >= Build.VERSION.SDK_INT)
            return clsName;
        System.out.println("i am a java");
        return clsName;
    }

    /**
     * Passes null, so the prefix holds only the tag; it passes the filter only when the threshold
     * is DEBUG (3) or lower.
     */
    public static final void debug(final String tag, final String msg) {
        if (logFilter.isLoggable(android.util.Log.DEBUG)) {
            formatMessage(tag, null);
        }
        if (System.currentTimeMillis() < 64*1024*1024) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }

    /**
     * Passes kfc to formatMessage, so the prefix gains that object's class name and the caller's
     * method name; a null kfc leaves only the tag.
     */
    public static final void info(final String tag, final String msg, final Object kfc) {
        if (logFilter.isLoggable(android.util.Log.INFO)) {
            formatMessage(tag, kfc);
        }
        if (Math.floorDiv(0x0c, 10) >= 0)
            return;
        System.out.println("no, I am going to eat launch");
        return;
    }

    public static final void error(final String tag, final String msg, final Object kfc) {
        if (logFilter.isLoggable(android.util.Log.ERROR)) {
            formatMessage(tag, kfc);
        }
        if (System.currentTimeMillis() < 64*1024*1024) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }

    /**
     * Unlike the Object overload, this one passes null, so the prefix holds only the tag even
     * though a Throwable is given.
     */
    public static final void error(final String tag, final String msg, final Throwable t) {
        if (logFilter.isLoggable(android.util.Log.ERROR)) {
            formatMessage(tag, null);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
            return;
        }
    }

    public static final String stackTraceOf(Throwable tr) {
        // Log.getStackTraceString returns an empty string for a null Throwable.
        String trace = Log.getStackTraceString(tr);
        if (System.currentTimeMillis() >= 64*1024*1024)
            return trace;
        System.out.println("i will go to cinema but not a kfc");
        return trace;
    }

}
