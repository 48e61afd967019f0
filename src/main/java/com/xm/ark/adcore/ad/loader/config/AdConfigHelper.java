package com.xm.ark.adcore.ad.loader.config;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.controller.ConfigManager;
import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.ICommonRequestListener;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdConfigCache;
import unnamed.GlobalConfigEvent;

/**
 * The global ad config as the loaders read it: per position type timeouts and expiry, bidding
 * prices, the share pool, closed positions and the product-to-position mapping. It comes from the
 * local cache at start and from the config server after.
 */
public class AdConfigHelper {
    private static final AdConfigHelper INSTANCE = new AdConfigHelper();

    private volatile GlobalConfigBean config;
    private final Map<String, String> productToPosId = new ConcurrentHashMap<>();
    private volatile int configVersion;

    public static AdConfigHelper getInstance() {
        return INSTANCE;
    }

    /** The cached global config, until the server's arrives. */
    public void initConfig() {
        GlobalConfigBean cached = AdConfigCache.loadGlobalConfig();
        if (cached != null) {
            config = cached;
        }
    }

    /** Pulls the global config and the product mapping from the config server. */
    public void loadConfig() {
        ConfigManager.getInstance(AdSdkFacade.getApplication()).fetchConfig(new ICommonRequestListener<GlobalConfigBean>() {
            @Override
            public void onSuccess(GlobalConfigBean bean) {
                if (bean != null) {
                    config = bean;
                    configVersion++;
                    AdConfigCache.cacheGlobalConfig(bean);
                    EventBus.getDefault().post(new GlobalConfigEvent(bean));
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
        PositionConfigManager.getInstance(AdSdkFacade.getApplication()).fetchAdProdIdMapping(
                new ICommonRequestListener<List<AdProdID2PosAdIDBean>>() {
                    @Override
                    public void onSuccess(List<AdProdID2PosAdIDBean> list) {
                        if (list == null) {
                            return;
                        }
                        for (AdProdID2PosAdIDBean item : list) {
                            if (item.adProductId != null && item.adPosId != null) {
                                productToPosId.put(item.adProductId, item.adPosId);
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
    }

    /** Forgets the config (the user has not agreed to the terms yet). */
    public void reset() {
        config = null;
        productToPosId.clear();
    }

    public int getConfigVersion() {
        return configVersion;
    }

    public GlobalConfigBean.PositionAdTypeConfig getAdTypeConfig(int adType) {
        GlobalConfigBean bean = config;
        if (bean != null && bean.configs != null) {
            for (GlobalConfigBean.PositionAdTypeConfig typeConfig : bean.configs) {
                if (typeConfig != null && typeConfig.adType == adType) {
                    return typeConfig;
                }
            }
        }
        return GlobalConfigBean.PositionAdTypeConfig.defaultConfig();
    }

    /** How long a tier of this position type waits for its best ad. */
    public StratifyConfig getStratifyConfig(int adType) {
        StratifyConfig stratifyConfig = new StratifyConfig();
        stratifyConfig.retryCount = getAdTypeConfig(adType).overTime;
        return stratifyConfig;
    }

    public static class StratifyConfig {
        public int retryCount;
    }

    public boolean isMappedProduct(String adProductId) {
        return !TextUtils.isEmpty(adProductId) && productToPosId.containsKey(adProductId);
    }

    public String getPosIdByProduct(String adProductId) {
        return productToPosId.get(adProductId);
    }

    /** A position's loads may be cached unless the server closed the position. */
    public boolean isCacheEnabled(String adPosId) {
        GlobalConfigBean bean = config;
        return bean == null || bean.closePositionList == null || !bean.closePositionList.contains(adPosId);
    }

    private static BigDecimal price(String value) {
        try {
            return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** What is added to a losing price in a server-to-server bid. */
    public BigDecimal getS2sBiddingDiffPrice() {
        GlobalConfigBean bean = config;
        return bean != null ? price(bean.lossPrice) : BigDecimal.ZERO;
    }

    /** What is added to a winning price in a server-to-server bid. */
    public BigDecimal getS2sBiddingIncentivePrice() {
        GlobalConfigBean bean = config;
        return bean != null ? price(bean.winPrice) : BigDecimal.ZERO;
    }

    public int getBidSchemeMode() {
        GlobalConfigBean bean = config;
        return bean != null && bean.sourceRequestRate != null ? bean.sourceRequestRate : 0;
    }

    public boolean isPrimeRitEnabled() {
        GlobalConfigBean bean = config;
        return bean != null && bean.isUserMustang;
    }

    private static GlobalConfigBean.FrequencyConfig frequency() {
        GlobalConfigBean bean = INSTANCE.config;
        return bean != null ? bean.adFrequencyConfig : null;
    }

    public static boolean isShareEnabled() {
        GlobalConfigBean.FrequencyConfig frequency = frequency();
        return frequency != null && frequency.shareStatus;
    }

    public static boolean isOpenShareEnabled() {
        return isShareEnabled();
    }

    public static boolean isSharePoolOpen() {
        GlobalConfigBean.FrequencyConfig frequency = frequency();
        return frequency != null && frequency.mergeStatus;
    }

    public static Double getShareEcpm() {
        GlobalConfigBean.FrequencyConfig frequency = frequency();
        return frequency != null ? frequency.shareEcpm : null;
    }

    /** The highest price line of the share pool: the share ecpm. */
    public static Double getHighestLevelPrice() {
        return getShareEcpm();
    }
}
