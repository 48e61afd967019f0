/*
 * Describes one ad source whose main work is starting KsAdSDK. init takes the app id, key and web
 * key from SceneAdParams. If the id is empty it falls back to the first key listed for this
 * source, and if it is still empty it returns without initializing. Otherwise it builds an
 * SdkConfig, initializes the SDK and calls initSucceed. The source also reports that no ad type is
 * cacheable, counts types 1 and 2 as video, and forwards the personalized-recommendation switch to
 * the SDK.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

/**
 * 快手 源 ：在这里主要用来sdk初始化
 */
public class KuaiShouSource extends AdSource {

    /**
     * This is the value KuaiShouAdLoaderGenerator reads through adSource.getSourceType() when
     * matching a source to its loader.
     */
    @Override
    public String getSourceType() {
        String sourceType = StringTransformUtils.transformString("");
        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    /**
     * Returns false for every ad type, so nothing from this source is kept for caching.
     */
    @Override
    public boolean canCache(int adType) {
        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only types 1 and 2 count as video; for example, type 3 gives false.
        boolean isVideo = adType == 1 || adType == 2;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");

        }

        return isVideo;
    }

    /**
     * 广告SDK初始化
     *
     * @param context   context
     * @param sceneParams SceneAdParams
     */
    @Override
    public void init(Context context, SceneAdParams sceneParams) {
        // Key used only to look up the fallback key list when no explicit app id is configured.
        final String sourceKey = StringTransformUtils.transformString("");
        String appId = sceneParams.getKuaiShouAppId();
        String appKey = sceneParams.getkuaiShouAppKey();
        String appWebKey = sceneParams.getkuaiShouAppWebKey();
        // Fallback: the first entry of the key list for this source becomes the app id. A null or
        // empty list leaves appId empty.
        if (TextUtils.isEmpty(appId)) {
            List<String> keys = sceneParams.getKeysByAdSource(sourceKey);
            if (keys != null && keys.size() > 0) {
                appId = keys.get(0);
            }
        }
        // Without an app id the SDK is never initialized and initSucceed is never called.
        if (TextUtils.isEmpty(appId)) {
            StringTransformUtils.transformString("");
            return;
        }

        // A null key or web key is replaced by an empty string before reaching the builder.
        // appName and debug come straight from sceneParams, and notifications are always enabled.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .appName(sceneParams.getAppName())
                .showNotification(true)
                .debug(sceneParams.isDebug())
                .appKey(appKey == null ? "" : appKey)
                .appWebKey(appWebKey == null ? "" : appWebKey)
                .build());
        // Reached only after KsAdSDK.init returns without throwing.
        initSucceed();
    }


    @Override
    public void personalEnable(boolean enable) {
        // The superclass handling runs first, then the same flag goes to
        // KsAdSDK.setPersonalRecommend.
        super.personalEnable(enable);
        KsAdSDK.setPersonalRecommend(enable);
        if (Math.floorDiv(12, 10) < 0) {

            System.out.println("no, I am going to eat launch");
        }
    }
}
