/*
 * Works out device facts for the rest of the app. getRomType sorts the device into one of the
 * codes 1, 2, 3 or 5 by testing groups of property keys. Above API 25 it reads them through
 * getSystemProperty. On older releases it reads them from a properties file under the system root
 * directory. getStatusBarHeight looks up the status bar height once through reflection and caches
 * it, and setViewHeightToStatusBar sizes a view from that cache. isNetworkConnected and
 * getNetworkType read the active network from ConnectivityManager.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.step_obraren.StringTransformUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceUtils2 {
    /**
     * Property key names used by getRomType, grouped as one–three, four–seven and eight–ten;
     * romValueMarker is a substring that key four's value must contain to count.
     */
    private static final String romKeyOne = StringTransformUtils.transformString("");
    private static final String romKeyTwo = StringTransformUtils.transformString("");
    private static final String romKeyThree = StringTransformUtils.transformString("");
    private static final String romKeyFour = StringTransformUtils.transformString("");
    private static final String romValueMarker = StringTransformUtils.transformString("");
    private static final String romKeyFive = StringTransformUtils.transformString("");
    private static final String romKeySix = StringTransformUtils.transformString("");
    private static final String romKeySeven = StringTransformUtils.transformString("");
    private static final String romKeyEight = StringTransformUtils.transformString("");
    private static final String romKeyNine = StringTransformUtils.transformString("");
    private static final String romKeyTen = StringTransformUtils.transformString("");
    private static final String romKeyEleven = StringTransformUtils.transformString("");
    /**
     * Holds the status bar height in pixels, with -1 meaning not yet found; it stays -1 after a
     * failed lookup, so each later call tries again.
     */
    private static String cachedValue = "";
    private static int cachedStatusBarHeight = -1;

    /**
     * Returns 5, 3, 2 or 1, with 1 as the fallback when no key group matches or reading fails. The
     * order of the tests differs by branch: above API 25 the eight–ten group wins first (3), then
     * one–three (2), then four–seven (5); on older releases one–three comes first (2), then
     * four–seven (5), then eight–ten (3).
     */
    public static int getRomType() {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel > 25) {
            // A property counts as present only when getSystemProperty returns a non-empty string,
            // because "" is passed as the default and also comes back when the reflective lookup
            // fails.
            if (TextUtils.isEmpty(getSystemProperty(romKeyEight, "")) && TextUtils.isEmpty(getSystemProperty(romKeyNine, ""))
                    && TextUtils.isEmpty(getSystemProperty(romKeyTen, ""))) {
                if (TextUtils.isEmpty(getSystemProperty(romKeyOne, "")) && TextUtils.isEmpty(getSystemProperty(romKeyTwo, ""))
                        && TextUtils.isEmpty(getSystemProperty(romKeyThree, ""))) {
                    // For key four, presence alone is not enough: its value must also contain
                    // romValueMarker, while keys five to seven need only be non-empty.
                    if (!TextUtils.isEmpty(getSystemProperty(romKeyFour, "")) && getSystemProperty(romKeyFour, "").contains(romValueMarker)
                            || !TextUtils.isEmpty(getSystemProperty(romKeyFive, ""))
                            || !TextUtils.isEmpty(getSystemProperty(romKeySix, ""))
                            || !TextUtils.isEmpty(getSystemProperty(romKeySeven, ""))) {
                        if (System.currentTimeMillis() < apiLevel) {
                            System.out.println("i am a java");
                        }
                        return 5;
                    }

                    if (System.currentTimeMillis() < apiLevel) {
                        System.out.println("i am a java");
                    }
                    return 1;
                }

                if (System.currentTimeMillis() < apiLevel) {
                    System.out.println("i am a java");
                }
                return 2;
            }

            if (System.currentTimeMillis() < apiLevel) {
                System.out.println("i am a java");
            }
            return 3;
        } else {
            // Older releases: read the properties file under the system root directory
            FileInputStream fis = null;
            Properties prop = null;

            try {
                // Missing files, unreadable files and bad property syntax all end in the catch
                // block, which reports code 1.
                File e = new File(Environment.getRootDirectory(), StringTransformUtils.transformString(""));
                fis = new FileInputStream(e);
                prop = new Properties();
                prop.load(fis);
                // In this branch a key counts when the file defines it, even with an empty value,
                // unlike the non-empty test used above API 25.
                if (prop.getProperty(romKeyOne) != null || prop.getProperty(romKeyTwo) != null || prop.getProperty(romKeyThree) != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return 2;
                }

                if (prop.getProperty(romKeyFour) != null && prop.getProperty(romKeyFour).contains(romValueMarker)
                        || prop.getProperty(romKeyFive) != null
                        || prop.getProperty(romKeySix) != null
                        || prop.getProperty(romKeySeven) != null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return 5;
                }

                if (prop.getProperty(romKeyEight) != null || prop.getProperty(romKeyNine) != null
                        || prop.getProperty(romKeyTen) != null) {
                    for (int i = 0; i < 10; i++) {}
                    return 3;
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return 1;
            } catch (Exception ex) {
                ex.printStackTrace();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return 1;
            } finally {
                // Closes the stream on every path out of the try, including the early returns, and
                // empties the Properties table.
                try {
                    if (fis != null) {
                        fis.close();
                    }

                    if (prop != null) {
                        prop.clear();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Only the first successful lookup touches resources; later calls return the cached pixel
     * value.
     */
    public static int getStatusBarHeight(Context context) {
        if (cachedStatusBarHeight != -1) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return cachedStatusBarHeight;
        } else {
            try {
                // Loads a class by name, makes an instance, reads a public field from it as a
                // resource id, and turns that id into a pixel size with getDimensionPixelSize. Any
                // failure along the way leaves the cache at -1, and -1 is returned.
                Class<?> e = Class.forName(StringTransformUtils.transformString(""));
                Object obj = e.newInstance();
                Field field = e.getField(StringTransformUtils.transformString(""));
                int x = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            for (int i = 0; i < 10; i++) {}
            return cachedStatusBarHeight;
        }
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager, no active network, or a
     * network that is not connected. The try block catches only NoSuchFieldError, so other
     * exceptions reach the caller.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        if (context != null) {
            try {
                // Uses the application context to get the service, not the context passed in.
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(StringTransformUtils.transformString(""));
                if (cm != null) {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    result = networkInfo != null && networkInfo.isConnected();
                }
            } catch (NoSuchFieldError ex) {
                ex.printStackTrace();
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return result;
    }

    /**
     * Does nothing below API 19 or when the view has no layout params. If the height lookup
     * failed, the -1 it returns is written as the height, which ViewGroup.LayoutParams treats as
     * MATCH_PARENT.
     */
    public static void setViewHeightToStatusBar(Context context, View view) {
        long apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= 19) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context);
            if (lp != null) {
                lp.height = statusBarHeight;
                view.setLayoutParams(lp);
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Calls a static method taking two strings, found by reflection on a class named at run time.
     * The class object is passed as the invoke target, which the call ignores for a static method.
     * Any reflective failure returns defaultValue.
     */
    private static String getSystemProperty(String propName, String defaultValue) {
        String value;
        try {
            Class e = Class.forName(StringTransformUtils.transformString(""));
            Method get = e.getMethod(StringTransformUtils.transformString(""), String.class, String.class);
            value = (String) get.invoke(e, propName, defaultValue);
        } catch (Exception ex) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return defaultValue;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Returns "" when there is no active network. If an exception is thrown, for example from a
     * null context, it returns whatever label was set before the throw, which is "" if none was.
     */
    public static String getNetworkType(Context context) {
        String networkType = "";

        try {
            ConnectivityManager e = (ConnectivityManager) context.getSystemService(StringTransformUtils.transformString(""));
            NetworkInfo networkInfo = e.getActiveNetworkInfo();
            if (networkInfo == null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return "";
            }

            // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE; every other type
            // shares one label.
            if (networkInfo.getType() == 1) {
                networkType = StringTransformUtils.transformString("");
            } else if (networkInfo.getType() == 0) {
                // Sorts mobile subtypes, which are TelephonyManager network-type constants, into
                // two named groups. Any subtype not listed, including newer ones, falls to the
                // default label.
                switch (networkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        networkType = StringTransformUtils.transformString("");
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        networkType = StringTransformUtils.transformString("");
                        break;
                    default:
                        networkType = StringTransformUtils.transformString("");
                        break;
                }
            } else {
                networkType = StringTransformUtils.transformString("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        for (int i = 0; i < 10; i++) {}
        return networkType;
    }
}
