/*
 * Stores ad configuration and show-count statistics as fastjson strings in MMKV and reads them
 * back. The global, high-eCPM, ad-source-ID and three statistics entries share one store under
 * separate keys. Per-position configs live in a second store keyed by position id, and the string
 * map uses its key as its store name. Loaders that fail to parse report the raw text through
 * AdReportHelper with a CacheParseErrorBean, and the three stats loaders never return null. Stats
 * saves go through CommonCachedExecutors, while config saves write on the caller's thread and drop
 * any exception.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.CacheParseErrorBean;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigCache {

    /**
     * Name of the shared MMKV store that holds the global, high-eCPM, ad-source-ID and all three
     * statistics entries.
     */
    private static final String cacheMmkvName = StringTransformUtils.transformString("");
    /**
     * Separate store whose keys are position ids, one JSON config per position.
     */
    private static final transient String positionMmkvName = StringTransformUtils.transformString("");

    private static final String globalConfigKey = StringTransformUtils.transformString("");
    private static final String stringMapKey = StringTransformUtils.transformString("");
    private static final String adSourceIdKey = StringTransformUtils.transformString("");
    private static final String highEcpmKey = StringTransformUtils.transformString("");
    private static final String positionStatsKey = StringTransformUtils.transformString("");
    private static final String typeStatsKey = StringTransformUtils.transformString("");
    private static final String sourceStatsKey = StringTransformUtils.transformString("");


    /**
     * Per-position show counters, stored as one JSON record under positionStatsKey and replaced
     * whole on each save.
     */
    public static class PositionShowStats {

        //当前时间广告位广告展示的计数缓存
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;

        /**
         * Set to the current time only when loadPositionStats builds a fresh record; otherwise it
         * keeps the stored value.
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Show counters keyed by an integer type, stored as one record under typeStatsKey.
     */
    public static class TypeShowStats {

        //当天广告广告任务总展示计数缓存
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;

        //当天广告广告任务总展示计数缓存不,排除BingMobi
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;

        //广告终生广告总展示计数缓存
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;

        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Show counters keyed by a source string, stored as one record under sourceStatsKey.
     */
    public static class SourceShowStats {

        //当天三方广告广告总展示计数缓存
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;

        @JSONField(name = "creationTime")
        public long creationTime;
    }


    /**
     * Can return null, since nothing is substituted when parsing yields no map or throws; only a
     * thrown failure is reported.
     */
    public static Map<String, String> loadStringMap() {
        Map<String, String> string = null;
        String text = null;
        try {
            // The same key names both the store and the entry, matching saveStringMap.
            text = MmkvHelper.getMmkv(stringMapKey).decodeString(stringMapKey, null);
            string = JSON.parseObject(text, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            CacheParseErrorBean bean = new CacheParseErrorBean();
            bean.cacheData = text;
            bean.tag = StringTransformUtils.transformString("");
            AdReportHelper.reportBeanJson(bean);
        }

        return string;
    }


    public static void cacheGlobalConfig(GlobalConfigBean config) {
        // A null or empty config is ignored, so it never overwrites the last non-empty config
        // already cached.
        if (config == null || config.configs == null || config.configs.isEmpty()) {
            return;
        }
        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheMmkvName);
            String data = JSON.toJSONString(config);
            mmkv.encode(globalConfigKey, data);
        } catch (Exception e) {
        }
    }

    /**
     * Writes on the caller's thread, and any serialization or write exception is dropped silently.
     */
    public static void saveStringMap(Map<String, String> stringMap) {
        try {
            MMKV mmkv = MmkvHelper.getMmkv(stringMapKey);
            mmkv.encode(stringMapKey, JSON.toJSONString(stringMap));
        } catch (Exception e) {
        }
    }

    /**
     * Never returns null: a missing, empty or unparsable entry yields a fresh record stamped with
     * the current time.
     */
    @NonNull
    public static PositionShowStats loadPositionStats() {
        PositionShowStats showStats = null;
        String text = null;
        try {
            text = MmkvHelper.getMmkv(cacheMmkvName).decodeString(positionStatsKey);
            // An empty or missing entry skips parsing, so it is not reported as a parse error.
            if (!TextUtils.isEmpty(text)) {
                showStats = JSON.parseObject(text, PositionShowStats.class);
            }
        } catch (Exception e) {
            CacheParseErrorBean bean = new CacheParseErrorBean();
            bean.cacheData = text;
            bean.tag = StringTransformUtils.transformString("");
            AdReportHelper.reportBeanJson(bean);
        }

        if (showStats == null) {
            showStats = new PositionShowStats();
            showStats.creationTime = System.currentTimeMillis();
            showStats.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        // A stored record that lacks the map gets an empty one and keeps its creationTime.
        if (showStats.adPositionCurrentShowCountMap == null) {
            showStats.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        return showStats;
    }

    /**
     * Keyed by positionId in the position store, which is the key that loadPositionConfig reads
     * back.
     */
    public static void cachePositionConfig(String positionId, PositionConfigBean config) {
        try {
            MMKV mmkv = MmkvHelper.getMmkv(positionMmkvName);
            String data = JSON.toJSONString(config);
            mmkv.encode(positionId, data);
        } catch (Exception e) {
        }
    }

    /**
     * The record is serialized inside the task, so the counts written are those in the maps when
     * the task runs, not when this method was called.
     */
    public static void savePositionStats(PositionShowStats positionShowStats) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(cacheMmkvName);
                String data = JSON.toJSONString(positionShowStats);
                mmkv.encode(positionStatsKey, data);
            } catch (Exception e) {
            }
        });
    }

    /**
     * Parses without the emptiness check used in loadPositionStats, so either a thrown failure or
     * a null result falls through to the same fresh-record fallback.
     */
    public static SourceShowStats loadSourceStats() {
        SourceShowStats showStats = null;
        String name = null;
        try {
            name = MmkvHelper.getMmkv(cacheMmkvName).decodeString(sourceStatsKey);
            showStats = JSON.parseObject(name, SourceShowStats.class);
        } catch (Exception e) {
            CacheParseErrorBean bean = new CacheParseErrorBean();
            bean.cacheData = name;
            bean.tag = StringTransformUtils.transformString("");
            AdReportHelper.reportBeanJson(bean);

        }
        if (showStats == null) {
            showStats = new SourceShowStats();
            showStats.creationTime = System.currentTimeMillis();
            showStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }

        // Fills in the map if the stored record lacked it, keeping the stored creationTime.
        if (showStats.todaySourcesShowCountMap == null) {
            showStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }

        return showStats;
    }

    /**
     * Same deferred serialization as savePositionStats, under sourceStatsKey.
     */
    public static void saveSourceStats(SourceShowStats sourceShowStats) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(cacheMmkvName);
                String data = JSON.toJSONString(sourceShowStats);
                mmkv.encode(sourceStatsKey, data);
            } catch (Exception e) {
            }
        });
    }

    /**
     * Maps the upper-cased platform name to its config and skips entries whose platform is null. A
     * later entry with the same upper-cased name replaces an earlier one, e.g. platforms "abc"
     * then "ABC" leave only the second under "ABC".
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        HashMap<String, AdSourceIDConfig> configHashMap = new HashMap<>();
        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheMmkvName);
            // Reads the transformed text that cacheEncodedData stored; it must parse as a JSON
            // array of AdSourceIDConfig.
            String name = mmkv.decodeString(adSourceIdKey);
            List<AdSourceIDConfig> configList = JSON.parseArray(name, AdSourceIDConfig.class);
            if (configList != null) {
                for (AdSourceIDConfig config : configList) {
                    String key = config.platform != null ? config.platform.toUpperCase() : null;
                    if (key != null) {
                        configHashMap.put(key, config);
                    }
                }
            }
        } catch (Exception e) {
        }

        // On any read or parse failure, whatever was built before the exception is returned,
        // possibly empty, and nothing is reported.
        return configHashMap;
    }

    /**
     * Returns the position's stgId only when a cached config exists and its limitStg is empty;
     * otherwise returns null.
     */
    public static String getStgId(String positionId) {
        String stgId = null;
        PositionConfigBean configBean = loadPositionConfig(positionId);
        if (configBean != null && TextUtils.isEmpty(configBean.getLimitStg())) {
            stgId = configBean.getStgId();
        }
        return stgId;
    }


    /**
     * Returns null when nothing parses; unlike the stats loaders, it builds no default.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        HighEcpmPositionConfigBean configBean = null;
        String data = null;
        try {
            data = MmkvHelper.getMmkv(cacheMmkvName).decodeString(highEcpmKey, null);
            configBean = JSON.parseObject(data, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            CacheParseErrorBean bean = new CacheParseErrorBean();
            bean.cacheData = data;
            bean.tag = StringTransformUtils.transformString("");
            AdReportHelper.reportBeanJson(bean);
        }

        return configBean;
    }


    /**
     * Returns null when the entry is missing or unparsable, and reports only thrown failures.
     */
    public static GlobalConfigBean loadGlobalConfig() {
        GlobalConfigBean configBean = null;
        String data = null;
        try {
            data = MmkvHelper.getMmkv(cacheMmkvName)
                    .decodeString(globalConfigKey, null);
            configBean = JSON.parseObject(data, GlobalConfigBean.class);
        } catch (Exception e) {
            CacheParseErrorBean bean = new CacheParseErrorBean();
            bean.cacheData = data;
            bean.tag = StringTransformUtils.transformString("");
            AdReportHelper.reportBeanJson(bean);
        }

        return configBean;
    }

    /**
     * Same deferred serialization as savePositionStats, under typeStatsKey.
     */
    public static void saveTypeStats(TypeShowStats oldShowStats) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(cacheMmkvName);
                String data = JSON.toJSONString(oldShowStats);
                mmkv.encode(typeStatsKey, data);
            } catch (Exception e) {
            }
        });
    }

    public static void cacheEncodedData(String encodeData) {
        // Empty input is ignored, so an existing entry is kept.
        if (!TextUtils.isEmpty(encodeData)) {
            try {
                MMKV mmkv = MmkvHelper.getMmkv(cacheMmkvName);
                // The stored text is the transformed input, which loadAdSourceIdConfigs later
                // parses as a JSON array.
                encodeData = StringTransformUtils.transformString(encodeData);
                mmkv.encode(adSourceIdKey, encodeData);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Unlike cacheGlobalConfig, there is no emptiness check, so any value replaces the cached one.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean highEcpm) {
        try {
            MMKV mmkv = MmkvHelper.getMmkv(cacheMmkvName);
            String data = JSON.toJSONString(highEcpm);
            mmkv.encode(highEcpmKey, data);
        } catch (Exception e) {
        }
    }

    /**
     * Never returns null; a failed load gives a fresh record with all three maps empty.
     */
    public static TypeShowStats loadTypeStats() {
        TypeShowStats typeShowStats = null;
        String typeDate = null;
        try {
            typeDate = MmkvHelper.getMmkv(cacheMmkvName).decodeString(typeStatsKey);
            typeShowStats = JSON.parseObject(typeDate, TypeShowStats.class);
        } catch (Exception e) {
            CacheParseErrorBean bean = new CacheParseErrorBean();
            bean.cacheData = typeDate;
            bean.tag = StringTransformUtils.transformString("");
            AdReportHelper.reportBeanJson(bean);
        }
        if (typeShowStats == null) {
            typeShowStats = new TypeShowStats();
            typeShowStats.creationTime = System.currentTimeMillis();
            typeShowStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            typeShowStats.totalTypeShowCountMap = new ConcurrentHashMap<>();
            typeShowStats.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }

        // Each map is checked on its own, so a stored record missing one map gets only that map
        // created and keeps the other counts.
        if (typeShowStats.todayTypeShowCountMap == null) {
            typeShowStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }

        if (typeShowStats.totalTypeShowCountMap == null) {
            typeShowStats.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }

        if (typeShowStats.todayTypeShowCountMapExcludeBingomobi == null) {
            typeShowStats.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }

        return typeShowStats;
    }

    /**
     * Returns null when the position has no entry or it fails to parse; a failure report also
     * carries positionId as cacheKey.
     */
    public static PositionConfigBean loadPositionConfig(String positionId) {
        PositionConfigBean config = null;
        String text = null;
        try {
            MMKV mmkv = MmkvHelper.getMmkv(positionMmkvName);
            text = mmkv.decodeString(positionId, null);
            if (text != null) {
                config = JSON.parseObject(text, PositionConfigBean.class);
            }
        } catch (Exception e) {
            CacheParseErrorBean bean = new CacheParseErrorBean();
            bean.cacheKey = positionId;
            bean.cacheData = text;
            bean.tag = StringTransformUtils.transformString("");
            AdReportHelper.reportBeanJson(bean);
        }

        // Every config returned from here carries setCache(true), while a null result stays null.
        if (config != null) {
            config.setCache(true);
        }
        return config;
    }

}
