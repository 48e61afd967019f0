/*
 * Keeps a count of started-but-not-stopped activities in MmkvStore under counterKey, and uses
 * flagKey to remember that the app went to the background. register installs one lifecycle
 * callback. Each callback posts its own numeric code to MessageBus, while listeners hear only
 * creation, destruction, entry to the background and return from it. Start listeners fire only
 * after a stop has set the flag, so the first launch does not trigger them. In the process whose
 * name equals the package name, register first resets the counter to 0 and the flag to false.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.core.bus.MessageBus;
import com.obraren.tool.utils.ActivityUtils2;
import com.obraren.tool.utils.AppStateUtils;
import com.obraren.tool.utils.MmkvStore;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 活动跟踪器
 *
 */
public class ActivityTracker {

    //当前应用有多少处于前台的
    private final static String counterKey = StringTransformUtils.transformString("");
    //应用是否已退到后台
    private final static String flagKey = StringTransformUtils.transformString("");

    //暂生命周期的回调者
    private static CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Callbacks reach implementers only after they are passed to addListener, and only while
     * register's lifecycle callback is installed.
     */
    public interface ActivityListener {
        /**
         * 监听Activity的创建
         *
         * @param activity
         */
        void onCreated(Activity activity);

        /**
         * 监听Activity的销毁
         *
         * @param activity
         */
        void onActivityDestroyed(Activity activity);

        /**
         * 应用从后台回到前台时调用
         *
         * @param activity
         */
        void onStarted(Activity activity);

        /**
         * 当应用程序退到后台时调用
         *
         * @param activity
         */
        void onStopped(Activity activity);
    }

    /**
     * 调用所有监听的onCreated方法
     *
     * @param activity
     */
    private static void dispatchCreate(Activity activity) {
        // The list is copy-on-write, so adding a listener during this loop is allowed; the loop
        // keeps iterating the snapshot taken when it began.
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onCreated(activity);
            }
        }
    }

    /**
     * 调用所有监听的onStarted方法
     *
     * @param activity
     */
    private static void dispatchStart(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onStarted(activity);
            }
        }
    }

    /**
     * 调用所有监听的onStopped方法
     *
     * @param activity
     */
    private static void dispatchStop(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onStopped(activity);
            }
        }
    }

    /**
     * 调用所有监听的onDestroyed方法
     *
     * @param activity
     */
    private static void dispatchDestroy(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
    }

    static void startTracking(Activity activity) {
        dispatchStart(activity);
    }

    /**
     * 添加监听
     *
     * @param listener
     */
    public static void addListener(ActivityListener listener) {
        // A listener already present by equals is not added again, so each instance hears an event
        // once; a stored null is skipped by the dispatch loops.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 注册Activity生命周期回调
     *
     * @param application
     */
    public static void register(final Application application) {
        final String currentProcessName = ActivityUtils2.getProcessName();
        // Only the main-named process resets the counter and flag; other processes keep whatever
        // values MmkvStore already holds.
        if (application.getPackageName().equals(currentProcessName)) {
            MmkvStore.putInteger(counterKey, 0);
            MmkvStore.putBoolean(flagKey, false);
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Creation is forwarded to listeners before code 1 is posted, and it does not
                // change the counter.
                dispatchCreate(activity);

                MessageBus.post(StringTransformUtils.transformString(""), 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Runs on every activity start, not only when the app comes to the foreground.
                FeatureFlags.setEnabled(true);

                String action = StringTransformUtils.transformString("") + activity.getClass().getCanonicalName();
                MessageBus.post(StringTransformUtils.transformString(""), 2);

                //应用进入前台
                int count = MmkvStore.getIntWithDefault(counterKey, 0);
                // For example, the first activity started after register moves the count from 0 to
                // 1, and a second one moves it from 1 to 2.
                MmkvStore.putInteger(counterKey, count + 1);
                // Rereads the stored value, which equals 1 only when this start lifted the count
                // from 0, so foreground is set once per transition.
                if (MmkvStore.getIntWithDefault(counterKey, 0) == 1) {
                    AppStateUtils.setForeground(true);
                }

                //应用从后台进入前台
                if (MmkvStore.getBooleanWithDefault(flagKey, false)) {
                    String to = StringTransformUtils.transformString("");
                    String from = StringTransformUtils.transformString("");
                    // The flag is cleared before dispatching, so a further start in the same visit
                    // reads false and does not dispatch again.
                    MmkvStore.putBoolean(flagKey, false);
                    startTracking(activity);
                    MessageBus.post(StringTransformUtils.transformString(""), 11);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                String action = StringTransformUtils.transformString("") + activity.getClass().getCanonicalName();
                MessageBus.post(StringTransformUtils.transformString(""), 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                String action = StringTransformUtils.transformString("") + activity.getClass().getCanonicalName();
                MessageBus.post(StringTransformUtils.transformString(""), 4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                String action = StringTransformUtils.transformString("") + activity.getClass().getCanonicalName();
                MessageBus.post(StringTransformUtils.transformString(""), 5);


                //应用退到后台
                int count = MmkvStore.getIntWithDefault(counterKey, 0);
                // A stop without a counted start can take the value below zero; isBackground then
                // stays false because it needs exactly 0.
                count--;
                MmkvStore.putInteger(counterKey, count);

                //在退出的时候设置应用状态
                boolean isBackground = count == 0 && !activity.isChangingConfigurations();
                // With A and B started the count is 2. Stopping A gives 1 and false. Stopping B
                // gives 0 and true, unless B stops for a configuration change such as rotation;
                // then the flag stays false and the recreated activity's start takes the count
                // back to 1.
                MmkvStore.putBoolean(flagKey, isBackground);

                // On entering the background, listeners get onStopped before AppStateUtils is
                // updated and code 12 is posted.
                if (isBackground) {
                    String from = StringTransformUtils.transformString("");
                    String to = StringTransformUtils.transformString("");
                    dispatchStop(activity);
                    AppStateUtils.setForeground(false);
                    MessageBus.post(StringTransformUtils.transformString(""), 12);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destruction is dispatched for every activity, whatever the foreground count.
                dispatchDestroy(activity);
                MessageBus.post(StringTransformUtils.transformString(""), 6);
            }
        });
    }
}
