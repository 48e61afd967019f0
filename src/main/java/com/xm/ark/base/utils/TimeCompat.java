package com.xm.ark.base.utils;

import java.util.Calendar;

/**
 * 以服务端时间为准的当前时间：记下服务端时间与本机时间的差值
 */
public class TimeCompat {

    private static volatile long sOffset;

    /**
     * @param serverTime 服务端返回的当前时间戳（毫秒），不大于 0 时忽略
     */
    public static void updateCurrentTime(long serverTime) {
        if (serverTime > 0) {
            sOffset = serverTime - System.currentTimeMillis();
        }
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + sOffset;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }
}
