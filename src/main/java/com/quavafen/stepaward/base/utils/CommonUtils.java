/*
 * Static helpers for starting activities and other apps, reading package data, posting a
 * notification that removes itself, and finding the top activity of this app's task. The launch
 * helpers catch exceptions and report failure as a boolean instead of throwing. openFile hands its
 * intent to startActivitySafely, and getUserInstalledPackages uses isSystemPackage as its filter.
 * The methods share no state; showNotification starts its own thread to cancel what it posts.
 */
package com.quavafen.stepaward.base.utils;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import cn.obraren.company.base.R;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.utils.device.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用工具类
 *
 */
public class CommonUtils {

    /**
     * Returns false when startActivity throws, for example when no activity matches the intent,
     * and true otherwise; the exception is printed and swallowed.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            } return false;
        } if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java"); } return true;
    }

    public static String getVersionName(Context ctx, String packageName) {
        // Starts as an empty string, so a missing package or a failed lookup returns "" rather
        // than throwing.
        String versionName = "";
        try {
            versionName = ctx.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        } if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        } return versionName;
    }

    //获取用户安装的应用
    public static List<PackageInfo> getUserInstalledPackages(Context ctx) {
        List<PackageInfo> retList = new ArrayList<PackageInfo>();
        try {
            PackageManager pm = ctx.getPackageManager();
            List<PackageInfo> packages =
                    pm.getInstalledPackages(PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
            // The list is pruned in place, so i-- re-reads the slot that the next element shifted
            // into; with [sysA, sysB, user], removing sysA at i=0 moves sysB to index 0, which is
            // then checked and removed, leaving user.
            for (int i = 0; i < packages.size(); i++) {
                if (isSystemPackage(packages.get(i))) {
                    packages.remove(i);
                    i--;
                }
            }
            // Reached only when nothing above threw, so any Throwable leaves retList empty.
            retList.addAll(packages);
        } catch (Throwable e) {
            e.printStackTrace();
        } if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        } return retList;
    }

    /**
     * 打开文件
     *
     * @param fileName
     */
    public static void openFile(String fileName, Context context) {
        Intent intent = new Intent();
        // The action, URI prefix and MIME type all come from transformString; fileName is appended
        // to the prefix before parsing, and NEW_TASK lets a non-Activity context start it.
        intent.setAction(transformString(""));
        // 设置intent的data和Type属性。
        intent.setDataAndType(Uri.parse(transformString("") + fileName), transformString(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failed start is swallowed by startActivitySafely, so the caller gets no signal.
        startActivitySafely(context, intent);
        int k = 0;
        while (k < 10) {
            k++;
        }
    }

    public static void showNotification(@DrawableRes int drawableId, final Context context, String title, String content) {
        try {

            // The service looked up by the transformed name must be a NotificationManager, or the
            // cast throws and the outer catch drops the call.
            final NotificationManager mNotifyMgr =
                    (NotificationManager) context.getSystemService(transformString(""));

            Notification msg = new NotificationCompat.Builder(context)
                    .setSmallIcon(drawableId)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            String appName = context.getString(R.string.app_name);
            // The app-name tag and this id together identify the notification; the cancel in the
            // thread below must use the same pair.
            int tagName = 65670;
            mNotifyMgr.notify(appName, tagName, msg);
            // Reports the same notify call to the analytics helper with identical tag, id and
            // notification.
            PushAutoTrackHelper.onNotify(mNotifyMgr, appName, tagName, msg);
            //多长时间后取消通知栏
            int notifyTime = 2000;
            // Each call starts a thread that sleeps 2000 ms and then cancels, even if interrupted
            // early. A second call within that window replaces the notification under the same tag
            // and id, so calls at 0 s and 1.5 s leave the second one visible for only 0.5 s.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(notifyTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mNotifyMgr.cancel(context.getString(R.string.app_name), tagName);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken"); }
                }
            }).start();
        } catch (Exception e) {
        } if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean isSystemPackage(PackageInfo pkgInfo) {
        // Reads applicationInfo.flags, so pkgInfo and its applicationInfo must be non-null;
        // FLAG_SYSTEM is tested by masking.
        boolean isSys = (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                || (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken"); } return isSys;
    }

    public static boolean launchApp(Context context, String packageName) {
        boolean success = true;
        try {
            // Any exception from the lookup or the start, including a package with no launch
            // intent, turns success to false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java"); } return success;
    }

    /**
     * 获取最上层Activity className
     *
     * @param context
     * @return
     */
    public static String getTopActivityClassName(Context context) {
        //获取activity管理者
        ActivityManager activityManager = (ActivityManager) context.getSystemService(transformString(""));
        //获取到栈中最上面的activity
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(10);
        // Scans at most 10 tasks and takes the first whose top or base activity belongs to this
        // package. If none matches, index 0 is used, so with tasks [launcher, ours] it returns
        // ours, but with [launcher] alone it returns the launcher's top class. A null or empty
        // list returns null.
        String packageName = context.getPackageName();
        String name = null;
        if (runningTasks != null && !runningTasks.isEmpty()) {
            int activityCount = 0;
            for (int i = 0, size = runningTasks.size(); i < size; i++) {
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(i);
                if (runningTaskInfo.topActivity.getPackageName().equals(packageName) ||
                        runningTaskInfo.baseActivity.getPackageName().equals(packageName)) {
                    activityCount = i;
                    break;
                }
            }
            ActivityManager.RunningTaskInfo taskInfo = runningTasks.get(activityCount);
            name = taskInfo.topActivity.getClassName();
        } if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java"); } return name;
    }

    /**
     * Delegates to AppUtils.getCurProcessName.
     */
    public static String getCurrentProcessName(Context context) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        } return AppUtils.getCurProcessName(context);
    }
}
