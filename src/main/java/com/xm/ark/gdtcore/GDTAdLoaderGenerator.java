/*
 * Builds the ad loader for one ad position. It reads the owning source's type (empty when the
 * source is null) and the position's ad type (-1 when the position is null). It returns null at
 * once unless the source type matches the expected value, ignoring case. Otherwise it hands every
 * argument to GDTAdLoaderFactory and returns whatever comes back, which may also be null.
 */
package com.xm.ark.gdtcore;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import unnamed.GDTAdLoaderFactory;

/**
 * des: 广点通广告的加载器生成器
 */
public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource ownerSource, PositionConfigBean.PositionConfigItem positionItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        // A null source becomes an empty string so that the equalsIgnoreCase call below cannot
        // throw on null.
        String sourceType = ownerSource != null ? ownerSource.getSourceType() : "";
        int adType = positionItem != null ? positionItem.getAdType() : -1;
        String logger = StringTransformUtils.transformString("") + requestId + StringTransformUtils.transformString("");
        String innerLogger = StringTransformUtils.transformString("") + sourceType + StringTransformUtils.transformString("") + adType;
        // A mismatch returns null, so callers must treat null as meaning this generator does not
        // serve that source.
        if (!sourceType.equalsIgnoreCase(StringTransformUtils.transformString(""))) {
            String errorLog = StringTransformUtils.transformString("") + sourceType
                    + StringTransformUtils.transformString("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        // The arguments are passed on unchanged. The factory may return null, which is why the
        // next line checks for it.
        AdLoader adLoader = GDTAdLoaderFactory.createAdLoader(context, ownerSource, positionItem, adListener, adWorkerParams, requestId);
        if (adLoader != null) {
            String resultLog = StringTransformUtils.transformString("") + adLoader.getClass().getSimpleName();
        } else {
            String resultLog = StringTransformUtils.transformString("") + adType + StringTransformUtils.transformString("");
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // Returns the factory's result as is, so the result can be null even after the source type
        // has matched.
        return adLoader;
    }
}
