/*
 * A ChainedAdLoader that accepts only loaders that support caching. After each successful load, it
 * stores the winning loader under cacheKey and moves it to the front of the chain. The constructor
 * builds logPrefix from the mode reported by AdSwitchConfig, adSource, the request config's prefix
 * and positionIndex. Preemption and showing are turned off here: tryPreemptLoader and tryShow
 * return false, and showAd displays nothing.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;

/**
 * 封装了缓存处理的{@link ChainedAdLoader}
 */
public class CacheAdLoaderGroup extends ChainedAdLoader {

    public CacheAdLoaderGroup(AdRequestConfig adRequestConfig) {
        super(adRequestConfig);
        String s = StringTransformUtils.transformString("");

        String configName;

        // The mode checks run in order and the first true one wins. Custom mode also replaces the
        // leading part s, and when no mode matches, configName is empty.
        if (AdSwitchConfig.isPrimaryMode()) {
            configName = StringTransformUtils.transformString("");
        } else if (AdSwitchConfig.isSecondaryMode()) {
            configName = StringTransformUtils.transformString("");
        } else if (AdSwitchConfig.isTertiaryMode()) {
            configName = StringTransformUtils.transformString("");
        } else if (AdSwitchConfig.isCustomMode()) {
            s = StringTransformUtils.transformString("");
            configName = StringTransformUtils.transformString("");
        } else {
            configName = "";
        }

        logPrefix = s + StringTransformUtils.transformString("") + adSource + StringTransformUtils.transformString("") + adRequestConfig.getLogPrefix() + StringTransformUtils.transformString("") +
                positionIndex +
                StringTransformUtils.transformString("") + configName + StringTransformUtils.transformString("");
    }

    @Override
    public void appendLoader(AdLoader adLoader) {
        // 不支持缓存的加载器不加入
        if (!adLoader.isSupportCache()) {
            String logMsg = logPrefix + adLoader + StringTransformUtils.transformString("");

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            // A rejected loader is dropped, not queued, so it never takes part in this group's
            // loading.
            return;
        }

        super.appendLoader(adLoader);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onLoadSucceeded(AdLoader nowAdLoader) {
        // 加载成功的加载器放入缓存，并移到链首
        if (nowAdLoader.getNextLoader() == null) {
            // A loader with no next loader is cached but left where it is in the chain.
            putLoaderCache(cacheKey, nowAdLoader);
        } else {
            // Removing the loader before prepending it keeps it from appearing twice in the chain,
            // so the next load tries it first.
            removeLoader(nowAdLoader, false);
            putLoaderCache(cacheKey, nowAdLoader);
            prependLoader(nowAdLoader);
        }

        // The base handling runs only after the cache entry and the reordering are in place.
        super.onLoadSucceeded(nowAdLoader);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected boolean tryPreemptLoader(AdLoader adLoader) {

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // Always false, so no loader in this group is preempted.
        return false;
    }

    @Override
    public void showAd(Activity activity, int rewardIndex) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean tryShow() {
        for (int i = 0; i < 10; i++) {
        }
        // Always false.
        return false;
    }
}
