/*
 * Collects CacheListener callbacks and drives a repeating timer whose ticks run cache dispatch on
 * a worker thread; results arriving in onResult go to every listener on the UI thread and are
 * reported. Listeners added before start() are queued as PendingEntry items and replayed by
 * flushPendingEntries, and a queued entry whose owner is destroyed first is marked done and
 * skipped. Adding a listener posts a Toggle(true) event and removing the last one posts
 * Toggle(false). checkStartEvent, subscribed on EventBus from start(), resumes or stops the timer
 * on these events. App foreground and background changes also start or stop the timer unless the
 * backend-notify switch is 1.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.manager.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.AdPositionType;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfigCache;
import unnamed.AdReportHelper;
import unnamed.AdResult;
import unnamed.CachedAdLoader;

/**
 * 广告缓存监听器 核心监听类
 * <p>
 * 首先要先开启监听器，监听到进入前台 或者从后台切换到前台 才算是真正开启监听
 * <p>
 * 接受监听者事件 达到监听效果
 *
 */
public class AdCacheMonitor implements AdResult, ConfigCallback {
    /**
     * Static and shared by all instances; copy-on-write, so notifyAdCached can iterate while
     * listeners are added or removed on other threads without a ConcurrentModificationException.
     */
    private static final List<CacheListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set only by start(); until then addListener queues into pendingEntries instead of adding
     * directly.
     */
    private static volatile boolean initialized = false;
    /**
     * Set by any addListener call after initialization, even when the frequency switch is off;
     * checkStartEvent resumes the timer only when both flags are true.
     */
    private static volatile boolean started = false;

    /**
     * Matches owner and listener by reference and marks only the first match done, so
     * flushPendingEntries skips it. Clearing drops both references so a destroyed owner is not
     * held by the queue. Synchronized on the class, the same lock registerEntry takes when adding.
     */
    private static synchronized void finishEntry(@Nullable LifecycleOwner owner, @NonNull CacheListener listener) {
        for (PendingEntry pendingEntry : pendingEntries) {
            if (pendingEntry.owner == owner && pendingEntry.listener == listener) {
                pendingEntry.done = true;
                pendingEntry.clear();
                break;
            }
        }
    }

    /**
     * Queue item for a listener added before initialization; done records that its owner was
     * destroyed before the queue was flushed.
     */
    private static final class PendingEntry {
        public PendingEntry(LifecycleOwner owner, CacheListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        private boolean done;
        private LifecycleOwner owner;
        private CacheListener listener;

        private void clear() {
            this.owner = null;
            this.listener = null;
        }
    }

