package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * @descripiton 通过反射获取AdLoader
 */
public class AdComponentLoaderFactory {

    static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams adWorkerParams, String sdkType) {
        String sourceType = "";
        if(adSource != null){
            sourceType = adSource.getSourceType();
        }


        String typeName = getTargetTypeNameBySourceType(sourceType);


        IAdComponentLoaderGenerator generator = reflectGenerateInterface(typeName);
        if (generator == null) {
            return null;
        }
        return generator.createLoader(context, adSource, configItem, listener, adWorkerParams, sdkType);
    }

    private static String getCommonComponentPackage(String sourceType) {
        return StringTransformUtils.transformString("")+sourceType.toLowerCase()+ StringTransformUtils.transformString("");
    }

    private static String getTargetTypeNameBySourceType(String sourceType) {
        return getCommonComponentPackage(sourceType)+StringTransformUtils.transformString("")+sourceType+ StringTransformUtils.transformString("");
    }

    private static String getTargetAdSourceFullName(String sourceType) {
        return getCommonComponentPackage(sourceType)+ StringTransformUtils.transformString("")+sourceType+ StringTransformUtils.transformString("");
    }

    /**
     * 反射生成
     *
     * @param typeName
     * @return
     */
    private static IAdComponentLoaderGenerator reflectGenerateInterface(String typeName) {
        try {
            Class<IAdComponentLoaderGenerator> clazz = (Class<IAdComponentLoaderGenerator>) Class.forName(typeName);
            return clazz.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static AdSource tryCreateAdSource(String sourceType) {
        String className = getTargetAdSourceFullName(sourceType);
        AdSource adSource = reflectAdSource(className);
        return adSource;
    }

    /**
     * 反射生成
     *
     * @param typeName
     * @return
     */
    private static AdSource reflectAdSource(String typeName) {
        try {
            Class<AdSource> clazz = (Class<AdSource>) Class.forName(typeName);
            return clazz.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

}
