/*
 * Holds the statistics for one ad request and show: strategy, module, placement, ecpm, cache
 * comparison, SDK, app, limit and fill details, plus three timestamps. makeCommonStatisticsAdBean
 * seeds a new bean from a PositionConfigBean's position, strategy and limit fields, and callers
 * fill in the rest through the Lombok setters as the flow goes on. The duration getters work from
 * startRequestTime, finishRequestTime and startShowTime. The post-show getters subtract
 * startShowTime from SystemClock.uptimeMillis(), so that stamp must come from the same clock. The
 * share flag is gated by a global switch both when the bean is built and in its setter.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigHelper;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONObject;

@Keep
@Data
@EqualsAndHashCode(callSuper = true)
public class StatisticsAdBean extends StatisticsAdBaseBean {

    /**
     * Values for fillType; because an int field defaults to 0, a bean whose fillType is never set
     * reads as FILL_TYPE_NORMAL.
     */
    public static final int FILL_TYPE_NORMAL = 0;
    public static final int FILL_TYPE_V_AD_POS = 1;
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;

    /**
     * Values for limitType; none of them is 0, so the default limitType of 0 matches no LIMIT_
     * constant.
     */
    public static final int LIMIT_PRODUCT = 1;
    public static final int LIMIT_AD_POS_TYPE = 2;
    public static final int LIMIT_SOURCE = 3;
    public static final int LIMIT_CODE_BIT = 4;

    /**
     * These labels are produced by a method call when the class is initialised, so they are not
     * compile-time constants and cannot be used as switch case labels.
     */
    public static final String STG_FROM_REQUEST = StringTransformUtils.transformString("");
    public static final String STG_FROM_CACHE = StringTransformUtils.transformString("");
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringTransformUtils.transformString("");
    public static final String STG_FROM_HIGH_ECPM_POOL = StringTransformUtils.transformString("");

    /**
     * Built the same way as the strategy labels above, once at class initialisation.
     */
    public static final String AD_FROM_REQUEST = StringTransformUtils.transformString("");
    public static final String AD_FROM_CACHE = StringTransformUtils.transformString("");

    /**
     * 策略类型
     */
    private String stgType;
    /**
     * stgId, stgName and crowdId are copied from the position config by
     * makeCommonStatisticsAdBean; stgType is not set there.
     */
    private String stgId;
    private String stgName;
    private String crowdId;

    private String adModule;
    private String adModuleName;
    /**
     * 配置返回码
     */
    private int configResultCode;
    /**
     * 配置返回说明
     */
    private String configResultMessage;
    /**
     * 曝光/点击/加载 信息
     */
    private String impressionType;
    /**
     * 分层等待最佳时间
     */
    private long stratifyBestWaiting = -1L;
    /**
     * 获取到的广告填充数量
     */
    private int fillCount;
    /**
     * 序号
     */
    private int unitRequestNum;
    private String unitRequestType;
    private int impressionOrder;
    /**
     * 广告id,来源id,模板id
     */
    private String sourceId;
    private String placementId;
    private String mediation;
    private String mediationId;
    /**
     * 广告样式
     */
    private int adType;
    private String adStyle;
    private String adStyleName;
    private String adMode;
    /**
     * 广告位优先级
     */
    private String priority;
    /**
     * 权重
     */
    private int weight;
    /**
     * getTrueEcpm reads adEcpm first and falls back to adEcpmReveal only when adEcpm is exactly 0.
     */
    private double adEcpm;
    private double adEcpmReveal;
    /**
     * 广告主
     */
    private String advertiser;
    /**
     * 广告标题
     */
    private String adTitle;
    /**
     * 广告描述
     */
    private String adDesc;
    /**
     * 广告图标
     */
    private String adIcon;
    /**
     * 广告配图
     */
    private String adImage;

    /**
     * All three stamps default to 0, and the duration getters treat any value of 0 or less as not
     * yet recorded.
     */
    private long startRequestTime;
    private long finishRequestTime;
    private long startShowTime;
    /**
     * 缓存广告位id
     */
    private String cachePlacementId;
    /**
     * 缓存广告位缓存源id
     */
    private String cacheSourceId;
    /**
     * 缓存广告位ecpm
     */
    private double cachePlacementEcpm = -1.0;
    /**
     * 缓存广告位优先级
     */
    private String cachePlacementPriority;
    /**
     * 当前的广告id,来源id,模板id
     */
    private String currentPlacementId;
    private String currentSourceId;
    /**
     * Like cachePlacementEcpm, this defaults to -1.0, so an unset ecpm can be told apart from a
     * real ecpm of 0.
     */
    private double currentPlacementEcpm = -1.0;
    /**
     * 当前的广告位优先级
     */
    private String currentPlacementPriority;
    /**
     * 促活ecpm
     */
    private Double promotionPrdEcpm;
    private String adpoolAdposId;
    /**
     * sdk 版本名称
     */
    private String adSdkVersionName;
    private int adSdkVersionCode;
    /**
     * 今日的展示次数
     */
    private int todayImpTimes;
    /**
     * 总共的成功展示曝光次数
     */
    private int totalImpTimes;
    /**
     * 广告主 id
     */
    private String aderIds;
    /**
     * 展示本次广告的来源 adId
     */
    private String adFromId;
    /**
     * 广告应用的名称、开发者、包名
     */
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    // 广告反射检测的异常类名
    private String adReflectionAbnormalClassName;
    private long cacheTake;
    /**
     * These also default to -1.0 to mark them as not yet set.
     */
    private double adPoolCachePlacementEcpm = -1.0;
    private double winAdPoolCachePlacementEcpm = -1.0;
    /**
     * makeCommonStatisticsAdBean overwrites both limits from the config, so these defaults survive
     * only for beans built another way.
     */
    private int showLimit = 0;
    private int ecpmLimit = Integer.MAX_VALUE;
    private String projectId;

    // 是否独立包，true:是独立包
    private boolean isSubPackage;
    // 是否上报来源请求
    private boolean isSourceRequestUpload;

    /**
     * Still set and still printed by toString despite the deprecation.
     */
    @Deprecated
    private String csjRequestId;
    private String placementRequestId;

    private boolean isInstall;

    // 事件信息
    private JSONObject eventDataJsonObject;

    // 填充类型，见 FILL_TYPE_*
    private int fillType;

    // 填充的广告位
    private String fillAdpos;
    private String sourceSessionId;

    // 限制类型，见 LIMIT_*
    private int limitType;

    private String limitStg;
    // 限制的广告平台
    private List<String> limitPlatform;
    // 限制的广告id
    private List<String> limitAdId;
    /**
     * For a boolean field named with an is prefix, Lombok generates isUseLocalStg() and
     * setUseLocalStg(), which is the setter the factory calls.
     */
    private boolean isUseLocalStg;

    /**
     * The field initialiser reads the global switch directly, so a new bean starts shared only
     * when sharing is enabled at the moment it is built.
     */
    private boolean isOpenShare = AdConfigHelper.isOpenShareEnabled();

    /**
     * Dereferences positionConfigBean at once, so a null argument throws NullPointerException.
     * Timestamps, ecpm, fill and limit-type fields are left at their defaults.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean positionConfigBean) {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdPosDbId(positionConfigBean.getCpAdPosId());
        bean.setvAdPosId(positionConfigBean.getVAdPosId());
        bean.setvAdPosName(positionConfigBean.getVadPosName());
        bean.setAdPosName(positionConfigBean.getAdPosName());
        bean.setAdPositionType(positionConfigBean.getAdPositionType());
        bean.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
        bean.setStgId(positionConfigBean.getStgId());
        bean.setStgName(positionConfigBean.getStgName());
        bean.setCrowdId(positionConfigBean.getCrowdId());
        bean.setAdModule(positionConfigBean.getModuleId());
        bean.setAdModuleName(positionConfigBean.getModuleName());
        // The config values replace the defaults of 0 for showLimit and Integer.MAX_VALUE for
        // ecpmLimit.
        bean.setEcpmLimit(positionConfigBean.getEcpmLimit());
        bean.setShowLimit(positionConfigBean.getShowLimit());
        // The config's cache flag becomes useLocalStg.
        bean.setUseLocalStg(positionConfigBean.isCache());
        return bean;
    }

    /**
     * 全局开关关闭时强制不共享
     */
    public void setOpenShare(boolean isOpenShare) {
        // The switch is checked on every call, so passing true while sharing is off still stores
        // false. A bean set while the switch was on keeps true even if the switch later turns off.
        if (!AdConfigHelper.isOpenShareEnabled()) {
            this.isOpenShare = false;
        } else {
            this.isOpenShare = isOpenShare;
        }
    }

    /**
     * Returns the request duration. For example, with start 1000 and finish 1500 it returns 500.
     * If finish is still 0, the difference is -1000, which Math.max clamps to 0.
     */
    public long getAdRequestTake() {
        if (startRequestTime <= 0) {
            return 0;
        }
        return Math.max(0, finishRequestTime - startRequestTime);
    }

    /**
     * Returns the time from request finish to show. With finish 1500 and no show yet,
     * startShowTime is 0 and -1500 clamps to 0; a show at 2300 gives 800.
     */
    public long getAdImpressionTake() {
        if (finishRequestTime <= 0) {
            return 0;
        }
        return Math.max(0, startShowTime - finishRequestTime);
    }

    /**
     * Returns the time elapsed since the show, measured against the current uptime, so the result
     * grows on each call. With startShowTime 2300 and uptime 12300 it returns 10000. uptimeMillis
     * does not advance during deep sleep.
     */
    public long getAdRewardTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Same computation as getAdRewardTake; the only difference is which event the caller is timing
     * when it reads the value.
     */
    public long getAdRewardCloseTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Same elapsed-since-show computation, read when the ad closes.
     */
    public long getAdCloseTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Same elapsed-since-show computation, read when the ad is clicked.
     */
    public long getAdClickTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }


    /**
     * adEcpm 不为 0 时返回 adEcpm，否则返回 adEcpmReveal
     *
     * @return 真实的 ecpm
     */
    public double getTrueEcpm() {
        // Compares for exact equality with 0. With adEcpm 0.0 and adEcpmReveal 12.5 it returns
        // 12.5. A negative adEcpm is returned unchanged.
        double adEcpm = getAdEcpm();
        if (adEcpm == 0) {
            return getAdEcpmReveal();
        }
        return adEcpm;
    }

    /**
     * Replaces the Lombok toString. It prints only the fields declared in this class, not the base
     * bean's fields.
     */
    @Override
    public String toString() {
        // Each label is produced by StringTransformUtils on every call. Null fields, including the
        // lists and eventDataJsonObject, print as "null" through string concatenation.
        return StringTransformUtils.transformString("") + getStgType()
                + StringTransformUtils.transformString("") + getStgId()
                + StringTransformUtils.transformString("") + getStgName()
                + StringTransformUtils.transformString("") + getCrowdId()
                + StringTransformUtils.transformString("") + getAdModule()
                + StringTransformUtils.transformString("") + getAdModuleName()
                + StringTransformUtils.transformString("") + getConfigResultCode()
                + StringTransformUtils.transformString("") + getConfigResultMessage()
                + StringTransformUtils.transformString("") + getImpressionType()
                + StringTransformUtils.transformString("") + getStratifyBestWaiting()
                + StringTransformUtils.transformString("") + getFillCount()
                + StringTransformUtils.transformString("") + getUnitRequestNum()
                + StringTransformUtils.transformString("") + getUnitRequestType()
                + StringTransformUtils.transformString("") + getImpressionOrder()
                + StringTransformUtils.transformString("") + getSourceId()
                + StringTransformUtils.transformString("") + getPlacementId()
                + StringTransformUtils.transformString("") + getMediation()
                + StringTransformUtils.transformString("") + getMediationId()
                + StringTransformUtils.transformString("") + getAdType()
                + StringTransformUtils.transformString("") + getAdStyle()
                + StringTransformUtils.transformString("") + getAdStyleName()
                + StringTransformUtils.transformString("") + getAdMode()
                + StringTransformUtils.transformString("") + getPriority()
                + StringTransformUtils.transformString("") + getWeight()
                + StringTransformUtils.transformString("") + getAdEcpm()
                + StringTransformUtils.transformString("") + getAdEcpmReveal()
                + StringTransformUtils.transformString("") + getAdvertiser()
                + StringTransformUtils.transformString("") + getAdTitle()
                + StringTransformUtils.transformString("") + getAdDesc()
                + StringTransformUtils.transformString("") + getAdIcon()
                + StringTransformUtils.transformString("") + getAdImage()
                + StringTransformUtils.transformString("") + getStartRequestTime()
                + StringTransformUtils.transformString("") + getFinishRequestTime()
                + StringTransformUtils.transformString("") + getStartShowTime()
                + StringTransformUtils.transformString("") + getCachePlacementId()
                + StringTransformUtils.transformString("") + getCacheSourceId()
                + StringTransformUtils.transformString("") + getCachePlacementEcpm()
                + StringTransformUtils.transformString("") + getCachePlacementPriority()
                + StringTransformUtils.transformString("") + getCurrentPlacementId()
                + StringTransformUtils.transformString("") + getCurrentSourceId()
                + StringTransformUtils.transformString("") + getCurrentPlacementEcpm()
                + StringTransformUtils.transformString("") + getCurrentPlacementPriority()
                + StringTransformUtils.transformString("") + getPromotionPrdEcpm()
                + StringTransformUtils.transformString("") + getAdpoolAdposId()
                + StringTransformUtils.transformString("") + getAdSdkVersionName()
                + StringTransformUtils.transformString("") + getAdSdkVersionCode()
                + StringTransformUtils.transformString("") + getTodayImpTimes()
                + StringTransformUtils.transformString("") + getTotalImpTimes()
                + StringTransformUtils.transformString("") + getAderIds()
                + StringTransformUtils.transformString("") + getAdFromId()
                + StringTransformUtils.transformString("") + getAdAppName()
                + StringTransformUtils.transformString("") + getAdAppDeveloperName()
                + StringTransformUtils.transformString("") + getAdAppPackageName()
                + StringTransformUtils.transformString("") + getAdReflectionAbnormalClassName()
                + StringTransformUtils.transformString("") + getCacheTake()
                + StringTransformUtils.transformString("") + getAdPoolCachePlacementEcpm()
                + StringTransformUtils.transformString("") + getWinAdPoolCachePlacementEcpm()
                + StringTransformUtils.transformString("") + getShowLimit()
                + StringTransformUtils.transformString("") + getEcpmLimit()
                + StringTransformUtils.transformString("") + getProjectId()
                + StringTransformUtils.transformString("") + isSubPackage()
                + StringTransformUtils.transformString("") + isSourceRequestUpload()
                + StringTransformUtils.transformString("") + getCsjRequestId()
                + StringTransformUtils.transformString("") + getPlacementRequestId()
                + StringTransformUtils.transformString("") + isInstall()
                + StringTransformUtils.transformString("") + getEventDataJsonObject()
                + StringTransformUtils.transformString("") + getFillType()
                + StringTransformUtils.transformString("") + getFillAdpos()
                + StringTransformUtils.transformString("") + getSourceSessionId()
                + StringTransformUtils.transformString("") + getLimitType()
                + StringTransformUtils.transformString("") + getLimitStg()
                + StringTransformUtils.transformString("") + getLimitPlatform()
                + StringTransformUtils.transformString("") + getLimitAdId()
                + StringTransformUtils.transformString("") + isUseLocalStg()
                + StringTransformUtils.transformString("") + isOpenShare()
                + StringTransformUtils.transformString("");
    }

}
