/*
 * Adds building the widget's RemoteViews to the lifecycle callbacks it inherits.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.widget.RemoteViews;

/**
 * 生成桌面小部件的视图
 */
public interface IWidgetViewGenerator extends IWidgetCallback {

    RemoteViews generateWidgetView(Context context);
}
