/*
 * Template for home-screen widget views built as RemoteViews. Subclasses supply a layout id and
 * fill in the views in bindViews. generateWidgetView inflates that layout for the app's package
 * and binds it. The widget lifecycle callbacks are empty defaults for subclasses to override.
 * Helper methods build click PendingIntents through WidgetPendingIntentUtil or ask NewAppWidget to
 * refresh.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.obraren.step_obraren.StringTransformUtils;

public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {

    /**
     * Each call builds a fresh RemoteViews, so bindViews must set every view state it needs every
     * time. Nothing carries over from an earlier render.
     */
    private RemoteViews createRemoteViews(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(remoteViews);
        return remoteViews;
    }

    protected abstract void bindViews(RemoteViews contentView);

    @LayoutRes
    protected abstract int getLayoutRes();

    @Override
    public RemoteViews generateWidgetView(Context context) {
        return createRemoteViews(context);
    }

    /**
     * The empty lifecycle defaults let subclasses override only the callbacks they need.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int targetIndex) {

    }

    @Override
    public void onEnable(Context context, int targetIndex) {

    }

    @Override
    public void onReceive(Context context, Intent intent, int targetIndex) {

    }

    @Override
    public void onDisable(Context context, int targetIndex) {

    }

    /**
     * Builds a PendingIntent that starts the app's launch activity when the widget is tapped.
     */
    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        return WidgetPendingIntentUtil.createLaunchPendingIntent(context, StringTransformUtils.transformString(""));
    }

    /**
     * Builds a PendingIntent that opens the activity named by activityClassName instead of the
     * default launch activity.
     */
    protected PendingIntent generateClickPendingIntent(Context context, String activityClassName) {
        return WidgetPendingIntentUtil.createActivityPendingIntent(context, StringTransformUtils.transformString(""), activityClassName);
    }

    /**
     * 通知桌面小部件数据发生了变更
     */
    protected void notifyWidgetDataChange(Context context) {
        NewAppWidget.refresh(context);
    }
}
