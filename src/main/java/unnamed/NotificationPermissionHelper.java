/*
 * Detects whether notifications are allowed for the calling app and opens a settings screen where
 * the user can change that. openNotificationSettings builds one Intent whose action, data and
 * extras depend on whether Build.MODEL matches a configured model string and on the SDK level,
 * then launches it. isNotificationAllowed picks a check by SDK level: below KITKAT it reports
 * true, below N it calls an AppOpsManager method found by reflection, and from N on it asks
 * NotificationManagerCompat. The reflected method and field names are held in two static strings
 * resolved once when the class loads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionHelper {

    /**
     * Name of the AppOpsManager method called in isNotificationAllowed; it must take (int, int,
     * String), or getMethod throws and the check returns false.
     */
    private static final String appOpsCheckMethod = StringTransformUtils.transformString("");
    /**
     * Name of the static field whose value is passed as the op code; getDeclaredField finds it
     * only if AppOpsManager itself declares it, not a superclass.
     */
    private static final String opModeField = StringTransformUtils.transformString("");

    /**
     * True only when Build.MODEL equals the transformed string exactly (case-sensitive);
     * openNotificationSettings then uses the URI-based intent regardless of SDK level.
     */
    public static boolean isTargetDevice() {
        boolean isTargetDevice = StringTransformUtils.transformString("").equals(Build.MODEL);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isTargetDevice;
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // Needed because the context may not be an Activity; starting an activity from a
        // non-Activity context without NEW_TASK throws on newer platforms.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (isTargetDevice()) {
            intent.setAction(StringTransformUtils.transformString(""));
            // Uri.fromParts(scheme, package, null) yields a URI of the form scheme:package, with
            // no fragment, so the target screen is chosen by package.
            intent.setData(Uri.fromParts(StringTransformUtils.transformString(""), context.getPackageName(), null));

        } else {
            // From O onward the app is identified by package name and uid passed as extras instead
            // of by a data URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringTransformUtils.transformString(""));
                intent.putExtra(StringTransformUtils.transformString(""), context.getPackageName());
                intent.putExtra(StringTransformUtils.transformString(""), context.getApplicationInfo().uid);

            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringTransformUtils.transformString(""));
                intent.putExtra(StringTransformUtils.transformString(""), context.getPackageName());
                intent.putExtra(StringTransformUtils.transformString(""), context.getApplicationInfo().uid);

            } else {
                intent.setAction(StringTransformUtils.transformString(""));
                intent.setData(Uri.fromParts(StringTransformUtils.transformString(""), context.getPackageName(), null));

            }
        }

        // No resolution check is made first, so if no activity handles the intent,
        // ActivityNotFoundException reaches the caller.
        context.startActivity(intent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Lint NewApi is suppressed because the AppOpsManager branch runs only on KITKAT or later,
     * which the SDK checks below ensure at runtime.
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationAllowed(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // Below KITKAT there is no AppOps check here, so notifications are assumed to be
            // allowed.
            return true;
        }

        // Before Android N, query the notification op through AppOpsManager via reflection
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringTransformUtils.transformString(""));
            ApplicationInfo mApplicationInfo = context.getApplicationInfo();
            String mPkg = context.getApplicationContext().getPackageName();
            int mUid = mApplicationInfo.uid;
            int result = 0;
            try {
                Class mAppOpsMgrClass = Class.forName(AppOpsManager.class.getName());
                Method mCheckOp = mAppOpsMgrClass.getMethod(appOpsCheckMethod, new Class[]{int.class, int.class, String.class});
                Field mOpPostNotification = mAppOpsMgrClass.getDeclaredField(opModeField);
                // The field is static, so the Integer.class argument to get is ignored; the op
                // code, uid and package go to the reflected method, whose int result is unboxed.
                result = (int) mCheckOp.invoke(mAppOps, new Object[]{mOpPostNotification.get(Integer.class), mUid, mPkg});
            } catch (Exception e) {
                e.printStackTrace();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Any reflection failure (missing method or field, access denied, invocation
                // error) is reported as not allowed.
                return false;
            }

            // Mode 0 is AppOpsManager.MODE_ALLOWED; any other returned mode counts as disabled.
            return result == 0;
        } else {
            // From N onward the support library answers directly, reflecting the app's
            // notification toggle.
            NotificationManagerCompat notificationCompat = NotificationManagerCompat.from(context);
            boolean isNotificationEnabled = notificationCompat.areNotificationsEnabled();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return isNotificationEnabled;
        }
    }
}
