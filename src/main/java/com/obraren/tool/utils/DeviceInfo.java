/*
 * Static helpers that report device facts: model, brand, Android ID, IMEI, time zone, locale,
 * WebView user agent, status bar height, OS version and a coarse ROM family code. Several answers
 * come through reflection, with class, method, field and key names produced by
 * StringTransformUtils. Each reflective path falls back to a default when lookup or invocation
 * throws. Three static caches (user agent, IMEI, status bar height) keep the first usable result
 * for the process, so later calls skip the lookup. The caches are not synchronized, so concurrent
 * first calls may each do the work. getOsVersion asks ReflectHelper first and otherwise uses the
 * platform release string.
 */
package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.obraren.step_obraren.StringTransformUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

/**
 * <pre>
 *     desc   : 设备信息
 * </pre>
 */
public class DeviceInfo {

    /**
     * Property keys tested by getRomType, each computed once at class load. One to Three mark the
     * MIUI family. Four marks Vivo only when its value contains romValueMarker, and Five to Seven
     * also mark Vivo.
     */
    private static final String romKeyOne = StringTransformUtils.transformString("");
    private static final String romKeyTwo = StringTransformUtils.transformString("");
    private static final String romKeyThree = StringTransformUtils.transformString("");
    private static final String romKeyFour = StringTransformUtils.transformString("");
    private static final String romValueMarker = StringTransformUtils.transformString("");
    private static final String romKeyFive = StringTransformUtils.transformString("");
    private static final String romKeySix = StringTransformUtils.transformString("");
    private static final String romKeySeven = StringTransformUtils.transformString("");

    /**
     * Eight to Ten mark the HuaWei family and Eleven to Thirteen mark the Oppo family in
     * getRomType.
     */
    private static final String romKeyEight = StringTransformUtils.transformString("");
    private static final String romKeyNine = StringTransformUtils.transformString("");
    private static final String romKeyTen = StringTransformUtils.transformString("");
    private static final String romKeyEleven = StringTransformUtils.transformString("");
    private static final String romKeyTwelve = StringTransformUtils.transformString("");
    private static final String romKeyThirteen = StringTransformUtils.transformString("");

    /**
     * Stays null until a call on the main thread has read a user agent.
     */
    private static String userAgentCache;
    /**
     * Empty means not yet read. An empty or null IMEI is never treated as cached, so such results
     * are looked up again on the next call.
     */
    private static String imeiCache = "";
    /**
     * -1 means unknown. It stays -1 while the reflective lookup keeps failing, so each call
     * retries and returns -1.
     */
    private static int statusBarHeightCache = -1;

    //获取设备型号
    public static String getModel() {
        String model = Build.MODEL;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return model;
    }

    //获取androidId
    public static String getAndroidId(Context context) {
        String androidId = null;
        if (context != null) {
            // The Settings.Secure key comes from StringTransformUtils. The result stays null when
            // context is null or the setting is absent.
            androidId = Settings.Secure.getString(context.getContentResolver(), StringTransformUtils.transformString(""));
        }

        for (int i = 0; i < 10; i++) {
        }
        return androidId;
    }

    //获取时区id
    public static String getTimeZoneId() {
        // Read at call time, so it follows any later change to the default zone.
        String timeZoneId = TimeZone.getDefault().getID();
        for (int i = 0; i < 10; i++) {
        }
        return timeZoneId;
    }

    //反射调用静态方法读取key对应的值，失败返回def
    private static String readSystemProperty(String key, String def) {
        // The class and a static (String, String) method are found by transformed names and
        // invoked with (key, def). Any failure, including a non-String result, yields def. Callers
        // pass "" and test with isEmpty, so an unset key and a failed call both read as absent.
        try {
            Class<?> clz = Class.forName(StringTransformUtils.transformString(""));
            Method method = clz.getMethod(StringTransformUtils.transformString(""), String.class, String.class);
            String value = (String) method.invoke(clz, key, def);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return value;
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return def;
        }
    }

