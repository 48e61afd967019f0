/*
 * Singleton that decides whether to ask for a runtime permission and reports each outcome to
 * DeviceActivateManager as activation type 1 or 2. The request and settings timestamps are kept in
 * shared preferences, loaded in the constructor and rewritten by recordTimestamp, so the 24-hour
 * limits survive restarts. Before each system request it calls scheduleStatement, which queues the
 * statement banner through PageLauncher. The grant and deny callbacks call cancelStatement so the
 * banner closes. requestPermission is the caller-driven variant: it reports through the caller's
 * two runnables and can open a page for the app's package.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

public class PermissionManager {

    /**
     * Created lazily by getInstance and shared by every caller, together with its PageLauncher.
     */
    private static PermissionManager instance;

    private static final String defaultKey = StringTransformUtils.transformString("");

    private PageLauncher activityLauncher;


    /**
     * Epoch milliseconds of the last request and the last settings redirect; 0 means nothing was
     * recorded.
     */
    private long lastRequestTime;
    private long lastSettingsTime;

    /**
     * Checks twice, outside and inside the class lock, so that only one instance is built even
     * when threads race on the first call.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * Reads both timestamps from the same preferences file that recordTimestamp writes, so it
     * needs AdSdkFacade.getApplication to be ready.
     */
    private PermissionManager() {
        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringTransformUtils.transformString(""));
        String RequestTimeKey = StringTransformUtils.transformString("");
        lastRequestTime = sp.getLong(RequestTimeKey);
        String SettingTimeKey = StringTransformUtils.transformString("");
        lastSettingsTime = sp.getLong(SettingTimeKey);
        activityLauncher = new PageLauncher();
    }

    /**
     * Runs its checks in order and returns at the first that matches; only when none of them match
     * does it ask the system.
     */
    public void checkAndRequestPermission(Context context) {
        String NoneChannel = StringTransformUtils.transformString("");
        if (NoneChannel.equals(AdSdkFacade.resolveChannel(context))) {
            DeviceActivateManager.getInstance().activateWithType(1);
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }

        // Below Android 6.0, permissions are granted at install time, so the type-1 result is
        // reported with no request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String permissionDefault = StringTransformUtils.transformString("");
            DeviceActivateManager.getInstance().activateWithType(1);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // From Android 10 on, the permission is never requested here and type 2 is always
        // reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NoneChannel = StringTransformUtils.transformString("");
            DeviceActivateManager.getInstance().activateWithType(2);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        String perssion = StringTransformUtils.transformString("");
        if (ContextCompat.checkSelfPermission(context, perssion)
                == PackageManager.PERMISSION_GRANTED) {
            String Permission = StringTransformUtils.transformString("");
            DeviceActivateManager.getInstance().activateWithType(1);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The window is 24*3600*1000 = 86,400,000 ms, which fits in an int. If the last request
        // was 10 hours ago, 36,000,000 < 86,400,000, so type 2 is reported and the user is not
        // asked again.
        if (lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime < 24 * 3600 * 1000) {
            String Permission = StringTransformUtils.transformString("");
            DeviceActivateManager.getInstance().activateWithType(2);
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }

        String Permission = StringTransformUtils.transformString("");
        // The time is saved before asking, so the next call inside the window takes the branch
        // above whatever the user answers.
        recordTimestamp(StringTransformUtils.transformString(""));
        // The banner appears only if the request is still open 500 ms from now; both callbacks
        // cancel it.
        scheduleStatement("");

        PermissionUtils.permission(StringTransformUtils.transformString("")).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                // Continues the request at once without an extra explanation screen.
                shouldRequest.again(true);
                for (int i = 0; i < 10; i++) {
                }
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                String Permission = StringTransformUtils.transformString("");
                String Result = StringTransformUtils.transformString("");
                // Cancel before reporting, so the queued launch is dropped and any open banner
                // closes.
                cancelStatement();
                DeviceActivateManager.getInstance().activateWithType(1);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                String Permission = StringTransformUtils.transformString("");
                String Result = StringTransformUtils.transformString("");
                cancelStatement();
                DeviceActivateManager.getInstance().activateWithType(2);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                // Makes the helper activity that hosts the request full screen.
                ScreenUtils.setFullScreen(activity);
            }
        }).request();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Saves the current time under the given name. The in-memory field is updated only when the
     * name matches one of the two keys, so checks see the new time without reloading; any other
     * name is only persisted.
     */
    public void recordTimestamp(String permissionName) {
        long lastTime = System.currentTimeMillis();
        SharePrefenceUtils sp = new SharePrefenceUtils(AdSdkFacade.getApplication(), StringTransformUtils.transformString(""));
        sp.putLong(permissionName, lastTime);

        if (StringTransformUtils.transformString("").equals(permissionName)) {
            lastRequestTime = lastTime;
        } else if (StringTransformUtils.transformString("").equals(permissionName)) {
            lastSettingsTime = lastTime;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Replaces any launch already queued, as PageLauncher allows only one.
     */
    public void scheduleStatement(final String message) {
        activityLauncher.scheduleLaunch(message);
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }


    /**
     * Calls exactly one of the runnables for each outcome. grantedAction runs at once if the
     * permission is already held. Inside 24 hours of the last settings time, deniedAction runs, a
     * toast shows, and an intent for this package is started with no request. Otherwise the
     * request goes ahead with a statement banner.
     */
    public void requestPermission(final Activity activity, String statement, final Runnable grantedAction, final Runnable deniedAction) {
        String perssion = StringTransformUtils.transformString("");
        if (ContextCompat.checkSelfPermission(activity, perssion) == PackageManager.PERMISSION_GRANTED) {
            grantedAction.run();
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        if (0 != lastSettingsTime && System.currentTimeMillis() - lastSettingsTime < 24 * 3600 * 1000) {
            String Permission = StringTransformUtils.transformString("");
            deniedAction.run();
            ToastUtils.showLong(StringTransformUtils.transformString(""));
            Intent intent = new Intent(StringTransformUtils.transformString(""));
            intent.setData(Uri.fromParts(StringTransformUtils.transformString(""), activity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        String NewPermission = StringTransformUtils.transformString("");
        recordTimestamp(NewPermission);
        // A null or empty statement is replaced by a default text.
        if (TextUtils.isEmpty(statement)) {
            statement = StringTransformUtils.transformString("");
        }
        scheduleStatement(statement);

        // Captured for the quick-denial test in onDenied.
        final long startTime = System.currentTimeMillis();

        PermissionUtils.permission(PermissionConstants.getPermissions(StringTransformUtils.transformString(""))).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                shouldRequest.again(true);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                cancelStatement();
                grantedAction.run();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                cancelStatement();
                // Both lists are null-checked and both must be non-empty for the redirect below.
                boolean deniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                boolean deniedOther = permissionsDenied != null && permissionsDenied.size() > 0;
                // A denial that comes back almost at once sends the user to the app's settings page
                if (deniedForever && deniedOther && System.currentTimeMillis() - startTime < 500) {
                    ToastUtils.showLong(StringTransformUtils.transformString(""));
                    Intent intent = new Intent(StringTransformUtils.transformString(""));
                    intent.setData(Uri.fromParts(StringTransformUtils.transformString(""), activity.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
                // Runs on every denial, after any redirect.
                deniedAction.run();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                ScreenUtils.setFullScreen(activity);
            }
        }).request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Also closes a banner already showing, because PageLauncher posts PermissionEvent.
     */
    public void cancelStatement() {
        activityLauncher.cancelPending();
        for (int i = 0; i < 10; i++) {
        }
    }
}
