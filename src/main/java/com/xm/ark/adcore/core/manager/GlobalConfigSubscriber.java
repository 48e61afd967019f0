/*
 * Starts an AdCacheMonitor when a global config event, delivered by EventBus on the main thread,
 * has highPriceUnshowRecycleStatus equal to 1, and stops and drops it for any other value.
 * register() must be called before events can reach the handler.
 */
package com.xm.ark.adcore.core.manager;

import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.step_obraren.StringTransformUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GlobalConfigEvent;

public class GlobalConfigSubscriber {

    private AdCacheMonitor monitor;

    public void register() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(GlobalConfigEvent event) {
        GlobalConfigBean globalConfigBean = event.getGlobalConfig();
        // A null config or a missing adFrequencyConfig leaves the current monitor as it is.
        if (globalConfigBean != null && globalConfigBean.adFrequencyConfig != null) {
            if (globalConfigBean.adFrequencyConfig.highPriceUnshowRecycleStatus == 1) {
                // Repeated events with status 1 keep the running monitor, so at most one is
                // created at a time.
                if (monitor == null) {
                    monitor = new AdCacheMonitor();
                    monitor.start();
                    monitor.startIfEnabled();
                }
            } else {
                if (monitor != null) {
                    monitor.stopTimer();
                    monitor.register();
                }
                // Cleared so that a later status of 1 builds and starts a fresh monitor.
                monitor = null;
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            }
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public GlobalConfigSubscriber() {
    }
}
