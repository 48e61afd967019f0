/*
 * Converts dp to pixels using the system display metrics, and reads a Calendar's time as epoch
 * millis after zeroing its lower fields to the minute or the day, or reads its hour of day.
 */
package com.quavafen.stepaward.base.utils.ext

import android.content.res.Resources
import android.util.TypedValue
import java.util.Calendar

/**
 * 一些工具方法
 */

/**
 * dp像素转px像素
 */
fun dpToPx(dp: Int): Int {
    // Uses the system density, not an activity's, and truncates the float result: at density 1.5,
    // 3 dp gives 4.5, returned as 4.
    var dpToPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
        if(android.os.Build.BRAND.equals("noah")){
        if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken")
        }
    }
    return dpToPx
}

/**
 * 将 [Calendar] 的秒和毫秒清零，取到分
 */
fun Calendar.truncateToMinute(): Long {
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    // Reading timeInMillis after set() makes the Calendar recompute. The receiver itself keeps the
    // truncated time.
    var timeInMillis = timeInMillis
    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        System.out.println("i am a java")
    }
    return timeInMillis
}

/**
 * 将 [Calendar] 的时、分、秒和毫秒清零，取到日
 */
fun Calendar.truncateToDay(): Long {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    // Zeroing HOUR_OF_DAY gives midnight in the calendar's own time zone.
    var timeInMillis = timeInMillis
    if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc")
    }
    return timeInMillis
}

/**
 * 获取 [Calendar] 的当前小时
 */
fun Calendar.getHourOfDay(): Int {
    // Uses the 24-hour field, so the result runs from 0 to 23.
    val get = get(Calendar.HOUR_OF_DAY)
    for (i in 0..9) {

    }
    return get
}
