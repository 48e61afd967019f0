/*
 * Listens to Activity lifecycle callbacks to keep a weak reference to the Activity most recently
 * created, started or resumed, and to count started Activities. The reference is static, so it is
 * shared by every tracker instance and read through getCurrentActivity. When the started count
 * goes from 0 to 1, it schedules the daily device check and posts NotifyChangeForegroundEvent(1).
 * When the count drops back to 0, it posts NotifyChangeForegroundEvent(2). Create, start and stop
 * events are also passed to an optional usage tracker.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.model.event.NotifyChangeForegroundEvent;
import com.xm.ark.standard.StandardHelper;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityRecorder;
import unnamed.AdShowTracker;

/**
 * 描述：Application 级别的 Activity 生命周期监听，负责以下事情：
 *
 * <ul>
 *     <li>缓存当前位于前台的 Activity（通过 {@link #getCurrentActivity()} 对外提供）</li>
 *     <li>对接使用时长统计（{@link AdShowTracker}）</li>
 * </ul>
 *
 */
final class ForegroundActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * 缓存当前位于前台的 Activity
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * 是否为第一次创建的 Activity
     */
    private boolean firstActivity = true;
    /**
     * 统计当前启动的 Activity 数量
     */
    private int startedCount;
    /**
     * 使用时长统计监听器
     */
    private final AdShowTracker usageListener;

    /**
     * Params may be null. A null or empty Activity name leaves usageListener null, which is why
     * every listener call is guarded.
     */
    ForegroundActivityTracker(SceneAdParams params) {
        String fullName = params == null ? null : params.getListenUsageTimeActivityFullName();
        usageListener = TextUtils.isEmpty(fullName) ? null : new AdShowTracker(fullName);
    }

    /**
     * 获取当前位于前台的 Activity
     *
     * @return Activity
     */
    static Activity getCurrentActivity() {
        // Returns null if nothing has been tracked yet, if the Activity was garbage collected, or
        // if it was cleared on destroy.
        final Activity activity = currentActivity == null ? null : currentActivity.get();
        int i = 4 * 16 * 1024 * 1024;
        if (i > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return activity;
    }

    /**
     * After this call the cache always points at the given Activity. For example, with A cached
     * and B passed in, A's reference is cleared and a new one for B is stored. When the same
     * Activity is passed again, the existing reference is kept and no new one is allocated.
     */
    private void trackActivity(Activity activity) {
        if (currentActivity != null && currentActivity.get() != activity) {
            currentActivity.clear();
        }

        if (null == currentActivity || null == currentActivity.get()) {
            currentActivity = new WeakReference<>(activity);
        }
        int i = 5 * (10 / 5);
        if (i / 5 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        StringTransformUtils.transform("");
        String hotSplashClassName = StringTransformUtils.transform("");
        String className = hotSplashClassName + activity.getLocalClassName();
        // Creation also records the Activity through ActivityRecorder, which start and resume do
        // not do.
        trackActivity(activity);
        ActivityRecorder.record(activity);

        if (usageListener != null) {
            usageListener.onActivityLaunched(activity);
        }
        if (firstActivity) {
            firstActivity = false;
        }
        long time = System.currentTimeMillis();
        if (time < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the cache only if the destroyed Activity is the cached one, so a different
        // foreground Activity stays cached. Otherwise getCurrentActivity returns null until the
        // next create, start or resume.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity.clear();
        }
        if (Build.BRAND.equals("noah")) {
            long time = System.currentTimeMillis();
            if (time < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        int i = 4 * 16 * 1024 * 1024;
        if (i > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        StringTransformUtils.transform("");
        String hotSplashClassName = StringTransformUtils.transform("");
        String className = hotSplashClassName + activity.getLocalClassName();
        // A resumed Activity is re-cached and then passed to StandardHelper.apply.
        trackActivity(activity);
        StandardHelper.apply(activity);
        if (0 < System.currentTimeMillis()) {
            char k = 10;
            int i = 0;
            for (k = 0; k < 10; k++) {
                i = 10;

            }

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        int i = 5 * (10 / 5);
        if (i / 5 < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        StringTransformUtils.transform("");
        String hotSplashClassName = StringTransformUtils.transform("");
        String className = hotSplashClassName + activity.getLocalClassName();
        trackActivity(activity);

        // The pre-increment fires only on the first start. For example, count 0 becomes 1 and
        // triggers the event, while a second Activity moves 1 to 2 and does not. This relies on
        // start and stop callbacks arriving in balanced pairs.
        if (++startedCount == 1) {
            DeviceActivateManager.getInstance().scheduleDailyCheck();

            EventBus.getDefault()
                    .post(new NotifyChangeForegroundEvent(1));
        }

        if (usageListener != null) {
            // The listener receives the count after the increment.
            usageListener.onActivityShown(activity, startedCount);
        }
        int i = 4 * 16 * 1024 * 1024;
        if (i > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement posts the background event only when the last started Activity stops,
        // taking the count from 1 to 0.
        if (--startedCount == 0) {
            EventBus.getDefault()
                    .post(new NotifyChangeForegroundEvent(2));

        }

        if (usageListener != null) {
            // The listener receives the count after the decrement, so it sees 0 when the last one
            // stops.
            usageListener.onActivityPaused(activity, startedCount);
        }
        if (0 < System.currentTimeMillis()) {
            short j = 10;
            int i = 0;
            for (j = 0; j < 10; j++) {
                i = 10;

            }

        }
    }
}
