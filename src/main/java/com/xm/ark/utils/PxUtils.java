/*
 * Converts between dp and px using the system display density, which is read once when the class
 * loads and kept in a static field. Both directions round to the nearest pixel by adding 0.5
 * before truncating to int.
 */
package com.xm.ark.utils;

import android.content.res.Resources;
import android.os.Build;

/**
 * Px 工具类
 */
public class PxUtils {

    //屏幕密度
    private static float density = 1.0f;

    static {
        // System resources give the device density. If they are null, density stays 1.0 and both
        // conversions return the rounded input.
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    /**
     * 根据手机分辨率从 DP 转成 PX
     *
     * @param dp DP 值
     * @return PX
     */
    public static int dip2px(float dp) {
        // Example: 36dp at density 2.75 gives 99.0 + 0.5 = 99.5, which truncates to 99px.
        int realPixel = (int) (dp * density + 0.5F);
        if ((long) 67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return realPixel;
    }

    /**
     * 根据手机分辨率从 PX 转成 DP
     */
    public static int px2dip(float px) {
        // Example: 100px at density 3.0 gives 33.33 + 0.5 = 33.83, which truncates to 33dp.
        int realPixel = (int) (px / density + 0.5F);
        if ((long) Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
        return realPixel;
    }
}
