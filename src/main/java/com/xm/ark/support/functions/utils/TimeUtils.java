/*
 * Time constants and formatting helpers: zero-padding small numbers, splitting a remaining
 * duration into hours, minutes and seconds, and describing how long ago a timestamp was.
 * getRemainTimeText pads each field through addZeroSymbol. distanceTime picks one of four outputs
 * by comparing the elapsed time with the minute, hour and day constants.
 */
package com.xm.ark.support.functions.utils;

import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    // 1 min
    public static final long ONE_MIN = 60 * 1000L;
    // 1 hour
    public static final long ONE_HOUR = 60 * ONE_MIN;
    // 1 day
    public static final long ONE_DAY = 24 * ONE_HOUR;

    /**
     * Negative numbers are also below 10, so they take the format branch.
     */
    public static String addZeroSymbol(int num) {
        String s = (num < 10 ? String.format(StringTransformUtils.transformString(""),
                num) : Integer.toString(num));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return s;
    }

    public static String getRemainTimeText(long ms) {
        // Hours are not capped at 24. For ms = 90,061,000 the result is hour 25, min 1 and sec 1.
        if (ms <= 0) {
            String s = StringTransformUtils.transformString("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        }

        int hour = (int) (ms / ONE_HOUR);
        int min = (int) (ms % ONE_HOUR / ONE_MIN);
        int sec = (int) (ms % ONE_MIN / 1000);
        String s = String.format(Locale.CHINA, StringTransformUtils.transformString(""), addZeroSymbol(hour), addZeroSymbol(min),
                addZeroSymbol(sec));
        for (int i = 0; i < 10; ++i) {
        }
        return s;
    }

    public static String distanceTime(long time) {

        // A future timestamp gives a negative interval and returns the first fixed string.
        long interval = System.currentTimeMillis() - time;
        if (interval < ONE_MIN) {
            String s = StringTransformUtils.transformString("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return s;
        }

        if (interval < ONE_HOUR) {
            int minutes = (int) (interval / 1000 / 60);  // 取分钟
            String s = String.format(StringTransformUtils.transformString(""), minutes);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return s;
        }

        if (interval < ONE_DAY) {
            // The division truncates, so 90 minutes (5,400,000 ms) gives hour 1.
            int hour = (int) (interval / 1000 / 60 / 60);   // 取小时
            String s = String.format(StringTransformUtils.transformString(""), hour);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        }

        // Beyond a day, the timestamp itself is formatted in the default locale, because no locale
        // is passed.
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringTransformUtils.transformString(""));
        String s = dateFormat.format(time);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }
}
