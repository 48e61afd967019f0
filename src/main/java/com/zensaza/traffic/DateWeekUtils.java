/*
 * Parses a date string with the given pattern and returns seven millisecond timestamps, Monday
 * first, for the week holding that instant. Each timestamp keeps the parsed time of day. The
 * string constants are not used by this method.
 */
package com.zensaza.traffic;

import com.blankj.utilcode.util.LogUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateWeekUtils {
    public final static String keyOne = StringTransformUtils.transformString("");
    public final static String keyTwo = StringTransformUtils.transformString("");
    public final static String keyThree = StringTransformUtils.transformString("");
    public final static String keyFour = StringTransformUtils.transformString("");
    public final static String keyFive = StringTransformUtils.transformString("");
    public final static String keySix = StringTransformUtils.transformString("");





    public static List<Long> getWeekTimes(String date, String morden) {
        List<Long> times = new ArrayList<>();
        long longTime = 0;
        try {
            // If parsing fails, the exception is printed and longTime stays 0, so the week is
            // computed around epoch zero.
            longTime = new SimpleDateFormat(morden).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(longTime);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        LogUtils.e(StringTransformUtils.transformString(""),week+"");
        // shift by the day offset from Monday (Calendar.MONDAY == 2)
        longTime -= ((week + 5) % 7) * 24 * 60 * 60 * 1000;
        for (int i = 0; i < 7; i++) {
            times.add(longTime + i * 24 * 60 * 60 * 1000);
        }
        return times;
    }

}
