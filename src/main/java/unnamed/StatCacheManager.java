/*
 * A single reporter that passes events through an EventInterceptor and sends the rest to a
 * StatCacheNetController. It flushes that controller when no activity is started any more.
 * registerLifecycle must be called before report, because report uses the interceptor it sets.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.cache.net.StatCacheNetController;
import com.xm.ark.statistics.support.EventInterceptor;

import org.json.JSONObject;

/** 打点上报管理 */
public final class StatCacheManager implements EventReporter {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance. Only
     * the first caller's context is used; later contexts are ignored.
     */
    private static volatile StatCacheManager instance;

    private EventInterceptor statFilter;

    private final EventReporter statCacheController;

    private StatCacheManager(Context context) {
        statCacheController = new StatCacheNetController(context);
    }

    public static StatCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatCacheManager.class) {
                if (instance == null) {
                    instance = new StatCacheManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void flush() {
        statCacheController.flush();
    }

    @Override
    public void report(String eventName, JSONObject param) {
        // Depends on registerLifecycle having set statFilter first.
        if (statFilter.intercept(eventName, param)) {
            // intercepted events are not reported
            return;
        }
        statCacheController.report(eventName, param);
    }

    public void registerLifecycle(EventInterceptor statFilter) {
        this.statFilter = statFilter;

        Application app = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        // Each call replaces the filter and adds another callback with its own counter.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int startedCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counts activities between start and stop. For example, A starts (1) and B starts
                // (2); A stopping leaves 1 with no flush, and B stopping reaches 0 and flushes.
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                flushIfBackground();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            private void flushIfBackground() {
                if (startedCount > 0) {
                    return;
                }
                // 当切到后台前flush
                flush();
            }
        });
    }
}
