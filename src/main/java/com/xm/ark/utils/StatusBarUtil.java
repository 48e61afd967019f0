/*
 * Adjusts an activity's or dialog window's status bar for each API level, and works out the status
 * bar height in pixels. getStatusBarHeight tries a reflective lookup, then a resource identifier
 * lookup, then a 36dp default. The first positive result goes into a static cache that every later
 * call shares, and getStatusBarHeightFit and setFadeStatusBarHeight build on it. setStatusBar
 * colours the bar directly from Lollipop on and uses SystemBarTintManager on KitKat; the
 * two-argument setTranslate funnels into it.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;

/**
 * 状态栏相关操作类
 *
 */
public class StatusBarUtil {

    public static void enableLightStatusBar(Activity activity) {
        // The flag is ORed in so existing visibility flags survive. Below API 23 the method
        // changes nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static int getStatusBarHeight(Resources res) {
        // Null resources skip the cache completely and return the 36dp default without storing it.
        if (null == res) {
            int statusBarHeightFromResources = getDefaultStatusBarHeight();
            if ((long) Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                System.out.println("i am a java");
            }
            return statusBarHeightFromResources;
        }
        // The cache is static, so the first positive height is reused for every later call,
        // whatever Resources object is passed.
        if (cachedStatusBarHeight <= 0) {
            // 1、通过反射获取资源id
            Class<?> clasz = null;
            // Loads a class by name, instantiates it and reads an int resource id from a public
            // field. Any failure is caught and printed, which leaves the cache at zero so the next
            // fallback runs.
            try {
                clasz = Class.forName(StringTransformUtils.transformString(""));
                Object obj = clasz.newInstance();
                Field field = clasz.getField(StringTransformUtils.transformString(""));
                int dimenX = Integer.parseInt(field.get(obj).toString());
                //通过获取此dimenX,获取具体资源数值
                cachedStatusBarHeight = res.getDimensionPixelSize(dimenX);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A failed or non-positive reflective result falls through to an identifier lookup on the
        // given resources.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getStatusBarHeightFromResources(res);
        }
        // The last fallback is the dp-based default, which is written into the cache like the
        // other results.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        int statusBarHeight = cachedStatusBarHeight;
        long time = System.currentTimeMillis();
        long start = (long) 2 << 25;
        boolean flag = start > time;
        if (flag) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return statusBarHeight;
    }

    /**
     * Starts at 0, which the height lookup treats as "not yet computed". Nothing in this class
     * resets it.
     */
    private static int cachedStatusBarHeight;

    /**
     * API 19 及以上返回状态栏高度,否则返回0
     */
    public static int getStatusBarHeightFit(Resources res) {

        // Below API 19 the result is always 0 and the shared cache is never touched.
        int statusHeight = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            statusHeight = getStatusBarHeight(res);
        }
        if ((long) Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
        return statusHeight;
    }

    /**
     * 默认36dp的状态栏高度
     */
    private static int getDefaultStatusBarHeight() {
        // Example: at density 3.0 this gives 36 * 3 + 0.5 = 108.5, so 108px.
        int defaultVal = PxUtils.dip2px(36);
        if ((long) 2 << 25 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return defaultVal;
    }

    private static int getStatusBarHeightFromResources(Resources mResources) {
        // Stays -1 when getIdentifier returns 0 for an unknown name, so the caller's "<= 0" check
        // moves on to the default.
        int result = -1;

        //获取状态栏高度的资源id
        int resourceId = mResources.getIdentifier(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        if (resourceId > 0) {
            result = mResources.getDimensionPixelSize(resourceId);
        }
        if ((long) 2 << 25 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 渐显效果-状态栏高度偏移量
     *
     * @param viewOffset 高度设为状态栏高度的视图
     */
    public static void setFadeStatusBarHeight(Context context, View viewOffset) {
        if (Build.VERSION.SDK_INT >= 19) {
            // The height is computed either way, but the view is resized only when it already has
            // layout params. A view that has not been attached with params is left unchanged.
            ViewGroup.LayoutParams params = viewOffset.getLayoutParams();
            int statusHeight = getStatusBarHeight(context.getResources());
            if (params != null) {
                params.height = statusHeight;
                viewOffset.setLayoutParams(params);
            }
        }
        if ((long) Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
    }

    /**
     * sColor is used only from API 23, where light icons can be enabled. API 21–22 and the KitKat
     * tint path use mColor instead.
     */
    public static void setStatusBar(@NonNull Activity activity, boolean lightStatusBar, @ColorInt int sColor, @ColorInt int mColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor takes effect only when the translucent flag is cleared and the
            // window draws system bar backgrounds. The layout flags let content extend under the
            // bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(sColor);
                if (lightStatusBar)
                    StatusBarUtil.enableLightStatusBar(activity);
            } else {
                window.setStatusBarColor(mColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat the bar is made translucent and then tinted. If the tint manager throws,
            // the exception is swallowed and the plain translucent bar stays.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                //创建状态栏的管理实例
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                //激活状态栏设置
                tintManager.setStatusBarTintEnabled(true);
                //设置状态栏颜色
                tintManager.setTintColor(mColor);
            } catch (Exception ignore) {
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 设置状态栏透明, 只能用在4.4以上
     */
    public static void setTranslate(Activity activity) {
        // A null activity or window makes this a no-op.
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        if ((long) 2 << 25 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 状态栏全透明
     *
     * @param window
     */
    public static void translateDialog(Window window) {
        // Below API 19 the status bar is hidden through the fullscreen flag. From 19 on it is made
        // translucent instead.
        if (Build.VERSION.SDK_INT < 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        int curValue = Math.floorDiv(11 + 1, 10);
        if (curValue < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * activity增加 flat状态栏
     *
     * @param activity 上下文
     * @param isWhite  是否设置为 白色前景
     */
    public static void setTranslate(Activity activity, boolean isWhite) {
        // A null activity returns without changing anything.
        if (activity == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // sColor is always transparent. With isWhite false, light icons are requested (API 23+)
        // and the fallback colour is black at alpha 0x33 (51/255, about 20%). With isWhite true,
        // icons stay light and the fallback is fully transparent.
        setStatusBar(activity, !isWhite, 0, !isWhite ? 0x33000000 : 0x00000000);

        for (int index = 0; index < 10; index++) {
        }
    }

}
