/*
 * Models the global ad configuration that fastjson fills from JSON, with nested types for position
 * ad-type settings, request frequency limits and per-position eCPM thresholds. A GlobalConfigBean
 * holds a list of PositionAdTypeConfig and one FrequencyConfig, and that FrequencyConfig holds a
 * list of PositionEcpmConfig. PositionAdTypeConfig.defaultConfig supplies fallback timings, and
 * listToString renders any list between transformed wrapper strings.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置和广告位配置bean
 */
public class GlobalConfigBean {

    /**
     * Values for int switches such as onlySpecialGroupUploadStatistics, which starts at
     * STATUS_DISABLE (0) when the JSON omits it.
     */
    public static final int STATUS_DISABLE = 0;
    public static final int STATUS_ENABLE = 1;

    /**
     * 应用广告源配置
     */
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;

    /**
     * win价
     */
    @JSONField(name = "wiPrice")
    public String winPrice;
    /**
     * 丢失价
     */
    @JSONField(name = "faPrice")
    public String lossPrice;

    /**
     * 是否是Mustang用户
     */
    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;

    /**
     * 频次配置
     */
    @JSONField(name = "adReqFreqConfigDto")
    public FrequencyConfig adFrequencyConfig;

    /**
     * 是否只有指定渠道或者包名可以上报广告统计
     * 默认值为0
     * 设置为1则为开启
     */
    @JSONField(name = "uploadMarkStatus")
    public int onlySpecialGroupUploadStatistics = STATUS_DISABLE;

    /**
     * 项目id
     */
    @JSONField(name = "projectId")
    public String projectId;

    /**
     * One entry per position ad type. It is null when the key is absent, since no default list is
     * assigned.
     */
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdTypeConfig> configs;

    /**
     * 不需要上报的事件
     */
    @JSONField(name = "filterEventList")
    public List<String> filterUploadEventList;

    /**
     * 当前广告源请求率
     */
    @JSONField(name = "uploadRate")
    public Integer sourceRequestRate;

    /**
     * Like the other list fields here, this stays null unless the JSON supplies it, so callers
     * must check before iterating.
     */
    @JSONField(name = "uploadMissPosition")
    public List<String> sourceRequestUploadMissPosition;

    @JSONField(name = "closePositionList")
    public List<String> closePositionList;

    /**
     * Timing and id settings for one ad type. Fields the JSON omits read 0.
     */
    public static class PositionAdTypeConfig {
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "overTime")
        public int overTime;
        @JSONField(name = "id")
        public int id;
        @JSONField(name = "expireTime")
        public int expireTime;

        /**
         * Returns a new instance on each call, so a caller can change it without affecting others.
         * It sets expireTime to 30 and overTime to 5000, while adType and id stay 0.
         */
        public static PositionAdTypeConfig defaultConfig() {
            PositionAdTypeConfig PositionAdTypeConfig = new PositionAdTypeConfig();
            PositionAdTypeConfig.expireTime = 30;
            PositionAdTypeConfig.overTime = 5000;
            if ((67108864L > System.currentTimeMillis())) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return PositionAdTypeConfig;
        }
    }

    /**
     * Frequency and high-price cache settings. The primitive fields read 0 or false when absent,
     * while the boxed shareEcpm and the two lists stay null.
     */
    public static class FrequencyConfig {
        /**
         * 全局配置：频次时间
         */
        @JSONField(name = "freqTime")
        public int freqTime;
        /**
         * 全局配置: 广告位ID上限次数
         */
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;

        /**
         * 全局配置: 高价缓存时间
         */
        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;

        /**
         * 全局配置: 高价缓存未展示回收开关
         */
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;

        /**
         * 高价后端通知
         */
        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;

        /**
         * 高价缓存未展示回收
         */
        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<PositionEcpmConfig> highPriceUnShowRecycleFields;

        /**
         * 分包配置是否开启: true 开: false 关
         */
        @JSONField(name = "shareStatus")
        public boolean shareStatus;

        /**
         * 分包配置
         */
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;
        /**
         * 合并配置是否开启
         */
        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;

        /**
         * 填充跳过比例
         */
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;

        /**
         * 填充人群
         */
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;

    }

    /**
     * Pairs a position type with an eCPM threshold. Because ecpm is a Double, a missing value is
     * null rather than 0.0, and unboxing it without a check throws NullPointerException.
     */
    public static class PositionEcpmConfig {

        /**
         * 广告位
         */
        @JSONField(name = "positionType")
        public int positionType;
        /**
         * 阈值
         */
        @JSONField(name = "ecpm")
        public Double ecpm;
    }

    /**
     * Appends each element's toString followed by a transformed separator, between a transformed
     * opening string and closing string. The separator also follows the last element, and a null
     * or empty list yields only the two wrapper strings.
     */
    public static String listToString(List<?> list) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringTransformUtils.transformString("dg=="));
        if (list != null && list.size() > 0) {
            for (Object info : list) {
                // A null element makes info.toString() throw NullPointerException, because
                // elements are not checked, only the list itself.
                builder.append(info.toString()).append(StringTransformUtils.transformString("ARc="));
            }
        }
        builder.append(StringTransformUtils.transformString("cA=="));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return builder.toString();
    }
}
