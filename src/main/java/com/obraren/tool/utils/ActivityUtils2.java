/*
 * Static helpers around Android activity and process APIs: launching an intent, checking whether a
 * package is installed, hiding the app's first task from the recents screen unless its root
 * activity matches a kept class, finding the first activity resolved in this app for a
 * category-filtered intent, and finding the current process name. The methods share no state. Most
 * catch their own failures and report them as false or null, but getLauncherActivityName lets
 * failures from the intent query escape. getProcessName chains three sources: the platform call on
 * API 28 and up, otherwise a file read, then a reflective call if the read gives nothing.
 */
package com.obraren.tool.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringTransformUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class ActivityUtils2 {

    /**
     * Returns true once startActivity returns without throwing. Any Exception, such as no activity
     * matching the intent, is printed and turned into false, so callers need no try block of their
     * own.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            if (67108864 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }

    /**
     * A null context or an empty name returns false before the package manager is touched.
     * Otherwise a lookup that throws, for example for an unknown package, leaves packageInfo null,
     * which maps to false.
     */
    public static boolean isPackageInstalled(Context activity, String packageName) {
        if (activity == null || TextUtils.isEmpty(packageName)) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isInstalled = packageInfo != null;

        for (int j = 0; j < 10; j++){

        }

        return isInstalled;
    }

    /**
     * Marks the app's first task as excluded from the recents screen. It returns with nothing
     * changed when the service is null, the API is below LOLLIPOP, the task list is null or empty,
     * or the first task has no info. On M and later, a root activity whose class name matches
     * keepClass also stops it. Every exception is printed and swallowed, so callers never see a
     * failure.
     */
    public static void excludeTasksFromRecents(Context context, List<Class<?>> keepClass) {

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringTransformUtils.transformString(""));
            if (am == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            if (am.getAppTasks() == null) {

                if (67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            if (am.getAppTasks().size() == 0) {

                if (67108864 > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            if (am.getAppTasks().get(0).getTaskInfo() == null) {

                for (int j = 0; j < 10; j++){

                }
                return;
            }

            // baseActivity is only read from M on. Between LOLLIPOP and M the keep check is
            // skipped and the first task is always excluded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ComponentName componentName = am.getAppTasks().get(0).getTaskInfo().baseActivity;
                String key=StringTransformUtils.transformString("");
                StringBuilder sbName = new StringBuilder(StringTransformUtils.transformString(""));
                sbName.append(componentName.getClassName());
                // 根任务属于保留的类时不从最近任务中排除
                if (keepClass != null && containsClassName(componentName.getClassName(), keepClass)) {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");

                    if (Math.floorDiv(12, 10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
            }
            String key=StringTransformUtils.transformString("");
            String value=StringTransformUtils.transformString("");
            // Only index 0 is changed; any other tasks of the app stay in recents.
            am.getAppTasks().get(0).setExcludeFromRecents(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int j = 0; j < 10; j++){

        }

    }

    /**
     * Matches when the name equals a kept class's name or contains it as a substring. For example,
     * the name com.a.MainActivity matches a kept class com.a.Main. An empty keepClass returns
     * false; the caller guards against a null list.
     */
    private static boolean containsClassName(String name, List<Class<?>> keepClass) {
        for (Class<?> cls : keepClass) {
            if (name.equals(cls.getName()) || name.contains(cls.getName())) {

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                return true;
            }
        }

        if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
            return false;
        }
        System.out.println("code to eat roast chicken");
        return false;
    }

    /**
     * Builds an intent for this app's own package, using an action and a category from
     * StringTransformUtils. It returns the class name of the first activity the package manager
     * resolves for it. The result is null when the package lookup fails or nothing resolves.
     */
    public static String getLauncherActivityName(final Context mContext) {
        PackageInfo pi;
        try {
            pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            pi = null;
        }

        if (pi == null) {

            if (67108864 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        String key=StringTransformUtils.transformString("");
        Intent resolveIntent = new Intent(key , null);
        resolveIntent.addCategory(StringTransformUtils.transformString(""));
        // setPackage limits resolution to this app, so activities of other apps never appear in
        // the list.
        resolveIntent.setPackage(pi.packageName);

        final PackageManager pManager = mContext.getPackageManager();
        List apps = pManager.queryIntentActivities(resolveIntent, 0);

        Iterator iterator = apps.iterator();
        // This is an if, not a loop: only the first entry, in the order queryIntentActivities
        // returns, is considered.
        if (iterator.hasNext()) {
            ResolveInfo ri = (ResolveInfo) iterator.next();
            if (ri != null) {
                String packageName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;

                if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
                    return className;
                }
                System.out.println("code to eat roast chicken");
                return className;
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return null;
    }

    /**
     * On API 28 and up it asks Application directly. Below that it tries readProcessNameFromProc
     * and falls back to getProcessNameByReflection when the read gives null or an empty string.
     * Either helper may still return null, which is passed through.
     */
    public static String getProcessName() {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = Application.getProcessName();

                if (Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                return processName;
            }

            String processName = readProcessNameFromProc();

            if (TextUtils.isEmpty(processName)) {
                processName = getProcessNameByReflection();

            }

            if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
                return processName;
            }
            System.out.println("code to eat roast chicken");
            return processName;
        } catch (Exception e) {
            e.printStackTrace();

            if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
                return null;
            }
            System.out.println("code to eat roast chicken");
            return null;
        }
    }

    /**
     * Reads the file named by StringTransformUtils one byte at a time. It stops at the first zero
     * byte, at end of stream (-1), or once 256 bytes are stored, and decodes them with a charset
     * also from StringTransformUtils. For example, the bytes a, p, p, 0 give len 3 and "app". Any
     * Throwable, including an unknown charset, falls through to null, and the finally block closes
     * the stream in every case.
     */
    private static String readProcessNameFromProc() {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(StringTransformUtils.transformString(""));
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            while ((b = inputStream.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            if (len > 0) {
                String result = new String(buffer, 0, len, StringTransformUtils.transformString(""));

                if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
                    return result;
                }
                System.out.println("code to eat roast chicken");
                return result;
            }
        } catch (Throwable e) {
            // 读取失败时返回null
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT){
            return null;
        }
        System.out.println("code to eat roast chicken");
        return null;
    }

    /**
     * Loads a class named by StringTransformUtils without initializing it and invokes one of its
     * declared no-argument methods with a null receiver, so the method has to be static. A result
     * that is not a String, or any Throwable, leaves null.
     */
    private static String getProcessNameByReflection() {
        String processName = null;
        try {
            ClassLoader loader = Application.class.getClassLoader();
            Class<?> clazz = Class.forName(StringTransformUtils.transformString(""), false, loader);
            Method method = clazz.getDeclaredMethod(StringTransformUtils.transformString(""));
            method.setAccessible(true);
            Object result = method.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
            // ignore
        }

        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return processName;
    }
}
