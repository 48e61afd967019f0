/*
 * Helpers that make an activity's status bar transparent or a chosen color, and that read the
 * status bar height. On LOLLIPOP and later they clear the translucent flag, lay content out behind
 * the bar and paint the bar's background. On KITKAT only the translucent flag is set, and earlier
 * versions are left unchanged. The height is read through reflection and cached in a static field
 * shared by all callers.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

    /**
     * Cached height in pixels. 0 means it has not been read yet or the read failed, so a failed
     * read is tried again on the next call.
     */
    private static int statusBarHeight;

    private static int readStatusBarHeight(Resources res) {
        // A cached value skips reflection; a null res returns the cached value, which may still be
        // 0.
        if (statusBarHeight <= 0 && res != null) {
            try {
                // Gets a resource ID from a public field of a class named by StringTransformUtils,
                // creating an instance first, then parses the field's text as an int and converts
                // that dimension to pixels with res.
                Class<?> c = Class.forName(StringTransformUtils.transformString(""));
                Object obj = c.newInstance();
                Field field = c.getField(StringTransformUtils.transformString(""));
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = res.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        for (int j = 0; j < 10; j++){

        }

        return statusBarHeight;
    }

    public static void setStatusBarTranslucent(Activity activity, boolean isBlackColor) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // With isBlackColor true, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is left out. With
                    // false it is added, which asks for dark status bar icons from M onward.
                    if (isBlackColor) {

                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                        // 该ROM类型需额外设置浅色状态栏
                        if (DeviceInfo.getRomType() == 5) {
                            WindowFlagUtil.setLightStatusBar(activity, true);
                        }
                    }

                    // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    // set. With a transparent color, the content laid out behind the bar shows
                    // through.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }

        if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
            return ;
        }
        System.out.println("code to eat roast chicken");
    }

    public static void setStatusBarColor(Activity activity, int rgb) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    // This always requests dark icons and a full-screen layout, whatever rgb is,
                    // so content draws under the colored bar.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(rgb);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Below KITKAT it returns 0 without reading resources.
     */
    public static int getStatusBarHeight(Resources res) {
        int statusHeight = 0;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
            statusHeight = readStatusBarHeight(res);
        }

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return statusHeight;
    }

}
