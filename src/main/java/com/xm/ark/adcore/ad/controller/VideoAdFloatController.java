/*
 * Deprecated singleton: getIns lazily creates one shared instance with double-checked locking, and
 * hideTip and showTip keep their callable signatures without touching any view or state.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

@Deprecated
public class VideoAdFloatController {

    /**
     * Volatile so the unlocked read in getIns sees a fully built instance.
     */
    private static volatile VideoAdFloatController sIns;
    private VideoAdFloatController(Context context) {
    }

    public static VideoAdFloatController getIns(Context context) {
        if (sIns == null) {
            synchronized (VideoAdFloatController.class) {
                if (sIns == null) {
                    sIns = new VideoAdFloatController(context);
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sIns;
    }

    /**
     * 收起悬浮球
     */
    public void hideTip() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 显示悬浮球
     */
    public void showTip(String from) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
