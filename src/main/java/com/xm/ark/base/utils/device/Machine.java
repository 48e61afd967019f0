package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class Machine {
    public static final boolean IS_SDK_ABOVE_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    private static String sUserAgentWeb = null;

    private static String sUserAgentHttp = null;

    /**
     * 是否读取过ua
     */
    private static boolean sHasGetUA = false;

    private static String sImei = null;

    private static String sAndroidId;

    private static long sfirstInstallTime = 0;

    public static String language(Context context) {
        String countryCode = null;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringTransformUtils.transformString(""));
            if (tm != null) {
                String country = tm.getSimCountryIso();
                if (country != null && !country.equals("")) {
                    countryCode = String.format(StringTransformUtils.transformString(""), locale.getLanguage().toLowerCase(), country.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }

        if (countryCode == null || countryCode.equals("")) {
            countryCode = String.format(StringTransformUtils.transformString(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (countryCode == null) {
            countryCode = StringTransformUtils.transformString("");
        }
        return countryCode;
    }

    public static String local(Context context) {
        String countryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringTransformUtils.transformString(""));
            if (tm != null) {
                countryCode = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
        }

        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry().toLowerCase();
        }
        return countryCode;
    }

    public static String getCnUser(Context context) {
        String simCountry = StringTransformUtils.transformString("");
        if (context != null) {
            try {
                TelephonyManager manager = (TelephonyManager)context.getSystemService(StringTransformUtils.transformString(""));
                simCountry = manager.getSimOperator();

            } catch (Throwable e) {
            }
        }
        return simCountry;
    }

    /**
     * 判断是否平板
     */
    public static boolean isTablet(Context context) {
        if (sCheckTablet) {
            return sIsTablet;
        }
        sCheckTablet = true;
        sIsTablet = isPad(context);
        return sIsTablet;
    }

    /**
     * 是否为pad
     */
    private static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static boolean sIsTablet;
    private static boolean sCheckTablet;


    public static boolean userA(boolean userA) {
        Application application = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        String androidId = application == null ? "" : NetSeverUtils.getAndroidId(application);

        if (TextUtils.isEmpty(androidId)) {
            return false;
        }
        char ch = androidId.charAt(androidId.length() - 1);
        boolean a = (ch % '\u0002') == '\u0001';
        userA = !userA ? !a : a;
        final String str = StringTransformUtils.transformString("") + ch + StringTransformUtils.transformString("");
        return userA;
    }

    public static boolean singularUserA() {
        return userA(true);
    }

    public static void initUserAgent(final Context context) {
        if (sHasGetUA) {
            return;
        }
        if (sUserAgentWeb == null && sUserAgentHttp == null) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // HTTP default UserAgent
                        sUserAgentHttp = System.getProperty(StringTransformUtils.transformString(""));

                        sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

            sHasGetUA = true;
        }
    }

    /**
     * 获取web端的userAgent
     */
    public static String getUserAgentWeb() {
        return sUserAgentWeb;
    }

    /**
     * 获取http的userAgent
     */
    public static String getUserAgentHttp() {
        return sUserAgentHttp;
    }

    private static String sMac = null;

    /**
     * 获取Mac
     *
     * @return 获取到的MAC
     */
    public static String getMac(Context context) {
        if (null != sMac) {
            return sMac;
        }

        String mac = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 6.0以前
            mac = getMacDefault(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 6.0以上 7.0以下
            mac = getMacAddress();
        } else {
            // 7.0以上
            mac = getMacFromHardware();
        }

        if (null != mac) {
            sMac = mac;
        }
        return mac;
    }

    /**
     * 通过Wifi获取设备mac
     */
    private static String getMacDefault(Context context) {
        String mac = "";
        if (context == null) {
            return mac;
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringTransformUtils.transformString(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * 7.0以上动态获取mac地址
     */
    private static String getMacFromHardware() {
        try {
            for (Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces(); nis.hasMoreElements(); ) {
                NetworkInterface ni = nis.nextElement();
                if (ni == null) {
                    break;
                }
                if (ni.getName().equalsIgnoreCase(StringTransformUtils.transformString(""))) {
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format(StringTransformUtils.transformString(""), b));
                    }

                    if (!TextUtils.isEmpty(res1)) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 执行命令，取其输出的第一行作为mac
     */
    private static String getMacAddress() {
        String mac = null;
        try {
            Process pp = Runtime.getRuntime().exec(StringTransformUtils.transformString(""));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            while (null != line) {
                line = input.readLine();
                if (null != line) {
                    mac = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mac;
    }

    public static boolean isWifiEnable(Context context) {
        boolean isWifi = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(StringTransformUtils.transformString(""));

                if (connectivityManager != null) {
                    NetworkInfo netWorkInfo = connectivityManager.getActiveNetworkInfo();

                    if ((netWorkInfo != null && netWorkInfo.isConnected())
                            && (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                    ) {
                        isWifi = true;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return isWifi;
    }

    public static boolean isNetworkOK(Context context) {
        boolean isNetworkOK = false;
        try {
            if (context != null) {
                ConnectivityManager conn = (ConnectivityManager) context
                        .getSystemService(StringTransformUtils.transformString(""));
                if (conn != null) {
                    NetworkInfo networkInfo = conn.getActiveNetworkInfo();// 需要android.permission.ACCESS_NETWORK_STATE权限
                    if (networkInfo != null && networkInfo.isConnected()) {
                        isNetworkOK = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNetworkOK;
    }

    public static String buildNetworkState(Context context) {
        String mNetWorkState = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringTransformUtils.transformString(""));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    mNetWorkState = StringTransformUtils.transformString("");
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    int networkType = networkInfo.getSubtype();
                    switch (networkType) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            mNetWorkState = StringTransformUtils.transformString("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            mNetWorkState = StringTransformUtils.transformString("");
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            mNetWorkState = StringTransformUtils.transformString("");
                            break;
                        default:
                            mNetWorkState = StringTransformUtils.transformString("");
                            break;
                    }
                } else {
                    mNetWorkState = StringTransformUtils.transformString("");
                }
            }
        } catch (Exception e) {
        }

        return mNetWorkState;
    }

    public static String buildVersion(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = "";
            e.printStackTrace();
        }

        return versionName;
    }

    public static int buildVersionCode(Context context) {
        int code = 0;
        try {
            code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return code;
    }

    public static int getNumberOfCPUCores() {
        return Runtime.getRuntime().availableProcessors();
    }


    /**
     * 获取androidId
     */
    public static String getAndroidId(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service != null && service.isDebug()) {
            String id = AndroidIdUtils.getAndroidId(context, service.getPrdId());
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }

        if (sAndroidId != null) {
            return  sAndroidId;
        }
        if (service.isDisableAndroidId()) {
            return "";
        }

        String androidId = getDeviceAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            sAndroidId = androidId;
        }


        return androidId;
    }

    public static String getDeviceAndroidId(Context context) {
        if (null != sAndroidId) {
            return sAndroidId;
        }
        if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            return "";
        }
        // 获取AndroidId
        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), StringTransformUtils.transformString(""));
            sAndroidId = androidId;
        }
        return androidId;
    }

    /**
     * 获取设备屏幕宽
     */
    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringTransformUtils.transformString(""));
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取设备屏幕高
     */
    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringTransformUtils.transformString(""));
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取设备屏幕分辨率
     */
    public static String getDisplay(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringTransformUtils.transformString(""));
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽度（像素）
        int height = dm.heightPixels; // 屏幕高度（像素）
        return width + StringTransformUtils.transformString("") + height;
    }

    /**
     * imei
     *
     * @return imei
     */

    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        if (null != sImei) {
            if (!TextUtils.isEmpty(sImei)) {
                StringTransformUtils.transformString("");
                String strImei = StringTransformUtils.transformString("");
                strImei += sImei;
            }
            return sImei;
        }
        String imei = null;
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);

        if (Build.VERSION.SDK_INT >= 29) {
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            imei = "";
        } else if (!service.isOnlyPreInit() && ContextCompat.checkSelfPermission(context,
                StringTransformUtils.transformString("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringTransformUtils.transformString(""));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }

            if (imei != null) {
                StringTransformUtils.transformString("");
                String strImei = StringTransformUtils.transformString("");
                strImei += imei;
            } else {
                sImei = "";
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            }

        } else {
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
        }
        sImei = imei;



        return imei;
    }

    public static String getIMSI(Context context) {
        String imsi;
        if (ContextCompat.checkSelfPermission(context,
                StringTransformUtils.transformString("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringTransformUtils.transformString(""));
            imsi = telephonyManager.getSubscriberId();
        } else {
            imsi = StringTransformUtils.transformString("");
        }
        return imsi;
    }

    /**
     * 获取首次安装时间
     */
    public static long getInstallTime(Context context) {

        if (sfirstInstallTime > 0) {
            return sfirstInstallTime;
        }

        PackageManager packageManager = context.getPackageManager();
        long installTime = 0;
        try {
            installTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sfirstInstallTime = installTime;
        return installTime;
    }

    static private double[] sLocation = null;

    public static double[] getLocation(Context context) {
        if (null != sLocation) {
            return sLocation;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (ContextCompat.checkSelfPermission(context,
                StringTransformUtils.transformString("")) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context,
                StringTransformUtils.transformString("")) == PackageManager.PERMISSION_GRANTED)) {
            boolean enableLoaction = isLocationServiceOpen(context);
            if (!enableLoaction) {
                return null;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(StringTransformUtils.transformString(""));
            // 1.获取定位方式
            List<String> providers = locationManager.getProviders(true);
            Location location = null;
            // 2.遍历所有定位方式，寻找精度高的数据
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    // 当该定位方式是关闭或者用户没有给APP打开定位权限的时候，返回的Location会为null
                    continue;
                }
                if (location == null || l.getAccuracy() < location.getAccuracy()) {
                    location = l;
                }
            }
            if (location != null) {
                double[] directAry = new double[]{
                        location.getLongitude(),
                        location.getLatitude()
                };
                sLocation = directAry;
                return directAry;
            }
        }
        return null;
    }

    /**
     * 判断开关是否打开
     */
    private static boolean isLocationServiceOpen(Context context) {

        LocationManager locationManager = (LocationManager) context.getSystemService(StringTransformUtils.transformString(""));
        boolean firstProviderEnabled = locationManager.isProviderEnabled(StringTransformUtils.transformString(""));
        boolean secondProviderEnabled = locationManager.isProviderEnabled(StringTransformUtils.transformString(""));
        return firstProviderEnabled || secondProviderEnabled;
    }

    /**
     * 判断是否是华为手机
     */
    public static boolean isHwPhone() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringTransformUtils.transformString("");
        } else {
            manufacturer = manufacturer.trim();
        }
        return StringTransformUtils.transformString("").equalsIgnoreCase(manufacturer)
                || StringTransformUtils.transformString("").equalsIgnoreCase(manufacturer);
    }

    /**
     * 检测华为是否开启分享服务
     */
    public static boolean isOpenHwShare(Context context) {
        if (!isHwPhone()) {
            return false;
        }

        try {
            int isOpenShare = Settings.Global.getInt(context.getContentResolver(), StringTransformUtils.transformString(""));
            return isOpenShare == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }

    }


    /**
     * 判断是否打开Usb调试
     */
    public static boolean isOpenUsbDebug(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), StringTransformUtils.transformString(""), 0) != 0;
    }

    /**
     * 判断是否打开开发者模式
     */
    public static boolean isOpenDevelopmentSettings(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), StringTransformUtils.transformString(""), 0) != 0;
    }

    public static boolean isStatAccessPermissionSet(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);

                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringTransformUtils.transformString(""));
                appOpsManager.checkOpNoThrow(StringTransformUtils.transformString(""), applicationInfo.uid, applicationInfo.packageName);
                int mode = appOpsManager.checkOpNoThrow(StringTransformUtils.transformString(""), applicationInfo.uid, applicationInfo.packageName);
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }
    }
}
