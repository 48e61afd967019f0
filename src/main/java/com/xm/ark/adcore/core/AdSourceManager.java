/*
 * Keeps one process-wide registry of ad sources, keyed by source type, built from the credentials
 * in a SceneAdParams when the singleton is first created. Each network name goes through
 * tryRegister, which asks a factory for an adapter or falls back to a FallbackAdSource, and
 * records the name in upper case in loadedKeys only when a real adapter exists. initializeSources
 * then initializes, once per instance, the sources whose types appear in sourceKeys, but
 * initSources runs it only when the attribution rules allow. registerConfiguredSources can add
 * more sources later from the config cache, skipping types already in loadedKeys.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.FallbackAdSource;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.base.services.ITuiaAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdSourceConfigCache;

public class AdSourceManager {

    /**
     * Created lazily by getInstance under a class-level lock with a second null check, so
     * concurrent first calls build only one manager.
     */
    private static AdSourceManager instance;

    // source cache
    private Map<String, AdSource> adSources;

    /**
     * The params argument is used only by the call that actually creates the instance; every later
     * call returns the existing manager and ignores its argument.
     */
    public static AdSourceManager getInstance(SceneAdParams params) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }
        return instance;
    }

    /**
     * Never creates the manager; it throws a RuntimeException if getInstance has not yet run.
     */
    public static AdSourceManager requireInstance() {
        if (instance == null) {
            throw new RuntimeException(StringTransformUtils.transformString(""));
        }
        return instance;
    }

    // 广告类型到 AdSource 类的映射
    private static final Map<String, Class<? extends AdSource>> adSourceClasses = new HashMap<>();

    // init flag
    private boolean initialized = false;

    /**
     * Types that initializeSources walks; each one is looked up in adSources, and types with no
     * registered source are skipped.
     */
    private final String[] sourceKeys = new String[]{StringTransformUtils.transformString("")};

    // injected with scene ad params
    private SceneAdParams params;

    // registered ad type names (upper case)
    private Set<String> loadedKeys;

    /**
     * loadedKeys must exist before initSources runs, because tryRegister and instantiateSource add
     * to it during construction.
     */
    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        loadedKeys = new HashSet<>();
        initSources();
    }

    /**
     * Decision table: no scene params gives false; inner attribution enabled gives true unless the
     * device is a natural user; inner attribution disabled gives true unless the params force
     * natural-user mode.
     */
    private boolean needsInnerAttribution() {
        SceneAdParams sceneParams = AdSdkFacade.getSceneParams();
        if (sceneParams == null) {
            return false;
        }

        if (sceneParams.isEnableInnerAttribution()) {
            // 内部需要归因
            // 自然量用户
            if (DeviceActivateManager.getInstance().isNatureUser()) {
                return false;
            }
            // 非自然量用户
            return true;
        }
        // 未开启内部归因时，仅非强制自然量用户需要初始化
        return !sceneParams.isForceNatureUser();
    }

    /**
     * A single null or empty key makes this true, e.g. ("a", "") gives true. A null or zero-length
     * array gives false, so a call with no keys is treated as having all its keys.
     */
    private boolean anyEmpty(String... appKeys) {
        boolean ret = false;
        if (appKeys != null && appKeys.length != 0) {
            for (String s : appKeys) {
                if (TextUtils.isEmpty(s)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Outside debug builds it returns true at once. In debug it throws when the build-config
     * target code is below the expected one. A null build-config target passes. It never returns
     * false.
     */
    private boolean checkSourceVersion(String sourceName ) {
        // 检查三方广告 SDK 大版本要求
        // 只做 debug 感知
        if (!AdSdkFacade.isDebug()) {
            return true;
        }
        AdVersionRegistry.VersionTarget target = AdVersionRegistry.loadBuildConfig(sourceName);
        AdVersionRegistry.VersionTarget expect = AdVersionRegistry.getVersionInfo(sourceName);
        // 需要版本判定
        if (target != null) {
            if(target.getTargetCode() < expect.getTargetCode() ) {
                throw new RuntimeException(StringTransformUtils.transformString("") + sourceName + StringTransformUtils.transformString("") + expect.getTargetName());
            }
        }
        return true;
    }

    /**
     * The result is stored even when it is a FallbackAdSource, so getSource returns that fallback
     * for the name. The boolean tells callers whether a real adapter was produced.
     */
    private boolean loadSourceAdapter(String sourceName) {
        // 直接实例化 AdSource sourceName 是“广告类型名”
        AdSource ads  = createSource(sourceName);
        adSources.put(sourceName, ads );
        return !(ads  instanceof FallbackAdSource);
    }

    /**
     * The return value reflects only whether a real adapter was created; the version check affects
     * loadedKeys. In debug a failed check throws rather than returning false.
     */
    private boolean tryRegister(String sourceName, String... appKeys) {
        if (!anyEmpty(appKeys)) {
            // 注册广告数据来源
            boolean ok = loadSourceAdapter(sourceName);
            if (ok && checkSourceVersion(sourceName)) {
                // 添加广告加载器需要满足以下条件：
                // 1. 有广告源实现
                // 2. 有 AppID
                loadedKeys.add(sourceName.toUpperCase());
            }

            return ok;
        } else {
            return false;
        }
    }

    /**
     * An unknown name throws IllegalArgumentException before the keys are checked. Instantiation
     * needs a public no-arg constructor; a failure is printed and swallowed, leaving nothing
     * registered. The source is stored under its own getSourceType, not under sourceName.
     */
    private void registerKnownSource(String sourceName, String... appKeys) {
        Class<? extends AdSource> clazz = adSourceClasses.get(sourceName);
        if (clazz == null) {
            throw new IllegalArgumentException(StringTransformUtils.transformString(""));
        }

        AdSource source = null;
        if (!anyEmpty(appKeys)) {
            try {
                source = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                String log = clazz.getSimpleName() + StringTransformUtils.transformString("");
            }
            if (source != null) {
                adSources.put(source.getSourceType(), source);
                loadedKeys.add(sourceName.toUpperCase());
                String log = StringTransformUtils.transformString("") + source.getClass().getSimpleName();
            }
        } else {
            String log = StringTransformUtils.transformString("") + clazz.getSimpleName() + StringTransformUtils.transformString("");
        }
    }

    /**
     * Returns null for a type that was never registered.
     */
    public AdSource getSource(String type) {
        return adSources.get(type);
    }

    /**
     * Clearing the map first means a rebuild starts from an empty registry. Because every put is
     * keyed by type, a later registration with the same type replaces an earlier one, so the order
     * of the calls below matters.
     */
    private void initSources() {
        if (adSources == null) {
            adSources = new HashMap<>();
        } else {
            adSources.clear();
        }

        // tuia fox 广告源
        try {
            // Any exception from the service lookup or from building the fox source is printed and
            // skipped, so the other networks still register.
            if (!TextUtils.isEmpty(params.getTuiaAppKey())) {
                ITuiaAdService bean = ModuleService.getService(ITuiaAdService.class);
                Object fox = bean.generateTuiaFoxAdSource();
                // The service returns Object; anything that is not an AdSource is ignored.
                if (fox instanceof AdSource) {
                    AdSource fa = (AdSource) fox;
                    adSources.put(fa.getSourceType(), fa);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 初始化所有的广告来源
        //广点通
        tryRegister(StringTransformUtils.transformString(""), params.getGdtAppId());
        // 穿山甲
        tryRegister(StringTransformUtils.transformString(""), params.getCsjAppId());
        // 穿山甲 (接入聚合)
        tryRegister(StringTransformUtils.transformString(""), params.getCsjMediationAppId());
        // mobvista adn
        tryRegister(StringTransformUtils.transformString(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        //同玩adn
        tryRegister(StringTransformUtils.transformString(""), params.getTongWanAppKey());
        // adtalk adn
        tryRegister(StringTransformUtils.transformString(""), params.getAdTalkAppKey());
        //快手adn
        tryRegister(StringTransformUtils.transformString(""), params.getKuaiShouAppId());
        //  sigmob adn
        tryRegister(StringTransformUtils.transformString(""), params.getSigmobAppId(), params.getSigmobAppKey());
        //plb adn
        tryRegister(StringTransformUtils.transformString(""), params.getPlbAppKey());
        // vloveplayer adn
        tryRegister(StringTransformUtils.transformString(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        // 宏翼 adn
        tryRegister(StringTransformUtils.transformString(""), params.getHongYiAppId());
        // mercury adn
        tryRegister(StringTransformUtils.transformString(""), params.getMercuryMediaId(), params.getMercuryMediaKey());
        // oneway adn
        tryRegister(StringTransformUtils.transformString(""), params.getOneWayAppId());
        // tuia adn
        tryRegister(StringTransformUtils.transformString(""), params.getTuiaAppKey());
        // 百度AdnAppId
        tryRegister(StringTransformUtils.transformString(""), params.getBaiduAppId());
        //网迈 adn
        tryRegister(StringTransformUtils.transformString(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());
        // klein adn
        tryRegister(StringTransformUtils.transformString(""), params.getKleinAppId());
        // mustang adn
        tryRegister(StringTransformUtils.transformString(""), params.getMustangAppId());
        // inmobi adn
        tryRegister(StringTransformUtils.transformString(""), params.getInmobiAppId());
        // bingomobi adn
        tryRegister(StringTransformUtils.transformString(""), params.getBingomobiAppId());
        // iqiyi adn
        tryRegister(StringTransformUtils.transformString(""), params.getIqiyiAppId());
        tryRegister(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        // 友盟 adn
        tryRegister(StringTransformUtils.transformString(""), params.getUmAppKey(), params.getUmAppSecret());
        // 占位广告
        instantiateSource(StringTransformUtils.transformString(""), PlaceholderAdSource.class);
        // Mob科技
        tryRegister(StringTransformUtils.transformString(""), params.getMobTechAppKey(), params.getMobTechAppSecret());
        // oppo adn
        tryRegister(StringTransformUtils.transformString(""), params.getOppoAppId());
        // vivo adn
        tryRegister(StringTransformUtils.transformString(""), params.getVivoAppId());
        tryRegister(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        tryRegister(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));

        // Runs last so that every source registered above is already in the map when
        // initialization looks them up.
        if (needsInnerAttribution()) {
            // 初始化广告sources
            initializeSources();
        }
    }

    // Helper method to instantiate an ad source
    private void instantiateSource(String key, Class<? extends AdSource> sourceClass) {
        // Unlike registerKnownSource there is no credential check, so the source registers
        // whenever its no-arg constructor succeeds. The key goes into loadedKeys in upper case,
        // while the map uses the source's own type.
        AdSource source = null;
        try {
            source = sourceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (source != null) {
            adSources.put(source.getSourceType(), source);
            loadedKeys.add(key.toUpperCase());
        }
    }

    /**
     * The initialized flag makes later calls on this instance do nothing, even if the first call
     * found no source to initialize.
     */
    public void initializeSources() {
        if (initialized) {
            return;
        }

        for (String type : sourceKeys) {
            AdSource source = getSource(type);
            // isReady is checked again inside the lock, so a source readied by another thread
            // while this one waited is not initialized twice.
            if (source != null && !source.isReady()) {
                synchronized (type) {
                    if (source.isReady()) {
                        continue;
                    }
                    // Initialization uses the facade's application and scene params, not the
                    // params held by this manager.
                    source.init(AdSdkFacade.getApplication(), AdSdkFacade.getSceneParams());
                }
            }
        }
        initialized = true;
    }

    /**
     * Never returns null: factory output is preferred, and otherwise a FallbackAdSource named
     * after the requested type is returned.
     */
    public AdSource createSource(String sourceType) {
        // 尝试使用AdCore中的工厂方法创建广告源
        AdSource source = AdComponentLoaderFactory.tryCreateAdSource(sourceType);
        
        if (source != null) {
            StringTransformUtils.transformString("");
            String log = StringTransformUtils.transformString("") + sourceType;
            return source;
        }
        
        // 工厂无法创建时，使用替代广告源兜底
        StringTransformUtils.transformString("");
        String log = StringTransformUtils.transformString("") + sourceType + StringTransformUtils.transformString("") + sourceType + StringTransformUtils.transformString("") + sourceType + StringTransformUtils.transformString("");
        return new FallbackAdSource(sourceType);
    }

    /**
     * 根据广告源配置注册广告源
     * 此方法根据 AdSourceIDConfig 中的平台信息注册相应的广告源
     */
    public void registerConfiguredSources() {
        // 从配置缓存中获取所有广告源配置
        Map<String, AdSourceIDConfig> configs = AdSourceConfigCache.getInstance().getConfigs();

        // Skips types already in loadedKeys and entries with a null config. Non-empty ids are
        // gathered in the order appId, appKey, appSecret, e.g. appId "x", appKey "", appSecret "s"
        // gives ["x", "s"]. If all three are empty the array is empty, and anyEmpty treats that as
        // complete, so registration still proceeds.
        for (String adType : configs.keySet()) {
            AdSourceIDConfig config = configs.get(adType);
            if (!loadedKeys.contains(adType) && config != null) {
                // 收集有效的 ID
                List<String> ids = new ArrayList<>();
                if (!TextUtils.isEmpty(config.appId)) ids.add(config.appId);
                if (!TextUtils.isEmpty(config.appKey)) ids.add(config.appKey);
                if (!TextUtils.isEmpty(config.appSecret)) ids.add(config.appSecret);
                String[] appKeys = ids.toArray(new String[0]);
                
                if (AdSdkFacade.isDebug()) {
                    StringTransformUtils.transformString("");
                    String log = StringTransformUtils.transformString("") + adType + " " + config.toString();
                    StringTransformUtils.transformString("");
                    String keysLog = StringTransformUtils.transformString("") + adType + " " + Arrays.toString(appKeys);
                }

                // 已登记类的广告源直接实例化注册
                if (adSourceClasses.containsKey(adType)) {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                    // The class is looked up by config.platform while the branch was chosen by
                    // adType. The platform must also be a key of adSourceClasses, or
                    // registerKnownSource throws.
                    registerKnownSource(config.platform, appKeys);
                } else {
                    // 其余广告源通过工厂创建注册
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                    // Other types go through the factory path, so they end up at least as a
                    // FallbackAdSource under the platform name.
                    tryRegister(config.platform, appKeys);
                }
            } else {
                // Reached for types already loaded or with a null config; it only builds a log
                // string and registers nothing.
                StringTransformUtils.transformString("");
                String log = StringTransformUtils.transformString("") + adType + StringTransformUtils.transformString("");
            }
        }
    }
}
