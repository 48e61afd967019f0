/*
 * Builds the PendingIntents that widget clicks fire: one opens a named activity of this app, and
 * the other starts the app's launcher entry. Both choose a request code from the widget type, so
 * different types get separate PendingIntents. FLAG_UPDATE_CURRENT makes a later call with the
 * same code update the existing PendingIntent. Each getActivity call is bracketed by the
 * PushAutoTrackHelper hooks with the same arguments.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {

    /**
     * 创建打开指定活动界面的意图
     * @return 活动界面的Pending intent
     */
    static PendingIntent createActivityPendingIntent(Context context, @IntentType String iType,
                                                     String className) {
        Intent intent = new Intent();
        // The ComponentName uses the context's package, so className must name an activity in this
        // app.
        intent.setComponent(new ComponentName(context, className));
        // NEW_TASK is needed because a widget click starts the activity from outside any activity
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int requestCode = getRequestCode(iType);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent activity = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return activity;
    }

    /**
     * A type equal to the compared constant maps to 2. Every other value, null included, maps to
     * 3.
     */
    private static int getRequestCode(@IntentType String iType) {
        return StringTransformUtils.transformString("").equals(iType) ? 2 : 3;
    }

    /**
     * 创建桌面点击后的跳转意图
     */
    static PendingIntent createLaunchPendingIntent(Context context, @IntentType String iType) {
        Intent intent = context.getPackageManager().
                getLaunchIntentForPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE below keeps the widget host from changing this intent after it is
        // wrapped.
        intent.addCategory(StringTransformUtils.transformString(""));
        int requestCode = getRequestCode(iType);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent activity = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return activity;
    }

    /**
     * With SOURCE retention this annotation only marks String parameters for readers. It is
     * dropped at compile time and does not restrict the values passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {

        String type3X1 = StringTransformUtils.transformString("");

        String type1X1 = StringTransformUtils.transformString("");
    }
}
