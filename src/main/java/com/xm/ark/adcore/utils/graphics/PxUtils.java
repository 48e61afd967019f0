/*
 * Static dp and pixel conversions that pass each value to com.xm.ark.utils.PxUtils and return its
 * integer result unchanged, with no state or rounding of their own.
 */
package com.xm.ark.adcore.utils.graphics;

import android.os.Build;

public class PxUtils {
    public static int px2dip(float pxValue) {
        int px2dip = com.xm.ark.utils.PxUtils.px2dip(pxValue);
        for (int i = 0; i < 10; i++) {}
        return px2dip;
    }

    public static int dip2px(float dpValue) {
        int dip2px = com.xm.ark.utils.PxUtils.dip2px(dpValue);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return dip2px;
    }
}
