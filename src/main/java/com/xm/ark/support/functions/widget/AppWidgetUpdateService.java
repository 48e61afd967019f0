/*
 * Background service for the home-screen widget. onStartCommand reads the intent extras and picks
 * the 1x1 or 3x1 click handler by the type string. Each handler records a tagged statistics event
 * and a log entry. Once a message with what 1 reaches refreshHandler, it refreshes NewAppWidget
 * and re-posts itself every 3 seconds. onDestroy removes pending refresh messages so that the loop
 * ends with the service.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 桌面服务
 * 刷新桌面显示等后台操作服务
 */
public class AppWidgetUpdateService extends Service {

    /**
     * onStartCommand matches incoming intents against these keys and type values. Code that starts
     * this service must use the same constants, or its extras are ignored.
     */
    public static final String EXTRA_TYPE = StringTransformUtils.transformString("");
    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringTransformUtils.transformString("");
    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringTransformUtils.transformString("");
    public static final String TYPE_3X1_CLICK = StringTransformUtils.transformString("");
    public static final String TYPE_1X1_CLICK = StringTransformUtils.transformString("");

    /**
     * A Handler built without arguments binds to the looper of the thread that creates it. For a
     * Service field that is the main thread, so refreshes run there.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                NewAppWidget.refresh(AppWidgetUpdateService.this);
                // Re-posting after each refresh keeps a 3000 ms loop going until removeMessages(1)
                // runs in onDestroy.
                sendEmptyMessageDelayed(1, 3000);

            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
    };

    /**
     * Handles a click on the 1x1 widget by saving a tagged statistics event and writing a widget
     * log entry.
     */
    private void onWidget1x1Click(String targetActivityClassName, boolean startDefaultLaunchActivity) {
        StatisticsManager.getInstance(this).saveTaggedEvent(StringTransformUtils.transformString(""),StringTransformUtils.transformString(""));

        Logger.logEvent(NewAppWidget.TAG, StringTransformUtils.transformString(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Handles a click on the 3x1 widget the same way as the 1x1 handler: one tagged statistics
     * event and one log entry.
     */
    private void onWidget3x1Click(String targetActivityClassName, boolean startDefaultLaunchActivity) {

        StatisticsManager.getInstance(this).saveTaggedEvent(StringTransformUtils.transformString(""),StringTransformUtils.transformString(""));

        Logger.logEvent(NewAppWidget.TAG, StringTransformUtils.transformString(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Returning null tells the system that clients cannot bind. The service is used only
        // through start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String tag = NewAppWidget.TAG;
        StringTransformUtils.transformString("");
        // Without this line, queued refresh messages would keep redrawing the widget and keep a
        // reference to the destroyed service.
        refreshHandler.removeMessages(1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start command is reported to the analytics SDK before any dispatching.
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        String tag = NewAppWidget.TAG;
        StringTransformUtils.transformString("");
        // 服务被系统重启时 intent 可能为空
        Bundle extras = intent != null ? intent.getExtras() : null;
        // A null intent or intent without extras has nothing to dispatch. The method still falls
        // through and returns the default start mode.
        if (extras != null) {
            String type = extras.getString(EXTRA_TYPE);
            String targetActivityClassName = extras.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            boolean startDefaultLaunchActivity = extras.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);
            // Calling equals on the constant first means a missing type cannot throw. A null or
            // unknown type matches neither branch and is ignored.
            if (TYPE_1X1_CLICK.equals(type)) {
                onWidget1x1Click(targetActivityClassName, startDefaultLaunchActivity);
            } else if (TYPE_3X1_CLICK.equals(type)) {
                onWidget3x1Click(targetActivityClassName, startDefaultLaunchActivity);
            }
        }
        // Returns Service's default start mode. When the system restarts a service under that
        // mode, the intent can arrive null, which is why the extras are read with a null check.
        int result = super.onStartCommand(intent, flags, startId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return result;
    }


}
