/*
 * Status bar helpers: a cached height lookup, and two routines that set visibility flags and the
 * bar colour on an Activity window. The height comes from a resource id read by reflection and is
 * kept in statusBarHeight; getStatusBarHeight and getStatusBarHeightDp both read through that
 * cache. setLightStatusBar also calls StatusBarDarkModeHelper on one ROM type reported by
 * DeviceUtils2.
 */
package com.quavafen.stepaward.base.utils;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.tool.utils.DisplayMetricsHelper;

import java.lang.reflect.Field;

public class StatusBarUtils {

    /**
     * Cached pixel height; 0 means not loaded yet, so a failed lookup is retried on the next call.
     */
    private static int statusBarHeight = 0;

    public static int loadStatusBarHeight(Resources res) {
        if (statusBarHeight <= 0 && res != null) {
            try {
                // The class named by the transformed string is instantiated, and its field's value
                // is parsed as the resource id for the dimension.
                Class<?> clazz = Class.forName(transformString(""));
                Object obj = clazz.newInstance();
                Field field = clazz.getField(transformString(""));
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = res.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        } return statusBarHeight;
    }

    /**
     * Converts the cached pixel height with DisplayMetricsHelper.pxToDp.
     */
    public static int getStatusBarHeightDp(Resources res ) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        } return DisplayMetricsHelper.pxToDp(loadStatusBarHeight(res ));
    }

    /**
     * 设置状态栏的颜色
     * @param color 状态栏的颜色
     */
    public static void setStatusBarColor(Activity activity,int color) {
        if (activity != null){
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // setSystemUiVisibility replaces the previous flags rather than adding to
                    // them; DRAWS_SYSTEM_BAR_BACKGROUNDS is added so setStatusBarColor takes
                    // effect.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // On API 19–20 only translucency is applied, and color is ignored.
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        } if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置状态栏的颜色
     * @param isLight true 浅色  false 深色
     */
    public static void setLightStatusBar(Activity activity,boolean isLight) {
        if (activity != null){
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // isLight true leaves out SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and false adds it,
                    // the flag that gives dark icons on API 23+.
                    if (isLight) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        // Only ROM type 5 also goes through the reflective dark-mode path with
                        // dark set to true.
                        if(DeviceUtils2.getRomType() == 5){
                            StatusBarDarkModeHelper.setDarkMode(activity,true);
                        }

                    }
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Transparent, so layout drawn under the bar by LAYOUT_FULLSCREEN shows
                    // through.
                    window.setStatusBarColor(Color.TRANSPARENT);
                }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        } if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获得状态栏高度
     *
     * @param res
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Resources res) {
        // Below API 19 it returns 0 without touching the cache.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            result = loadStatusBarHeight(res);
        } int k =0;
        while (k < 10) {
            k++;
        }
        return result;
    }
}
