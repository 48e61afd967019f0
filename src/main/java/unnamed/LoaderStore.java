/*
 * Extends AdCache with keyed storage of AdLoader instances, each operation addressed by an ad id
 * string.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public interface LoaderStore extends AdCache {

    void putLoader(String adId, AdLoader loader);

    AdLoader findLoader(String adId);

    boolean hasLoader(String adId);

    AdLoader removeLoader(String adId);
    void replaceLoader(String adId, AdLoader newLoader);
}
