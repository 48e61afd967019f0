/*
 * Picks at most one cached ad loader for each ad position type from the pools of two cache
 * providers and hands the resulting map to a ConfigCallback. dispatchCache asks a composite
 * selector to walk the default provider's pools and then the worker provider's pools. Every
 * candidate passes through a chain of filters that checks cache age, eCPM against a configured
 * floor, and whether the ad was shown on a transfer page. Each pool selector returns its own
 * type-to-entry map, and the composite merges them by keeping the higher eCPM per type, then drops
 * entries flagged consumed. Thresholds come from the global frequency config: age defaults to ten
 * minutes, and an entry is rejected when no eCPM floor matches its type.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import unnamed.AdConfigCache;
import unnamed.AdLoaderCache;
import unnamed.CachedAdLoader;

/**
 * 缓存分发器
 */
class AdCacheDispatcher {

    /**
     * 过滤：每一个广告缓存条目都必须经历这个过滤器
     */
    private final CacheFilter filter;

    /**
     * 选择：每一种广告类型最后只挑选一个广告进行缓存结果通知
     */
    private final CacheSelector selector;

    /**
     * 回调：把最终的结果回调出去
     */
    private final ConfigCallback callback;

    public AdCacheDispatcher(ConfigCallback callback) {
        this.callback = callback;
        // Each filter asks its delegate before running its own check, so the checks actually run
        // in the order age, eCPM, transfer-show. A rejection at any stage skips the later checks
        // for that entry.
        this.filter = new TransferShowFilter(new EcpmThresholdFilter(new ExpirationFilter(null)));
        // The default pool selector runs before the shared pool selector. This order decides which
        // entry stays when two unconsumed entries tie on eCPM during the merge.
        this.selector = new CompositeCacheSelector(new DefaultPoolSelector(), new SharedPoolSelector());
    }

    /**
     * Runs the whole selection synchronously, and the annotation marks it for a background thread.
     * Selection runs even when callback is null, so its side effect of flagging tied entries as
     * consumed still happens.
     */
    @WorkerThread
    void dispatchCache() {
        HashMap<Integer, CachedAdLoader> selectedLoaders = selector.select(filter);
        if (callback != null) {
            // A null selection becomes an empty map, so the callback always gets a non-null map,
            // where empty means no position has a usable cache.
            if (selectedLoaders == null) {
                selectedLoaders = new HashMap<>();
            }
            callback.onResult(selectedLoaders);
        }
    }

    /**
     * 缓存过滤器
     * 每一个缓存条目都必须经过过滤器，实现方式遵循职责链模式
     */
    private interface CacheFilter {

        /**
         * 是否接纳这个条目
         * @param cached 缓存广告条目
         * @return true：条目没有被过滤掉，false：条目被过滤掉
         */
        boolean accept(CachedAdLoader cached);
    }

    /**
     * 缓存选择器
     * 每种广告类型只选择一个缓存条目
     */
    private interface CacheSelector {

        /**
         * 进行缓存选择，每个位置只选择一个来通知缓存结果
         * @param filter 缓存过滤器
         * @return 每一个位置选择出来的广告条目
         */
        HashMap<Integer, CachedAdLoader> select(CacheFilter filter);
    }

    /**
     * 基础缓存过滤器
     * 实现了一般的过滤器接口，并使用了职责链模式
     */
    private abstract static class BaseCacheFilter implements CacheFilter {

        /**
         * This is the next link, checked before this filter's own rule. Null ends the chain and
         * counts as acceptance.
         */
        protected CacheFilter delegate;

        public BaseCacheFilter(CacheFilter next) {
            delegate = next;
        }

        /**
         * Returns the frequency section of the global config, or null when no global config is
         * loaded, and callers fall back to defaults on null. Each call invokes loadGlobalConfig up
         * to twice, and callers here call this method twice in a row.
         */
        protected GlobalConfigBean.FrequencyConfig getAdFrequencyConfig() {
            return AdConfigCache.loadGlobalConfig() != null ? AdConfigCache.loadGlobalConfig().adFrequencyConfig : null;
        }
    }

