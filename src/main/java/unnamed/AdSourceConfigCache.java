/*
 * Holds a process-wide map from ad source id to AdSourceIDConfig, filled by
 * AdConfigCache.loadAdSourceIdConfigs. The singleton exists only after init has run at least once,
 * and getInstance throws IllegalStateException before that. clearConfigs and reload both end by
 * calling init, which replaces the map with a freshly loaded one.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigCache {
    public static final String tag = StringTransformUtils.transformString("");

    private static AdSourceConfigCache instance;

    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    private AdSourceConfigCache() {
    }

    public static AdSourceConfigCache getInstance() {
        if (instance == null) {
            throw new IllegalStateException(StringTransformUtils.transformString(""));
        }
        return instance;
    }

    @Deprecated
    public static void init(Context context) {
        // An existing instance is reused, so repeated init calls only swap its map. The context
        // argument is never read, which is why reload can pass null.
        if (instance == null) {
            instance = new AdSourceConfigCache();
        }
        instance.configs = AdConfigCache.loadAdSourceIdConfigs();

        String configsText = StringTransformUtils.transformString("") + instance.configs.toString();
    }

    /**
     * Clears the current map in place first, so holders of the map from getConfigs see it empty.
     * The reload call then assigns a new map.
     */
    public static void clearConfigs() {
        if (instance != null) {
            instance.configs.clear();
        }
        reload();
    }

    public static void reload() {
        init(null);
    }

    /**
     * Returns null both when the map itself is null and when the id is absent.
     */
    public AdSourceIDConfig getConfig(String adSourceId) {
        if (configs == null) {
            return null;
        }
        if (!configs.containsKey(adSourceId)) {
            return null;
        }
        return configs.get(adSourceId);
    }

    /**
     * A null map yields a new empty map instead of null. Otherwise the live map is returned, not a
     * copy.
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        if (configs == null) {
            return new HashMap<>();
        } else {
            return configs;
        }
    }
}
