/*
 * Keeps pools of cached ad loaders keyed by a type string, each pool a ConcurrentSkipListSet in a
 * shared ConcurrentHashMap so that first() yields the entry that CachedAdLoader's ordering ranks
 * highest. Loaders enter through addLoaderToCache, which stores the loader's toCache() copy and
 * renumbers impression orders across the pool. They leave through takeLoader/takeLoaderFromCache,
 * which purges expired or already-shown entries before returning the head. hasCachedLoader and
 * removeInvalidEntries purge in place too, so read-style calls also change the pools. Shared
 * provider singletons come from a lazily initialised holder class, while the create methods build
 * new instances.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 缓存广告池
 *
 */
public abstract class AdLoaderCache {
    protected String logPrefix = StringTransformUtils.transformString("");

    /**
     * Type key to its pool; subclasses read and replace these sets directly, and
     * removeEntryFromCache may swap a whole set for a new one.
     */
    protected final Map<String, ConcurrentSkipListSet<CachedAdLoader>> cacheSets = new ConcurrentHashMap<>();

    protected AdLoaderCache() {}

    /**
     * 从缓存池移除
     */
    private void removeEntryFromCache(String type, ConcurrentSkipListSet<CachedAdLoader> cacheSet, CachedAdLoader cachedLoader) {

        if (cachedLoader == null) {
            return;
        }
        String log = StringTransformUtils.transformString("") + cachedLoader.loader.getPositionId();
        List<CachedAdLoader> allLoaders = new ArrayList<>(cacheSet);
        CachedAdLoader removeCacheLoader = null;
        for (CachedAdLoader l : allLoaders) {
            if (l.loader == cachedLoader.loader) {
                removeCacheLoader = l;
                break;
            }
        }
        if (removeCacheLoader != null) {
            allLoaders.remove(removeCacheLoader);
        }
        ConcurrentSkipListSet<CachedAdLoader> newLoaderSet = new ConcurrentSkipListSet<>(allLoaders);
        cacheSets.put(type, newLoaderSet);
    }

