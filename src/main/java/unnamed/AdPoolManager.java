/*
 * Keeps preloaded ad loaders in the inherited AdLoaderCache and decides, per position, which of
 * them move to a shared pool. putCache reads a position's loaders from another cache. It hands
 * loaders whose ECPM reaches the configured highest level price to the worker provider, and adds
 * the rest to this cache as one set. The other LoaderStore methods each forward to a single
 * AdLoaderCache method, so storage, lookup and removal all live in the parent class.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigHelper;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 统一管理预加载池
 */
public final class AdPoolManager extends AdLoaderCache implements LoaderStore {

    /**
     * Appends a transformed suffix to the inherited log prefix instead of replacing it.
     */
    public AdPoolManager() {
        logPrefix += StringTransformUtils.transform("");
    }

    public AdPoolManager(String logPrefix) {
        super(logPrefix);
    }


    /**
     * 分发器
     *
     * @param positionId scene cache id
     * @param cache      当前正在使用的缓存池
     */
    @Override
    public void putCache(String positionId, AdCache cache) {
        // The set comes from the cache passed in, not from this one, and a null or empty set ends
        // the call with nothing stored.
        Set<CachedAdLoader> cacheLoaders = cache.getEntries(positionId);
        if (cacheLoaders == null || cacheLoaders.isEmpty()) {
            String logMsg = StringTransformUtils.transform("") + positionId + StringTransformUtils.transform("");
            return;
        }
        //总开关打开 && 有最高分界线
        if (AdConfigHelper.isSharePoolOpen()) {
            // A null price means no boundary is configured, so every loader stays in the
            // first-level cache.
            Double levelPrice = AdConfigHelper.getHighestLevelPrice();
            if (levelPrice != null) {
                double boundaryPrice = levelPrice;
                String logTitle = StringTransformUtils.transform("") + boundaryPrice;

                // Matches are collected first and removed after the loop, because removing from
                // cacheLoaders while the for-each loop walks it would break its iterator.
                Set<CachedAdLoader> readyRemove = new HashSet<>();
                for (CachedAdLoader cachedAdLoader : cacheLoaders) {
                    AdLoader adLoader = cachedAdLoader.loader;
                    // The shared pool is keyed by the loader's position type, not by positionId.
                    String cacheId = String.valueOf(adLoader.getPositionType());
                    //位置开关打开 && 大于等于最高分界线
                    if (adLoader.isEnablePutSharePool() &&
                            adLoader.getEcpm() >= boundaryPrice) {
                        String singleMsg = adLoader.getPositionId()
                                + StringTransformUtils.transform("")
                                + adLoader.getEcpm()
                                + StringTransformUtils.transform("")
                                + boundaryPrice;
                        // Example: with a boundary of 50.0, a loader with its switch on and ECPM
                        // 60 goes to the worker provider, while one at ECPM 40 or with its switch
                        // off stays in cacheLoaders.
                        AdLoaderCache.getWorkerProvider().addLoader(cacheId, adLoader);
                        readyRemove.add(cachedAdLoader);
                    } else if (!adLoader.isEnablePutSharePool()) {
                        String singleMsg = StringTransformUtils.transform("")
                                + adLoader.getSceneAdId()
                                + StringTransformUtils.transform("")
                                + adLoader.getPositionId()
                                + StringTransformUtils.transform("");
                    }

                }
                if (!readyRemove.isEmpty()) {
                    for (CachedAdLoader cachedAdLoader : readyRemove) {
                        // Removal changes the set that getEntries returned for this position.
                        cacheLoaders.remove(cachedAdLoader);
                    }
                }
            } else {
                String logTitle = StringTransformUtils.transform("");
            }
        } else {
            //不开启时退化成一级缓存
            String logTitle = StringTransformUtils.transform("");
        }
        //直接放入1级缓存
        addSetToCache(positionId, cacheLoaders);
    }

    /**
     * The request id is passed on as the position id.
     */
    @Override
    public void addLoader(String requestId, AdLoader loader) {
        putLoader(requestId, loader);
    }

    @Override
    public void putLoader(String positionId, AdLoader loader) {
        addLoaderToCache(positionId, loader);
    }

    @Override
    public AdLoader findLoader(String positionId) {
        return takeLoaderFromCache(positionId, true);
    }

    @Override
    public boolean hasLoader(String positionId) {
        return hasCachedLoader(positionId);
    }

    @Override
    public Set<CachedAdLoader> getEntries(String positionId) {
        return getCacheSet(positionId);
    }

    @Override
    public AdLoader pollLoader(String cacheId, String sourcePositionId) {
        return findCachedLoader(cacheId, sourcePositionId);
    }

    @Override
    public AdLoader removeLoader(String positionId) {
        return takeLoader(positionId);
    }

    @Override
    public void replaceLoader(String positionId, AdLoader newLoader) {
        removeLoaderFromCache(positionId, newLoader);
    }

    @Override
    public java.util.Collection<? extends java.util.SortedSet<CachedAdLoader>> getCachePools() {
        return getAllCacheSets();
    }
}
