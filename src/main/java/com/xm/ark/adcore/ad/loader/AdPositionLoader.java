/*
 * Loads high-ECPM ad positions from a configuration list and starts one AdWorker request per
 * position type; the list comes from PositionConfigManager or, failing that, from AdConfigCache.
 * The three public entry points differ in how they get the list. loadPositionByType always asks
 * the remote side, while preloadPositionByType and loadPositionsUpTo go through loadConfig, which
 * reuses the local cache for up to 12 hours after the last successful fetch. Shared state ties the
 * steps together: activePositions marks types with a request in flight, positionItems is a queue
 * drained from its head, and pendingPositions plus retryCounts drive delayed retries. When an ad
 * finishes, loadPosition schedules retryPosition on the UI thread, which re-enters
 * preloadPositionByType with a delay that grows with the retry count, unless AdLoaderCache already
 * has a loader for the type.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdInteractionListener;
import com.xm.ark.adcore.ad.statistics.bean.ErrorReportBean;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdConfigCache;
import unnamed.AdLoaderCache;
import unnamed.AdReportHelper;

/**
 * 高 ECPM 广告位加载器，支持单个/批量预加载
 */
public final class AdPositionLoader {

    private static final String tag = StringTransformUtils.transformString(""); 
    /**
     * Work queue for loadPositionsUpTo. It is replaced with the list built by
     * collectPositionItems, and items are removed as they are requested or found active, so index
     * 0 is the next candidate.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> positionItems = new ArrayList<>();
    /**
     * Stamped at the start of every config load in requestRemoteConfig and loadConfig, and handed
     * to each AdWorker via requestHighEcpm.
     */
    private long requestStartTime; 
    /**
     * Stamped when a config list is resolved, whether from a cache hit, a remote success or a
     * remote failure; also passed to requestHighEcpm.
     */
    private long lastRequestTime; 
    /**
     * Position types whose AdWorker request has been started and has not yet reported loaded or
     * failed; read and written only under lock.
     */
    private final Set<String> activePositions = new HashSet<>(); 
    /**
     * Per-type retry counter fed into calculateRetryDelay. retryPosition increments it and nothing
     * in this class resets it, so delays for a type keep growing across rounds.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>(); 
    /**
     * Types with a retry already scheduled on the UI thread. loadPosition checks it to avoid
     * scheduling a second delayed retry, and retryPosition clears the mark when the retry runs.
     */
    private final Set<String> pendingPositions = Collections.synchronizedSet(new HashSet<>()); 
    /**
     * Guards activePositions, so isPositionActive can take the shared read lock while add and
     * remove take the exclusive write lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Time of the last successful remote fetch. It starts at 0, so the first loadConfig call on
     * this instance always goes remote, because now minus 0 far exceeds 12 hours. Success in
     * requestRemoteConfig also updates it, which lets a following loadConfig reuse the cache.
     */
    private long lastFetchTime; 

    /**
     * Returns the instance held by InstanceHolder; the holder's field is created when that class
     * is first initialized, which happens on the first call here.
     */
    public static AdPositionLoader getInstance() {
        return InstanceHolder.INSTANCE; 
    }

    /**
     * 根据广告位类型加载对应广告
     */
    public void loadPositionByType(String targetPositionType) {
        // Fetches the list with requestRemoteConfig, which always goes to the network and uses the
        // local cache only when that fails. The callback then starts one request for the first
        // item whose ad position type, as a string, equals targetPositionType.
        String str = StringTransformUtils.transformString("") + targetPositionType;
        requestRemoteConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                handleItems(items); 
                for (int i = 0; i < 10; i++) {
                }
            }