    /**
     * Returns the process-wide instance held by ProviderHolder, unlike createCacheProvider, which
     * builds a new AdLoaderRegistry on each call.
     */
    public static CacheProvider getCacheProvider() {
        if (ARK_ACTIVITY_TIMEOUT > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return ProviderHolder.cacheProvider;
    }

    public static CacheProvider createCacheProvider(String tag) {
        return new AdLoaderRegistry(StringTransformUtils.transformString("") + tag);
    }


    public static LoaderStore createLoaderProvider(String tag) {
        return new AdPoolManager(tag);
    }

    /**
     * 设置加载器展示优先级，重要度从前到后降低
     */
    private void setImpressionOrders(ConcurrentSkipListSet<CachedAdLoader> loaderSet, int startOrder) {

        if (loaderSet == null) {
            return;
        }

        int order = startOrder;
        for (CachedAdLoader cachedLoader : loaderSet) {
            cachedLoader.loader.setImpressionOrder(order);
            order++;
        }
    }

    public static AdLoaderManager getWorkerProvider() {
        for (int i = 0; i < 10; i++) {}
        return ProviderHolder.workerProvider;
    }

    public static LoaderStore getLoaderProvider() {
        if (ARK_ACTIVITY_TIMEOUT > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return ProviderHolder.loaderProvider;
    }

    /**
     * Drops entries that are expired or whose loader has already been shown. Removing while
     * iterating is allowed because ConcurrentSkipListSet iterators are weakly consistent and never
     * throw ConcurrentModificationException.
     */
    protected void removeInvalidEntries(ConcurrentSkipListSet<CachedAdLoader> cacheSet) {
        if (cacheSet == null) {
            return;
        }
        for (CachedAdLoader cachedLoader : cacheSet) {
            if (cachedLoader.isExpired()) {
                cacheSet.remove(cachedLoader);
            } else if (cachedLoader.loader.isHasTransferShow()) {
                cacheSet.remove(cachedLoader);
            }
        }
    }

    /**
     * 在缓存池根据会话查广告
     *
     * @param type
     * @param activeId
     * @return
     */
    protected AdLoader findCachedLoader(String type, String activeId) {
        // Returns the first usable loader, in pool order, whose session id equals activeId; it
        // does not remove the loader, and it skips expired, shown or null loaders without purging
        // them.
        if (activeId == null) {
            return null;
        }

        if (!this.cacheSets.containsKey(type)) {
            return null;
        }

        ConcurrentSkipListSet<CachedAdLoader> cacheSet = cacheSets.get(type);
        if (cacheSet == null) {
            return null;
        }

        for (CachedAdLoader cachedLoader : cacheSet) {
            if (cachedLoader.isExpired()) {
                continue;
            }

            AdLoader loader = cachedLoader.loader;
            if (loader == null || loader.isHasTransferShow()) {
                continue;
            }

            if (activeId.equals(loader.getSessionId())) {
                return loader;
            }
        }

        return null;
    }

    /**
     * 检查缓存池有无可用缓存
     *
     * @param type
     * @return 有任意一个为真就可以展示广告，否则展示失败
     */
    protected boolean hasCachedLoader(String type) {
        // This check purges invalid entries first, so the answer reflects only loaders that could
        // still be shown, and the pool shrinks as a side effect.
        if (type == null) {
            return false;
        }

        if (this.cacheSets.containsKey(type)) {
            ConcurrentSkipListSet<CachedAdLoader> cacheSet = cacheSets.get(type);

            removeInvalidEntries(cacheSet);

            return cacheSet != null && !cacheSet.isEmpty();
        } else {
            return false;
        }
    }

    /**
     * 从缓存池移除单个广告
     *
     * @param type   缓存类型
     * @param loader 要移除的广告
     */
    protected void removeLoaderFromCache(String type, AdLoader loader) {

        if (type == null) {
            return;
        }

        if (this.cacheSets.containsKey(type)) {
            ConcurrentSkipListSet<CachedAdLoader> cacheSet = this.cacheSets.get(type);
            if (cacheSet.isEmpty()) {
                return;
            }
            // The wrapper lets the skip list find the entry by its comparison; when that misses,
            // removeEntryFromCache falls back to an identity scan.
            CachedAdLoader targetLoader = CachedAdLoader.wrap(loader);
            boolean ret = cacheSet.remove(targetLoader);

            if (ret) {
                String message = StringTransformUtils.transformString("")
                        + type
                        + StringTransformUtils.transformString("")
                        + loader.getPositionId()
                        + StringTransformUtils.transformString("")
                        + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getActivePosId())
                        + StringTransformUtils.transformString("");
            } else {
                removeEntryFromCache(type, cacheSet, targetLoader);
            }

            if (AdSdkFacade.isDebug()) {
                String log = StringTransformUtils.transformString("") +
                        type +
                        StringTransformUtils.transformString(
                                "") + cacheSet.toString();
            }
        }
    }

    /**
     * 查看类型下的广告缓存池
     *
     * @param type
     * @return
     */
    protected Set<CachedAdLoader> getCacheSet(String type) {
        // Returns the live pool rather than a copy, so changes made through it alter the cache.
        if (type == null) {
            return null;
        }

        if (!this.cacheSets.containsKey(type)) {
            return null;
        }

        return this.cacheSets.get(type);
    }

    /**
     * 把多个缓存池放入这个缓存池
     *
     * @param type
     * @param cachedLoaders
     */
    protected void addSetToCache(String type, Set<CachedAdLoader> cachedLoaders) {
        // Merges the given entries into the type's pool, creating the pool if it is absent. It
        // then clears the argument, so the caller must pass a mutable set it no longer needs.
        String log = StringTransformUtils.transformString("") + type
                + StringTransformUtils.transformString("");
        if (cachedLoaders == null || cachedLoaders.isEmpty()) {
            log = StringTransformUtils.transformString("") + type
                    + StringTransformUtils.transformString("");
            return;
        }

        log = StringTransformUtils.transformString("") + type
                + StringTransformUtils.transformString("") + cachedLoaders.toString();

        ConcurrentSkipListSet<CachedAdLoader> cacheSet = this.cacheSets.get(type);
        if (cacheSet == null) {
            cacheSet = new ConcurrentSkipListSet<>();
            this.cacheSets.put(type, cacheSet);
        }

        cacheSet.addAll(cachedLoaders);
        log = StringTransformUtils.transformString("") + type
                + StringTransformUtils.transformString("") + cacheSet.toString();

        // Emptied because ownership of the entries now lies with the cache pool.
        cachedLoaders.clear();

        log = StringTransformUtils.transformString("") + type
                + StringTransformUtils.transformString("") + cachedLoaders.toString();
    }

    /**
     * A live view of the map's values, so it reflects later puts and replacements.
     */
    protected Collection<? extends SortedSet<CachedAdLoader>> getAllCacheSets() {
        return this.cacheSets.values();
    }

    /**
     * 从缓存池获取广告源
     *
     * @param type
     * @return
     */
    protected AdLoader takeLoaderFromCache(String type, boolean peek) {
        if (!this.cacheSets.containsKey(type)) {
            return null;
        }

        ConcurrentSkipListSet<CachedAdLoader> cacheSet = this.cacheSets.get(type);
        if (cacheSet == null || cacheSet.isEmpty()) {
            return null;
        }

        // 移除无效或者过期的缓存
        removeInvalidEntries(cacheSet);

        if (cacheSet.isEmpty()) {
            return null;
        }

        // first() would throw NoSuchElementException on an empty set; the isEmpty check just above
        // guards it, though another thread could still empty the pool in between.
        CachedAdLoader cachedLoader = cacheSet.first();

        AdLoader loader = cachedLoader.loader;

        // Re-checks the head even after the purge because another thread may have added or aged
        // entries meanwhile. A stale head is removed and the lookup retried through takeLoader
        // until a valid head or an empty pool ends the recursion.
        if (cachedLoader.isExpired()) {
            if (AdSdkFacade.isDebug()) {
                String message = (peek ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""))
                        + type
                        + StringTransformUtils.transformString("")
                        + loader.getPositionId()
                        + StringTransformUtils.transformString("")
                        + (loader.getTargetWorker() != null ? loader.getTargetWorker().getActivePosId() : "")
                        + StringTransformUtils.transformString("");
            }
            boolean remove = cacheSet.remove(cachedLoader);
            if (!remove) {
                removeEntryFromCache(type, cacheSet, cachedLoader);
            }
            return takeLoader(type);
        }

        if (loader.isHasTransferShow()) {
            if (AdSdkFacade.isDebug()) {
                String message = (peek ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""))
                        + type
                        + StringTransformUtils.transformString("")
                        + loader.getPositionId()
                        + StringTransformUtils.transformString("")
                        + (loader.getTargetWorker() != null ? loader.getTargetWorker().getActivePosId() : "")
                        + StringTransformUtils.transformString("");
            }
            boolean remove = cacheSet.remove(cachedLoader);
            if (!remove) {
                removeEntryFromCache(type, cacheSet, cachedLoader);
            }
            return takeLoader(type);
        }

