/*
 * Switches status bar content between dark and light through reflection. The static block looks up
 * two Activity methods, a LayoutParams field and a View flag constant by transformed names; each
 * lookup fails on its own and leaves its member null or 0. setDarkMode goes through
 * invokeDarkMode, which prefers the boolean Activity method and otherwise falls back to
 * setStatusBarDarkFont. That path flips LayoutParams bits below API 23, or the decor view's
 * visibility flag from API 23, and then resets the layout field to 0.
 */
package com.quavafen.stepaward.base.utils;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarDarkModeHelper {

    private static Method extraFlagBoolMethod;
    private static Method extraFlagMethod;
    /**
     * Stays 0 if the lookup fails, which makes setSystemUiLightFlag a no-op because OR and AND-NOT
     * with 0 leave the value unchanged.
     */
    private static int systemUiLightFlag;
    private static Field layoutExtraFlagField;

    static {
        try {
            extraFlagMethod = Activity.class.getMethod(transformString(""), Integer.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            extraFlagBoolMethod = Activity.class.getMethod(transformString(""), Boolean.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            layoutExtraFlagField = WindowManager.LayoutParams.class
                    .getField(transformString(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) works here because the field is static.
            systemUiLightFlag = View.class
                    .getField(transformString("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a mask from the field named fieldName, then sets or clears it in the flags field,
     * editing the passed LayoutParams in place. With flags 0b0100 and bits 0b0011, on gives 0b0111
     * and returns true; off leaves 0b0100, so nothing is written and it returns false. Any
     * reflection error also returns false.
     */
    private static boolean setWindowFlagBits(WindowManager.LayoutParams attrs, String fieldName, boolean on) {
        try {
            Field fieldBase = attrs.getClass().getDeclaredField(fieldName);
            fieldBase.setAccessible(true);
            int bits = fieldBase.getInt(attrs);
            Field field = attrs.getClass().getDeclaredField(transformString(""));
            field.setAccessible(true);
            int flags = field.getInt(attrs);
            int newFlags = on ? flags | bits : flags & (~bits);
            if (flags != newFlags) {
                field.setInt(attrs, newFlags);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken"); } return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        } return false;
    }

    public static void setDarkMode(Activity activity, boolean dark) {
        invokeDarkMode(activity, dark, true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private static void setSystemUiLightFlag(View view, boolean on) {
        int oldVis = view.getSystemUiVisibility();
        // With visibility 0x0400 and flag 0x2000, on gives 0x2400; off with the flag already
        // absent changes nothing, so no redundant call is made.
        int newVis = on ? (oldVis | systemUiLightFlag) : (oldVis & (~systemUiLightFlag));
        if (newVis != oldVis) {
            view.setSystemUiVisibility(newVis);
        } int k = 0;
        while (k < 10) {
            k++;
        }
    }

    public static void setStatusBarDarkFont(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 the window's LayoutParams flag bits are changed instead of the view's
            // visibility flags.
            setWindowFlagBits(window.getAttributes(), transformString(""), dark);
        } else {
            View view = window.getDecorView();
            if (view != null) {
                setSystemUiLightFlag(view, dark);
                // After setting the view flag, the reflected layout field is forced back to 0.
                setLayoutExtraFlag(window, 0);
            }
        } if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * useOld only matters when the boolean method is missing; setDarkMode always passes true.
     * Errors from the reflective call are printed, and there is no fallback afterwards.
     */
    private static void invokeDarkMode(Activity activity, boolean dark, boolean useOld) {
        if (extraFlagBoolMethod != null) {
            try {
                extraFlagBoolMethod.invoke(activity, dark);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (useOld) {
            setStatusBarDarkFont(activity.getWindow(), dark);
        } if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java"); }
    }

    /**
     * Writes and re-applies the attributes only when the value differs, and does nothing if the
     * field was not found.
     */
    private static void setLayoutExtraFlag(Window window, int visibility) {
        WindowManager.LayoutParams params = window.getAttributes();
        int oldVis = 0;
        if (layoutExtraFlagField != null) {
            try {
                oldVis = layoutExtraFlagField.getInt(params);
                if (oldVis != visibility) {
                    layoutExtraFlagField.set(params, visibility);
                    window.setAttributes(params);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java"); }
    }

}
