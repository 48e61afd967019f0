/*
 * Creates the ad loader for one ad source, but only when its type matches the single source type
 * this generator accepts; any other type gets null. Matching sources go to AdLoaderFactory. A text
 * trace of each decision is built along the way.
 */
package com.xm.ark.baiducore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

import unnamed.AdLoaderFactory;

/**
 * 创建百度广告的加载对象
 */
public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator{

    private static final String tag = StringTransformUtils.transformString("");

    public baiduAdLoaderGenerator(){
    }

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener loaderListener, AdWorkerParams workerParams, String positionId) {
        // These defaults let a null source or position config reach the type check instead of
        // throwing a NullPointerException.
        String sourceType=source!=null?source.getSourceType():"";
        int adType=positionConfigItem!=null?positionConfigItem.getAdType():-1;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringTransformUtils.transformString("")).append(positionId).append(StringTransformUtils.transformString("")).append(StringTransformUtils.transformString("")).append(sourceType).append(StringTransformUtils.transformString("")).append(adType);
        // Any non-matching source type ends the call with null, so callers must expect a null
        // loader.
        if(!sourceType.equalsIgnoreCase(StringTransformUtils.transformString(""))){
            stringBuilder.append(StringTransformUtils.transformString("")).append(sourceType).append(StringTransformUtils.transformString(""));
            return null;
        }
        // The factory result is returned unchanged, null included. The trace records the chosen
        // loader class, or the ad type when there is none.
        AdLoader adLoader=AdLoaderFactory.createLoader(context,source,positionConfigItem,loaderListener,workerParams,positionId);
        if(adLoader!=null){
            stringBuilder.append(StringTransformUtils.transformString("")).append(adLoader.getClass().getSimpleName());
        }
        else{
            stringBuilder.append(StringTransformUtils.transformString("")).append(adType).append(StringTransformUtils.transformString(""));
        }
        return adLoader;
    }
}
