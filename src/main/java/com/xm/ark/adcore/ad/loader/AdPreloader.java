/*
 * Preloads ads for the positions in a fetched preload config and keeps requests from overlapping.
 * startPreload fetches the config, and handlePreLoadBean then starts up to queueSize loads from
 * the head of the position list. Each load's listener clears its key, starts the next remaining
 * position and may ask for more positions. The loadingKeys set, under a read-write lock, is shared
 * by position loads and by dispatchAd's group loads so a key is never requested twice at once.
 * reuseCachedLoader copies details of an already cached loader onto a new worker.
 */
package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdInteractionListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.bean.AdRecord;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdConfigCache;
import unnamed.AdLoaderCache;

/**
 * Preloads ads for the positions delivered by the preload config
 *
 */
public class AdPreloader {
    private static final String logTag = StringTransformUtils.decrypt("");

    /**
     * Keys of the ads currently being requested, guarded by {@link #lock}
     */
    private final Set<String> loadingKeys = new HashSet<>();
    /**
     * Configs whose worker has started but has not yet reported loaded or failed; requestPreload
     * only fires while this is empty.
     */
    private final List<PreLoadBean.AdConfigBean> workingAds = new CopyOnWriteArrayList<>();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Set by the first requestPreload that passes its check; nothing here clears it, so
     * loadPositionsUpTo runs at most once per instance.
     */
    private final AtomicBoolean preloading = new AtomicBoolean(false);
    /**
     * Keeps startPreload to one config fetch at a time; only onFail clears it, which allows a
     * retry after a failed fetch.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * Default limit on parallel preloads, replaced by the config's adLoadQueueSize.
     */
    private int queueSize = 3;

    private boolean isLoading(String codeId) {
        try {
            lock.readLock().lock();
            return loadingKeys.contains(codeId);
        } finally {
            lock.readLock().unlock();
        }
    }

