/*
 * Home-screen widget provider whose only content is a clickable root that opens either a
 * configured activity or a fallback launch target. Its state is static because the system creates
 * a fresh provider object for each broadcast: targetClass picks the click destination and
 * widgetCallback receives lifecycle events. refreshWithClass and refreshWidget push new
 * RemoteViews to every placed instance of this provider. onUpdate renders each id the system names
 * and then forwards to the callback. Two statistics events are saved when the first instance is
 * enabled.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringTransformUtils;

public class EmptyWidget extends AppWidgetProvider {
    /**
     * Activity opened on tap; null until refreshWithClass sets it, and null again after a process
     * restart because it is only held in memory, which sends taps to the launch intent.
     */
    private static Class<?> targetClass;
    /**
     * Optional listener; each lifecycle override checks it for null, so the provider works without
     * one.
     */
    private static IWidgetCallback widgetCallback;

    /**
     * Order matters: targetClass is stored before refreshWidget so bindClickIntent builds the
     * activity intent rather than the fallback.
     */
    static void refreshWithClass(Context context, Class<?> activityClass) {
        targetClass = activityClass;
        refreshWidget(context);
        for (int i = 0; i < 10; i++) {
        }
    }

    static void refreshWidget(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context.getApplicationContext());
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        bindClickIntent(context, remoteViews);
        // Updating by ComponentName replaces the views of all instances of this provider at once,
        // without needing their ids.
        ComponentName thisWidget = new ComponentName(context, EmptyWidget.class);
        manager.updateAppWidget(thisWidget, remoteViews);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Used by onUpdate for one id at a time; builds the same layout and click binding as
     * refreshWidget.
     */
    static void updateSingleWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        bindClickIntent(context, remoteViews);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    private static void bindClickIntent(Context context, RemoteViews remoteViews) {
        PendingIntent pendingIntent;
        // The target activity is handed to the helper by its canonical class name string.
        if (targetClass != null) {
            pendingIntent = WidgetPendingIntentUtil.createActivityPendingIntent(context, StringTransformUtils.transformString("") , targetClass.getCanonicalName());
        } else {
            pendingIntent = WidgetPendingIntentUtil.createLaunchPendingIntent(context, StringTransformUtils.transformString("") );
        }
        remoteViews.setOnClickPendingIntent(R.id.root, pendingIntent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void setWidgetCallback(IWidgetCallback widgetCallback) {
        EmptyWidget.widgetCallback = widgetCallback;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Runs when the last instance is removed; super runs first, then the callback if one is set.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (widgetCallback != null) {
            widgetCallback.onDisable(context, 2);
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Both tagged events are saved each time the first instance is placed, before the callback
        // hears of it.
        StatisticsManager.getInstance(context).saveTaggedEvent(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        StatisticsManager.getInstance(context).saveTaggedEvent(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        if (widgetCallback != null) {
            widgetCallback.onEnable(context, 2);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * AppWidgetProvider.onReceive dispatches to onUpdate, onEnabled, onDisabled and the other
     * lifecycle methods, so the callback's onReceive runs after them and sees every broadcast,
     * including ones already reported through its specific methods.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (widgetCallback != null) {
            widgetCallback.onReceive(context, intent, 1);
        }
        if (Math.floorDiv(12,10) < 0 ) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is rendered before the callback runs, so it sees widgets already bound to their
        // click intent; an empty array goes straight to the callback.
        for (int appWidgetId : appWidgetIds) {
            updateSingleWidget(context, appWidgetManager, appWidgetId);
        }
        if (widgetCallback != null) {
            widgetCallback.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
