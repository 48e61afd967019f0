package com.xm.ark.adcore.ad.data;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The config of an ad position as the config server sends it (parsed by fastjson): what the
 * position is, its strategy, its limits and the ad sources to load, by priority (adConfig) and
 * by bidding (bidConfigs).
 */
@Keep
@Data
public class PositionConfigBean {
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String vAdPosId;
    private String vadPosName;
    private String cpAdPosId;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    private String adPoolId;
    private String adPoolName;
    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs;
    private int showLimit;
    // no limit unless the server sends one
    private int ecpmLimit = Integer.MAX_VALUE;
    private int muted;
    private boolean usePreStg;
    // the config came from the local cache, not the server
    private boolean localCacheConfig;
    private boolean cache;
    private boolean cacheNotEmptyAutoBidding;
    private boolean cacheEmptyAutoPush;
    private boolean enableCache;
    private boolean enableCacheHighEcpmAdPool;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String limitStg;

    /** No ad source to load, neither by priority nor by bidding. */
    public boolean isEmpty() {
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    public ArrayList<PositionConfigItem> getAdConfig() {
        if (adConfig == null) {
            adConfig = new ArrayList<>();
        }
        return adConfig;
    }

    public ArrayList<PositionConfigItem> getBidConfigs() {
        if (bidConfigs == null) {
            bidConfigs = new ArrayList<>();
        }
        return bidConfigs;
    }

    /** One ad source of a position: the platform and its ad id, with the position's data copied in. */
    @Keep
    @Data
    public static class PositionConfigItem {
        private String adPlatform;
        private String adId;
        private int adType;
        private int priorityS;
        private int weightL;
        private Double thirdEcpm;
        private String recordShowCountKey;
        private int maxShowCount;
        private int ecpmLimit = Integer.MAX_VALUE;
        private int muted;
        private String vAdPosId;
        private String vadPosName;
        private String adProductID;
        private String adPositionID;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String cpAdPosId;
        private String adPosName;
        private int adPositionType;
        private String adPositionTypeName;
        // a splash source that may shrink to a small "click eye" window when it closes (CSJ)
        private boolean useIcon;
    }
}
