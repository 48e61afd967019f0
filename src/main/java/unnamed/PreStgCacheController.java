package unnamed;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * The local copy of each position's config, kept for when the config server can't be reached or
 * the server says to use the pre-downloaded strategy.
 */
public final class PreStgCacheController {
    private PreStgCacheController() {
    }

    public static PositionConfigBean findConfigCacheByPosId(String posId) {
        return AdConfigCache.loadPositionConfig(posId);
    }

    public static void cacheSourceConfig(String posId, PositionConfigBean config) {
        AdConfigCache.cachePositionConfig(posId, config);
    }
}
