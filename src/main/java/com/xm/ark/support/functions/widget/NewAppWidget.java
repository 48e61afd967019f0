/*
 * Supplies the home-screen widget's views and forwards the platform's widget broadcasts to one
 * static IWidgetUpdateListener, which WidgetApi.setWidgetViewGenerator installs. Every redraw goes
 * through updateWidget. It asks the listener for RemoteViews, or falls back to a layout looked up
 * by name. It then pushes the views to one widget id, or to every instance of this provider when
 * given NULL_ID. Enabling the first instance marks it seen, saves an event and may add EmptyWidget
 * shortcuts. Disabling the last instance clears the stored flag.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * Implementation of App Widget functionality.
 */
public class NewAppWidget extends AppWidgetProvider {

    /**
     * Sentinel id that updateWidget reads as "update every instance of this provider" rather than
     * a single widget.
     */
    public static final int NULL_ID = -999;

    public static final String TAG = NewAppWidget.class.getSimpleName();
    /**
     * Static because the system creates a new provider instance for each broadcast, and every
     * instance must see the listener. When it is null, the fallback layout is used and no
     * callbacks are forwarded.
     */
    private static IWidgetUpdateListener updateListener;


    private void addShortcuts(Context context) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        // Shortcuts are added only when both the flag and the delivered state are on. Otherwise
        // the inner branches log which check failed, testing the flag first.
        if (!spUtil.isFlagOn() || !spUtil.isDelivered()) {
            if (!spUtil.isFlagOn()) {
                Logger.logTrack(TAG, StringTransformUtils.transformString(""));
            } else if (!spUtil.isDelivered()) {
                Logger.logTrack(TAG, StringTransformUtils.transformString(""));
            }
        } else {
            // A failure while adding shortcuts is only printed, and the event below is still
            // saved.
            try {
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            StatisticsManager.getInstance(context).saveTaggedEvent(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        }
    }

    /**
     * Redraws all instances at once by passing NULL_ID, and leaves it to updateWidget to obtain
     * the manager.
     */
    static void refresh(Context context) {
        updateWidget(context, null, NULL_ID);
    }

    private static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Callers such as refresh pass no manager, so one is obtained from the application
        // context.
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        RemoteViews views;
        // The listener is asked on every update, so it can return different content each time.
        if (updateListener != null) {
            views = updateListener.onWidgetUpdate(context);
        } else {
            Logger.logTrack(TAG, StringTransformUtils.transformString(""));
            views = new RemoteViews(context.getPackageName(), getLayoutId(context));
        }
        Logger.logEvent(TAG, StringTransformUtils.transformString("") + appWidgetId);
        // NULL_ID updates all instances of this provider through its ComponentName; any other id
        // updates just that widget.
        if (appWidgetId != NULL_ID) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, NewAppWidget.class),
                    views);
        }
    }

    static void updateWidgetById(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    /**
     * Looks the layout up by name in the host app's own package, so the app can supply its own
     * layout. getIdentifier returns 0 when nothing matches, and then the library's new_app_widget
     * layout is used.
     */
    private static int getLayoutId(Context context) {
        String layoutResName = StringTransformUtils.transformString("");
        String typeName = StringTransformUtils.transformString("");
        String packageName = context.getPackageName();
        int id = context.getResources().getIdentifier(layoutResName, typeName, packageName);
        if (id <= 0) {
            id = R.layout.new_app_widget;
        }
        return id;
    }

    /**
     * 注册WidgetUpdateListener
     */
    public static void setIWidgetUpdateListener(IWidgetUpdateListener listener) {
        updateListener = listener;
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
        StringTransformUtils.transformString("");
        // Runs when the last instance is removed. The flag is cleared before the listener is told,
        // with 1 as its id argument.
        WidgetSpUtil.getInstance(context).clearFlag();
        if (updateListener != null) {
            updateListener.onDisable(context, 1);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        StringTransformUtils.transformString("");

        // Runs for the first instance: records it in WidgetSpUtil, saves an event, tries to add
        // shortcuts, then notifies the listener.
        WidgetSpUtil.getInstance(context).markSeen();
        StatisticsManager.getInstance(context).saveTaggedEvent(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        addShortcuts(context);
        if (updateListener != null) {
            updateListener.onEnable(context, 1);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class first dispatches the broadcast to onUpdate, onEnabled and the other
        // callbacks, so the listener's onReceive runs after them for every broadcast.
        super.onReceive(context, intent);
        if (updateListener != null) {
            updateListener.onReceive(context, intent, 1);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        StringTransformUtils.transformString("");
        // Each id gets its own updateAppWidget call; an empty array updates nothing.
        for (int appWidgetId : appWidgetIds) {
            updateWidgetById(context, appWidgetManager, appWidgetId);
        }
        // The listener is notified once with the whole id array, whatever its length.
        if (updateListener != null) {
            updateListener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
    }


    /**
     * Adds a view supplier to the callbacks of IWidgetCallback; onWidgetUpdate must return the
     * RemoteViews to show.
     */
    public interface IWidgetUpdateListener extends IWidgetCallback {
        RemoteViews onWidgetUpdate(Context context);
    }
}
