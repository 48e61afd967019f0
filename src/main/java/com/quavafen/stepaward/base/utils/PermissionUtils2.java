/*
 * Helpers for checking whether notifications are allowed, opening the notification settings
 * screen, and listing manifest permissions that are not granted yet. Most action names, extra keys
 * and reflection targets come from transformString: the two static fields resolve once at class
 * load, and the other calls resolve on each use. areNotificationsEnabled2 picks a check by API
 * level; openAppNotificationSettings picks the intent shape by device model, then API level.
 * requestPermissions takes its context from CommonApp.
 */
package com.quavafen.stepaward.base.utils;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionUtils2 {


    /**
     * Names used by the reflective check in areNotificationsEnabled2, one method and one field on
     * AppOpsManager.
     */
    private static final String checkOpMethodName = transformString("");
    private static final String checkOpFieldName = transformString("");

    public PermissionUtils2() {
    }

    public static boolean isSpecialModel() {
        // True only when Build.MODEL exactly equals the transformed string.
        boolean flag = transformString("").equals(Build.MODEL);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        } return flag;
    }

    /**
     * 打开设置 通知设置activity
     * @param activity
     */
    public static void openAppNotificationSettings(Context activity) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check runs first, so a matching model always gets the package-URI form
        // whatever the API level. API 26+ and API 22–25 both send package name and uid as extras;
        // API 21 and below use the URI form.
        if (isSpecialModel()) {
            localIntent.setAction(transformString(""));
            localIntent.setData(Uri.fromParts(transformString(""), activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.setAction(transformString(""));
            localIntent.putExtra(transformString(""), activity.getPackageName());
            localIntent.putExtra(transformString(""), activity.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            localIntent.setAction(transformString(""));
            localIntent.putExtra(transformString(""), activity.getPackageName());
            localIntent.putExtra(transformString(""), activity.getApplicationInfo().uid);
        } else {
            localIntent.setAction(transformString(""));
            localIntent.setData(Uri.fromParts(transformString(""), activity.getPackageName(), null));
        }
        // Not guarded: if no activity handles the intent, startActivity throws to the caller.
        activity.startActivity(localIntent);
        int k = 0;
        while (k < 10) {
            k++;
        }
    }
    /**
     * 判断通知是否已打开
     *
     * @param context
     * @return true 已打开 false 未开
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context context) {
        // Below API 19 it reports enabled without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            } return true;
        }

        //19 到 23 使用反射判断
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // The looked-up method must take (int, int, String) and return an Integer. The field
            // is static, so the argument to get() is ignored. Only MODE_ALLOWED counts as enabled,
            // and any reflection failure returns false.
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(transformString(""));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName, Integer.TYPE, Integer.TYPE, String
                        .class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(checkOpFieldName);
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                Object result = (Integer) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                } return ((Integer) result == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                } return false;
            }
        } else {
            //android 7.0及以上 判断 api NotificationManagerCompat.from(context).areNotificationsEnabled();
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            // On API 24+ NotificationManagerCompat answers directly.
            boolean areNotificationsEnabled = manager.areNotificationsEnabled();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            } return areNotificationsEnabled;
        }
    }

    // the manifest's permissions the app doesn't hold yet, for the screens that ask for them
    public static List<String> requestPermissions() {
        // Requests nothing; it only reports. For a manifest declaring CAMERA and INTERNET,
        // INTERNET is granted at install, so the result is [CAMERA]. A null requestedPermissions
        // array or NameNotFoundException gives an empty list.
        List<String> missing = new ArrayList<>();
        Context context = CommonApp.getInstance().getContext();
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String permission : requested == null ? new String[0] : requested) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return missing;
    }
}
