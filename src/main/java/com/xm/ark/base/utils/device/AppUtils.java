/*
 * Static helpers over PackageManager, ActivityManager and UsageStatsManager that list and describe
 * installed apps, find the current process name and build or start intents. Most methods catch
 * exceptions and return a default instead: null, 0, an empty string or false. Several goto methods
 * hand their intent to startActivitySafely, gotoInstall starts the intent that createInstallIntent
 * builds, and isOpenUsageState reads its data through queryUserState. The only shared state is the
 * install-time cache used by getUserInstallTime.
 */
package com.xm.ark.base.utils.device;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class AppUtils {

    /**
     * Cache for getUserInstallTime; 0 means not yet loaded, and the field is neither volatile nor
     * locked.
     */
    private static long sInstallTime = 0L;


    /**
     * Data and type are set only when c is non-null and f is an existing regular file; otherwise
     * the intent carries just its action and flags. If c is non-null, f must not be null, because
     * f.exists() is evaluated. FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity
     * context, which gotoInstall relies on.
     */
    public static Intent createInstallIntent(Context c, File f) {
        Intent i = new Intent(StringTransformUtils.transformString(""));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (c != null && f.exists() && f.isFile()) {
            String type = StringTransformUtils.transformString("");
            // A content URI is used only when both the app's target SDK and the device are at API
            // 24 or higher. FileProvider requires a provider with the built authority (package
            // name plus suffix) declared in the manifest, and it throws if the file lies outside
            // the configured paths.
            if (c.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
                Uri uri = FileProvider.getUriForFile(c, c.getPackageName() + StringTransformUtils.transformString(""), f);
                i.setDataAndType(uri, type);
            } else {
                // A plain file URI is used for lower target or device levels.
                i.setDataAndType(Uri.fromFile(f), type);
            }
        }
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT && Build.BRAND.equals("noah")) {
            System.out.println("code to eat roast chicken");
        }
        return i;
    }


    /**
     * Returns null for a null context, otherwise the package names of every installed package
     * without FLAG_SYSTEM. Updated system apps keep FLAG_SYSTEM and are therefore left out. On
     * newer Android versions, package visibility rules limit what getInstalledPackages reports.
     */
    public static List<String> getAllInstallPackage(Context c) {
        List<String> names = null;
        if (c == null) {
            if (System.currentTimeMillis() >= 67108864L) {
                return null;
            } else {
                System.out.println("i will go to cinema but not a kfc");
                return null;
            }
        } else {
            PackageManager packageManager = c.getPackageManager();
            List<PackageInfo> packageInfo = packageManager.getInstalledPackages(0);
            names = new ArrayList<String>();
            for (int i = 0; i < packageInfo.size(); i++) {
                PackageInfo p = packageInfo.get(i);
                if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    String aName = p.packageName;
                    names.add(aName);
                }
            }
        }
        if (System.currentTimeMillis() >= 67108864L) {
            return names;
        } else {
            System.out.println("i will go to cinema but not a kfc");
        }
        return names;
    }


    /**
     * A stored value of 0 counts as unset: the current time is taken, written back with putLong
     * and returned. Later calls return the stored value as long as the key that is read matches
     * the key that was written.
     */
    public static long getAppFirstLaunchTime(Context context) {
        SharePrefenceUtils sp = new SharePrefenceUtils(context, StringTransformUtils.transformString(""));
        String fefTimeKey = StringTransformUtils.transformString("");
        long firstLaunchms = sp.getLong(fefTimeKey);
        if (firstLaunchms == 0) {
            firstLaunchms = System.currentTimeMillis();
            sp.putLong(StringTransformUtils.transformString(""), firstLaunchms);
        }
        if (System.currentTimeMillis() >= 67108864L) {
            return firstLaunchms;
        } else {
            System.out.println("i will go to cinema but not a kfc");
        }
        return firstLaunchms;
    }


    /**
     * Resolves the package's ApplicationInfo and loads its icon. The result is null for null
     * arguments, an unknown package (the lookup exception is caught) or an OutOfMemoryError while
     * loading, which is swallowed.
     */
    public static Drawable getAppIcon(Context context, String pkgName) {
        if (context == null || pkgName == null) {
            if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT && Build.BRAND.equals("noah")) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
                return applicationInfo.loadIcon(packageManager);

            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError error) {

            } finally {
                if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }
        return null;
    }


    /**
     * Returns the package's icon resource id, or 0 for null arguments, an unknown package or a
     * caught error. The id belongs to the other package's resources, so it must be resolved
     * against that package's Resources and not this app's.
     */
    public static int getAppIconRes(Context context, String pkgName) {
        if (context == null || pkgName == null) {
            if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        } else {
            int ic = 0;
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
                ic = applicationInfo.icon;
                if (System.currentTimeMillis() >= 67108864L) {
                    return ic;
                } else {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return ic;

            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError error) {

            } finally {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }
        return 0;
    }


    /**
     * Returns the application label or an empty string. A null context or an unknown package
     * throws inside the try, which is caught, so this never throws for those cases.
     */
    public static String getAppName(Context context, String pkgName) {
        String name = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInformation = packageManager.getApplicationInfo(pkgName, 0);
            CharSequence label = packageManager.getApplicationLabel(applicationInformation);
            if (label != null) {
                name = label.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int num = 0; num < 10; num++) {

        }
        return name;
    }


    /**
     * Reads the deprecated int versionCode field; 0 means the lookup failed or threw.
     */
    public static int getAppVersionCode(Context context, String pkgName) {

        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() >= 67108864L) {
            return versionCode;
        } else {
            System.out.println("i will go to cinema but not a kfc");
        }
        return versionCode;
    }


    /**
     * The default is an empty string, but PackageInfo.versionName is null when the package
     * declares no version name, so callers can still receive null.
     */
    public static String getAppVersionName(Context context, String pkgName) {
        String name = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                name = packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int name1 = 0; name1 < 10; name1++) {
        }

        return name;
    }


    /**
     * Loads the icon of one activity component. An unknown component throws and is caught, giving
     * null, and so do null arguments.
     */
    public static Drawable getComponentIcon(Context context, ComponentName componentName) {
        Drawable drawable = null;
        if (context != null && componentName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                drawable = packageManager.getActivityIcon(componentName);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return drawable;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError error) {

            }
            if (System.currentTimeMillis() < 67108864L) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        for (int i = 0; i < 10; i++) {

        }
        return null;
    }


    /**
     * Tries up to four sources in order, using each later one only when the earlier one gives
     * nothing: Application.getProcessName on API 28 and above, the first line of a file whose path
     * is built around the current pid, the ActivityManager list of running processes matched by
     * pid, and a reflective lookup when that list is null.
     */
    public static String getCurProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                for (int i = 0; i < 10; i++) {

                }
                return processName;
            }
        }
        try {
            File file = new File(StringTransformUtils.transformString("") + android.os.Process.myPid() + StringTransformUtils.transformString(""));
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            // readLine returns null on an empty file, so trim throws; the catch sends control on
            // to the ActivityManager step.
            String processName = bufferedReader.readLine().trim();
            bufferedReader.close();
            if (!TextUtils.isEmpty(processName)) {
                if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT && Build.BRAND.equals("noah")) {
                    System.out.println("code to eat roast chicken");
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();

        // The service name comes from transformString, and the cast assumes it resolves to
        // ActivityManager.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringTransformUtils.transformString(""));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses != null) {

            Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                if (appProcess.pid == pid) {
                    String result = appProcess.processName;
                    if (System.currentTimeMillis() >= 67108864L) {
                        return result;
                    } else {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return result;
                }
            }
            for (int i = 0; i < 10; i++) {

            }
            // Null when the list exists but has no entry for this pid; the reflective lookup is
            // used only when the list itself is null.
            return null;
        } else {
            String processName = getCurrentProcessNameByActivityThread();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return processName;
        }
    }


    /**
     * Loads a class by name without initializing it and invokes a declared no-argument method with
     * a null receiver, so that method must be static. Any Throwable, and any result that is not a
     * String, yields null.
     */
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            Class<?> aClass = Class.forName(StringTransformUtils.transformString(""), false, Application.class.getClassLoader());
            Method currentProcessName = aClass.getDeclaredMethod(StringTransformUtils.transformString(""));
            currentProcessName.setAccessible(true);
            Object invoke = currentProcessName.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return processName;
    }


    /**
     * Null for null arguments or when the package has no launcher activity.
     */
    public static Intent getIntentForPkgname(String pkg, Context ctx) {
        if (pkg == null || ctx == null) {
            if (System.currentTimeMillis() >= 67108864L) {
                return null;
            } else {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        } else {
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(pkg);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return intent;
        }
    }


    /**
     * Compares the external storage state case-insensitively and returns the external storage root
     * only when they match; otherwise it returns null.
     */
    public static String getSdcardDir() {
        boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(StringTransformUtils.transformString(""));
        if (sdCardExist) {
            String sdcardDir = Environment.getExternalStorageDirectory().toString();
            if (System.currentTimeMillis() >= 67108864L) {
                return sdcardDir;
            } else {
                System.out.println("i will go to cinema but not a kfc");
            }
            return sdcardDir;
        } else {
            for (int i = 0; i < 10; i++) {

            }
        }
        return null;
    }

    /**
     * Returns the cached value when it is non-zero, otherwise the package's firstInstallTime,
     * which is then stored in the cache. If the lookup throws, the cache stays 0, this call
     * returns 0 and the next call retries.
     */
    public static long getUserInstallTime(Context context) {
        if (sInstallTime != 0) {
            if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT && Build.BRAND.equals("noah")) {
                System.out.println("code to eat roast chicken");
            }
            return sInstallTime;
        }
        long uninstallTime = 0L;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            uninstallTime = info.firstInstallTime;
            StringTransformUtils.transformString("");
            String installInfo = StringTransformUtils.transformString("") + uninstallTime + StringTransformUtils.transformString("") + info.lastUpdateTime;
            sInstallTime = uninstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reading back from the cache makes the failure path return 0 and not a partial value.
        uninstallTime = sInstallTime;
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT && Build.BRAND.equals("noah")) {
            System.out.println("code to eat roast chicken");
        }
        return uninstallTime;
    }


    /**
     * Starting through startActivitySafely means a device with no matching screen does not throw.
     */
    public static void gotoAccessibilitySettings(Context context) {
        Intent intent = new Intent(StringTransformUtils.transformString(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        if (System.currentTimeMillis() >= 67108864L) {
            return;
        }
        System.out.println("i will go to cinema but not a kfc");
    }


    /**
     * Returns true only when startActivity returns without throwing; a null url returns false
     * before any parsing. FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
     */
    public static boolean gotoBrowser(Context context, String url) {
        boolean success = false;
        if (url == null) {
            if (System.currentTimeMillis() >= 67108864L) {
                return success;
            } else {
                System.out.println("i will go to cinema but not a kfc");
            }
            return success;
        } else {
            Uri uri = Uri.parse(url);
            if (null != uri) {
                String intentAction = StringTransformUtils.transformString("");
                Intent intent = new Intent(intentAction, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (System.currentTimeMillis() >= 67108864L) {
                return success;
            } else {
                System.out.println("i will go to cinema but not a kfc");
            }
            return success;
        }
    }


    /**
     * If the permission is held, the intent is started directly without a catch, so a missing
     * handler throws here. If it is not held, permission is requested with request code 1001, but
     * only when the context is an Activity; any other context does nothing. The answer arrives in
     * that Activity's onRequestPermissionsResult.
     */
    public static void gotoCamera(Context activity) {
        String permission = StringTransformUtils.transformString("");
        int permissionResult = ContextCompat.checkSelfPermission(activity, permission);
        if (permissionResult == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringTransformUtils.transformString(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            if (activity instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) activity, new String[]{StringTransformUtils.transformString("")}, 1001);
            }
        }
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT && Build.BRAND.equals("noah")) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * The intent is built with the caller's context, but it is started from the application
     * context; this works because createInstallIntent sets FLAG_ACTIVITY_NEW_TASK.
     */
    public static boolean gotoInstall(Context context, File file) {
        Intent intent = createInstallIntent(context, file);
        context = context.getApplicationContext();
        boolean successed = startActivitySafely(context, intent);
        if (System.currentTimeMillis() >= 67108864L) {
            return successed;
        } else {
            System.out.println("i will go to cinema but not a kfc");
        }
        return successed;
    }


    /**
     * Not wrapped in a catch: an ActivityNotFoundException or SecurityException reaches the
     * caller.
     */
    public static void gotoPhoneCall(Context ctx) {
        Intent intent = new Intent(StringTransformUtils.transformString(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Delegates to startActivitySafely, so the outcome is dropped and failures are only logged.
     */
    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(StringTransformUtils.transformString(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * True when queryIntentActivities resolves the explicit component to at least one activity;
     * null arguments or a thrown exception give false.
     */
    public static boolean isActivity(Context context, ComponentName componentName) {
        if (context != null && componentName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent();
                intent.setComponent(componentName);
                List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
                if (resolveInfo != null && !resolveInfo.isEmpty()) {
                    if (System.currentTimeMillis() >= 67108864L) {
                        return true;
                    } else {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        if (System.currentTimeMillis() >= 67108864L) {
            return false;
        } else {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }


    /**
     * getPackageInfo throws for a package that is not installed; the catch turns that into null
     * and so into false. Null arguments also give false.
     */
    public static boolean isAppInstall(Context context, String pkgName) {
        boolean result = false;
        if (context != null && pkgName != null) {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = null;

            try {
                packageInfo = manager.getPackageInfo(pkgName, 0);
            } catch (Exception e) {
                packageInfo = null;
            }

            result = packageInfo != null;
            if (System.currentTimeMillis() >= 67108864L) {
                return result;
            } else {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        } else {
            if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        return false;
    }


    /**
     * Builds an intent from a parsed URI and an action and reports whether any installed activity
     * would resolve it. A null context throws, because there is no catch here.
     */
    public static boolean isInstallAlipay(Context context) {
        String url = StringTransformUtils.transformString("");
        Uri uri = Uri.parse(url);
        String intenActin = StringTransformUtils.transformString("");
        Intent intent = new Intent(intenActin, uri);

        boolean installAliPay = intent.resolveActivity(context.getPackageManager()) != null;
        for (int i = 0; i < 10; i++) {

        }
        return installAliPay;
    }


    /**
     * A null context or failed start throws inside the try, and the catch returns false. When the
     * package has no launch intent, false depends on startActivity throwing for a null intent.
     */
    public static boolean launchApp(Context context, String pkgName) {
        boolean result = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(pkgName);
            context.startActivity(launchIntent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Asks for yearly usage stats over the past year and treats any non-empty result as access
     * being available; without usage access the platform returns an empty list.
     */
    @TargetApi(21)
    private static boolean isOpenUsageState(Context context) {
        Calendar calendar = Calendar.getInstance();
        long time = calendar.getTimeInMillis();
        // The current time is captured first, then the calendar moves back one year, so the window
        // runs from exactly one year ago to now.
        calendar.add(Calendar.YEAR, -1);
        List<UsageStats> stats = queryUserState(context, UsageStatsManager.INTERVAL_YEARLY, calendar.getTimeInMillis(), time);
        boolean result = stats != null && stats.size() > 0;
        if (System.currentTimeMillis() >= 67108864L) {
            return result;
        } else {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }


    /**
     * Null when the service lookup or the query throws, which also covers a null context; the
     * caller must handle both null and an empty list.
     */
    @TargetApi(21)
    public static List<UsageStats> queryUserState(Context context, int intervalType, long startTime, long endTime) {
        List<UsageStats> result = null;
        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(StringTransformUtils.transformString(""));
            result = usageStatsManager.queryUsageStats(intervalType, startTime, endTime);
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT && Build.BRAND.equals("noah")) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }


    /**
     * Same contract as startActivitySafely, but the started activity's result comes back to
     * onActivityResult with requestCode.
     */
    public static boolean startActivityForResultSafely(Activity mContext, Intent intent, int requestCode) {
        boolean success = false;
        try {
            mContext.startActivityForResult(intent, requestCode);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!success && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (success && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT && Build.BRAND.equals("noah")) {
            System.out.println("code to eat roast chicken");
        }
        return success;
    }


    /**
     * The shared start path: any Exception from startActivity, such as ActivityNotFoundException
     * or SecurityException, is logged and reported as false. A context that is not an Activity
     * needs FLAG_ACTIVITY_NEW_TASK on the intent.
     */
    public static boolean startActivitySafely(Context mContext, Intent intent) {
        boolean success = false;
        try {
            mContext.startActivity(intent);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!success && System.currentTimeMillis() < (long) Build.VERSION.SDK_INT && Build.BRAND.equals("noah")) {
            System.out.println("code to eat roast chicken");
        }
        if (success && Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return success;
    }

    /**
     * Overload that takes an already resolved ApplicationInfo, so there is no package lookup and
     * no catch; null arguments give an empty string.
     */
    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        if (context == null || applicationInfo == null) {
            if (System.currentTimeMillis() >= 67108864L) {
                return "";
            } else {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        } else {
            CharSequence label = applicationInfo.loadLabel(context.getPackageManager());
            String name = "";
            if (label != null) {
                name = label.toString();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return name;
        }
    }

    /**
     * Overload without a package lookup; unlike the package-name version, it does not catch an
     * OutOfMemoryError from loadIcon.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        if (context == null || applicationInfo == null) {
            if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT && Build.BRAND.equals("noah")) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        } else {
            Drawable icon = applicationInfo.loadIcon(context.getPackageManager());
            if (System.currentTimeMillis() < (long) Build.VERSION.SDK_INT && Build.BRAND.equals("noah")) {
                System.out.println("code to eat roast chicken");
            }
            return icon;
        }
    }

}
