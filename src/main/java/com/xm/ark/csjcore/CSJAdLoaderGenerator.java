/*
 * Builds ad loaders only for the ad source this component handles. Any other source type gets
 * null, so another generator can take it, and a matching one is passed to CSJAdLoaderFactory.
 */
package com.xm.ark.csjcore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import unnamed.CSJAdLoaderFactory;

/**
 * desc : 穿山甲广告加载工厂
 */
public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String TAG = StringTransformUtils.transformString("");

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams workerParams, String adPlane) {
        // A null adSource becomes an empty name and a null positionItem becomes -1, so the checks
        // below run without a null-pointer failure.
        String adSourceName = adSource != null ? adSource.getSourceType() : "";
        int adType = positionItem != null ? positionItem.getAdType() : -1;
        String sourceName = StringTransformUtils.transformString("") + adSourceName + StringTransformUtils.transformString("");

        // The source type is compared ignoring case.
        if (!adSourceName.equalsIgnoreCase(StringTransformUtils.transformString(""))) {
            //来源不匹配时交给其他组件
            return null;
        }

        //创建对应广告类型的 loader，无法创建时为 null
        return CSJAdLoaderFactory.createAdLoader(context, adSource, positionItem, adListener, workerParams, adPlane);
    }
}
