/*
 * Finds the loader generator or ad source for an ad source type. It first builds a class name from
 * the type and creates that class by reflection. If that fails, it falls back to providers listed
 * under META-INF/services, through the shared findPlugin search. createLoader asks whichever
 * generator it finds to build the AdLoader, and returns null when neither route gives one.
 * tryCreateAdSource follows the same two-step pattern for AdSource.
 */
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

    /**
     * With a null adSource the type stays empty, and the service fallback is skipped, so only the
     * reflective route can give a loader.
     */
    static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams adWorkerParams, String sdkType) {
        String sourceType = "";
        if(adSource != null){
            sourceType = adSource.getSourceType();
        }


        String typeName = getTargetTypeNameBySourceType(sourceType);


        IAdComponentLoaderGenerator generator = reflectGenerateInterface(typeName);
        // The match compares Package objects by reference, so the generator and the ad source
        // class must be in the same package as loaded at runtime.
        if (generator == null && adSource != null) {
            // 名字找不到时，取 META-INF/services 里与广告源同一模块（包）的生成器
            generator = findPlugin(IAdComponentLoaderGenerator.class, g -> g.getClass().getPackage() == adSource.getClass().getPackage());
        }
        if (generator == null) {
            return null;
        }
        return generator.createLoader(context, adSource, configItem, listener, adWorkerParams, sdkType);
    }

    private static String getCommonComponentPackage(String sourceType) {
        // The package part uses the lowercased type, while the class part keeps the original case:
        // for type "Abc" the package holds "abc" and the class name holds "Abc".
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
            // Any Exception thrown here gives null and sends the caller to the service fallback.
            // That covers a missing class, a class without an accessible no-arg constructor, and a
            // class of another type, which fails at the cast on return.
            Class<IAdComponentLoaderGenerator> clazz = (Class<IAdComponentLoaderGenerator>) Class.forName(typeName);
            return clazz.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * sourceType must not be null, since the name building calls toLowerCase on it.
     */
    public static AdSource tryCreateAdSource(String sourceType) {
        String className = getTargetAdSourceFullName(sourceType);
        AdSource adSource = reflectAdSource(className);
        if (adSource == null) {
            // 名字找不到时，取 META-INF/services 里登记的、类型相同的广告源
            adSource = findPlugin(AdSource.class, source -> sourceType.equalsIgnoreCase(source.getSourceType()));
        }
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

    /** The first plug-in of the type listed in META-INF/services that matches; a listed class this build lacks is passed over. */
    private static <T> T findPlugin(Class<T> type, java.util.function.Predicate<T> match) {
        // Each call builds a fresh ServiceLoader, so the providers are created again every time
        // rather than shared between calls.
        java.util.Iterator<T> plugins = java.util.ServiceLoader.load(type).iterator();
        // The loop ends only through a return. An exception thrown by the predicate, other than
        // ServiceConfigurationError, reaches the caller.
        while (true) {
            try {
                if (!plugins.hasNext()) {
                    return null;
                }
                T plugin = plugins.next();
                // Providers are tried in listing order, and the first that passes the predicate
                // wins.
                if (match.test(plugin)) {
                    return plugin;
                }
            } catch (java.util.ServiceConfigurationError e) {
                e.printStackTrace();
            }
        }
    }
}
