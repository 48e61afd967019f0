/*
 * Sets status-bar icon appearance and the window's display-cutout mode through reflection. A
 * static initializer looks up two Activity methods, a LayoutParams field and a View constant whose
 * names come from StringTransformUtils, leaving each null or 0 when the lookup fails.
 * setLightStatusBar prefers invoking the Activity method and otherwise falls back to
 * setWindowLightStatusBar. Below Android 6.0 that method toggles a private LayoutParams flag. From
 * 6.0 up it toggles the system-UI visibility bit on the decor view and then sets the cutout mode
 * to 0. Each setter reads the current value first and writes only on a change.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <p>
 * 添加隐藏的flag工具类
 * </p>
 */
public class WindowFlagUtil {
    // ========== 状态栏图标 ===============================================================

    //basic method
    private static Method statusBarColorMethod = null;
    /**
     * Null when the lookup fails, and applyLightStatusBar then takes the window fallback.
     */
    private static Method lightStatusBarMethod = null;

    /**
     * Stays 0 if the View constant can't be read, and OR-ing in or clearing 0 changes nothing, so
     * setLightStatusBarFlag then writes nothing.
     */
    private static int lightStatusBarFlag = 0;
    /**
     * When this is null, setCutoutMode does nothing.
     */
    private static Field cutoutModeField = null;


    static {
        try {
            // getMethod finds public methods, inherited ones included. A lookup failure is printed
            // and swallowed, so a missing method doesn't stop the class from loading.
            statusBarColorMethod = Activity.class.getMethod(StringTransformUtils.transformString(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            lightStatusBarMethod = Activity.class.getMethod(StringTransformUtils.transformString(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            cutoutModeField = WindowManager.LayoutParams.class.getField(StringTransformUtils.transformString(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            // getInt(null) reads a static field, and its value is cached once for every later
            // call.
            lightStatusBarFlag = View.class.getField(StringTransformUtils.transformString("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the flags word actually changed. A missing field, an access failure
     * or any other Throwable is printed and yields false. Both fields are looked up with
     * getDeclaredField on the runtime class, so fields inherited from a superclass are not found.
     */
    private static boolean setPrivateFlag(WindowManager.LayoutParams winParams, String filedName, boolean enabled) {
        try {
            //找到flag对应的值
            Field fieldFlag = winParams.getClass().getDeclaredField(filedName);
            // getDeclaredField also returns non-public fields, and getInt would reject them with
            // IllegalAccessException without setAccessible.
            fieldFlag.setAccessible(true);
            final int flag = fieldFlag.getInt(winParams);
            // 获取winParams的flag
            Field fieldWpFlags = winParams.getClass().getDeclaredField(StringTransformUtils.transformString(""));
            fieldWpFlags.setAccessible(true);
            int winParamsFlags = fieldWpFlags.getInt(winParams);

            final int newFlags;
            // Example: with flags 0b0101 and flag 0b0010, enabling gives 0b0111, while disabling
            // leaves 0b0101 unchanged, so the method returns false.
            if (enabled) {
                //添加flag
                newFlags = winParamsFlags | flag;
            } else {
                //移除flag
                newFlags = winParamsFlags & ~flag;
            }
            if (winParamsFlags != newFlags) {
                fieldWpFlags.setInt(winParams, newFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    // ==================== 高阶API ===================

    public static void setLightStatusBar(final Activity activity, final boolean dark) {
        // Passes true, so the window fallback runs whenever the Activity method was not found.
        applyLightStatusBar(activity, dark, true);
    }

    private static void setLightStatusBarFlag(View decorView, boolean lightStatusBar) {
        int systemUiVisibilityFlags = decorView.getSystemUiVisibility();
        final int oldVisibilityFlags = systemUiVisibilityFlags;
        if (lightStatusBar) {
            systemUiVisibilityFlags |= lightStatusBarFlag;
        } else {
            systemUiVisibilityFlags &= ~lightStatusBarFlag;
        }
        // The view is written only when the bit actually flips.
        if (oldVisibilityFlags != systemUiVisibilityFlags) {
            decorView.setSystemUiVisibility(systemUiVisibilityFlags);
        }
    }

    private static void setCutoutMode(Window window, int layoutInDisplayCutoutMode) {
        // The params object is changed in place, and setAttributes then pushes it back so the
        // window applies the new mode.
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (cutoutModeField != null) {
            try {
                final int oldValue = cutoutModeField.getInt(winParams);
                if (oldValue != layoutInDisplayCutoutMode) {
                    cutoutModeField.set(winParams, layoutInDisplayCutoutMode);
                    window.setAttributes(winParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private static void applyLightStatusBar(Activity activity, boolean dark, boolean useWindowFallback) {
        /**
         * 方法可能不存在，所以进行判空
         */
        if (lightStatusBarMethod != null) {
            try {
                /**
                 * 执行 lightStatusBarMethod
                 */
                lightStatusBarMethod.invoke(activity, dark);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (useWindowFallback) {
            setWindowLightStatusBar(activity.getWindow(), dark);
        }
    }

    public static void setWindowLightStatusBar(final Window window, final boolean dark) {
        // Below API 23 the private flag named by StringTransformUtils is toggled on the window's
        // params, and the boolean result is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//6.0-
            setPrivateFlag(window.getAttributes(), StringTransformUtils.transformString(""), dark);
        } else { //6.0+
            final View decorView = window.getDecorView();
            // With no decor view, neither the light-status-bar bit nor the cutout mode is touched.
            if (decorView != null) {
                setLightStatusBarFlag(decorView, dark);
                // Every call on 6.0 and up also sets the cutout mode to 0, whatever it was before.
                setCutoutMode(window, 0);
            }
        }
    }
}
