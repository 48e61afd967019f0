/*
 * Builds the chain of ad loaders for one ad position request. requestAds turns each bidding item
 * and each custom item into a configured AdLoader through loadAdForItem, which resolves the
 * platform source and picks a loader with createLoader. Items are dropped when their platform is
 * unsupported, when they only yield a DefaultAdLoader, or when a rule check rejects them. Bidding
 * loaders collect in one EcpmWaterfallLoader (preload) or one DirectShowStratifyGroup (direct
 * show), and custom loaders go into cache groups that are linked in order. The result is the
 * bidding group with the first custom group as its controller, or the first custom group when no
 * bidding group was built.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.xm.ark.adcore.ad.loader.config.AdConfigHelper;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.FallbackAdSource;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;

import unnamed.InteractionAdLoaderFactory;
import unnamed.AdReportHelper;

/**
 * 负责创建所有 AdLoader
 */
public class AdLoaderFactory {

    /**
     * Picks a loader in a fixed order: the InteractionAdLoaderFactory result if non-null, else the
     * AdComponentLoaderFactory result if non-null, else a new DefaultAdLoader. The result is
     * therefore never null, and callers detect that no specialised loader exists by testing for
     * DefaultAdLoader.
     */
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigItem item, IAdListener listener,
            AdWorkerParams params, String key) {
        AdLoader adLoader;
        // The interaction factory is consulted first, so its loader takes precedence over the
        // component factory for the same source.
        AdLoader extraLoader = InteractionAdLoaderFactory.createLoader(context, source, item, listener, params, key);
        if (extraLoader != null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return extraLoader;
        }else if ((adLoader = AdComponentLoaderFactory.createLoader(context, source, item, listener, params, key)) != null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return adLoader;
        } else {
            // Last resort when neither factory recognises the source; loadAdForItem treats this
            // type as a rejection.
            DefaultAdLoader defaultAdLoader = new DefaultAdLoader(context, source, item, listener, params, key);
            for (int i = 0; i < 10; i++) {
            }
            return defaultAdLoader;
        }
    }

    /**
     * Walks one bidding group's loaders from firstLoader through getNextLoader until null. It
     * copies the shared target id and random sequence id onto each loader whose source type equals
     * the platform string from StringTransformUtils. The DirectShowStratifyGroup is used when it
     * is non-null, otherwise the other group; with both null nothing changes. When no custom item
     * matched the platform, targetCSJPrimeId is null and null is written.
     */
    private static void bindTargetIds(DirectShowStratifyGroup csjPredictGroup,
            AbstractStratifyAdLoader notCsjPredictGroup, String targetCSJPrimeId, int randomCsjSeqId,
            String adPositionSessionId) {
        String targetWorkerSessionId =
                StringTransformUtils.transformString("") + adPositionSessionId
                        + StringTransformUtils.transformString("") + randomCsjSeqId
                        + StringTransformUtils.transformString("") + targetCSJPrimeId;
        AdLoader tempLoader = null;
        if (csjPredictGroup != null) {
            tempLoader = csjPredictGroup.firstLoader;
        } else if (notCsjPredictGroup != null) {
            tempLoader = notCsjPredictGroup.firstLoader;
        }

        while (tempLoader != null) {
            // A loader without a source gets a null platform here instead of throwing, and it is
            // then left untouched.
            String platform = tempLoader.getSource() != null ? tempLoader.getSource().getSourceType() : null;
            if (StringTransformUtils.transformString("").equals(platform)) {
                tempLoader.targetCSJPrimeId = targetCSJPrimeId;
                tempLoader.randomCsjSeqId = randomCsjSeqId;
            }
            tempLoader = tempLoader.getNextLoader();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 为配置项创建并初始化 loader，平台不支持或只能得到默认 loader 时返回 null
     */
    private static AdLoader loadAdForItem(String positionId, Context context, PositionConfigItem item,
            IAdListener2 listener, AdWorkerParams params, SceneAdRequest sceneAdRequest, long requestConfigTimeCost,
            String key, AdWorker adWorker, int expireTime) {

        // 1. 选取资源平台
        String platform = item.getAdPlatform();
        // Resolves the registered source for the item's platform string; a null result means the
        // platform is not registered.
        AdSource source = AdSourceManager.requireInstance().getSource(platform);
        // For an unregistered platform, a DefaultAdLoader over a FallbackAdSource is built only to
        // supply a statistics bean for the code 501 report. That loader is then discarded and null
        // is returned, so the caller skips the item.
        if (source == null) {
            // 不支持的平台
            String chargeValue = StringTransformUtils.transformString("") + platform;

            FallbackAdSource fallbackAdSource = new FallbackAdSource(platform);
            DefaultAdLoader fallbackLoader =
                    new DefaultAdLoader(context, fallbackAdSource, item, listener, params, key);
            AdReportHelper.reportAdSourceRequest(fallbackLoader.getStatisticsAdBean(), 501,
                    StringTransformUtils.transformString(""));
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }

        // 2. 根据平台获取对应的 Loader
        AdLoader loader = createLoader(context, source, item, listener, params, key);
        // These setters run before the DefaultAdLoader test below, so a 502 report already carries
        // the request, the timing and the session id. Both the loader and its statistics bean use
        // positionId as their session id.
        loader.setSceneAdRequest(sceneAdRequest);
        loader.setRequestConfigTimeCost(requestConfigTimeCost);
        loader.setTargetWorker(adWorker, positionId);
        loader.setSessionId(positionId);
        loader.setCacheExpireTime(expireTime);
        loader.getStatisticsAdBean().setSessionId(positionId);
        // A DefaultAdLoader means no factory produced a specialised loader for this source. It is
        // reported with code 502 and null is returned, so callers only ever receive specialised
        // loaders.
        if (loader instanceof DefaultAdLoader) {
            AdReportHelper.reportAdSourceRequest(loader.getStatisticsAdBean(), 502,
                    StringTransformUtils.transformString(""));
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    /**
     * 请求广告的入口
     */
    public static AdLoaderStratifyGroup requestAds(AdRequestParams requestParams) {
        String positionId = requestParams.positionId;
        boolean isPreload = requestParams.preLoad;
        Context context = requestParams.context;
        PositionConfigBean positionConfig = requestParams.positionConfig;
        AdWorker adWorker = requestParams.worker;
        // key is the worker's ad position id. It serves as the loader key and the request-config
        // session id, while positionId becomes each loader's own session id.
        String key = adWorker.getAdPosId();
        IAdListener2 listener = adWorker.getListener();
        AdWorkerParams params = adWorker.getWorkerParams();
        SceneAdRequest sceneAdRequest = requestParams.sceneAdRequest;
        long requestConfigTimeCost = requestParams.requestTimeCost;
        // One random id per request. It is shared by every loader tagged with targetCSJPrimeId, in
        // both the custom loop and bindTargetIds.
        int randomCsjSeqId = SceneUtil.newRandomIdInt();
        String csjPredictSessionId =
                StringTransformUtils.transformString("") + key + StringTransformUtils.transformString("")
                        + randomCsjSeqId;
        // The position type selects the default behaviour config. Its expireTime becomes each
        // loader's cache expiry and its overTime each group's timeout.
        int adPositionType = positionConfig.getAdPositionType();

        // 1. 获取预定义的【广告行为配置】
        GlobalConfigBean.PositionAdTypeConfig positionDefaultConfig =
                AdConfigHelper.getInstance().getAdTypeConfig(adPositionType);

        int expireTime = positionDefaultConfig.expireTime;
        int overTime = positionDefaultConfig.overTime;
        // 2. 处理【竞价】组
        ArrayList<PositionConfigItem> bidConfigs = positionConfig.getBidConfigs();
        ArrayList<PositionConfigItem> adConfig = positionConfig.getAdConfig();
        // Both groups are created lazily by the first qualifying bidding loader. Since isPreload
        // is fixed for the call, at most one of them ends up non-null.
        DirectShowStratifyGroup cjnStratifyGroup = null;
        EcpmWaterfallLoader ecpmStratifyGroup = null;
        // Each bidding item goes through load, rule checks, the eCPM capability check, then
        // placement into the single bidding group for the current mode.
        for (PositionConfigItem listItem : bidConfigs) {
            // 真正加载工作，给不同的 缓存group/直接展示group  塞入加载loader
            AdLoader loader =
                    loadAdForItem(positionId, context, listItem, listener, params, sceneAdRequest, requestConfigTimeCost,
                            key, adWorker, expireTime);
            // Items whose platform is unsupported or that only got a default loader are skipped
            // here without any further report.
            if (loader == null) {
                String platform = listItem.getAdPlatform();
                String chargeValue = StringTransformUtils.transformString("") + platform;
                String platformMessage = platform + StringTransformUtils.transformString("");
                continue;
            }
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            listItem.getAdId();
            // The three checks run in order: kfc rule, platform skip, java rule. The first that
            // returns true reports its code (1, 2 or 3) on the loader's statistics bean and skips
            // the item.
            AdPlatformRuleChecker adPlatformRuleChecker = new AdPlatformRuleChecker();
            if (adPlatformRuleChecker.checkKfcRule(listItem)) {
                AdReportHelper.reportAdLoadResult(loader.getStatisticsAdBean(), 1);
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                continue;
            }
            if (adPlatformRuleChecker.checkPlatformSkip(listItem)) {
                AdReportHelper.reportAdLoadResult(loader.getStatisticsAdBean(), 2);
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                continue;
            }
            if (adPlatformRuleChecker.checkJavaRule(listItem)) {
                AdReportHelper.reportAdLoadResult(loader.getStatisticsAdBean(), 3);
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                continue;
            }
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            // The position config is attached before the eCPM test, so it is set even on loaders
            // that are then dropped.
            loader.setLimitConfig(positionConfig);
            // Only loaders able to calculate eCPM join the bidding group; others are dropped
            // without a report.
            if (!loader.isSupportCalculateECPM()) {
                continue;
            }
            // The bidding group config always uses priority 0 and the worker's position id as
            // session id. It is built per item but only used when a group is first created.
            AdRequestConfig requestConfig = new AdRequestConfig();
            requestConfig.setWorker(adWorker);
            requestConfig.setPriority(0);
            requestConfig.setSessionId(key);
            requestConfig.setListener(listener);
            requestConfig.setContext(context);
            requestConfig.setWorkerParams(params);
            requestConfig.setStgId(positionConfig.getStgId());
            requestConfig.setPositionType(adPositionType);
            requestConfig.setPositionId(positionId);
            // In preload mode only preload-capable loaders join the EcpmWaterfallLoader. Its
            // timeout is set once at creation, and each appended loader records that timeout as
            // its best waiting time.
            if (isPreload) {
                if (loader.isSupportPreLoad()) {
                    if (ecpmStratifyGroup == null) {
                        ecpmStratifyGroup = new EcpmWaterfallLoader(requestConfig);
                        ecpmStratifyGroup.setTimeout(overTime);
                    }
                    ecpmStratifyGroup.appendLoader(loader);
                    loader.getStatisticsAdBean().setStratifyBestWaiting(ecpmStratifyGroup.getTimeout());
                    continue;
                }
                // Preload was requested but this loader cannot preload, so it is reported with
                // code 508 and skipped.
                AdReportHelper.reportAdSourceRequest(loader.getStatisticsAdBean(), 508,
                        StringTransformUtils.transformString(""));
                String chargeValue = StringTransformUtils.transformString("") + listItem.getAdPlatform();
                continue;
            }
            // 非预加载 分层配
            if (cjnStratifyGroup == null) {
                // Direct-show mode collects bidding loaders in one DirectShowStratifyGroup,
                // created on first use with the overTime timeout.
                cjnStratifyGroup = new DirectShowStratifyGroup(requestConfig);
                cjnStratifyGroup.setTimeout(overTime);
            }
            cjnStratifyGroup.appendLoader(loader);
            loader.getStatisticsAdBean().setStratifyBestWaiting(cjnStratifyGroup.getTimeout());
        }
        // 3. 处理【自定义】组
        AbstractStratifyAdLoader prevStratify = ecpmStratifyGroup;
        // firstStratify is the head of the custom group chain, and lastStratify is the group most
        // recently appended to.
        ChainedAdLoader firstStratify = null;
        ChainedAdLoader lastStratify = null;
        // Set from the ad id of the first custom item on the matching platform; later items of
        // that platform reuse it unchanged.
        String targetCSJPrimeId = null;
        // No group exists yet; each item's getPriorityS is compared with this value to decide when
        // to open a new group.
        int lastPriorityS = -1;
        for (PositionConfigItem item : adConfig) {
            Double thirdEcpm = item.getThirdEcpm();
            // 缓存模式下，缓存的 ecpm 不低于该配置的 ecpm 时跳过
            if (adWorker.isCacheMode() && adWorker.getCacheEcpm() != null && thirdEcpm != null && (
                    adWorker.getCacheEcpm() >= thirdEcpm)) {
                // Example: in cache mode with a cached eCPM of 50.0, an item with thirdEcpm 30.0
                // is skipped (50 ≥ 30), while one with 80.0 is loaded. A null value in any of the
                // three checks keeps the item.
                continue;
            }
            // 真正加载工作，给不同的 缓存group/直接展示group  塞入加载loader
            AdLoader adLoader =
                    loadAdForItem(positionId, context, item, listener, params, sceneAdRequest, requestConfigTimeCost,
                            key, adWorker, expireTime);
            // Custom items are tested for preload support before the rule checks, the reverse of
            // the bidding loop. A non-preloadable custom loader is therefore reported with 508
            // even when a rule would also have rejected it.
            if (adLoader == null) {
                String chargeValue1 = StringTransformUtils.transformString("") + item.getAdPlatform();
                continue;
            } else if (isPreload && !adLoader.isSupportPreLoad()) {
                AdReportHelper.reportAdSourceRequest(adLoader.getStatisticsAdBean(), 508,
                        StringTransformUtils.transformString(""));
                String chargeValue = StringTransformUtils.transformString("") + item.getAdPlatform();
                continue;
            }
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            item.getAdId();
            // Same ordered rule checks and result codes as the bidding loop.
            AdPlatformRuleChecker adPlatformRuleChecker = new AdPlatformRuleChecker();
            if (adPlatformRuleChecker.checkKfcRule(item)) {
                AdReportHelper.reportAdLoadResult(adLoader.getStatisticsAdBean(), 1);
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                continue;
            }
            if (adPlatformRuleChecker.checkPlatformSkip(item)) {
                AdReportHelper.reportAdLoadResult(adLoader.getStatisticsAdBean(), 2);
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                continue;
            }
            if (adPlatformRuleChecker.checkJavaRule(item)) {
                AdReportHelper.reportAdLoadResult(adLoader.getStatisticsAdBean(), 3);
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                continue;
            }
            // Show counting is off by default. It is turned on only when the item has a record
            // key, the position's ecpmLimit is not Integer.MAX_VALUE, and thirdEcpm is non-null
            // and at least that limit.
            adLoader.setNeedRecordShowCount(false);
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            // 展示次数限制：ecpm 达到限制且展示次数已满时跳过该 loader
            String recordShowCountKey = item.getRecordShowCountKey();
            if (recordShowCountKey == null) {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            } else {
                StringTransformUtils.transformString("");
                String keyMessage = StringTransformUtils.transformString("") + recordShowCountKey;
                int ecpmLimit = positionConfig.getEcpmLimit();
                StringTransformUtils.transformString("");
                String limitMessage = StringTransformUtils.transformString("") + ecpmLimit;
                // Integer.MAX_VALUE marks a position with no eCPM limit, so no show counting
                // applies.
                if (ecpmLimit == Integer.MAX_VALUE) {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                } else {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                    String ecpmMessage = StringTransformUtils.transformString("") + thirdEcpm;
                    if (thirdEcpm != null) {
                        if (thirdEcpm >= ecpmLimit) {
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                            int maxShowCount = item.getMaxShowCount();
                            StringTransformUtils.transformString("");
                            String maxShowMessage = StringTransformUtils.transformString("") + maxShowCount;
                            // Example: maxShowCount 3 and AdShowCounter returning 3 for the key
                            // gives 3 ≥ 3, so the item is reported with code 4 and skipped. A
                            // count of 2 keeps the loader, which will then record its shows.
                            int showCount = AdShowCounter.getInstance().getStringCount(recordShowCountKey);
                            StringTransformUtils.transformString("");
                            String showCountMessage = StringTransformUtils.transformString("") + showCount;
                            adLoader.setNeedRecordShowCount(true);
                            if (showCount >= maxShowCount) {
                                AdReportHelper.reportAdLoadResult(adLoader.getStatisticsAdBean(), 4);
                                StringTransformUtils.transformString("");
                                StringTransformUtils.transformString("");
                                StringTransformUtils.transformString("");
                                StringTransformUtils.transformString("");
                                StringTransformUtils.transformString("");
                                StringTransformUtils.transformString("");
                                StringTransformUtils.transformString("");
                                StringTransformUtils.transformString("");
                                continue;
                            }
                        } else {
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                        }
                    } else {
                        StringTransformUtils.transformString("");
                        StringTransformUtils.transformString("");
                    }
                }
            }
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            // Loaders on the platform matching this StringTransformUtils string get the request's
            // random id and the ad id of the first such item. bindTargetIds later applies the same
            // pair to matching bidding loaders.
            if (StringTransformUtils.transformString("").equals(item.getAdPlatform())) {
                if (targetCSJPrimeId == null) {
                    targetCSJPrimeId = item.getAdId();
                    String mapServiceName = StringTransformUtils.transformString("") + key
                            + StringTransformUtils.transformString("") + randomCsjSeqId
                            + StringTransformUtils.transformString("") + targetCSJPrimeId;
                }
                adLoader.targetCSJPrimeId = targetCSJPrimeId;
                adLoader.randomCsjSeqId = randomCsjSeqId;
            }
            adLoader.setLimitConfig(positionConfig);

            // 优先级变化时新建一层分层组
            int curPriorityS = item.getPriorityS();
            // curStratify defaults to the previous group, so consecutive items with equal priority
            // share it. Any change opens a new group, even a return to an earlier value:
            // priorities 1,1,2,1 give three groups [a,b], [c], [d].
            ChainedAdLoader curStratify = lastStratify;
            if (lastPriorityS != curPriorityS) {
                lastPriorityS = curPriorityS;
                // Each custom group's config carries the item's priority; otherwise it matches the
                // bidding config.
                AdRequestConfig requestConfig = new AdRequestConfig();
                requestConfig.setWorker(adWorker);
                requestConfig.setPriority(curPriorityS);
                requestConfig.setSessionId(key);
                requestConfig.setListener(listener);
                requestConfig.setContext(context);
                requestConfig.setWorkerParams(params);
                requestConfig.setStgId(positionConfig.getStgId());
                requestConfig.setPositionId(positionId);
                requestConfig.setPositionType(adPositionType);

                // In preload mode the new group is a CacheAdLoaderGroup with the
                // EcpmWaterfallLoader registered through addObserver. In direct-show mode it is a
                // CacheShowStratifyGroup with the DirectShowStratifyGroup registered. Every custom
                // group gets the same observer.
                if (isPreload) {
                    // 预加载
                    CacheAdLoaderGroup cacheAdLoaderGroup = new CacheAdLoaderGroup(requestConfig);
                    if (prevStratify != null) {
                        cacheAdLoaderGroup.addObserver(prevStratify);
                    }
                    cacheAdLoaderGroup.setTimeout(overTime);
                    curStratify = cacheAdLoaderGroup;
                } else {
                    // 直接展示
                    CacheShowStratifyGroup cacheShowStratifyGroup = new CacheShowStratifyGroup(requestConfig);
                    if (cjnStratifyGroup != null) {
                        cacheShowStratifyGroup.addObserver(cjnStratifyGroup);
                    }
                    cacheShowStratifyGroup.setTimeout(overTime);
                    curStratify = cacheShowStratifyGroup;
                }

                // Groups are linked in creation order: the previous group receives the new one
                // through setParentGroup, and firstStratify stays the head.
                if (firstStratify == null) {
                    firstStratify = curStratify;
                } else {
                    lastStratify.setParentGroup(curStratify);
                }
            }
            // The loader records the group timeout as its best waiting time, matching the bidding
            // loop.
            curStratify.appendLoader(adLoader);
            adLoader.getStatisticsAdBean().setStratifyBestWaiting(curStratify.getTimeout());
            lastStratify = curStratify;
        }
        // Bidding loaders were built before targetCSJPrimeId was known, so the id is applied to
        // them only now. Only one of the two groups passed can be non-null.
        bindTargetIds(cjnStratifyGroup, prevStratify, targetCSJPrimeId, randomCsjSeqId, key);

        // 4. 返回第一个分层组
        if (isPreload) {
            // Preload returns the bidding group, with the head of the custom chain as its
            // controller when any custom group exists.
            if (prevStratify != null) {
                if (firstStratify != null) {
                    prevStratify.setStratifyController(firstStratify);
                }
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return prevStratify;
            }
        } else if (cjnStratifyGroup != null) {
            // Direct show likewise returns the bidding group, controlling the custom chain through
            // setStratifyController.
            if (firstStratify != null) {
                cjnStratifyGroup.setStratifyController(firstStratify);
            }
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return cjnStratifyGroup;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Reached only without a bidding group. The result may be null when no custom item
        // survived either, so callers must handle null.
        return firstStratify;
    }

    /**
     * Mutable holder read once at the start of requestAds. worker and positionConfig must be
     * non-null because their members are read directly.
     */
    public static final class AdRequestParams {

        public boolean preLoad;
        public Context context;
        public PositionConfigBean positionConfig;
        public AdWorker worker;
        public SceneAdRequest sceneAdRequest;
        public long requestTimeCost;
        public String positionId;


    }

    // 所有规则目前都返回 false
    private static final class AdPlatformRuleChecker {

        /**
         * Reads the item's platform and position type; the platform must be non-null because
         * equals is called on it. A true result would make callers report code 2.
         */
        public boolean checkPlatformSkip(PositionConfigItem item) {
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            String adPlatform = item.getAdPlatform();
            item.getAdPositionType();
            if (adPlatform.equals(StringTransformUtils.transformString(""))) {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            }
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        /**
         * Callers report code 1 when this returns true. The item's platform must be non-null
         * because equals is called on it.
         */
        public boolean checkKfcRule(PositionConfigItem item) {
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            if (item.getAdPlatform().equals(StringTransformUtils.transformString(""))) {
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            } else if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        /**
         * Ignores the item entirely; callers report code 3 when this returns true.
         */
        public boolean checkJavaRule(PositionConfigItem item) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
    }
}
