package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/** The cache of the high-ecpm pool and of the preloading workers. */
public interface CacheProvider extends AdCache {
    void replaceLoader(String key, AdLoader loader);

    /** Drops the given loader from the key's set. */
    void storeLoader(String key, AdLoader loader);
}