    /**
     * 缓存时长过滤器
     * 只接纳缓存时长达到阈值的条目
     */
    private static final class ExpirationFilter extends BaseCacheFilter {

        public ExpirationFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedAdLoader cached) {
            // The delegate decides first. With a null delegate the entry goes straight to the age
            // check, and a delegate rejection returns false without reading any config.
            boolean bool = delegate == null || delegate.accept(cached);
            if (bool) {
                // 未配置时默认 10 分钟
                int cacheExpirationThresholdMinutes = 10;
                // The configured highPriceCacheTime replaces the ten-minute default only when a
                // frequency config exists. It is taken as given, so zero or a negative value makes
                // every entry pass the age check.
                if (getAdFrequencyConfig() != null) {
                    cacheExpirationThresholdMinutes = getAdFrequencyConfig().highPriceCacheTime;
                }
                // Multiplying by a long literal keeps the product in long arithmetic, so a large
                // minute value cannot overflow int.
                final long cacheExpirationThresholdMillis = cacheExpirationThresholdMinutes * 60000L;

                final long cacheCreatedTime = cached.getCreatedAt();
                final long now = SystemClock.elapsedRealtime();
                final long interval = now - cacheCreatedTime;
                // Accepts only entries whose age has reached the threshold. With 10 minutes the
                // limit is 600000 ms, so an entry created 700000 ms ago passes and one created
                // 300000 ms ago is rejected. The age is measured against
                // SystemClock.elapsedRealtime, so getCreatedAt must use the same clock for the
                // difference to hold.
                final boolean expired = (interval >= cacheExpirationThresholdMillis);

                AdLoader loader = cached.loader;
                int positionType = loader.getPositionType();
                String positionId = loader.getPositionId();

                // Builds a diagnostic string from the position type, position id, age in seconds,
                // threshold minutes and verdict. It has no effect on the returned result.
                StringTransformUtils.transformString("");
                StringBuilder logBuilder = new StringBuilder(StringTransformUtils.transformString(""));
                logBuilder.append(positionType)
                        .append(StringTransformUtils.transformString(""))
                        .append(positionId)
                        .append(StringTransformUtils.transformString(""))
                        .append(interval / 1000)
                        .append(StringTransformUtils.transformString(""))
                        .append(cacheExpirationThresholdMinutes)
                        .append(StringTransformUtils.transformString(""))
                        .append(StringTransformUtils.transformString(expired ? "" : ""));

                // The age verdict becomes the result only when the delegate accepted, so an
                // earlier rejection is never overturned.
                bool = expired;
            }
            return bool;
        }
    }

    /**
     * ECPM阈值过滤器
     * 低于D价的缓存条目不通知广告准备就绪
     */
    private static final class EcpmThresholdFilter extends BaseCacheFilter {

        public EcpmThresholdFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedAdLoader cached) {
            // The earlier links, here the age check, run first. A stale-enough entry must already
            // have passed before the eCPM floor is consulted.
            boolean bool = delegate == null || delegate.accept(cached);
            if (bool) {
                AdLoader loader = cached.loader;
                final int positionType = loader.getPositionType();
                final double ecpm = loader.getEcpm();

                boolean compared = false;
                boolean ecpmWouldNotifyValid = false;
                List<GlobalConfigBean.PositionEcpmConfig> ecpmConfigs = null;

                if (getAdFrequencyConfig() != null) {
                    ecpmConfigs = getAdFrequencyConfig().highPriceUnShowRecycleFields;
                }

                // Only the first config whose positionType matches decides. Later configs for the
                // same type are never read because of the break.
                if (ecpmConfigs != null) {
                    for (GlobalConfigBean.PositionEcpmConfig ecpmConfig : ecpmConfigs) {
                        if (positionType == ecpmConfig.positionType) {
                            compared = true;
                            // The comparison is inclusive. With a floor of 30.0, an eCPM of 30.0
                            // or 50.0 passes while 29.9 fails.
                            ecpmWouldNotifyValid = (ecpm >= ecpmConfig.ecpm);

                            // Builds a diagnostic string with the type, position id, the loader's
                            // eCPM, the floor and the verdict. The result does not depend on it.
                            AdLoader ecpmLoader = cached.loader;
                            StringTransformUtils.transformString("");
                            StringBuilder logBuilder = new StringBuilder(StringTransformUtils.transformString(""));
                            logBuilder.append(positionType)
                                    .append(StringTransformUtils.transformString(""))
                                    .append(ecpmLoader.getPositionId())
                                    .append(StringTransformUtils.transformString(""))
                                    .append(ecpm)
                                    .append(StringTransformUtils.transformString(""))
                                    .append(ecpmConfig.ecpm)
                                    .append(StringTransformUtils.transformString(""))
                                    .append(StringTransformUtils.transformString(ecpmWouldNotifyValid ? "" : ""));
                            break;
                        }
                    }
                }

                // A missing frequency config, a null floor list, or no matching positionType all
                // leave compared false. The entry is then rejected rather than passed, so a
                // position type without a configured floor is never selected.
                if (!compared) {
                    ecpmWouldNotifyValid = false;

                    AdLoader positionLoader = cached.loader;
                    StringTransformUtils.transformString("");
                    StringBuilder logBuilder2 = new StringBuilder(StringTransformUtils.transformString(""));
                    logBuilder2.append(positionType)
                            .append(StringTransformUtils.transformString(""))
                            .append(positionLoader.getPositionId())
                            .append(StringTransformUtils.transformString(""))
                            .append(ecpm)
                            .append(StringTransformUtils.transformString(""));
                }

                // The eCPM verdict replaces the delegate's true, so a pass here still requires the
                // age check to have passed.
                bool = ecpmWouldNotifyValid;
            }
            return bool;
        }
    }

    /**
     * 中转展示广告过滤器
     * 中转页展示出来的广告不会在通知回调中返回
     */
    private static final class TransferShowFilter extends BaseCacheFilter {

        private final SparseArray<String> transferCache = new SparseArray<>();

        public TransferShowFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(CachedAdLoader cached) {
            boolean bool = delegate == null || delegate.accept(cached);
            if (bool) {
                // Entries whose loader reports a transfer-page show are rejected, and every other
                // entry that reached this link passes.
                final boolean doNotify = !cached.loader.isHasTransferShow();

                StringTransformUtils.transformString("");
                StringBuilder logBuilder = new StringBuilder(StringTransformUtils.transformString(""));
                logBuilder.append(cached.loader.getPositionType())
                        .append(StringTransformUtils.transformString(""))
                        .append(cached.loader.getPositionId())
                        .append(StringTransformUtils.transformString(""))
                        .append(cached.loader.isHasTransferShow())
                        .append(StringTransformUtils.transformString(""))
                        .append(StringTransformUtils.transformString(doNotify ? "" : ""));

                bool = doNotify;
            }
            return bool;
        }
    }

    /**
     * 缓存池选择器（AdLoaderCache.getCacheProvider）
     */
    private static final class DefaultPoolSelector implements CacheSelector {

        @Override
        public HashMap<Integer, CachedAdLoader> select(CacheFilter filter) {
            // Each element of the collection is one sorted pool, and the order inside a pool comes
            // from that set's comparator. When the collection is empty, the loops never run and an
            // empty map is returned.
            final Collection<? extends SortedSet<CachedAdLoader>> poolCache = AdLoaderCache.getCacheProvider().getCachePools();
            if (poolCache.size() == 0) {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            }

            HashMap<Integer, CachedAdLoader> selected = new HashMap<>();
            for (SortedSet<CachedAdLoader> poolLoaders : poolCache) {
                for (CachedAdLoader cached : poolLoaders) {
                    // The full filter chain runs for each entry in order until one is accepted.
                    // Entries before it are skipped silently.
                    if (filter.accept(cached)) {
                        AdLoader loader = cached.loader;
                        int positionType = loader.getPositionType();

                        // A consumed entry overwrites any entry an earlier pool chose for the same
                        // position type.
                        if (cached.isConsumed()) {
                            // 消费了的缓存，直接作为候选结果
                            StringTransformUtils.transformString("");
                            StringBuilder logBuilder2 = new StringBuilder(StringTransformUtils.transformString(""));
                            logBuilder2.append(loader.getPositionType())
                                    .append(StringTransformUtils.transformString(""))
                                    .append(loader.getPositionId())
                                    .append(StringTransformUtils.transformString(""))
                                    .append(loader.getEcpm())
                                    .append(StringTransformUtils.transformString(""));
                            selected.put(positionType, cached);
                            break;
                        } else if (selected.get(positionType) == null) {
                            StringTransformUtils.transformString("");
                            StringBuilder logBuilder = new StringBuilder(StringTransformUtils.transformString(""));
                            logBuilder.append(loader.getPositionType())
                                    .append(StringTransformUtils.transformString(""))
                                    .append(loader.getPositionId())
                                    .append(StringTransformUtils.transformString(""))
                                    .append(loader.getEcpm());
                            selected.put(positionType, cached);
                        }
                        // Both branches break, so at most one entry per pool is taken, even when
                        // that entry was discarded because its type was already filled. For
                        // example, if pool A gives unconsumed type 3 and pool B's first accepted
                        // entry is also unconsumed type 3, then B contributes nothing, even if a
                        // type 5 entry follows in B.
                        break;
                    }
                }
            }

            // This loop only builds a diagnostic string per chosen entry. The map is returned
            // unchanged.
            if (selected.size() > 0) {
                for (int positionType : selected.keySet()) {
                    CachedAdLoader cacheLoader = selected.get(positionType);
                    AdLoader loader = cacheLoader != null ? cacheLoader.loader : null;
                    if (loader != null) {
                        StringTransformUtils.transformString("");
                        StringBuilder logBuilder = new StringBuilder(StringTransformUtils.transformString(""));
                        logBuilder.append(positionType)
                                .append(StringTransformUtils.transformString(""))
                                .append(loader.getPositionId())
                                .append(StringTransformUtils.transformString(""))
                                .append(loader.getEcpm());
                    }
                }
            } else {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            }
            return selected;
        }
    }

    /**
     * 缓存池选择器（AdLoaderCache.getWorkerProvider）
     */
    private static final class SharedPoolSelector implements CacheSelector {

        @Override
        public HashMap<Integer, CachedAdLoader> select(CacheFilter filter) {
            // Applies the same per-pool rules as DefaultPoolSelector, but reads the pools from the
            // worker provider. Its choices are merged with the default pool's choices afterwards.
            final Collection<? extends SortedSet<CachedAdLoader>> poolCache = AdLoaderCache.getWorkerProvider().getCachePools();
            if (poolCache.size() == 0) {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            }

            HashMap<Integer, CachedAdLoader> selected = new HashMap<>();
            for (SortedSet<CachedAdLoader> poolLoaders : poolCache) {
                for (CachedAdLoader cached : poolLoaders) {
                    if (filter.accept(cached)) {
                        AdLoader loader = cached.loader;
                        int positionType = loader.getPositionType();

                        // As in the default selector, a consumed entry overrides this selector's
                        // earlier choice for the same type. It is still subject to the composite
                        // merge and later removal.
                        if (cached.isConsumed()) {
                            // 消费了的缓存，直接作为候选结果
                            StringTransformUtils.transformString("");
                            StringBuilder logBuilder2 = new StringBuilder(StringTransformUtils.transformString(""));
                            logBuilder2.append(loader.getPositionType())
                                    .append(StringTransformUtils.transformString(""))
                                    .append(loader.getPositionId())
                                    .append(StringTransformUtils.transformString(""))
                                    .append(loader.getEcpm())
                                    .append(StringTransformUtils.transformString(""));
                            selected.put(positionType, cached);
                            break;
                        } else if (selected.get(positionType) == null) {
                            // 没有被消费的缓存，当且仅当前面没有候选者时才将其作为候选结果
                            StringTransformUtils.transformString("");
                            StringBuilder logBuilder = new StringBuilder(StringTransformUtils.transformString(""));
                            logBuilder.append(loader.getPositionType())
                                    .append(StringTransformUtils.transformString(""))
                                    .append(loader.getPositionId())
                                    .append(StringTransformUtils.transformString(""))
                                    .append(loader.getEcpm());
                            selected.put(positionType, cached);
                        }
                        // Only the first entry accepted in each pool is considered, whatever
                        // branch it took.
                        break;
                    }
                }
            }

            // Builds diagnostic strings for the chosen entries without altering the map that is
            // returned.
            if (selected.size() > 0) {
                for (int positionType : selected.keySet()) {
                    CachedAdLoader cached = selected.get(positionType);
                    AdLoader loader = cached != null ? cached.loader : null;
                    if (loader != null) {
                        StringTransformUtils.transformString("");
                        StringBuilder logBuilder = new StringBuilder(StringTransformUtils.transformString(""));
                        logBuilder.append(positionType)
                                .append(StringTransformUtils.transformString(""))
                                .append(loader.getPositionId())
                                .append(StringTransformUtils.transformString(""))
                                .append(loader.getEcpm());
                    }
                }
            } else {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            }
            return selected;
        }
    }

    /**
     * Runs each child selector with the same filter and merges their per-type maps into one. It
     * keeps the best entry per position type, then discards any position whose chosen entry is
     * marked consumed.
     */
    private static final class CompositeCacheSelector implements CacheSelector {

        /**
         * Holds the child selectors in constructor order. On an eCPM tie between unconsumed
         * entries, the entry from the earlier selector stays.
         */
        private final List<CacheSelector> selectors = new ArrayList<>();

        private CompositeCacheSelector(CacheSelector... selectors) {
            for (CacheSelector selector : selectors) {
                this.selectors.add(selector);
            }
        }

        @Override
        public HashMap<Integer, CachedAdLoader> select(CacheFilter filter) {
            // A fresh map is built on every call. The children's maps are only read, never
            // changed.
            HashMap<Integer, CachedAdLoader> selectedLoaders = new HashMap<>();
            for (CacheSelector selector : selectors) {
                HashMap<Integer, CachedAdLoader> selected = selector.select(filter);
                // A null result from a child selector is skipped, so the other selectors still
                // contribute.
                if (selected != null) {
                    for (Map.Entry<Integer, CachedAdLoader> entry : selected.entrySet()) {
                        Integer positionType = entry.getKey();
                        CachedAdLoader loader = entry.getValue();
                        putBestEntry(selectedLoaders, positionType, loader);
                    }
                }
            }

            // Removal runs only after every child has been merged, so consumed flags set by ties
            // during merging are seen. A consumed winner therefore leaves its position with no
            // entry at all.
            removeMarkedEntries(selectedLoaders);

            logCacheEntries(selectedLoaders);

            return selectedLoaders;
        }

        /**
         * Keeps the entry with the higher eCPM for each position type, and a missing existing
         * loader counts as 0. On a tie where either side is consumed, the existing entry is
         * flagged consumed, which changes the shared CachedAdLoader itself. For example, existing
         * 20.0 unconsumed against new 20.0 consumed flags the existing entry, and removal then
         * drops the type. A new 25.0 replaces the existing entry, and a new 15.0 is ignored.
         */
        private void putBestEntry(HashMap<Integer, CachedAdLoader> container, Integer positionType, CachedAdLoader newCachedLoader) {
            if (!container.containsKey(positionType)) {
                container.put(positionType, newCachedLoader);
            } else {
                CachedAdLoader existingCachedLoader = container.get(positionType);
                final double existingEcpm = existingCachedLoader != null && existingCachedLoader.loader != null ? existingCachedLoader.loader.getEcpm() : 0;
                final double newCachedLoaderEcpm = newCachedLoader.loader.getEcpm();
                // Double.compare orders the values numerically, so only a strictly higher new eCPM
                // counts as better.
                int compared = Double.compare(newCachedLoaderEcpm, existingEcpm);
                if (compared > 0) {
                    // 新的ECPM更高，替换旧的
                    container.put(positionType, newCachedLoader);
                } else if (compared == 0 && (existingCachedLoader.isConsumed() || newCachedLoader.isConsumed())) {
                    // 价格一样，一个消费过一个没有，那么结果应该是消费过的
                    existingCachedLoader.setConsumed(true);
                }
            }
        }

        /**
         * 清除被标记为已消费的条目
         */
        private void removeMarkedEntries(HashMap<Integer, CachedAdLoader> bestLoaders) {
            // A null or empty map returns at once without changes.
            if (bestLoaders != null && bestLoaders.size() > 0) {
                // Keys are collected first and removed afterwards, because removing from a HashMap
                // while iterating its entrySet throws ConcurrentModificationException.
                List<Integer> keysToDelete = new ArrayList<>();
                for (Map.Entry<Integer, CachedAdLoader> entry : bestLoaders.entrySet()) {
                    // Every value must be non-null here, since isConsumed is called on each value
                    // without a check.
                    if (entry.getValue().isConsumed()) {
                        keysToDelete.add(entry.getKey());
                    }
                }

                if (keysToDelete.size() > 0) {
                    for (int key : keysToDelete) {
                        CachedAdLoader cachedLoader = bestLoaders.remove(key);
                        if (cachedLoader != null) {
                            AdLoader loader = cachedLoader.loader;
                            // Builds a diagnostic string for the removed entry, choosing the pool
                            // label from the share-pool flag first, then the high-eCPM flag, and
                            // adding type, scene ad id, position id and eCPM.
                            String pool = StringTransformUtils.transformString(loader.isAdCodeSharePoolCache() ? "" : (loader.isHighEcpmPoolCache() ? "" : ""));
                            StringTransformUtils.transformString("");
                            String logMessage = StringTransformUtils.transformString("") + pool
                                    + StringTransformUtils.transformString("") + key
                                    + StringTransformUtils.transformString("") + loader.getSceneAdId()
                                    + StringTransformUtils.transformString("") + loader.getPositionId()
                                    + StringTransformUtils.transformString("") + loader.getEcpm()
                                    + StringTransformUtils.transformString("");
                        }
                    }
                }
            }
        }

        /**
         * 拼接最终选出的缓存项的日志信息
         */
        private void logCacheEntries(HashMap<Integer, CachedAdLoader> selectedLoaders) {
            // Only builds a diagnostic string for each entry that survived removal. The map passed
            // in is not modified, and an empty map takes the else branch.
            if (selectedLoaders.size() > 0) {
                for (int positionType : selectedLoaders.keySet()) {
                    CachedAdLoader cached = selectedLoaders.get(positionType);
                    AdLoader loader = cached != null ? cached.loader : null;
                    if (loader != null) {
                        // The pool label is chosen by the same precedence as during removal: the
                        // share-pool flag is checked before the high-eCPM flag.
                        String pool = StringTransformUtils.transformString(loader.isAdCodeSharePoolCache() ? "" : (loader.isHighEcpmPoolCache() ? "" : ""));
                        StringTransformUtils.transformString("");
                        String logMessage = StringTransformUtils.transformString("") + pool
                                + StringTransformUtils.transformString("") + positionType
                                + StringTransformUtils.transformString("") + loader.getSceneAdId()
                                + StringTransformUtils.transformString("") + loader.getPositionId()
                                + StringTransformUtils.transformString("") + loader.getEcpm();
                    }
                }
            } else {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            }
        }
    }
}