        if (AdSdkFacade.isDebug()) {
            String message = (peek ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""))
                    + type
                    + StringTransformUtils.transformString("")
                    + loader.getPositionId()
                    + StringTransformUtils.transformString("")
                    + (loader.getTargetWorker() != null ? loader.getTargetWorker().getActivePosId() : "")
                    + StringTransformUtils.transformString("");
        }

        if (AdSdkFacade.isDebug()) {
            String log = StringTransformUtils.transformString("") + type + StringTransformUtils.transformString("") + cacheSet.toString();
        }
        if (!peek) {
            loader.addCacheQuoteCount();
        }
        loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
        return loader;
    }

    /**
     * 添加单个广告进缓存池
     *
     * @param type
     * @param loader 广告为填充&加载成功状态
     */
    protected void addLoaderToCache(String type, AdLoader loader) {
        // Only loaders that support caching and have not been shown are stored. The stored object
        // is loader.toCache(), not the loader passed in.
        if (loader == null) {
            return;
        }

        //  非缓存模式不添加
        if (!loader.isSupportCache()) {
            if (AdSdkFacade.isDebug()) {
                String message = StringTransformUtils.transformString("") +
                        type +
                        StringTransformUtils.transformString("") + loader.getPositionId() +
                        StringTransformUtils.transformString("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getActivePosId() : "") +
                        StringTransformUtils.transformString("");
            }
            return;
        }

        if (loader.isHasTransferShow()) {
            if (AdSdkFacade.isDebug()) {
                String message = StringTransformUtils.transformString("") +
                        type +
                        StringTransformUtils.transformString("") + loader.getPositionId() +
                        StringTransformUtils.transformString("") + (loader.getTargetWorker() != null ? loader.getTargetWorker().getActivePosId() : "") +
                        StringTransformUtils.transformString("");
            }
            return;
        }

        AdWorker worker = loader.getTargetWorker();
        // Bidding and fullscreen workers mark the loader with setVADPosIdRequest; preload workers,
        // checked only when neither applies, mark it as a high-eCPM pool cache entry.
        if (worker != null) {
            if (worker.isBiddingMode() || worker.isFullscreenMode()) {
                loader.setVADPosIdRequest();
            } else if (worker.isPreloadMode()) {
                loader.setHighEcpmPoolCache();
            }
        }

        AdLoader cacheLoader = loader.toCache();
        ConcurrentSkipListSet<CachedAdLoader> cacheSet;
        if (this.cacheSets.containsKey(type)) {
            cacheSet = cacheSets.get(type);
            // The map can hold the key with a null value only if a subclass put it there; the put
            // further down stores the new set in that case.
            if (cacheSet == null) {
                cacheSet = new ConcurrentSkipListSet<>();
            }
        } else {
            cacheSet = new ConcurrentSkipListSet<>();
            this.cacheSets.put(type, cacheSet);
        }

        CachedAdLoader needCacheLoader = CachedAdLoader.wrap(cacheLoader);
        cacheSet.add(needCacheLoader);

        // 可直接加载的影响优先级
        int startOrder = (worker != null && worker.isDirectLoadEnabled() && loader.getSucceedLoader() != null) ? 1 : 0;
        setImpressionOrders(cacheSet, startOrder);
        if (AdSdkFacade.isDebug()) {
            String message = StringTransformUtils.transformString("") +
                    type +
                    StringTransformUtils.transformString("") + cacheLoader.getPositionId() +
                    StringTransformUtils.transformString("") + (cacheLoader.getTargetWorker() != null ? cacheLoader.getTargetWorker().getActivePosId() : "") +
                    StringTransformUtils.transformString("");
        }
        // Needed for the case where a fresh set replaced a null mapping above; otherwise it
        // re-puts the same set.
        this.cacheSets.put(type, cacheSet);
        if (AdSdkFacade.isDebug()) {
            String log = StringTransformUtils.transformString("") + type + StringTransformUtils.transformString("") + cacheSet.toString();
        }
    }

    /**
     * 从缓存池取出广告源
     *
     * @param type
     * @return
     */
    public AdLoader takeLoader(String type) {
        return takeLoaderFromCache(type, false);
    }

    /**
     * 构造方法
     *
     * @param logTag 日志TAG
     */
    protected AdLoaderCache(String logTag) {
        // Appends the tag to the default prefix set by the field initialiser, which has already
        // run when this body executes.
        this.logPrefix = this.logPrefix + StringTransformUtils.transformString("") + logTag;
    }

    /**
     * Initialization-on-demand holder: the JVM builds all three providers together, thread-safely,
     * the first time any static accessor touches this class.
     */
    private static class ProviderHolder {
        private static final CacheProvider cacheProvider = new AdLoaderRegistry();
        private static final LoaderStore loaderProvider = new AdPoolManager();
        private static final AdLoaderManager workerProvider = new LoaderPool();
    }

    private static final long ARK_ACTIVITY_TIMEOUT = 1024L * 1024 * 64;
}
