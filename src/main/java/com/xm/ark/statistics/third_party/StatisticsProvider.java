/*
 * Lazily creates and caches one process-wide IThirdPartyStatistics. On the first call,
 * getStatistics runs initStatistics under a lock. When scene-ad params are present and the
 * scene-ad service names a statistics class, that class is built with its no-argument constructor.
 * Otherwise, or if construction throws, DefaultStatistics is used, so later calls reuse whichever
 * instance was stored.
 */
package com.xm.ark.statistics.third_party;

import android.os.Build;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

public class StatisticsProvider {

    /**
     * volatile so the unlocked null check in getStatistics sees an instance fully assigned by
     * another thread.
     */
    private static volatile IThirdPartyStatistics instance;

    private static void initStatistics() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);

        if (!service.isSceneAdParamEmpty() && service.getThirdPartyStatisticsClass() != null) {
            Class<? extends IThirdPartyStatistics> sceneStatisticsClass = service.getThirdPartyStatisticsClass();
            try {
                instance = sceneStatisticsClass.newInstance();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Returning here keeps the custom instance from being replaced by the default
                // assignment below.
                return;
            } catch (Exception ignore) {
                // fall back to the default implementation below
            }
        }
        instance = new DefaultStatistics();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static IThirdPartyStatistics getStatistics() {
        if (instance == null) {
            // The lock is on the interface's Class object. The second null check stops a thread
            // that waited here from initializing again after another thread finished.
            synchronized (IThirdPartyStatistics.class) {
                if (instance == null) {
                    initStatistics();
                }
            }
        }

        IThirdPartyStatistics statistics = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return statistics;
    }
}
