/*
 * Static date helpers: whole-day differences, formatting of the current date or a timestamp, and a
 * range check made by comparing formatted time strings.
 */
package com.quavafen.stepaward.base.utils;

import com.obraren.step_obraren.StringTransformUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * 两个时间相差几天
     */
    public static int daysBetween(Date earlierDate, Date afterDate) {
        // Integer division truncates toward zero, so a 36-hour gap gives 1 and a later earlierDate
        // gives a negative count.
        return (int) ((afterDate.getTime() - earlierDate.getTime()) / (3600 * 24 * 1000));
    }

    public static String getToday() {
        return formatTime(System.currentTimeMillis(), StringTransformUtils.transformString(""));
    }

    /**
     * 判断当前时间是否在区间时间内
     */
    public static boolean isTimeInRange(String beginTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringTransformUtils.transformString(""));
        String now = sdf.format(new Date());
        // This is plain string comparison, so beginTime and endTime must use the same fixed-width
        // pattern as now; both ends are inclusive.
        return now.compareTo(beginTime) >= 0 && now.compareTo(endTime) <= 0;
    }

    public static String formatTime(long current, String dtFormat) {
        // Values with fewer than 13 digits are taken as seconds
        if(String.valueOf(current).length() < 13){
            current =  current * 1000;
        }
        SimpleDateFormat format = new SimpleDateFormat(dtFormat);
        Date date = new Date(current);
        return format.format(date);

    }

}
