/*
 * Implements a loader cache on top of AdLoaderCache's inherited storage, which maps keys to sorted
 * sets of CachedAdLoader. Each key-based method joins the caller's space id or cache key to a
 * string from StringTransformUtils before delegating. This lets callers pass raw ids while the
 * stored keys stay distinct from other uses of the inherited cache. Loaders enter through
 * putLoader or addLoader and leave through getLoader, removeLoader, findLoader or pollLoader.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 实现广告加载器缓存池
 */
public final class LoaderPool extends AdLoaderCache implements AdLoaderManager {

    {
        // Runs at construction and appends to the inherited logPrefix, so this pool's log lines
        // carry an extra marker.
        logPrefix += StringTransformUtils.transformString("");
    }

    @Override
    public void putLoader(String spaceId, AdLoader
            loader) {
        // 广告池的缓存 Key 存储结构，加个特殊前缀
        addLoaderToCache(StringTransformUtils.transformString("") + spaceId, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean matchesLoader(String adSourceId, String validateKey) {
        // A null key is rejected before any prefixing or cache lookup.
        if (validateKey == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        validateKey = StringTransformUtils.transformString("") + validateKey;
        if (cacheSets.containsKey(validateKey)) {
            ConcurrentSkipListSet<CachedAdLoader> cachedAdLoaders =
                    cacheSets.get(validateKey);
            // Invalid entries are pruned before the scan, so an expired loader cannot produce a
            // match.
            removeInvalidEntries(cachedAdLoaders);
            if (AdSdkFacade.isDebug()) {
                String tsSetMsg = StringTransformUtils.transformString("") + validateKey +
                        StringTransformUtils.transformString("") + cachedAdLoaders.toString();
            }
            // Matches when any cached loader's target worker reports adSourceId as its active
            // position id; loaders without a worker are skipped. Loaders are not removed here.
            for (CachedAdLoader cachedAdLoader : cachedAdLoaders) {
                AdWorker cachedWorker = cachedAdLoader.loader.getTargetWorker();
                if (cachedWorker != null && cachedWorker.getActivePosId().equals(adSourceId)) {
                    for (int i = 0; i < 10; i++) {
                    }
                    return true;
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    public AdLoader getLoader(String spaceId) {
        // takeLoader hands back a loader for the prefixed key; removeLoader and findLoader instead
        // call takeLoaderFromCache with true.
        AdLoader taken = takeLoader(StringTransformUtils.transformString("") + spaceId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return taken;
    }

    @Override
    public boolean hasLoader(String spaceId) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return hasCachedLoader(StringTransformUtils.transformString("") + spaceId);
    }

    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getCachePools() {
        for (int i = 0; i < 10; i++) {
        }
        // Returns every set held by the inherited storage, across all keys.
        return getAllCacheSets();
    }

    @Override
    public AdLoader removeLoader(String spaceId) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // findLoader makes the identical call, so the two methods behave the same.
        return takeLoaderFromCache(StringTransformUtils.transformString("") + spaceId, true);
    }

    @Override
    public void addLoader(String cacheKey, AdLoader loader) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        cacheLoader(cacheKey, loader);
    }

    /**
     * Unlike putLoader, this path marks the loader as a share-pool cache before storing it;
     * addLoader goes through here.
     */
    public void cacheLoader(String cacheKey, AdLoader loader) {
        loader.setAdCodeSharePoolCache();
        addLoaderToCache(StringTransformUtils.transformString("") + cacheKey, loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public Set<CachedAdLoader> getEntries(String cacheKey) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return getCacheSet(StringTransformUtils.transformString("") + cacheKey);
    }

    @Override
    public AdLoader pollLoader(String cacheKey, String position) {
        String prefixedKey = StringTransformUtils.transformString("") + cacheKey;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // The lookup narrows by position as well as by key, through findCachedLoader.
        return findCachedLoader(prefixedKey, position);
    }

    @Override
    public AdLoader findLoader(String spaceId) {
        return takeLoaderFromCache(StringTransformUtils.transformString("") + spaceId, true);
    }

    @Override
    public void putCache(String spaceId, AdCache from) {
        // The raw spaceId is passed to the source cache, which applies its own key handling. Its
        // entries are then stored here under this pool's prefixed key.
        addSetToCache(StringTransformUtils.transformString("") + spaceId, from.getEntries(spaceId));
    }
}
