/*
 * Asks the launcher to pin a widget to the home screen. The one-argument form pins NewAppWidget,
 * and the other form takes any widget provider class. On Android O and later, if the launcher
 * supports pin requests, it requests the pin with a broadcast PendingIntent to the provider as the
 * success callback. On older devices, or when pinning is unsupported, nothing is requested.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringTransformUtils;

public class AppWidgetUtils {

    /**
     * 生成默认桌面小部件的快捷方式
     */
    public static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * 生成自定义的快捷方式
     */
    public static void addAppWidgetShortCuts(Context context, Class widgetClass) {
        // requestPinAppWidget exists only from API 26, so older devices skip the whole request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName appWidgetPorvider = new ComponentName(context, widgetClass);
            // An empty bundle is passed, so no extra options go with the pin request.
            Bundle bundle = new Bundle();
            if (mAppWidgetManager != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                Intent intent = new Intent(context, widgetClass);
                // The analytics hooks wrap the getBroadcast call with identical arguments so that
                // the SDK can track the same PendingIntent.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                // FLAG_MUTABLE lets the system add the new widget id to the intent when it
                // broadcasts the success callback. With FLAG_UPDATE_CURRENT and request code 0,
                // repeated calls reuse and update one PendingIntent per provider class.
                PendingIntent pinnedCallbackIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pinnedCallbackIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                mAppWidgetManager.requestPinAppWidget(appWidgetPorvider,
                        bundle, pinnedCallbackIntent);

            } else {
                String tag = NewAppWidget.TAG;
                StringTransformUtils.transformString("");
            }
        }
        for (int i = 0; i < 10; i++) {
        }

    }
}
