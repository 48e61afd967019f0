/*
 * Mirrors the AppWidgetProvider callbacks onUpdate, onEnabled, onDisabled and onReceive, each with
 * an extra targetIndex handed through to the implementation.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面小部件的生命周期回调
 */
public interface IWidgetCallback {

    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int targetIndex);

    void onEnable(Context context, int targetIndex);

    void onDisable(Context context, int targetIndex);

    void onReceive(Context context, Intent intent, int targetIndex);
}