    /**
     * A null owner is queued with no lifecycle hook, so its entry is never marked done and is
     * always replayed.
     */
    private static void registerEntry(@Nullable LifecycleOwner owner, @NonNull CacheListener listener) {
        synchronized (AdCacheMonitor.class) {
            pendingEntries.add(new PendingEntry(owner, listener));
        }
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        finishEntry(owner, listener);
                        // The observer detaches itself after handling destroy, so it acts at most
                        // once.
                        owner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * True only when the cached global config and its frequency config both exist and
     * highPriceUnshowRecycleStatus is exactly 1; a missing config counts as off.
     */
    private static boolean isFrequencyEnabled() {
        boolean isSwitchOn = false;
        GlobalConfigBean globalConfigBean = AdConfigCache.loadGlobalConfig();
        if (globalConfigBean != null
                && globalConfigBean.adFrequencyConfig != null) {
            isSwitchOn = globalConfigBean.adFrequencyConfig.highPriceUnshowRecycleStatus == 1;
        }
        return isSwitchOn;
    }

    /**
     * 加入监听列表
     * 初始化之前先暂存 初始化后再加入
     * 所在页面销毁时自动移除监听
     */
    public static void addListener(@Nullable LifecycleOwner owner, @NonNull CacheListener listener) {
        if (!initialized) {
            registerEntry(owner, listener);
            return;
        }
        started = true;
        // With the switch off the listener is dropped entirely, neither stored nor queued, and no
        // Toggle is posted.
        if (!isFrequencyEnabled()) {
            return;
        }
        listeners.add(listener);
        if (owner != null) {
            // Destroying the owner removes the listener, which posts Toggle(false) if it was the
            // last one.
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeListener(listener);
                }
            });
        }
        // The Toggle reaches checkStartEvent only once start() has registered this instance on
        // EventBus.
        postStartEvent(true);
    }

    public static void removeListener(@NonNull CacheListener listener) {
        listeners.remove(listener);
        if (listeners.size() == 0) {
            //  没有监听了 就关闭掉
            postStartEvent(false);
        }
    }

    /**
     * Posting through EventBus makes checkStartEvent run on the main thread whatever thread the
     * caller is on.
     */
    private static void postStartEvent(boolean enabled) {
        EventBus.getDefault().post(new Toggle(enabled));
    }

    /**
     * 通知监听 有新的广告加入导航池
     *
     */
    static void notifyAdCached(@AdPositionType int positionType, double ecpm) {
        if (listeners.size() == 0) {
            return;
        }
        // Each listener gets its own UI-thread runnable carrying the position type and ecpm as
        // passed in.
        for (CacheListener listener : listeners) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onAdCached(positionType, ecpm);
                }
            });
        }
    }

    private final AdCacheDispatcher timerHandle = new AdCacheDispatcher(this);

    /**
     * Resumes only when initialized and started are both true; resume does nothing if the timer is
     * already running, so repeated Toggle(true) events do not restart the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(Toggle event) {
        if (event.getEnabled()) {
            if (initialized && started) {
                //  如果允许开启 进行恢复
                countDownTimer.resume();
            } else if (!initialized) {
                //  没有开启监听
            } else {
                //  没有开启监听
            }
        } else {
            //  关闭
            stopTimer();
        }
    }

    /**
     * Built with 60000 ms and 1000 ms through the two-argument constructor, so the repeat count is
     * unlimited and every finished round schedules the next.
     */
    private final RepeatCountDownTimer countDownTimer = new RepeatCountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        protected void onTickCount(int tickCount) {
            // The dispatch work is handed to a worker thread rather than run inside the timer
            // callback.
            ThreadUtils.runInGlobalWorkThread(timerHandle::dispatchCache);
        }
    };

    public void register() {
        ProcessLifecycleObserver.getInstance().onError(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 前后台切换回调
     * 未开启后台通知时 进入前台尝试开启调度 进入后台停止调度
     */
    @Override
    public void onAppStateChanged(boolean foreground) {
        // When highPriceBackendNotify is 1 neither transition touches the timer, so it keeps
        // running while the app is in the background.
        GlobalConfigBean globalConfig = AdConfigCache.loadGlobalConfig();
        boolean isHighPriceBackendNotify = globalConfig != null
                && globalConfig.adFrequencyConfig != null
                && globalConfig.adFrequencyConfig.highPriceBackendNotify == 1;
        if (!isHighPriceBackendNotify) {
            if (foreground) {
                //  进入前台
                tryStart();
            } else {
                //  进入后台
                stopTimer();
            }
        }
    }

    /**
     * 标记已初始化 并处理初始化之前暂存的监听
     */
    public void start() {
        // Set before flushing so the replayed addListener calls take the direct path instead of
        // queuing again.
        initialized = true;
        ProcessLifecycleObserver.getInstance().onSuccess(this);
        EventBus.getDefault().register(this);
        flushPendingEntries();
    }

    /**
     * 尝试开启广告缓存调度
     */
    public void tryStart() {
        if (isFrequencyEnabled()) {
            startIfEnabled();
        }
    }

    /**
     * 开启广告调度
     */
    public void startIfEnabled() {
        if (isFrequencyEnabled()) {
            // Called directly rather than posted, so it runs on the caller's thread; it still
            // needs initialized and started to be true.
            checkStartEvent(new Toggle(true));
        }
    }

    /**
     * 停止广告调度
     */
    public void stopTimer() {
        this.countDownTimer.stopRepeat();
    }

    /**
     * Written under the class lock in registerEntry and finishEntry.
     */
    private static List<PendingEntry> pendingEntries = new ArrayList<>();

    /**
     * Replays every entry not marked done through addListener, then empties the queue.
     */
    private synchronized void flushPendingEntries() {
        if (pendingEntries.size() != 0) {
            for (PendingEntry pendingEntry : pendingEntries) {
                if (!pendingEntry.done) {
                    addListener(pendingEntry.owner, pendingEntry.listener);
                }
            }
            pendingEntries.clear();
        }
    }

    /**
     * 处理缓存结果 通知监听并上报
     */
    @Override
    public void onResult(HashMap<Integer, CachedAdLoader> result) {
        if (result.size() == 0) {
            return;
        }
        for (Map.Entry<Integer, CachedAdLoader> entry : result.entrySet()) {
            CachedAdLoader ldr = entry.getValue();
            // Each loader is marked consumed before its listeners are notified and its request is
            // reported, giving one notification per map entry.
            ldr.setConsumed(true);
            notifyAdCached(ldr.loader.getPositionType(),ldr.loader.getEcpm());
            AdReportHelper.reportAdRequest(ldr.loader.getStatisticsAdBean());
        }
    }
}
