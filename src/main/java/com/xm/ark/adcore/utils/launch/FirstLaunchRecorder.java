/*
 * Stores a launch timestamp through SharePrefenceUtils. recordLaunchTime always overwrites it with
 * the current time. recordLaunchTimeIfAbsent writes only when the stored value is zero or
 * negative, so the first recorded time is kept.
 */
package com.xm.ark.adcore.utils.launch;

import android.content.Context;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

public class FirstLaunchRecorder {

    public static void recordLaunchTime(Context context){
        SharePrefenceUtils helper = new SharePrefenceUtils(context, transformString(""));
        helper.putLong(transformString(""), System.currentTimeMillis());
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void recordLaunchTimeIfAbsent(Context context) {
        SharePrefenceUtils helper = new SharePrefenceUtils(context, transformString(""));
        long time = helper.getLong(transformString(""));
        // Any value of zero or below counts as not yet recorded.
        if (time <= 0){
            helper.putLong(transformString(""), System.currentTimeMillis());
        }
        long i2 = 1024 * 1024 * 64;
        long i3 = System.currentTimeMillis();
        if (i2 > i3) {
            System.out.println("");
        }
    }

}