    //获取rom类型
    public static int getRomType() {
        //其他类型
        final int OTHER = 1;
        final int MIUI = 2;
        final int HuaWei = 3;
        final int Vivo = 5;
        final int Oppo = 6;
        // From API 26 up, properties are read one key at a time through readSystemProperty. On
        // older releases a properties file is parsed instead. The two branches test families in
        // different orders (HuaWei first here, MIUI first below), so a device matching several
        // families can be classified differently by API level.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (!TextUtils.isEmpty(readSystemProperty(romKeyEight, "")) ||
                    !TextUtils.isEmpty(readSystemProperty(romKeyNine, "")) ||
                    !TextUtils.isEmpty(readSystemProperty(romKeyTen, ""))
                    ) {
                if (Build.BRAND.equals("")
                        && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return HuaWei;
            } else if (!TextUtils.isEmpty(readSystemProperty(romKeyOne, "")) ||
                    !TextUtils.isEmpty(readSystemProperty(romKeyTwo, "")) ||
                    !TextUtils.isEmpty(readSystemProperty(romKeyThree, ""))) {
                for (int i = 0; i < 10; i++) {
                }
                return MIUI;
            } else if ((!TextUtils.isEmpty(readSystemProperty(romKeyFour, "")) && (readSystemProperty(romKeyFour, "")).contains(romValueMarker)) ||
                    !TextUtils.isEmpty(readSystemProperty(romKeyFive, "")) ||
                    !TextUtils.isEmpty(readSystemProperty(romKeySix, "")) ||
                    !TextUtils.isEmpty(readSystemProperty(romKeySeven, ""))
                    ) {
                for (int i = 0; i < 10; i++) {
                }
                return Vivo;
            } else if (!TextUtils.isEmpty(readSystemProperty(romKeyEleven, "")) ||
                    !TextUtils.isEmpty(readSystemProperty(romKeyTwelve, "")) ||
                    !TextUtils.isEmpty(readSystemProperty(romKeyThirteen, ""))) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return Oppo;
            } else if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            // Reached when no family key has a non-empty value.
            return OTHER;
        } else {
            FileInputStream fis = null;
            Properties prop = null;
            try {
                // The file name comes from StringTransformUtils and is resolved under
                // Environment.getRootDirectory(). A missing or unreadable file lands in the catch,
                // and the method then returns OTHER.
                fis = new FileInputStream(new File(Environment.getRootDirectory(), StringTransformUtils.transformString("")));
                prop = new Properties();
                prop.load(fis);
                // Here a key counts when it is present at all, even with an empty value, unlike
                // the isEmpty tests in the newer branch.
                if (prop.getProperty(romKeyOne) != null ||
                        prop.getProperty(romKeyTwo) != null ||
                        prop.getProperty(romKeyThree) != null) {
                    for (int i = 0; i < 10; i++) {
                    }
                    return MIUI;
                } else if ((prop.getProperty(romKeyFour) != null && (prop.getProperty(romKeyFour)).contains(romValueMarker)) ||
                        prop.getProperty(romKeyFive) != null ||
                        prop.getProperty(romKeySix) != null ||
                        prop.getProperty(romKeySeven) != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return Vivo;
                } else if (prop.getProperty(romKeyEight) != null ||
                        prop.getProperty(romKeyNine) != null ||
                        prop.getProperty(romKeyTen) != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return HuaWei;
                } else if (prop.getProperty(romKeyEleven) != null ||
                        prop.getProperty(romKeyTwelve) != null ||
                        prop.getProperty(romKeyThirteen) != null) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return Oppo;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return OTHER;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block also runs after each return above, so the stream is closed and
                // the properties cleared before the value reaches the caller.
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (prop != null) {
                        prop.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // Reached only after an exception in the file branch.
            return OTHER;
        }
    }

    //获取statusBar高度
    public static int getStatusBarHeight(Context context) {
        // A cached value is returned without touching context.
        if (statusBarHeightCache != -1) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return statusBarHeightCache;
        }

        try {
            // A class named by StringTransformUtils is instantiated and one of its public fields
            // is read. The field's string form is parsed as an int resource id, and that dimension
            // resource is converted to pixels for this context. Any failure leaves the cache at
            // -1, including a null context, because context.getResources() then throws inside the
            // try.
            Class<?> clazz = Class.forName(StringTransformUtils.transformString(""));
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField(StringTransformUtils.transformString("")).get(object).toString());
            statusBarHeightCache = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return statusBarHeightCache;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imeiCache)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return imeiCache;
        }
        //Android Q获取不到Imei
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }

        //检查权限
        if (ContextCompat.checkSelfPermission(context, StringTransformUtils.transformString("")) == PackageManager.PERMISSION_GRANTED) {

            TelephonyManager telephonyManager = (TelephonyManager) (context.getSystemService(StringTransformUtils.transformString("")));
            // getImei is used from O up and getDeviceId below. The result may be null and is
            // returned as is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imeiCache = telephonyManager.getImei();
            } else {
                imeiCache = telephonyManager.getDeviceId();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return imeiCache;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return "";
    }

    public static String getLocale(Context context) {
        // The result is built from the default language and, preferably, the SIM country through a
        // format pattern from StringTransformUtils. Both parts are lowercased: language en with
        // SIM country US passes en and us. Any Throwable from telephony is swallowed so the
        // fallback below still runs.
        String locale = null;
        Locale currentLocale = Locale.getDefault();
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringTransformUtils.transformString(""));
            if (manager != null) {
                String simCountryIso = manager.getSimCountryIso();
                if (simCountryIso != null && !simCountryIso.equals("")) {
                    locale = String.format(StringTransformUtils.transformString(""), currentLocale.getLanguage().toLowerCase(), simCountryIso.toLowerCase());
                }
            }

        } catch (Throwable t) {

        }

        // Without a SIM country, the default Locale's own country is used instead.
        if (locale == null || locale.equals("")) {
            locale = String.format(StringTransformUtils.transformString(""), currentLocale.getLanguage().toLowerCase(), currentLocale.getCountry().toLowerCase());
        }
        if (locale == null) {
            locale = StringTransformUtils.transformString("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return locale;
    }

    public static String getUserAgent(Context context) {
        // Only the main thread may create the WebView. On other threads the cache is left
        // untouched, so the result is null until some main-thread call has succeeded.
        if (TextUtils.isEmpty(userAgentCache)) {
            //User-Agent 只在主线程获取
            if (Looper.getMainLooper() == Looper.myLooper()) {
                try {
                    // A throwaway WebView is built only to read its default user agent string. A
                    // failure leaves the cache empty, so a later main-thread call tries again.
                    userAgentCache = new WebView(context).getSettings().getUserAgentString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        for (int i = 0; i < 10; i++) {
        }
        return userAgentCache;
    }

    /*
    获取系统版本号
     */
    public static String getOsVersion() {
        // When ReflectHelper.isSupported matches, the string cut out by extractMethodName is
        // returned, which may be empty. Otherwise the platform release string is returned.
        if (ReflectHelper.isSupported()) {
            String value = ReflectHelper.extractMethodName();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return value;
        } else {
            String value = Build.VERSION.RELEASE;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }
    }

    public static String getBrand() {
        String brand = Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return brand;
    }

    public static String getTimeZoneName() {
        // Short standard-time name (daylight flag false) in the default locale.
        String timeZoneName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return timeZoneName;
    }


}