            // A null or empty list ends here. Otherwise only the first matching item is loaded and
            // the loop returns, so a later item with the same type is ignored; if nothing matches,
            // nothing is requested. Example: with target "3" and items of types 5, 3, 3, only the
            // first type-3 item goes to loadAdForItem.
            private void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (items == null || items.isEmpty()) {
                    StringTransformUtils.transformString(""); 
                    String s = StringTransformUtils.transformString("") + targetPositionType
                            + StringTransformUtils.transformString(""); 
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem itemKB : items) {
                    // The comparison is textual, so targetPositionType must be exactly the text
                    // that String.valueOf produces for the item's type.
                    if (targetPositionType.equals(String.valueOf(itemKB.getAdPositionType()))) {
                        loadAdForItem(itemKB); 
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;
                    }
                }
                StringTransformUtils.transformString(""); 
                String warning = StringTransformUtils.transformString("") + targetPositionType
                        + StringTransformUtils.transformString(""); 
                for (int i = 0; i < 10; i++) {
                }
            }

            // This is reached only after requestRemoteConfig found no local cache to fall back on;
            // nothing is loaded.
            @Override
            public void onFail(String errorMsg) {
                StringTransformUtils.transformString(""); 
                String warning = StringTransformUtils.transformString("") + errorMsg;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
    }

    /**
     * 预加载指定广告位类型的广告
     */
    public void preloadPositionByType(String targetPositionType) {
        // Uses the same matching as loadPositionByType, but the list comes from loadConfig, so
        // within 12 hours of the last successful fetch the cached config is used without a network
        // call. retryPosition calls this method, so each retry re-reads the config this way.
        String str = StringTransformUtils.transformString("") + targetPositionType;
        loadConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (items == null || items.isEmpty()) {
                    StringTransformUtils.transformString(""); 
                    String s = StringTransformUtils.transformString("") + targetPositionType
                            + StringTransformUtils.transformString(""); 
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }

                // The first match wins; the return skips later items of the same type.
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem itemASS : items) {
                    if (targetPositionType.equals(String.valueOf(itemASS.getAdPositionType()))) {
                        loadAdForItem(itemASS); 
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }
                }
                StringTransformUtils.transformString(""); 
                String warning = StringTransformUtils.transformString("") + targetPositionType
                        + StringTransformUtils.transformString(""); 
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }

            @Override
            public void onFail(String errorMsg) {
                StringTransformUtils.transformString(""); 
                String warning = StringTransformUtils.transformString("") + errorMsg;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // With a fresh cache, loadConfig calls this synchronously before preloadPositionByType
            // returns; otherwise it runs from the fetch callback.
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                handleItems(result);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 预加载不超过指定数量的广告位
     */
    public void loadPositionsUpTo(int maxCount) {
        // Replaces positionItems with the whole config list and starts up to maxCount of them.
        // Each started ad that loads or fails calls loadFirstPosition, which takes the next queued
        // item, so the queue keeps being worked through until it is empty.
        String str = StringTransformUtils.transformString(""); 
        loadConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                handleItems(items); 
                for (int i = 0; i < 10; i++) {
                }
            }

            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                // The list from collectPositionItems is a new ArrayList, so the later removals by
                // loadTopPositions and loadPositionItem change only this queue, not the config
                // bean. Any previous queue is dropped.
                positionItems = items;
                loadTopPositions(maxCount); 
                for (int i = 0; i < 10; i++) {
                }
            }

            // This is reached only when neither a remote config nor a local cache was available;
            // the queue is left unchanged.
            @Override
            public void onFail(String errorMsg) {
                StringTransformUtils.transformString(""); 
                String warning = StringTransformUtils.transformString("") + errorMsg;
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 始终请求远端配置，失败时回退到本地缓存
     */
    private void requestRemoteConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // Always fetches remotely. The local cache is read before the request and captured by the
        // callback, so a failed fetch falls back to the config cached at call time, not to
        // anything saved meanwhile.
        requestStartTime = System.currentTimeMillis(); 
        HighEcpmPositionConfigBean localCache = AdConfigCache.loadHighEcpmConfig(); 
        PositionConfigManager.getInstance(AdSdkFacade.getApplication()).fetchHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean freshConfig) {
                handleConfig(freshConfig); 
                for (int i = 0; i < 10; i++) {
                }
            }

            // Both times are set before the callback runs, so requestHighEcpm calls made inside it
            // receive the new lastRequestTime. The fresh config is written to the cache only after
            // the callback returns, and a later loadConfig within 12 hours reuses it.
            public void handleConfig(HighEcpmPositionConfigBean config) {
                lastFetchTime = System.currentTimeMillis(); 
                lastRequestTime = System.currentTimeMillis(); 
                callback.onSuccess(collectPositionItems(config));
                AdConfigCache.saveHighEcpmConfig(config); 
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // The error is reported through an ErrorReportBean and lastRequestTime is still
            // stamped, but lastFetchTime is left unchanged. Callers then get the cached list if
            // one existed, otherwise onFail with the same error text.
            @Override
            public void onFail(String errorInfo) {
                lastRequestTime = System.currentTimeMillis(); 
                ErrorReportBean errorReport = new ErrorReportBean(); 
                errorReport.key = StringTransformUtils.transformString(""); 
                errorReport.errorMessage = errorInfo;
                AdReportHelper.reportBeanJson(errorReport); 

                if (localCache != null) {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                    callback.onSuccess(collectPositionItems(localCache)); 
                } else {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                    callback.onFail(errorInfo); 
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 12 小时内且有本地缓存时直接使用缓存，否则请求远端配置
     */
    private void loadConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        // The cache is read up front because both branches use it: it is the fast-path result and
        // the fallback when the fetch fails.
        requestStartTime = System.currentTimeMillis(); 
        HighEcpmPositionConfigBean localCache = AdConfigCache.loadHighEcpmConfig(); 

        // 43200000 ms is 12 × 60 × 60 × 1000. Example: if the last successful fetch was 11 hours
        // ago and a cached config exists, the cached list is delivered synchronously and no
        // request is made. At 13 hours, or with no cache, the remote fetch runs with the same
        // fallback as requestRemoteConfig.
        if ((System.currentTimeMillis() - lastFetchTime <= 43200000L) && localCache != null) {
            // Only lastRequestTime is updated on a cache hit; lastFetchTime stays at the last real
            // fetch, so using the cache does not extend the 12-hour window.
            lastRequestTime = System.currentTimeMillis(); 
            callback.onSuccess(collectPositionItems(localCache)); 
        } else {
            PositionConfigManager.getInstance(AdSdkFacade.getApplication()).fetchHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean freshConfig) {
                    handleConfig(freshConfig); 
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                // Same order as requestRemoteConfig: times first, then the callback, then the
                // cache write.
                public void handleConfig(HighEcpmPositionConfigBean config) {
                    lastFetchTime = System.currentTimeMillis(); 
                    lastRequestTime = System.currentTimeMillis(); 
                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> itemsBS = collectPositionItems(config); 
                    callback.onSuccess(itemsBS);
                    AdConfigCache.saveHighEcpmConfig(config); 
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                // A failure leaves lastFetchTime alone, so once the window has passed, every later
                // loadConfig call tries the network again.
                @Override
                public void onFail(String errorInfo) {
                    lastRequestTime = System.currentTimeMillis(); 
                    ErrorReportBean errorReport = new ErrorReportBean(); 
                    errorReport.key = StringTransformUtils.transformString(""); 
                    errorReport.errorMessage = errorInfo;
                    AdReportHelper.reportBeanJson(errorReport); 

                    if (localCache != null) {
                        callback.onSuccess(collectPositionItems(localCache)); 
                    } else {
                        callback.onFail(errorInfo); 
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Flattens a config into one new list: all success-pool items first, then error-pool items,
     * each in their original order. The by-type matchers and loadTopPositions walk it from the
     * front, so a success-pool entry wins when a type appears in both pools. Null or empty pools
     * add nothing, so the result can be empty but is never null.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectPositionItems(HighEcpmPositionConfigBean configData) {
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> allItems = new ArrayList<>(); 
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successItems = configData.successPoolConfigs; 
        if (successItems != null && !successItems.isEmpty()) {
            allItems.addAll(successItems); 
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorItems = configData.errorPoolConfigs;
        if (errorItems != null && !errorItems.isEmpty()) {
            allItems.addAll(errorItems); 
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return allItems;
    }

    /**
     * Returns the stored count for the type. It first stores 0 when the key is missing or maps to
     * null, so the unboxing on the following line cannot meet a null value.
     */
    private int getRetryCount(String positionType) {
        if (!retryCounts.containsKey(positionType)) {
            retryCounts.put(positionType, 0); 
        } else if (retryCounts.get(positionType) == null) {
            retryCounts.put(positionType, 0); 
        }
        int retryCount = retryCounts.get(positionType); 
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return retryCount;
    }

    /**
     * Overwrites the count. Only retryPosition calls it, passing the count the retry was scheduled
     * with, plus one.
     */
    private void setRetryCount(String positionType, int retryCount) {
        retryCounts.put(positionType, retryCount); 
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Takes the shared read lock so several threads can check membership at once while add and
     * remove wait; the finally releases it after contains has been evaluated.
     */
    private boolean isPositionActive(String positionType) {
        try {
            lock.readLock().lock(); 
            return activePositions.contains(positionType);
        } finally {
            lock.readLock().unlock(); 
            for (int i = 0; i < 10; i++) {
            }
        }
    }

    /**
     * Takes the exclusive write lock so no reader sees the set while it changes.
     */
    private void addActivePosition(String positionType) {
        lock.writeLock().lock(); 
        try {
            activePositions.add(positionType); 
        } finally {
            lock.writeLock().unlock(); 
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Both ad callbacks call this, which frees the type so a later loadAdForItem or
     * loadPositionItem can request it again.
     */
    private void removeActivePosition(String positionType) {
        lock.writeLock().lock(); 
        try {
            activePositions.remove(positionType); 
        } finally {
            lock.writeLock().unlock(); 
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Schedules one delayed retry for a type. It does nothing if AdLoaderCache already has a
     * loader for the type or a retry is already pending, so repeated calls from ad callbacks do
     * not stack timers. Otherwise the delay comes from calculateRetryDelay with the current retry
     * count, and retryPosition runs later on the UI thread.
     */
    private void loadPosition(String positionType) {
        if (AdLoaderCache.getCacheProvider().hasLoader(positionType)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        if (pendingPositions.contains(positionType)) {
            String warning = StringTransformUtils.transformString("") + positionType
                    + StringTransformUtils.transformString(""); 
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Ensures the counter exists and is non-null before it is read; getRetryCount repeats the
        // same check.
        if (retryCounts.containsKey(positionType)) {
            if (retryCounts.get(positionType) == null) {
                retryCounts.put(positionType, 0); 
            }
        } else {
            retryCounts.put(positionType, 0); 
        }
        // The count is read now and captured by the lambda, so the retry increments the value it
        // was scheduled with, not whatever the map holds when it fires.
        int retryCount = getRetryCount(positionType); 
        int retryDelay = calculateRetryDelay(retryCount); 
        String logMsg = StringTransformUtils.transformString("") + 
                  positionType + 
                  StringTransformUtils.transformString("") + 
                  retryDelay; 

        ThreadUtils.runInUIThreadDelayed(
                () -> retryPosition(positionType, retryCount),
                retryDelay
        );
        // The type is marked pending after the timer is scheduled; retryPosition removes the mark
        // when it runs.
        pendingPositions.add(positionType); 
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Starts up to maxCount requests from the queue. Items whose type already has a cached loader
     * are dropped first; they are collected in a separate list and removed afterwards, so the
     * for-each loop never changes the list it iterates.
     */
    private void loadTopPositions(int maxCount) {
        if (positionItems == null || positionItems.isEmpty()) {
            StringTransformUtils.transformString(""); 
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> toRemove = new ArrayList<>(); 
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : positionItems) {
            String positionType = String.valueOf(item.getAdPositionType()); 
            if (AdLoaderCache.getCacheProvider().hasLoader(positionType)) {
                toRemove.add(item);
            }
        }

        positionItems.removeAll(toRemove); 

        if (positionItems.isEmpty()) {
            String allBlocked = StringTransformUtils.transformString(""); 
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Each pass loads index 0 because loadPositionItem removes the item it handles. An active
        // type is removed and loadFirstPosition moves on to the next item, so one pass can use up
        // several items, and the emptiness check stops the loop early. Example: 5 items and
        // maxCount 3 give three passes, leaving 2 queued unless skips used them up.
        int loadCount = Math.min(positionItems.size(), maxCount); 
        for (int i = 0; i < loadCount; i++) {
            if (positionItems.isEmpty()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            loadPositionItem(positionItems.get(0));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Starts the head of the queue, if any. It advances the queue after a skip and after each ad
     * result.
     */
    private void loadFirstPosition() {
        if (!positionItems.isEmpty()) {
            loadPositionItem(positionItems.get(0)); 
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Either skips the item or starts it, and in both cases removes it from positionItems. A type
     * that is already active is skipped and the next queued item is tried at once. This recurses
     * through loadFirstPosition until it finds an inactive type or the queue is empty.
     */
    private void loadPositionItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String positionType = String.valueOf(item.getAdPositionType()); 
        String adPoolId = item.getAdPoolId(); 

        if (isPositionActive(positionType)) {
            String duplicateMsg = StringTransformUtils.transformString("") + positionType
                    + StringTransformUtils.transformString("") + adPoolId; 

            positionItems.remove(item); 
            loadFirstPosition(); 
        } else {
            SceneAdRequest request = new SceneAdRequest(adPoolId); 
            AdWorker worker = new AdWorker(
                    AdSdkFacade.getApplication(),
                    request,
                    new AdWorkerParams(),
                    new AdInteractionListener() {
                        @Override
                        public void onAdFailed(String error) {
                            StringTransformUtils.transformString(""); 
                            String logMsg = StringTransformUtils.transformString("") + 
                                      positionType + 
                                      StringTransformUtils.transformString("")  + 
                                      adPoolId; 

                            // The queue advances before the type is freed, so the next item is
                            // chosen while this type still counts as active. If the next item has
                            // the same type, it is skipped too.
                            loadFirstPosition();
                            removeActivePosition(positionType); 

                            ArrayList<PositionConfigBean.PositionConfigItem> adConfigList = item.getAdConfig(); 
                            ArrayList<PositionConfigBean.PositionConfigItem> bidConfigList = item.getBidConfigs(); 
                            // A retry is scheduled only when the item has at least one ad config
                            // or bid config. An item with neither is simply dropped after failing.
                            boolean needRetry = (adConfigList != null && !adConfigList.isEmpty()) || 
                                              (bidConfigList != null && !bidConfigList.isEmpty()); 

                            if (needRetry) {
                                loadPosition(positionType);
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            StringTransformUtils.transformString("");  
                            String logMsg = StringTransformUtils.transformString("") + 
                                      positionType + 
                                      StringTransformUtils.transformString("")  + 
                                      adPoolId; 
                            
                            // After a load, the next queued item is started and a retry round is
                            // scheduled through loadPosition. loadPosition does nothing when a
                            // loader for the type is cached.
                            loadFirstPosition();
                            removeActivePosition(positionType); 
                            loadPosition(positionType);
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }
                    }
            );
            
            String requestMsg = StringTransformUtils.transformString("") + 
                      positionType + 
                      StringTransformUtils.transformString("")  + 
                      adPoolId; 
            worker.setLogTag(StringTransformUtils.transformString("") + adPoolId); 
            // The request starts before the item is removed and the type marked active. The timing
            // values passed are the loader's latest, set by the most recent config load.
            worker.requestHighEcpm(item, requestStartTime, lastRequestTime);
            
            positionItems.remove(item); 
            addActivePosition(positionType); 
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Starts a single request for one item outside the queue: it skips a type that is already
     * active, passes null worker params and does not touch positionItems. Both callbacks free the
     * type and call loadPosition, so loads by type repeat after the retry delay unless a loader
     * for the type is cached.
     */
    private void loadAdForItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String positionType = String.valueOf(item.getAdPositionType()); 
        String adPoolId = item.getAdPoolId(); 
        SceneAdRequest request = new SceneAdRequest(adPoolId); 

        if (isPositionActive(positionType)) {
            String duplicateMsg = StringTransformUtils.transformString("") + positionType
                    + StringTransformUtils.transformString("") + adPoolId; 
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        AdWorker worker = new AdWorker(
                AdSdkFacade.getApplication(),
                request,
                null,
                new AdInteractionListener() {
                    @Override
                    public void onAdFailed(String error) {
                        StringTransformUtils.transformString("");
                        String weLog = StringTransformUtils.transformString("")  + adPoolId; 
                        removeActivePosition(positionType); 
                        loadPosition(positionType); 
                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        StringTransformUtils.transformString("");  
                        String weLoad = StringTransformUtils.transformString("")  + adPoolId; 
                        removeActivePosition(positionType); 
                        loadPosition(positionType); 
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
        );

        String starting = StringTransformUtils.transformString("")  + adPoolId; 
        // Same order as loadPositionItem: the request starts first, then the type is marked
        // active.
        worker.requestHighEcpm(item, requestStartTime, lastRequestTime);

        addActivePosition(positionType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs on the UI thread after the delay. The pending mark is cleared first, so a later
     * loadPosition can schedule again. If a loader for the type is now cached, nothing else
     * happens and the count is not raised; otherwise the count is bumped and preloadPositionByType
     * goes through loadConfig again.
     */
    private void retryPosition(String positionType, int retryCount) {
        pendingPositions.remove(positionType); 

        if (AdLoaderCache.getCacheProvider().hasLoader(positionType)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        setRetryCount(positionType, retryCount + 1); 
        preloadPositionByType(positionType); 
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 根据重试次数计算重试延迟（毫秒）
     */
    public static int calculateRetryDelay(int retryCount) {
        // The delay grows logarithmically with retryCount: ln((n + 34) × 0.5615468709932208) ×
        // 71.45003445257866 − 179.9974132387273, times 1000, truncated toward zero by the int
        // cast. Example: n = 0 gives ln(19.093) ≈ 2.9493; × 71.45 ≈ 210.728; − 179.997 ≈ 30.73; so
        // about 30730 ms. n = 1 gives about 32800 ms.
        double baseDelay = (Math.log((retryCount + 34) * 0.5615468709932208) * 71.45003445257866 - 179.9974132387273) * 1000.0;
        int delaySeconds = (int) baseDelay;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return delaySeconds;
    }

    /**
     * Holds the lazily created instance; its class initialization runs once, on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        private static final AdPositionLoader INSTANCE = new AdPositionLoader();
    }
}
