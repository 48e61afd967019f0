/*
 * Adapts the inherited AdLoaderCache storage to the CacheProvider interface, so callers pass plain
 * slot ids while the cache stores entries under keys built by prepending the result of
 * StringTransformUtils.transformString to the slot. Most overrides forward to a single inherited
 * cache operation and return its result unchanged. Loaders enter through putLoader, which flags
 * each one for the high-eCPM pool before storing it, and replaceLoader goes through that same
 * path. takeLoader and findLoader differ in which inherited lookup they call, with findLoader
 * using takeLoaderFromCache and passing true.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public final class AdLoaderRegistry extends AdLoaderCache implements CacheProvider {

    public AdLoaderRegistry() {
        // Extends the inherited logPrefix rather than replacing it, keeping whatever prefix the
        // superclass already set.
        logPrefix += StringTransformUtils.transformString("");
    }

    @Override
    public void putCache(String adSlot, AdCache adCache) {
        // Copies the entries that adCache holds for this slot into this registry's set under the
        // prefixed key; adCache must be non-null.
        addSetToCache(StringTransformUtils.transformString("") + adSlot, adCache.getEntries(adSlot));
        if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public AdLoader takeLoader(String slotId) {
        AdLoader result = super.takeLoader(StringTransformUtils.transformString("") + slotId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return result;
    }

    @Override
    public boolean hasLoader(String slotId) {
        boolean res = super.hasCachedLoader(StringTransformUtils.transformString("") + slotId);
        if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return res;
    }

    @Override
    public void putLoader(String slotId, AdLoader adLoader) {
        // The flag is set before caching, so every loader stored through putLoader or
        // replaceLoader carries the high-eCPM pool mark.
        adLoader.setHighEcpmPoolCache();
        addLoaderToCache(StringTransformUtils.transformString("") + slotId, adLoader);
        if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void replaceLoader(String slotId, AdLoader adLoader) {
        // Replacement reuses putLoader, so it gets the same flagging and key prefixing; how an
        // existing entry is handled depends on addLoaderToCache.
        putLoader(slotId, adLoader);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public AdLoader findLoader(String slotId) {
        AdLoader result = super.takeLoaderFromCache(StringTransformUtils.transformString("") + slotId, true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return result;
    }

    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getCachePools() {
        // No key is involved here, so the result spans the cached sets of every slot.
        Collection<? extends SortedSet<CachedAdLoader>> res = getAllCacheSets();
        if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return res;
    }

    @Override
    public Set<CachedAdLoader> getEntries(String slot) {
        Set<CachedAdLoader> res = getCacheSet(StringTransformUtils.transformString("") + slot);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return res;
    }

    @Override
    public AdLoader pollLoader(String slot, String loaderId) {
        // Looks up one specific loader by its id inside the slot's set under the prefixed key.
        AdLoader res = findCachedLoader(StringTransformUtils.transformString("") + slot, loaderId);
        if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return res;
    }

    @Override
    public void storeLoader(String slot, AdLoader loader) {
        // Removes the given loader from the slot's cached set under the prefixed key.
        removeLoaderFromCache(StringTransformUtils.transformString("") + slot, loader);
        if ((long) (4096 * 4096 * 4) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Hands a custom prefix to the superclass; unlike the no-argument constructor, it does not
     * extend logPrefix.
     */
    public AdLoaderRegistry(String prefix) {
        super(prefix);
    }
}
