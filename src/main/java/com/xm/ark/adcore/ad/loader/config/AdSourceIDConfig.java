/*
 * Holds one ad source platform's credentials and bidding mode, bound to JSON keys through fastjson
 * annotations. toList packs the three credential strings into a list, and toString joins every
 * field into one line.
 */
package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告来源的配置
 */
public class AdSourceIDConfig {

    public static final int BIDDING_MODE_C2S = 2;
    public static final int BIDDING_MODE_S2S = 1;

    /**
     * 广告源平台
     */
    @JSONField(name = "platform")
    public String platform;
    /**
     * 广告源平台对应的appId
     */
    @JSONField(name = "appId")
    public String appId;
    /**
     * 广告源平台对应的appKey
     */
    @JSONField(name = "appKey")
    public String appKey;

    /**
     * 广告源平台对应的appSecret
     */
    @JSONField(name = "appSecret")
    public String appSecret;

    /**
     * Defaults to BIDDING_MODE_C2S, so parsing JSON that lacks a bidType key leaves the value 2
     * rather than 0.
     */
    @JSONField(name = "bidType")
    public int bidType = BIDDING_MODE_C2S;

    /**
     * The order is fixed as appId, appKey, appSecret, so callers can read them by index 0 to 2;
     * null fields are added as null entries rather than skipped.
     */
    public List<String> toList() {
        List<String> result = new ArrayList<>();
        result.add(appId);
        result.add(appKey);
        result.add(appSecret);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Each value follows a prefix from StringTransformUtils.transformString. Every value
        // except bidType ends with a quote, and null fields appear as the text null.
        return StringTransformUtils.transformString("") + platform + '\'' +
                StringTransformUtils.transformString("") + appId + '\'' +
                StringTransformUtils.transformString("") + appKey + '\'' +
                StringTransformUtils.transformString("") + appSecret + '\'' +
                StringTransformUtils.transformString("") + bidType +
                '}';
    }
}
