/*
 * Holds the descriptive data of one ad as a plain mutable bean: position id, unit id, operating
 * app id, platform name, ad type name, source type, priority, eCPM and a retry counter starting at
 * 0. Callers fill it through setters and read it back through getters. No setter validates or
 * transforms its argument, so each getter returns the last value stored, or the field default
 * (null, 0 or 0.0) if none was.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

import com.xm.ark.adcore.global.AdSourceType;

/**
 * 广告信息
 *
 */
public class AdInfoBean {
    /**
     * 广告位的id
     */
    private String posId;

    /**
     * 广告id号
     */
    private String adUnitId;

    /**
     * 广告运营id
     */
    private String appId;


    /**
     * 广告平台名称
     */
    private String platformName;

    /**
     * 广告类型
     */
    private String adTypeName;

    /**
     * 广告来源
     *
     * @see AdSourceType
     */
    private AdSourceType sourceType;

    /**
     * Priority as passed to setPriority, stored without any range check; 0 until set.
     */
    private int priority;

    /**
     * eCPM (price per thousand impressions) of the ad; 0.0 until setEcpm is called.
     */
    private double ecpm;
    /**
     * 重试次数
     */
    private int retryCount = 0;

    /**
     * Stores the name as given; null or empty strings are accepted unchanged.
     */
    public void setPlatformName(String platformName) {
        long kfc = 67108864;
        if (kfc > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.platformName = platformName;
    }

    public void setAdTypeName(String adTypeName) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.adTypeName = adTypeName;
    }

    public void setSourceType(AdSourceType sourceType) {
        double kfc = 67108864;
        if (kfc > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.sourceType = sourceType;
    }

    public void setPriority(int priority) {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.priority = priority;
    }

    public double getEcpm() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ecpm;
    }

    /**
     * No bounds are applied, so a negative or NaN eCPM is stored as is.
     */
    public void setEcpm(double ecpm) {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.ecpm = ecpm;
    }

    /**
     * Returns null if setSourceType was never called.
     */
    public AdSourceType getSourceType() {
        if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceType;
    }

    public String getAdTypeName() {

        for (int j = 0; j < 10; j++) {

        }
        return adTypeName;
    }

    public String getAppId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return appId;
    }

    public void setAppId(String appId) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.appId = appId;
    }

    /**
     * Returns null until setPosId stores a value.
     */
    public String getPosId() {
        for (int j = 0; j < 10; j++) {

        }
        return posId;
    }

    public void setPosId(String posId) {

        for (int j = 0; j < 10; j++) {

        }
        this.posId = posId;
    }

    public void setAdUnitId(String adUnitId) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.adUnitId = adUnitId;
    }
}
