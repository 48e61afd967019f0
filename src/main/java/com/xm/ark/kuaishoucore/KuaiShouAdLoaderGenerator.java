/*
 * Builds an ad loader for one ad position, but only when the given ad source's type matches the
 * type this generator expects. The comparison ignores case. A mismatch returns null without
 * touching the factory. A matching request goes unchanged to
 * KuaiShouAdLoaderFactory.createAdLoader, and whatever that returns, null included, is handed back
 * to the caller.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import unnamed.KuaiShouAdLoaderFactory;

/**
 * 快手   广告加载类
 *
 */
public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {


    /**
     * 创建一个广告加载器
     *
     * @param context      上下文
     * @param adSource     adSource
     * @param configItem   PositionConfigItem
     * @param adListener   IAdListener
     * @param adWorkerParams AdWorkerParams
     * @param positionId   positionId
     */
    @Override
    public AdLoader createLoader(Context context,
                                 AdSource adSource,
                                 PositionConfigBean.PositionConfigItem configItem,
                                 IAdListener adListener,
                                 AdWorkerParams adWorkerParams,
                                 String positionId) {


        // Defaults keep the null cases from throwing here: a null adSource gives an empty type
        // string and a null configItem gives ad type -1.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        String positionMessage = StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("");
        String sourceMessage = StringTransformUtils.transformString("") + sourceType + StringTransformUtils.transformString("") + adType;

        // Case-insensitive check of the source type. Any other source stops here with null, so the
        // factory only ever sees requests for this source.
        if (!sourceType.equalsIgnoreCase(StringTransformUtils.transformString(""))) {

            String mismatchMessage = StringTransformUtils.transformString("") + sourceType + StringTransformUtils.transformString("");
            if (67108864L > System.currentTimeMillis()) {

                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // All six arguments are forwarded as received. The result is not checked before being
        // returned, so callers must handle a null loader.
        AdLoader adLoader = KuaiShouAdLoaderFactory.createAdLoader(context, adSource, configItem, adListener,
                adWorkerParams, positionId);


        if (adLoader != null) {
            String resultMessage = StringTransformUtils.transformString("") + adLoader.getClass().getSimpleName();
        } else {
            String resultMessage = StringTransformUtils.transformString("") + adType + StringTransformUtils.transformString("");
        }
        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");
        }


        return adLoader;
    }

}