    private void removeLoading(String codeId) {
        lock.writeLock().lock();
        try {
            loadingKeys.remove(codeId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void addLoading(String codeId) {
        lock.writeLock().lock();
        try {
            loadingKeys.add(codeId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Starts loading the positions listed in the preload config
     */
    private void handlePreLoadBean(PreLoadBean preLoadBean) {
        // Without an initialized SDK the config is ignored and queueSize keeps its old value.
        if (!AdSdkFacade.isInitialized()) {
            return;
        }
        queueSize = preLoadBean.adLoadQueueSize;
        List<PreLoadBean.AdConfigBean> workingBeans = preLoadBean.positionList;
        // With no positions, workingAds is still empty, so requestPreload asks AdPositionLoader
        // for up to queueSize positions straight away.
        if (workingBeans.isEmpty()) {
            requestPreload();
            return;
        }
        // Takes the smaller of list size and queue size: with 5 positions and a queue of 3 it
        // loops 3 times, and with 2 positions it loops twice.
        int preloadCount = workingBeans.size() < queueSize ? workingBeans.size() : queueSize;
        for (int i = 0; i < preloadCount; i++) {
            // loadAd removes entries, including ones it skips along its loadNextAd chain, so the
            // list can run out before preloadCount iterations.
            if (workingBeans.isEmpty()) {
                return;
            }
            PreLoadBean.AdConfigBean preLoadAdPos = workingBeans.get(0);
            loadAd(workingBeans, preLoadAdPos);
        }
    }

    private void loadAd(List<PreLoadBean.AdConfigBean> remaining, PreLoadBean.AdConfigBean config) {

        String adPosId = config.adPosId;
        String vAdPosId = config.vAdPosId;
        // The virtual id wins when present: vAdPosId "v1" gives key "v1", while an empty vAdPosId
        // falls back to adPosId. This key drives both the cache check and loadingKeys.
        String positionTypeKey = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;

        // A position that already has a cached loader is dropped, and the chain moves on to the
        // next head until one actually starts or the list empties.
        if (AdLoaderCache.getLoaderProvider().hasLoader(positionTypeKey)) {
            remaining.remove(config);
            loadNextAd(remaining);
            return;
        }

        if (isLoading(positionTypeKey)) {
            remaining.remove(config);
            loadNextAd(remaining);
            return;
        }
        // Marked before the worker is built, so a later call for the same key takes the skip
        // branch above.
        addLoading(positionTypeKey);

        // Both outcomes clean up the same way: clear the key, leave workingAds, start the next
        // remaining position, then let requestPreload decide whether to fetch more.
        AdWorker adWorker = new AdWorker(AdSdkFacade.getApplication(), new SceneAdRequest(adPosId), new AdWorkerParams(), new AdInteractionListener() {
            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                AdPreloader.this.removeLoading(positionTypeKey);
                workingAds.remove(config);

                AdPreloader.this.loadNextAd(remaining);
                AdPreloader.this.requestPreload();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdPreloader.this.removeLoading(positionTypeKey);
                workingAds.remove(config);
                AdPreloader.this.loadNextAd(remaining);
                AdPreloader.this.requestPreload();
            }
        });
        // Virtual positions refresh through bidding, and plain ones through the push cache.
        if (!TextUtils.isEmpty(vAdPosId)) {
            adWorker.refreshBidding();
        } else {
            adWorker.refreshPushCache();
        }
        // Dropping the head lets handlePreLoadBean's loop and loadNextAd move on. Adding to
        // workingAds holds off requestPreload until this load reports back.
        remaining.remove(config);
        workingAds.add(config);
    }

    private void requestPreload() {
        if (workingAds.isEmpty() && preloading.compareAndSet(false, true)) {
            AdPositionLoader.getInstance().loadPositionsUpTo(queueSize);
        }
    }

    /**
     * Always takes the current head, matching handlePreLoadBean's get(0) scheme.
     */
    private void loadNextAd(List<PreLoadBean.AdConfigBean> remaining) {
        if (!remaining.isEmpty()) {
            loadAd(remaining, remaining.get(0));
        }
    }

    /**
     * The holder class is only initialized on first call, so the instance is created lazily, and
     * the JVM's class initialization makes that thread-safe.
     */
    public static AdPreloader getInstance() {
        return AdPreloader.SingletonHolder.INSTANCE;
    }

    /**
     * Assign cache ads to new ad workers
     */
    void reuseCachedLoader(AdWorker newWorker) {
        if (newWorker == null) return;
        String adPosId = newWorker.getAdPosId();
        PositionConfigBean positionConfig = AdConfigCache.loadPositionConfig(adPosId);
        // Runs only for positions whose config reports isCacheNotEmptyAutoBidding.
        if (positionConfig == null || !positionConfig.isCacheNotEmptyAutoBidding()) {
            return;
        }

        // Look up by position type key first, then by the active position id
        AdLoader cachedLoader = null;
        // Looks in the worker provider by type key first, then falls back to the loader provider
        // by active position id.
        AdLoader openAdSdkLoader = AdLoaderCache.getWorkerProvider().findLoader(newWorker.getPositionTypeKey());
        if (openAdSdkLoader != null) {
            cachedLoader = openAdSdkLoader;
        } else {
            AdLoader loader = AdLoaderCache.getLoaderProvider().findLoader(newWorker.getActivePosId());
            if (loader != null) {
                cachedLoader = loader;
            }
        }

        if (cachedLoader == null) {
            return;
        }

        AdWorker compatibleWorker = newWorker;
        // Only a snapshot of the loader is attached: position id, source type, ecpm, priority and
        // cache time.
        AdRecord cacheInfo = new AdRecord();
        cacheInfo.setPositionId(cachedLoader.getPositionId());
        cacheInfo.setSourceType(cachedLoader.getSource().getSourceType());
        cacheInfo.setEcpm(cachedLoader.getEcpm());
        cacheInfo.setPriority(cachedLoader.getStatisticsAdBean().getPriority());
        cacheInfo.setCacheTime(cachedLoader.getCacheTime());
        compatibleWorker.setCacheInfo(cacheInfo);
    }

    void dispatchAd(final AdLoaderStratifyGroup stratifyGroup, boolean skipGroupWorker) {
        if (stratifyGroup == null) return;
        String parentAdSourceId = stratifyGroup.getAdSource();
        final String cacheKey = stratifyGroup.cacheKey;
        // When skipGroupWorker is true, as with showAd, the config must allow isCacheEmptyAutoPush
        // and every parent must be processed. A missing config skips both checks.
        if (skipGroupWorker) {
            PositionConfigBean positionConfig = AdConfigCache.loadPositionConfig(parentAdSourceId);
            if (positionConfig != null) {
                if (!positionConfig.isCacheEmptyAutoPush()) {
                    return;
                }
                if (!stratifyGroup.allParentProcessed()) {
                    return;
                }
            }
        }

        // Group cache keys share loadingKeys with position keys, so a group already in flight is
        // not dispatched again.
        if (isLoading(cacheKey)) {
            return;
        }
        addLoading(cacheKey);

        final AdWorker worker = stratifyGroup.getWorker();
        final AdWorker compatibleWorker = worker;
        // Replaces the worker's listener, and its only job is to free cacheKey on either outcome.
        compatibleWorker.setAdListener(new AdInteractionListener() {
            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                AdPreloader.this.removeLoading(cacheKey);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdPreloader.this.removeLoading(cacheKey);
            }
        });

        // Direct loader mode uses bidding; otherwise the push cache is refreshed.
        if (worker.isDirectLoaderMode()) {
            compatibleWorker.refreshBidding();
        } else {
            compatibleWorker.refreshPushCache();
        }
    }

    /**
     * Dispatches the group with the cache config checks applied
     */
    void showAd(final AdLoaderStratifyGroup stratifyGroup) {
        dispatchAd(stratifyGroup, true);
    }

    public void startPreload() {
        if (requesting.compareAndSet(false, true)) {
            PositionConfigManager.getInstance(AdSdkFacade.getApplication()).fetchPreLoadConfig(new ICommonRequestListener() {
                // Not a listener override: onSuccess casts its payload to PreLoadBean and routes
                // it here.
                public void handlePreLoadSuccess(PreLoadBean preLoadBean) {
                    AdPreloader.this.handlePreLoadBean(preLoadBean);
                }

                @Override
                public void onFail(String msg) {
                    // Only failure clears the flag, so a later startPreload can fetch again.
                    AdPreloader.this.requesting.set(false);
                }

                @Override
                public void onSuccess(Object ipDataBean) {
                    handlePreLoadSuccess(((PreLoadBean) ipDataBean));
                }
            });
        }
    }

    /**
     * Holds the single instance for getInstance.
     */
    private static class SingletonHolder {
        private static final AdPreloader INSTANCE = new AdPreloader();
    }
}
