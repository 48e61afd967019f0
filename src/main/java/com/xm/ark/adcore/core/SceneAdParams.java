/*
 * Holds the configuration a host app hands to the ad SDK: ad-platform credentials, app identity,
 * privacy and notification options, callback objects and hook classes. The nested Builder collects
 * values and tracks, with "$set" flags, which setters ran. Its build() method replaces unset
 * fields with the matching $default$ helper and passes everything, in order, to the
 * package-private constructor; toBuilder() turns an instance back into a Builder. Many platform-ID
 * getters go through get(), which prefers a non-empty value from the shared AdSourceConfigCache
 * for that source and otherwise returns the locally configured value. After construction, channel,
 * activity channel, user identify, privacy listener and per-source key lists can still be changed.
 * bucketInfo and publicKey reach an instance only through Builder.buildWithExtras.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.log.LogConfigE;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdSourceConfigCache;
import unnamed.LaunchPageChecker;
import unnamed.PrejudgeHandler;
import unnamed.Refreshable;
import unnamed.ShumengInitListener;
import unnamed.UuidCallback;

/**
 * <p>场景化广告参数类</p>
 *
 */
public class SceneAdParams {

    /**
     * These constants are the index values get() accepts. 0 picks appId, 1 picks appKey and 2
     * picks appSecret from an AdSourceIDConfig. Any other index except -1 matches no switch case,
     * so get() falls back to the caller's local value.
     */
    public static final int APP_ID = 0;
    public static final int APP_KEY = 1;
    public static final int APP_SECRET = 2;
    public static final int FlAG_AUDIT_MODE_AUTO = 1;
    /**
     * 网络模式
     */
    private int netMode;

    /**
     * 是否打印广告sdk log
     */
    private boolean isDebug;


    //============================================================================
    // 对外所有第三方账号
    //============================================================================

    /**
     * 小米 appId
     */
    private String xiaomiAppId;

    /**
     * 广点通 appId
     */
    private String gdtAppId;

    /**
     * 穿山甲广告appId
     */
    private String csjAppId;
    /**
     * 穿山甲聚合广告appId
     */
    private String csjMediationAppId;

    /**
     * 阅米小说应用id
     */
    private String ymNovelAppId;

    /**
     * 百度广告appId
     */
    private String baiduAppId;

    /**
     * getUMiAppId returns this as stored, with no AdSourceConfigCache lookup. A value delivered
     * through the remote source config therefore never replaces it.
     */
    private String uMiAppId;
    /**
     * getUMiAppSecret returns this as stored. Like the uMi app ID, it is not routed through get().
     */
    private String uMiAppSecret;
    /**
     * getDianjoyAppId returns this value directly, without consulting the ad-source config cache.
     */
    private String dianjoyAppId;
    /**
     * mercury sdk media id
     */
    private String mercuryMediaId;
    /**
     * mercury sdk media key
     */
    private String mercuryMediaKey;
    /**
     * oneway sdk app id
     */
    private String oneWayAppId;
    //============================================================================
    // end 对外所有第三方账号
    //============================================================================


    //============================================================================
    // 对外 appInfo
    //============================================================================

    /**
     * 产品id
     */
    private String prdid;

    /**
     * 政策页面链接
     */
    private String policyPageUrl;

    /**
     * 协议页面
     */
    private String agreementPageUrl;

    /**
     * 渠道号
     */
    private String channel;
    /**
     * 活动渠道号
     */
    private String activityChannel;
    /**
     * 用户标识
     */
    private String userIdentify;
    /**
     * 客户端名称
     */
    private String appName;

    /**
     * 客户端包名
     */
    private String appPackageName;

    /**
     * 版本名
     */
    private String appVersion;
    /**
     * 版本号
     */
    private int appVersionCode;
    /**
     * 父品名version code
     */
    private int appPversionCode;
    /**
     * 客户端微信Appid
     */
    private String wxAppId;
    /**
     * 客户端微信密钥
     */
    private String wxSecret;
    /**
     * bqgame平台配置
     */
    private String bQGameAppid;
    /**
     * This is paired with bQGameAppid. Both are returned exactly as the builder set them, with no
     * config-cache override.
     */
    private String bQGameAppHost;

    /**
     * 客户端奖励名称
     */
    private String rewardUnit;

    /**
     * This object only stores the login callback and hands it back through getGotoLoginHandler;
     * nothing in this class invokes it.
     */
    private AdSdkFacade.OperationCallback gotoLoginHandler;

    /**
     * It is held only so that getRequestHeaderHandler can return it; this class never calls into
     * the handler.
     */
    private RequestHeaderHandler requestHeaderHandler;
    //============================================================================
    // end 对外 appInfo
    //============================================================================


    //--------------------------------------------------------------
    // 对外第三方广告平台
    //--------------------------------------------------------------

    /**
     * mobvista 广告平台
     */
    private String mobvistaAppId;
    /**
     * getMobvistaAppKey resolves this through get() with the APP_KEY index. A non-empty appKey in
     * the cached config for the source wins, and this field is the fallback.
     */
    private String mobvistaAppKey;
    /**
     * bingomobi 广告平台
     */
    private String bingomobiAppId;
    /**
     * getTuiaAppKey resolves this through get(). The value set on the builder is used only when
     * the cached config for the source yields nothing non-empty.
     */
    private String tuiaAppKey;

    /**
     * 通玩 广告平台
     */
    private String tongWanAppKey;
    /**
     * 快手 广告
     */
    private String kuaiShouAppId;
    /**
     * getkuaiShouAppKey resolves this through get() with APP_KEY, falling back to this field when
     * the cache has no non-empty key.
     */
    private String kuaiShouAppKey;
    /**
     * Unlike the Kuaishou app ID and app key, getkuaiShouAppWebKey returns the web key as stored,
     * with no cache lookup.
     */
    private String kuaiShouAppWebKey;
    /**
     * 红蚁 广告
     */
    private String hongYiAppId;
    /**
     * sigmob 广告平台
     */
    private String sigmobAppId;
    /**
     * getSigmobAppKey looks in the APP_KEY slot of the cached Sigmob config first. It uses this
     * field only if that slot is null or empty.
     */
    private String sigmobAppKey;
    /**
     * ADtalk 广告平台
     */
    private String adTalkAppKey;
    /**
     * vloveplayer 广告平台
     */
    private String vloveplayerAppId;
    /**
     * getVloveplayerApiKey checks the APP_KEY slot of the cached config before falling back to
     * this local key.
     */
    private String vloveplayerApiKey;
    /**
     * klein 广告平台
     */
    private String kleinAppId;
    /**
     * pai 广告平台
     */
    private String plbAppKey;
    /**
     * 友盟
     */
    private String umAppKey;
    /**
     * getUmAppSecret resolves this through get(). The local value here is what callers see when
     * the cached config gives nothing non-empty.
     */
    private String umAppSecret;
    /**
     * inmobi 广告平台
     */
    private String inmobiAppId;
    /**
     * 爱奇艺
     */
    private String iqiyiAppId;
    /**
     * mobtech
     */
    private String mobtechAppKey;
    /**
     * getMobTechAppSecret resolves this through get(), with this field as the fallback value.
     */
    private String mobtechAppSecret;
    //--------------------------------------------------------------
    // end 对外第三方广告平台
    //--------------------------------------------------------------

    private List<String> forbiddenOaidChannels;
    /**
     * If Builder.setYingyongbaoChannel is never called, build() fills this from
     * $default$yingyongbaoChannel instead of leaving it null.
     */
    private String yingyongbaoChannel;
    /**
     * This is defaulted the same way as yingyongbaoChannel, through $default$xiaomiChannel, when
     * the builder setter was not called.
     */
    private String xiaomiChannel;

    /**
     * 是否需要初始化OAID
     */
    private boolean needInitOaid;
    /**
     * 在隐私政策同意之后延迟回调的渠道
     */
    private List<String> privacyDelayCallbackChannels;
    /**
     * 是否需要获取IMEI
     */
    private boolean needRequestIMEI;
    /**
     * 是否开启内部追踪
     */
    private boolean enableInnerTrack;

    /**
     * mustang 平台 appKey
     */
    private String mustangAppKey;
    /**
     * mustang 平台安全密钥
     */
    private String mustangSecurityKey;


    /**
     * oppo appId
     */
    private String oppoAppId;

    /**
     * vivo appId
     */
    private String vivoAppId;
    /**
     * 闪屏标语
     */
    private String SplashSlogan;


    /**
     * 是否开启内部归因
     */
    private boolean enableInnerAttribution;
    /**
     * 第三方归因SDK所需的定位权限
     */
    private boolean enableLocationAttribution;
    /**
     * 是否强制自然用户
     */
    private boolean forceNatureUser;

    /**
     * 旺脉 appKey
     */
    private String wangMaiAppKey;
    /**
     * 旺脉 appToken
     */
    private String wangMaiApptoken;
    /**
     * 是否使用穿山甲自定义IMEI
     */
    @Deprecated
    private boolean useTTCustomImei;
    /**
     * 通知栏的消息内容
     */
    private String notificationContent;
    /**
     * 是否可以展示通知栏消息
     */
    private boolean canShowNotification;

    /**
     * 数盟 appKey
     */
    private String shuMengAppKey;
    /**
     * getShumeiAppId returns this unchanged. There is no empty-value fallback here, unlike
     * getShuMengAppKey.
     */
    private String shumeiAppId;

    /**
     * 穿山甲游戏广告平台相关
     * appid
     */
    private String csjGameAppId;
    /**
     * 穿山甲games sdk, 请填入平台中的广告ID
     */
    private String csjGameMinimumAdId;

    /**
     * 自定义通知栏内容视图
     */
    private RemoteViews notificationContentView;


    /**
     * 是否初始化本地android
     */
    private boolean useLocalAndroid;

    /**
     * 是否写日志文件
     */
    private boolean canWriteLogFile;

    /**
     * 最大缓存分钟时间
     */
    private int maxAdCacheMinute;
    /**
     * 是否支持多分组包
     */
    private boolean supportGroupPackages;
    /**
     * 是否启用产品id
     */
    private boolean enableProductId;
    /**
     * 监听应用使用时长的Activity类名称
     */
    private String listenUsageTimeActivityFullName;
    /**
     * 启用AID风控
     */
    private boolean enableAidRiskManagement;
    /**
     * 标志位
     */
    private int flags;
    /**
     * 是否启用插件能力
     */
    private boolean enablePlugin;

    /**
     * 第三方统计实现类
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;

    /**
     * 注销前提示
     */
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;

    /**
     * Only stored and handed out by getCurrentStepHandle; this class never calls the supplier.
     */
    private Supplier<String> currentStepHandle;
    /**
     * The audit-mode callback is stored and returned by getAuditModeHandler, never invoked here.
     */
    private ResultCallback<Boolean> auditModeHandler;

    /**
     * The listener is held for getShumengInitListener; no code in this class notifies it.
     */
    private ShumengInitListener shumengInitListener;
    /**
     * The listener is held for getAidListener and passed through untouched.
     */
    private UuidCallback aidListener;

    /**
     * This is the only callback that can be swapped after build(), through
     * setPrivacyPolicyListener. Any later getPrivacyPolicyListener call sees the replacement.
     */
    private Refreshable privacyPolicyListener;

    /**
     * 主Activity类
     */
    private Class<? extends Activity> mainActivityClass;


    /**
     * 启屏页检查器
     */
    private Class<? extends LaunchPageChecker<Runnable>> launchPageChecker;

    /**
     * The controller is stored and returned by getCustomAttributionController; nothing here calls
     * it.
     */
    private PrejudgeHandler customAttributionController;


    /**
     * getCompanyName returns this unchanged. It has no default, so it is null unless
     * setCompanyName was called.
     */
    private String companyName;

    /**
     * 隐私类别
     */
    private String privacyCategory;

    /**
     * 日志配置
     */
    private LogConfigE[] logConfig;

    /**
     * 开启广告点击统计
     */
    private boolean enableAdClickStatisticsInstall;


    /**
     * 隐私政策框模式
     */
    private int privacyMode;

    /**
     * 隐私相关的活动渠道号列表
     */
    private List<String> privacyActivityChannel;
    /**
     * 隐私政策弹窗样式
     */
    private int privacyDialogStyle;

    /**
     * 额外奖励参数生成器
     */
    private RewardParamCreator extraRewardParamCreator;

    /**
     * 宿主工程是否集成了账号登录模块
     */
    private boolean existsLoginModule;

    /**
     * 按广告源保存的 key 列表
     */
    private Map<String, List<String>> mAppKeys;

    /**
     * build() uses this when setMAppKeys was never called. Each build gets its own fresh, mutable
     * HashMap, so setAppKeysByAdSource always has a map to write into and getKeysByAdSource never
     * looks up in a null map.
     */
    private static Map<String, List<String>> $default$mAppKeys() {
        return new HashMap<String, List<String>>();
    }

    /**
     * The network mode defaults to 1. Without the netMode$set check, an untouched builder would
     * pass the int default 0 instead.
     */
    private static int $default$netMode() {
        return 1;
    }

    /**
     * This defaults to false, which matches the Java default. The $set flag only changes the
     * outcome when a caller sets the value explicitly.
     */
    private static boolean $default$useTTCustomImei() {
        return false;
    }

    /**
     * Notifications default to on. Because build() checks canShowNotification$set, an untouched
     * builder yields true, and only an explicit setCanShowNotification(false) turns notifications
     * off.
     */
    private static boolean $default$canShowNotification() {
        return true;
    }

    /**
     * Log-file writing defaults to false when setCanWriteLogFile was not called.
     */
    private static boolean $default$canWriteLogFile() {
        return false;
    }

    /**
     * The default of -1 makes an unset builder produce -1 from getMaxAdCacheMinute. That is
     * distinct from an explicit setMaxAdCacheMinute(0), which yields 0.
     */
    private static int $default$maxAdCacheMinute() {
        return -1;
    }

    /**
     * Forcing a natural user defaults to false.
     */
    private static boolean $default$forceNatureUser() {
        return false;
    }


    /**
     * Inner attribution defaults to true. An untouched builder gives true, and
     * setEnableInnerAttribution(false) is the only way to get false.
     */
    private static boolean $default$enableInnerAttribution() {
        return true;
    }

    /**
     * Group-package support defaults to false.
     */
    private static boolean $default$supportGroupPackages() {
        return false;
    }


    /**
     * The product-ID feature defaults to false.
     */
    private static boolean $default$enableProductId() {
        return false;
    }


    /**
     * AID risk management defaults to false.
     */
    private static boolean $default$enableAidRiskManagement() {
        return false;
    }


    /**
     * The plugin capability defaults to true. Because of enablePlugin$set, the Java default false
     * is not used for an untouched builder.
     */
    private static boolean $default$enablePlugin() {
        return true;
    }

    /**
     * The privacy mode defaults to 0.
     */
    private static int $default$privacyMode() {
        return 0;
    }

    /**
     * logConfig defaults to null. An explicit setLogConfig(null) produces the same value, so null
     * here does not tell the two cases apart.
     */
    private static LogConfigE[] $default$logConfig() {
        return null;
    }

    /**
     * The privacy dialog style defaults to 0.
     */
    private static int $default$privacyDialogStyle() {
        return 0;
    }


    /**
     * The login module is assumed present unless setExistsLoginModule(false) is called.
     */
    private static boolean $default$existsLoginModule() {
        return true;
    }



    /**
     * This default is computed by StringTransformUtils.transformString on each build() that lacks
     * an explicit value; it is not cached.
     */
    private static String $default$xiaomiChannel() {
        return StringTransformUtils.transformString("");
    }

    /**
     * This is computed the same way as the Xiaomi channel default, once per build() without an
     * explicit value.
     */
    private static String $default$yingyongbaoChannel() {
        return StringTransformUtils.transformString("");
    }

    /**
     * This constructor is package-private, and Builder.build() calls it, passing each value
     * positionally in declaration order. Adding a field means changing this parameter list, the
     * call in build() and toBuilder together. Lists, the map and the logConfig array are stored as
     * the same references the builder held, not copies. bucketInfo and publicKey are not
     * parameters and remain null here.
     */
    SceneAdParams(int netMode, boolean isDebug, String xiaomiAppId, String gdtAppId, String csjAppId, String csjMediationAppId, String ymNovelAppId, String baiduAppId, String uMiAppId, String uMiAppSecret, String dianjoyAppId, String mercuryMediaId, String mercuryMediaKey, String oneWayAppId, String prdid, String policyPageUrl, String agreementPageUrl, String channel, String activityChannel, String userIdentify, String appName, String appPackageName, String appVersion, int appVersionCode, int appPversionCode, String wxAppId, String wxSecret, String bQGameAppid, String bQGameAppHost, String rewardUnit, AdSdkFacade.OperationCallback gotoLoginHandler, RequestHeaderHandler requestHeaderHandler, String mobvistaAppId, String mobvistaAppKey, String bingomobiAppId, String tuiaAppKey, String tongWanAppKey, String kuaiShouAppId, String kuaiShouAppKey, String kuaiShouAppWebKey, String hongYiAppId, String sigmobAppId, String sigmobAppKey, String adTalkAppKey, String vloveplayerAppId, String vloveplayerApiKey, String kleinAppId, String plbAppKey, String umAppKey, String umAppSecret, String inmobiAppId, String iqiyiAppId, String mobtechAppKey, String mobtechAppSecret, boolean needInitOaid, String yingyongbaoChannel, String xiaomiChannel, List<String> forbiddenOaidChannels, List<String> privacyDelayCallbackChannels, boolean needRequestIMEI, boolean enableInnerTrack, String mustangAppKey, String mustangSecurityKey, String oppoAppId, String vivoAppId, String SplashSlogan, boolean enableInnerAttribution, boolean enableLocationAttribution, boolean forceNatureUser, String wangMaiAppKey, String wangMaiApptoken, boolean useTTCustomImei, String notificationContent, boolean canShowNotification, String shuMengAppKey, String shumeiAppId, String csjGameAppId, String csjGameMinimumAdId, RemoteViews notificationContentView, boolean useLocalAndroid, boolean canWriteLogFile, int maxAdCacheMinute, boolean supportGroupPackages, boolean enableProductId, String listenUsageTimeActivityFullName, boolean enableAidRiskManagement, int flags, boolean enablePlugin, Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass, Class<? extends IBeforeLogoutHint> beforeLogoutHint, Supplier<String> currentStepHandle, ResultCallback<Boolean> auditModeHandler, ShumengInitListener shumengInitListener, UuidCallback aidListener, Refreshable privacyPolicyListener, Class<? extends Activity> mainActivityClass, Class<? extends LaunchPageChecker<Runnable>> launchPageChecker, PrejudgeHandler customAttributionController, String companyName, String privacyCategory, LogConfigE[] logConfig, boolean enableAdClickStatisticsInstall, int privacyMode, List<String> privacyActivityChannel, int privacyDialogStyle, RewardParamCreator extraRewardParamCreator, boolean existsLoginModule, Map<String, List<String>> mAppKeys) {
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;
        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;
        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;
        this.tuiaAppKey = tuiaAppKey;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;
        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;
        this.adTalkAppKey = adTalkAppKey;
        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;
        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;
        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;
        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;
        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;
        this.needInitOaid = needInitOaid;
        this.yingyongbaoChannel = yingyongbaoChannel;
        this.xiaomiChannel = xiaomiChannel;
        this.forbiddenOaidChannels = forbiddenOaidChannels;
        this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        this.SplashSlogan = SplashSlogan;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;
        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;
        this.useTTCustomImei = useTTCustomImei;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.shuMengAppKey = shuMengAppKey;
        this.shumeiAppId = shumeiAppId;
        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;
        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.enableProductId = enableProductId;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;
        this.flags = flags;
        this.enablePlugin = enablePlugin;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.aidListener = aidListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        this.companyName = companyName;
        this.privacyCategory = privacyCategory;
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.extraRewardParamCreator = extraRewardParamCreator;
        this.existsLoginModule = existsLoginModule;
        this.mAppKeys = mAppKeys;
    }

    /**
     * 广告接入参数对象构建器
     *
     * @return 对应的广告接入参数对象构建器
     */
    public static Builder builder() {
        // Each call returns a new, empty Builder with no $set flags raised, so build() on it
        // applies every $default$ value.
        return new Builder();
    }

    /**
     * 优先返回广告源配置中下发的值，没有时返回传入的默认值
     */
    private String get(String appid, String source, int index) {
        // An index of -1 returns the local value without touching AdSourceConfigCache. No getter
        // in this class passes -1; they all use APP_ID or APP_KEY.
        if (index == -1) {
            return appid;
        }
        // The singleton's current map is read on every call, and nothing is memoised in this
        // object. A getter can therefore return a different value once the cache is updated.
        Map<String, AdSourceIDConfig> adSourceIDConfigs = AdSourceConfigCache.getInstance().getConfigs();

        // The source name is upper-cased before the lookup, using String.toUpperCase with the
        // default locale. For example, a source "abc" is looked up under "ABC".
        String newKey = source.toUpperCase();
        // An absent source skips straight to the local fallback at the end of the method.
        if (adSourceIDConfigs.containsKey(newKey)) {
            AdSourceIDConfig adSourceIDConfig = adSourceIDConfigs.get(newKey);
            // A key present in the map but mapped to null is treated the same as a missing key.
            if (adSourceIDConfig != null) {
                String res = null;
                // The switch maps the index onto one config field. Unmatched indexes leave res
                // null, which later fails the emptiness check.
                switch (index) {
                    case APP_ID:
                        res = adSourceIDConfig.appId;
                        break;
                    case APP_KEY:
                        res = adSourceIDConfig.appKey;
                        break;
                    case APP_SECRET:
                        res = adSourceIDConfig.appSecret;
                        break;
                    default:
                        break;
                }

                // TextUtils.isEmpty treats null and "" alike, so a blank remote field never
                // overrides. For example, with local "L" and cached appId "R", the result is "R";
                // if the cached appId is "", the result is "L".
                if (!TextUtils.isEmpty(res)) {
                    return res;
                }
            }
        }
        // The method reaches this line when no entry exists, the entry is null or the selected
        // field is empty. The result is whatever the builder stored, including null.
        return appid;
    }

    /**
     * 获取活动渠道
     *
     * @return 活动渠道
     */
    public String getActivityChannel() {
        // This returns the current activity channel, which setActivityChannel may have changed
        // since build().
        return activityChannel;
    }

    /**
     * The value is resolved through get() with APP_ID, using the source name from
     * StringTransformUtils.transformString. A non-empty cached appId replaces the locally set
     * adTalkAppKey.
     */
    public String getAdTalkAppKey() {
        return get(adTalkAppKey, StringTransformUtils.transformString(""), APP_ID);
    }

    public String getAgreementPageUrl() {
        // Returned as stored; it is null if the builder never set it.
        return agreementPageUrl;
    }

    public UuidCallback getAidListener() {
        // Returns the callback object passed to Builder.setAidListener, or null.
        return aidListener;
    }

    public String getAppName() {
        // Returned as stored, with no default.
        return appName;
    }

    public String getAppPackageName() {
        // Returned as stored; no package name is derived when it is unset.
        return appPackageName;
    }


    public int getAppPversionCode() {
        // Returns the int the builder held, which is 0 when setAppPversionCode was never called.
        return appPversionCode;
    }

    public String getAppVersion() {
        // Returned as stored; no fallback is applied.
        return appVersion;
    }

    public int getAppVersionCode() {
        // Returns 0 if setAppVersionCode was never called, since this field has no $default$
        // helper.
        return appVersionCode;
    }

    public ResultCallback<Boolean> getAuditModeHandler() {
        // Returns the callback reference; it is not invoked here.
        return auditModeHandler;
    }

    public String getBQGameAppHost() {
        // Returned as stored, without a cache lookup.
        return bQGameAppHost;
    }

    public String getBQGameAppid() {
        // Returned as stored, without a cache lookup.
        return bQGameAppid;
    }

    /**
     * The cached appId for the Baidu source is preferred, and baiduAppId is the fallback.
     */
    public String getBaiduAppId() {
        return get(baiduAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        // Returns the class object, not an instance; creating an instance is left to the caller.
        return beforeLogoutHint;
    }

    /**
     * The value resolves through get() with APP_ID, falling back to bingomobiAppId.
     */
    public String getBingomobiAppId() {
        return get(bingomobiAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    public String getChannel() {
        // This returns the current channel, which setChannel may have replaced after build().
        return channel;
    }

    /**
     * 业务公司信息
     *
     * @return 业务公司名称
     */
    public String getCompanyName() {
        // This is null when Builder.setCompanyName was not called.
        return companyName;
    }

    /**
     * The cached appId for the source wins when non-empty, and csjAppId is the fallback.
     */
    public String getCsjAppId() {
        return get(csjAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    public String getCsjGameAppId() {
        // Returned raw. Unlike csjAppId, it is not routed through get().
        return csjGameAppId;
    }

    public String getCsjGameMinimumAdId() {
        // Returned raw, without a cache lookup.
        return csjGameMinimumAdId;
    }

    /**
     * The value resolves through get() with APP_ID, so the cached value can replace
     * csjMediationAppId independently of csjAppId.
     */
    public String getCsjMediationAppId() {
        return get(csjMediationAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    public Supplier<String> getCurrentStepHandle() {
        // Returns the supplier reference; calling it is left to the caller.
        return currentStepHandle;
    }

    public PrejudgeHandler getCustomAttributionController() {
        // Returns the controller reference as stored.
        return customAttributionController;
    }

    public String getDianjoyAppId() {
        // Returned raw, without a cache lookup.
        return dianjoyAppId;
    }

    /**
     * 扩展奖励验证参数的生产
     *
     * @return 扩展参数生产器
     */
    public RewardParamCreator getExtraRewardParamCreator() {
        // Returns the creator given to the builder, or null; this class produces no parameters
        // itself.
        return extraRewardParamCreator;
    }

    public int getFlags() {
        // Returns 0 when Builder.setFlags was never called.
        return flags;
    }

    public List<String> getForbiddenOaidChannels() {
        // Returns the list reference the builder received, not a copy, so changes made through it
        // are visible to later readers.
        return forbiddenOaidChannels;
    }


    /**
     * The cached appId for the source is preferred, and gdtAppId is the fallback.
     */
    public String getGdtAppId() {
        return get(gdtAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    public AdSdkFacade.OperationCallback getGotoLoginHandler() {
        // Returns the login callback reference as stored.
        return gotoLoginHandler;
    }

    /**
     * The value resolves through get() with APP_ID.
     */
    public String getHongYiAppId() {
        return get(hongYiAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    /**
     * The value resolves through get() with APP_ID, falling back to inmobiAppId.
     */
    public String getInmobiAppId() {
        return get(inmobiAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    /**
     * The value resolves through get() with APP_ID, falling back to iqiyiAppId.
     */
    public String getIqiyiAppId() {
        return get(iqiyiAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    /**
     * 按广告源获取 key 列表
     *
     * @param adSource 广告源id
     * @return 该广告源对应的 key 列表
     */
    public List<String> getKeysByAdSource(String adSource) {
        // The source string is matched exactly, with no upper-casing, unlike get(). A source never
        // stored returns null, while one stored with no keys returns an empty list.
        return mAppKeys.get(adSource);
    }

    /**
     * 获取klein对应的id
     *
     * @return 返回 klein adsource config中的appid
     */
    public String getKleinAppId() {
        // A non-empty cached appId replaces kleinAppId; otherwise the builder's value comes back.
        return get(kleinAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    /**
     * The value resolves through get() with APP_ID. The Kuaishou key uses the APP_KEY slot of the
     * same source entry.
     */
    public String getKuaiShouAppId() {
        return get(kuaiShouAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    public Class<? extends LaunchPageChecker<Runnable>> getLaunchPageChecker() {
        // Returns the class object given to the builder, or null.
        return launchPageChecker;
    }

    /**
     * 监听使用时长的activity
     *
     * @return ui activity
     */
    public String getListenUsageTimeActivityFullName() {
        // Returned as stored; nothing here checks that the name refers to a real Activity.
        return listenUsageTimeActivityFullName;
    }

    public LogConfigE[] getLogConfig() {
        // This is the array reference itself, and null when unset or set to null.
        return logConfig;
    }

    public Map<String, List<String>> getMAppKeys() {
        // This is the same map that setAppKeysByAdSource writes into and that toBuilder passes on,
        // so writes through it are shared.
        return mAppKeys;
    }

    /**
     * 主Activity类
     *
     * @return 主Activity类
     */
    public Class<? extends Activity> getMainActivityClass() {
        // Returns the class given to the builder, or null.
        return mainActivityClass;
    }

    /**
     * 最大广告缓存时间
     *
     * @return 最大缓存广告时间
     */
    public int getMaxAdCacheMinute() {
        // Returns -1 when the builder never set a value, via $default$maxAdCacheMinute.
        return maxAdCacheMinute;
    }

    /**
     * The value resolves through get() with APP_ID. The media key for the same source uses
     * APP_KEY.
     */
    public String getMercuryMediaId() {
        return get(mercuryMediaId, StringTransformUtils.transformString(""), APP_ID);
    }

    /**
     * The cached appKey for the source is preferred over mercuryMediaKey.
     */
    public String getMercuryMediaKey() {
        return get(mercuryMediaKey, StringTransformUtils.transformString(""), APP_KEY);
    }

    /**
     * The cached appKey is preferred, and mobtechAppKey is the fallback.
     */
    public String getMobTechAppKey() {
        return get(mobtechAppKey, StringTransformUtils.transformString(""), APP_KEY);
    }

    /**
     * The value resolves through get(), falling back to mobtechAppSecret.
     */
    public String getMobTechAppSecret() {
        return get(mobtechAppSecret, StringTransformUtils.transformString(""), APP_ID);
    }

    /**
     * The value resolves through get() with APP_ID. The companion getMobvistaAppKey reads APP_KEY
     * from the same cached entry.
     */
    public String getMobvistaAppId() {
        return get(mobvistaAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    /**
     * A non-empty cached appKey replaces mobvistaAppKey.
     */
    public String getMobvistaAppKey() {
        return get(mobvistaAppKey, StringTransformUtils.transformString(""), APP_KEY);
    }

    /**
     * mustang 平台
     *
     * @return app id
     */
    public String getMustangAppId() {
        // This does not read this object's prdid field; it returns whatever the static
        // AdSdkFacade.getPrdid() yields.
        return AdSdkFacade.getPrdid();
    }


    /**
     * Returned raw, without a cache lookup.
     */
    public String getMustangAppKey() {
        return mustangAppKey;
    }

    /**
     * Returned raw, without a cache lookup.
     */
    public String getMustangSecurityKey() {
        return mustangSecurityKey;
    }

    /**
     * Returns 1 for a builder that never called setNetMode.
     */
    public int getNetMode() {
        return netMode;
    }

    /**
     * Returned as stored; it may be null.
     */
    public String getNotificationContent() {
        return notificationContent;
    }

    public RemoteViews getNotificationContentView() {
        // Returns the RemoteViews instance given to the builder; the same object is shared with
        // every caller.
        return notificationContentView;
    }

    /**
     * The value resolves through get() with APP_ID, falling back to oneWayAppId.
     */
    public String getOneWayAppId() {
        return get(oneWayAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    /**
     * A non-empty cached appId replaces oppoAppId.
     */
    public String getOppoAppId() {
        return get(oppoAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    /**
     * The value resolves through get(), falling back to plbAppKey.
     */
    public String getPlbAppKey() {
        return get(plbAppKey, StringTransformUtils.transformString(""), APP_ID);
    }

    public String getPolicyPageUrl() {
        // Returned as stored, without URL validation.
        return policyPageUrl;
    }

    public String getPrdid() {
        // This is this object's stored product ID, which getMustangAppId does not use.
        return prdid;
    }


    /**
     * 特殊用户渠道
     *
     * @return 特殊渠道
     */
    public List<String> getPrivacyActivityChannel() {
        // Returns the list reference given to the builder, not a copy.
        return privacyActivityChannel;
    }

    /**
     * 获取隐私类别
     *
     * @return 隐私类别
     */
    public String getPrivacyCategory() {
        // Returned as stored, with no default.
        return privacyCategory;
    }

    public List<String> getPrivacyDelayCallbackChannels() {
        // Returns the list reference given to the builder, or null.
        return privacyDelayCallbackChannels;
    }

    /**
     * 获取隐私政策弹窗样式
     *
     * @return 弹窗样式
     */
    public int getPrivacyDialogStyle() {
        // Returns 0 when the builder never called setPrivacyDialogStyle.
        return privacyDialogStyle;
    }

    /**
     * 获取隐私弹框模式
     *
     * @return 隐私弹框模式
     */
    public int getPrivacyMode() {
        // Returns 0 when the builder never called setPrivacyMode.
        return privacyMode;
    }

    public Refreshable getPrivacyPolicyListener() {
        // Returns the current listener, which setPrivacyPolicyListener may have replaced after
        // build().
        return privacyPolicyListener;
    }

    public RequestHeaderHandler getRequestHeaderHandler() {
        // Returns the handler reference as stored.
        return requestHeaderHandler;
    }

    public String getRewardUnit() {
        // Returned as stored, with no default unit.
        return rewardUnit;
    }

    public String getShuMengAppKey() {
        // A null or empty stored key is replaced by the StringTransformUtils.transformString
        // result. Any non-empty key set on the builder is returned unchanged.
        return TextUtils.isEmpty(shuMengAppKey) ? StringTransformUtils.transformString("") : shuMengAppKey;
    }

    public String getShumeiAppId() {
        // Returned raw. There is no fallback for an empty value here.
        return shumeiAppId;
    }

    public ShumengInitListener getShumengInitListener() {
        // Returns the listener reference as stored.
        return shumengInitListener;
    }

    /**
     * The cached appId for the source is preferred over sigmobAppId.
     */
    public String getSigmobAppId() {
        return get(sigmobAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    /**
     * The cached appKey for the source is preferred over sigmobAppKey.
     */
    public String getSigmobAppKey() {
        return get(sigmobAppKey, StringTransformUtils.transformString(""), APP_KEY);
    }

    public String getSplashSlogan() {
        // Returned as stored.
        return SplashSlogan;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        // Returns the class object, not an instance.
        return thirdPartyStatisticsClass;
    }

    /**
     * The value resolves through get(), falling back to tongWanAppKey.
     */
    public String getTongWanAppKey() {
        return get(tongWanAppKey, StringTransformUtils.transformString(""), APP_ID);
    }

    /**
     * The value resolves through get(), falling back to tuiaAppKey.
     */
    public String getTuiaAppKey() {
        return get(tuiaAppKey, StringTransformUtils.transformString(""), APP_ID);
    }

    public String getUMiAppId() {
        // Returned raw, without a cache lookup.
        return uMiAppId;
    }

    public String getUMiAppSecret() {
        // Returned raw, without a cache lookup.
        return uMiAppSecret;
    }

    /**
     * The value resolves through get(), falling back to umAppKey.
     */
    public String getUmAppKey() {
        return get(umAppKey, StringTransformUtils.transformString(""), APP_ID);
    }

    /**
     * The value resolves through get(), falling back to umAppSecret.
     */
    public String getUmAppSecret() {
        return get(umAppSecret, StringTransformUtils.transformString(""), APP_KEY);
    }

    public String getUserIdentify() {
        // This returns the current identifier, which setUserIdentify may have replaced after
        // build().
        return userIdentify;
    }

    /**
     * A non-empty cached appId replaces vivoAppId.
     */
    public String getVivoAppId() {
        return get(vivoAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    /**
     * The cached appKey for the source is preferred over vloveplayerApiKey.
     */
    public String getVloveplayerApiKey() {
        return get(vloveplayerApiKey, StringTransformUtils.transformString(""), APP_KEY);
    }

    /**
     * The cached appId for the source is preferred over vloveplayerAppId.
     */
    public String getVloveplayerAppId() {
        return get(vloveplayerAppId, StringTransformUtils.transformString(""), APP_ID);
    }

    public String getWangMaiAppKey() {
        // Returned raw, without a cache lookup.
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        // Returned raw, without a cache lookup.
        return wangMaiApptoken;
    }

    public String getWxAppId() {
        // Returned as stored.
        return wxAppId;
    }

    public String getWxSecret() {
        // Returned as stored.
        return wxSecret;
    }

    public String getXiaomiAppId() {
        // Returned raw. Unlike most platform IDs here, it is never overridden by the ad-source
        // config cache.
        return xiaomiAppId;
    }

    public String getXiaomiChannel() {
        // This holds the builder's explicit value or, when none was set, the
        // $default$xiaomiChannel result.
        return xiaomiChannel;
    }

    public String getYingyongbaoChannel() {
        // This holds the builder's explicit value or, when none was set, the
        // $default$yingyongbaoChannel result.
        return yingyongbaoChannel;
    }

    public String getYmNovelAppId() {
        // Returned raw, without a cache lookup.
        return ymNovelAppId;
    }

    public String getkuaiShouAppKey() {
        // The cached appKey for the source is preferred over kuaiShouAppKey.
        return get(kuaiShouAppKey, StringTransformUtils.transformString(""), APP_KEY);
    }

    public String getkuaiShouAppWebKey() {
        // Returned raw. Only the Kuaishou app ID and key go through get().
        return kuaiShouAppWebKey;
    }

    public boolean isCanShowNotification() {
        // This is true unless the builder explicitly set false, because its default is true.
        return canShowNotification;
    }

    public boolean isCanWriteLogFile() {
        // This is false unless setCanWriteLogFile(true) was called.
        return canWriteLogFile;
    }

    public boolean isDebug() {
        // This is false when Builder.setDebug was never called, since there is no $default$ helper
        // for it.
        return isDebug;
    }

    /**
     * 是否启用广告点击统计
     */
    public boolean isEnableAdClickStatisticsInstall() {
        // This has no default helper, so it is false unless set.
        return enableAdClickStatisticsInstall;
    }


    public boolean isEnableAidRiskManagement() {
        // This defaults to false via $default$enableAidRiskManagement.
        return enableAidRiskManagement;
    }

    public boolean isEnableInnerAttribution() {
        // This defaults to true via $default$enableInnerAttribution.
        return enableInnerAttribution;
    }

    public boolean isEnableInnerTrack() {
        // This has no default helper, so it is false unless set.
        return enableInnerTrack;
    }

    public boolean isEnableLocationAttribution() {
        // This has no default helper, so it is false unless set.
        return enableLocationAttribution;
    }

    public boolean isEnablePlugin() {
        // This defaults to true via $default$enablePlugin.
        return enablePlugin;
    }

    public boolean isEnableProductId() {
        // This defaults to false via $default$enableProductId.
        return enableProductId;
    }

    /**
     * @return true if existing login module, false otherwise.
     */
    public boolean isExistsLoginModule() {
        // This defaults to true via $default$existsLoginModule.
        return existsLoginModule;
    }

    /**
     * 是否强制自然用户
     */
    public boolean isForceNatureUser() {
        // This defaults to false via $default$forceNatureUser.
        return forceNatureUser;
    }

    public boolean isNeedInitOaid() {
        // This has no default helper, so it is false unless set.
        return needInitOaid;
    }

    public boolean isNeedRequestIMEI() {
        // This has no default helper, so it is false unless set.
        return needRequestIMEI;
    }

    public boolean isSupportGroupPackages() {
        // This defaults to false via $default$supportGroupPackages.
        return supportGroupPackages;
    }

    /**
     * 控制初始化android-helper
     *
     * @return 是否初始化本地helper
     */
    public boolean isUseLocalAndroid() {
        // This has no default helper, so it is false unless set.
        return useLocalAndroid;
    }

    /**
     * 是否使用穿山甲自定义IMEI
     */
    @Deprecated
    public boolean isUseTTCustomImei() {
        // This defaults to false via $default$useTTCustomImei.
        return useTTCustomImei;
    }

    /**
     * 设置活动渠道号
     *
     * @param activityChannel 活动渠道
     */
    public void setActivityChannel(String activityChannel) {
        // This changes the built object in place; later getActivityChannel calls and toBuilder
        // copies see the new value.
        this.activityChannel = activityChannel;
    }

    /**
     * 设置广告源对应的 key 列表
     *
     * @param source 广告源id
     * @param keys   将要被放置的聚合广告相关key
     */
    public void setAppKeysByAdSource(String source, String... keys) {
        // A new ArrayList is made on each call, and addAll copies the elements, so the caller's
        // varargs array is not kept. With null or zero keys, an empty list is stored rather than
        // the entry being removed. For example, setAppKeysByAdSource("s") makes
        // getKeysByAdSource("s") return an empty list, not null.
        List<String> appKey = new ArrayList<>();
        if (keys != null && keys.length > 0) {
            appKey.addAll(Arrays.asList(keys));
        }
        // put replaces any earlier list for the same source, so lists are not merged. Because the
        // map may be shared through setMAppKeys or toBuilder, the change is visible wherever that
        // map is held.
        mAppKeys.put(source, appKey);
    }

    /**
     * 设置渠道号
     *
     * @param channel 渠道
     */
    public void setChannel(String channel) {
        // This changes the built object in place, and toBuilder carries the new value forward.
        this.channel = channel;
    }

    /**
     * 设置隐私政策变化
     *
     * @param privacyPolicyListener 隐私政策回调
     */
    public void setPrivacyPolicyListener(Refreshable privacyPolicyListener) {
        // This replaces the listener on the built object; the builder it came from is not
        // affected.
        this.privacyPolicyListener = privacyPolicyListener;
    }

    /**
     * 设置用户标识
     *
     * @param userIdentify 用户标识
     */
    public void setUserIdentify(String userIdentify) {
        // This changes the built object in place; later getUserIdentify calls return the new
        // value.
        this.userIdentify = userIdentify;
    }


    public Builder toBuilder() {
        // Every field is copied back into a new Builder using the current values, including any
        // changed after build(). Because setters with $set flags raise those flags, defaults are
        // not reapplied; for example, a maxAdCacheMinute of -1 is passed explicitly and stays -1.
        // The mAppKeys map and the lists move across as the same references, so an object built
        // from this builder shares them with this one. bucketInfo and publicKey are copied too,
        // but only buildWithExtras() puts them back on the result.
        return new Builder().setNetMode(netMode)
                .setDebug(isDebug)
                .setXiaomiAppId(xiaomiAppId)
                .setGdtAppId(gdtAppId)
                .setCsjAppId(csjAppId)
                .setCsjMediationAppId(csjMediationAppId)
                .setYmNovelAppId(ymNovelAppId)
                .setBaiduAppId(baiduAppId)
                .setUMiAppId(uMiAppId)
                .setUMiAppSecret(uMiAppSecret)
                .setDianjoyAppId(dianjoyAppId)
                .setMercuryMediaId(mercuryMediaId)
                .setMercuryMediaKey(mercuryMediaKey)
                .setOneWayAppId(oneWayAppId)
                .setPrdid(prdid)
                .setPolicyPageUrl(policyPageUrl)
                .setAgreementPageUrl(agreementPageUrl)
                .setChannel2(channel)
                .setActivityChannel2(activityChannel)
                .setUserIdentify2(userIdentify)
                .setAppName(appName)
                .setAppPackageName(appPackageName)
                .setAppVersion(appVersion)
                .setAppVersionCode(appVersionCode)
                .setAppPversionCode(appPversionCode)
                .setWxAppId(wxAppId)
                .setWxSecret(wxSecret)
                .setBQGameAppid(bQGameAppid)
                .setBQGameAppHost(bQGameAppHost)
                .setRewardUnit(rewardUnit)
                .setGotoLoginHandler(gotoLoginHandler)
                .setRequestHeaderHandler(requestHeaderHandler)
                .setMobvistaAppId(mobvistaAppId)
                .setMobvistaAppKey(mobvistaAppKey)
                .setBingomobiAppId(bingomobiAppId)
                .setTuiaAppKey(tuiaAppKey)
                .setTongWanAppKey(tongWanAppKey)
                .setKuaiShouAppId(kuaiShouAppId)
                .setKuaiShouAppKey(kuaiShouAppKey)
                .setKuaiShouAppWebKey(kuaiShouAppWebKey)
                .setHongYiAppId(hongYiAppId)
                .setSigmobAppId(sigmobAppId)
                .setSigmobAppKey(sigmobAppKey)
                .setAdTalkAppKey(adTalkAppKey)
                .setVloveplayerAppId(vloveplayerAppId)
                .setVloveplayerApiKey(vloveplayerApiKey)
                .setKleinAppId(kleinAppId)
                .setPlbAppKey(plbAppKey)
                .setUmAppKey(umAppKey)
                .setUmAppSecret(umAppSecret)
                .setInmobiAppId(inmobiAppId)
                .setIqiyiAppId(iqiyiAppId)
                .setMobtechAppKey(mobtechAppKey)
                .setMobtechAppSecret(mobtechAppSecret)
                .setNeedInitOaid(needInitOaid)
                .setYingyongbaoChannel(yingyongbaoChannel)
                .setXiaomiChannel(xiaomiChannel)
                .setForbiddenOaidChannels(forbiddenOaidChannels)
                .setPrivacyDelayCallbackChannels(privacyDelayCallbackChannels)
                .setNeedRequestIMEI(needRequestIMEI)
                .setEnableInnerTrack(enableInnerTrack)
                .setMustangAppKey(mustangAppKey)
                .setMustangSecurityKey(mustangSecurityKey)
                .setOppoAppId(oppoAppId)
                .setVivoAppId(vivoAppId)
                .setSplashSlogan(SplashSlogan)
                .setEnableInnerAttribution(enableInnerAttribution)
                .setEnableLocationAttribution(enableLocationAttribution)
                .setForceNatureUser(forceNatureUser)
                .setWangMaiAppKey(wangMaiAppKey)
                .setWangMaiApptoken(wangMaiApptoken)
                .setUseTTCustomImei(useTTCustomImei)
                .setNotificationContent(notificationContent)
                .setCanShowNotification(canShowNotification)
                .setShuMengAppKey(shuMengAppKey)
                .setShumeiAppId(shumeiAppId)
                .setCsjGameAppId(csjGameAppId)
                .setCsjGameMinimumAdId(csjGameMinimumAdId)
                .setNotificationContentView(notificationContentView)
                .setUseLocalAndroid(useLocalAndroid)
                .setCanWriteLogFile(canWriteLogFile)
                .setMaxAdCacheMinute(maxAdCacheMinute)
                .setSupportGroupPackages(supportGroupPackages)
                .setEnableProductId(enableProductId)
                .setListenUsageTimeActivityFullName(listenUsageTimeActivityFullName)
                .setEnableAidRiskManagement(enableAidRiskManagement)
                .setFlags(flags)
                .setEnablePlugin(enablePlugin)
                .setThirdPartyStatisticsClass(thirdPartyStatisticsClass)
                .setBeforeLogoutHint(beforeLogoutHint)
                .setCurrentStepHandle(currentStepHandle)
                .setAuditModeHandler(auditModeHandler)
                .setShumengInitListener(shumengInitListener)
                .setAidListener(aidListener)
                .setPrivacyPolicyListener2(privacyPolicyListener)
                .setMainActivityClass(mainActivityClass)
                .setLaunchPageChecker(launchPageChecker)
                .setCustomAttributionController(customAttributionController)
                .setCompanyName(companyName)
                .setPrivacyCategory(privacyCategory)
                .setLogConfig(logConfig)
                .setEnableAdClickStatisticsInstall(enableAdClickStatisticsInstall)
                .setPrivacyMode(privacyMode)
                .setPrivacyActivityChannel(privacyActivityChannel)
                .setPrivacyDialogStyle(privacyDialogStyle)
                .setExtraRewardParamCreator(extraRewardParamCreator)
                .setExistsLoginModule(existsLoginModule)
                .setMAppKeys(mAppKeys)
                .setBucketInfo(bucketInfo)
                .setPublicKey(publicKey);
    }

    /**
     * The builder is mutable and does no validation: build() can be called any number of times,
     * and each call produces a separate SceneAdParams from the builder's current state.
     */
    public static class Builder {
        /**
         * These fields mirror the outer class and keep their values until build() copies them;
         * build() does not reset them.
         */
        private boolean isDebug;
        private boolean needInitOaid;
        private String yingyongbaoChannel;
        private String xiaomiChannel;
        private List<String> forbiddenOaidChannels;
        private List<String> privacyDelayCallbackChannels;
        private boolean needRequestIMEI;
        private boolean enableInnerTrack;
        private String mustangAppKey;
        private String mustangSecurityKey;
        private String oppoAppId;
        private String vivoAppId;
        private String SplashSlogan;
        private boolean enableInnerAttribution;
        private boolean enableLocationAttribution;
        private boolean forceNatureUser;
        private String wangMaiAppKey;
        private String wangMaiApptoken;
        private boolean useTTCustomImei;
        private String notificationContent;
        private boolean canShowNotification;
        private String shuMengAppKey;
        private String shumeiAppId;
        private String csjGameAppId;
        private String csjGameMinimumAdId;
        private RemoteViews notificationContentView;
        private boolean useLocalAndroid;
        private boolean canWriteLogFile;
        private int maxAdCacheMinute;
        /**
         * Each $set flag records that the matching setter ran, so build() can tell "never set"
         * apart from "set to the Java default". Only fields with a $default$ helper have one.
         */
        private boolean yingyongbaoChannel$set;
        private boolean xiaomiChannel$set;
        private boolean useTTCustomImei$set;
        private boolean canShowNotification$set;
        private boolean canWriteLogFile$set;
        private boolean maxAdCacheMinute$set;
        private boolean supportGroupPackages;
        private boolean enableProductId;
        private String listenUsageTimeActivityFullName;
        private boolean enableAidRiskManagement;
        private int flags;
        private boolean enablePlugin;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        private Supplier<String> currentStepHandle;
        private ResultCallback<Boolean> auditModeHandler;
        private ShumengInitListener shumengInitListener;
        private UuidCallback aidListener;
        private Refreshable privacyPolicyListener;
        private Class<? extends Activity> mainActivityClass;
        private Class<? extends LaunchPageChecker<Runnable>> launchPageChecker;
        private PrejudgeHandler customAttributionController;
        private String companyName;
        private String privacyCategory;
        private LogConfigE[] logConfig;
        private boolean enableAdClickStatisticsInstall;
        private int privacyMode;
        private List<String> privacyActivityChannel;
        private int privacyDialogStyle;
        private RewardParamCreator extraRewardParamCreator;
        private boolean existsLoginModule;
        private Map<String, List<String>> mAppKeys;
        /**
         * If this stays false, build() gives each new object its own fresh HashMap instead of the
         * null field value.
         */
        private boolean mAppKeys$set;
        private String xiaomiAppId;
        private int netMode;
        private String gdtAppId;
        private String csjAppId;
        private String csjMediationAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String oneWayAppId;
        private String prdid;
        private String policyPageUrl;
        private String agreementPageUrl;
        private String channel;
        private String activityChannel;
        private String userIdentify;
        private String appName;
        private String appPackageName;
        private String appVersion;
        private int appVersionCode;
        private int appPversionCode;
        private String wxAppId;
        private String wxSecret;
        private String bQGameAppid;
        private String bQGameAppHost;
        private String rewardUnit;
        private AdSdkFacade.OperationCallback gotoLoginHandler;
        private RequestHeaderHandler requestHeaderHandler;
        private String mobvistaAppId;
        private String mobvistaAppKey;
        private String bingomobiAppId;
        private String tuiaAppKey;
        private String tongWanAppKey;
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String kuaiShouAppWebKey;
        private String hongYiAppId;
        private String sigmobAppId;
        private String sigmobAppKey;
        private String adTalkAppKey;
        private String vloveplayerAppId;
        private String vloveplayerApiKey;
        private String kleinAppId;
        private String plbAppKey;
        private String umAppKey;
        private String umAppSecret;
        private String inmobiAppId;
        private String iqiyiAppId;
        private String mobtechAppKey;
        private String mobtechAppSecret;
        /**
         * More $set flags follow, each checked in build() before the matching $default$ helper is
         * applied.
         */
        private boolean netMode$set;
        private boolean forceNatureUser$set;
        private boolean enableInnerAttribution$set;
        private boolean supportGroupPackages$set;
        private boolean enableProductId$set;
        private boolean enableAidRiskManagement$set;
        private boolean enablePlugin$set;
        private boolean logConfig$set;
        private boolean privacyMode$set;
        private boolean privacyDialogStyle$set;
        private boolean existsLoginModule$set;

        /**
         * The constructor is package-private, so code outside com.xm.ark.adcore.core obtains a
         * builder through SceneAdParams.builder() or toBuilder().
         */
        Builder() {
        }

        public Builder setPlbAppKey(String plbAppKey) {
            this.plbAppKey = plbAppKey;
            return this;
        }

        public Builder setWangMaiAppKey(String wangMaiAppKey) {
            this.wangMaiAppKey = wangMaiAppKey;
            return this;
        }

        public Builder setUMiAppId(String uMiAppId) {
            this.uMiAppId = uMiAppId;
            return this;
        }

        public Builder setMustangAppKey(String mustangAppKey) {
            this.mustangAppKey = mustangAppKey;
            return this;
        }

        /**
         * Raising yingyongbaoChannel$set makes even a null argument stick: build() then keeps null
         * instead of applying the default.
         */
        public Builder setYingyongbaoChannel(String yingyongbaoChannel) {
            this.yingyongbaoChannel = yingyongbaoChannel;
            this.yingyongbaoChannel$set = true;
            return this;
        }

        public Builder setCompanyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setNeedRequestIMEI(boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
            return this;
        }

        public Builder setTuiaAppKey(String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
            return this;
        }

        public Builder setEnableAdClickStatisticsInstall(boolean enableAdClickStatisticsInstall) {
            this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
            return this;
        }

        public Builder setCsjGameMinimumAdId(String csjGameMinimumAdId) {
            this.csjGameMinimumAdId = csjGameMinimumAdId;
            return this;
        }

        public Builder setNeedInitOaid(boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
            return this;
        }

        /**
         * Setting the $set flag means an explicit null is kept as given; the default is also null,
         * so the outcome is the same either way.
         */
        public Builder setLogConfig(LogConfigE[] logConfig) {
            this.logConfig = logConfig;
            this.logConfig$set = true;
            return this;
        }

        /**
         * Raising the flag makes an explicit false stick, which here matches the default.
         */
        public Builder setEnableProductId(boolean enableProductId) {
            this.enableProductId = enableProductId;
            this.enableProductId$set = true;
            return this;
        }

        public Builder setTongWanAppKey(String tongWanAppKey) {
            this.tongWanAppKey = tongWanAppKey;
            return this;
        }

        public Builder setSigmobAppId(String sigmobAppId) {
            this.sigmobAppId = sigmobAppId;
            return this;
        }

        public Builder setYmNovelAppId(String ymNovelAppId) {
            this.ymNovelAppId = ymNovelAppId;
            return this;
        }

        public Builder setCurrentStepHandle(Supplier<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
            return this;
        }

        public Builder setBeforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
            return this;
        }

        public Builder setPrdid(String prdid) {
            this.prdid = prdid;
            return this;
        }

        public Builder setUmAppSecret(String umAppSecret) {
            this.umAppSecret = umAppSecret;
            return this;
        }

        public Builder setDianjoyAppId(String dianjoyAppId) {
            this.dianjoyAppId = dianjoyAppId;
            return this;
        }

        public Builder setThirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            return this;
        }

        public Builder setBingomobiAppId(String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
            return this;
        }

        public Builder setRewardUnit(String rewardUnit) {
            this.rewardUnit = rewardUnit;
            return this;
        }

        public Builder setKleinAppId(String kleinAppId) {
            this.kleinAppId = kleinAppId;
            return this;
        }

        public Builder setIqiyiAppId(String iqiyiAppId) {
            this.iqiyiAppId = iqiyiAppId;
            return this;
        }

        /**
         * This is the builder counterpart of SceneAdParams.setUserIdentify; toBuilder uses it to
         * carry the current identifier.
         */
        public Builder setUserIdentify2(String userIdentify) {
            this.userIdentify = userIdentify;
            return this;
        }

        public Builder setVivoAppId(String vivoAppId) {
            this.vivoAppId = vivoAppId;
            return this;
        }

        public Builder setForbiddenOaidChannels(List<String> forbiddenOaidChannels) {
            this.forbiddenOaidChannels = forbiddenOaidChannels;
            return this;
        }

        public Builder setPolicyPageUrl(String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
            return this;
        }

        public Builder setListenUsageTimeActivityFullName(String listenUsageTimeActivityFullName) {
            this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
            return this;
        }

        public Builder setKuaiShouAppKey(String kuaiShouAppKey) {
            this.kuaiShouAppKey = kuaiShouAppKey;
            return this;
        }

        public Builder setExtraRewardParamCreator(RewardParamCreator extraRewardParamCreator) {
            this.extraRewardParamCreator = extraRewardParamCreator;
            return this;
        }

        public Builder setLaunchPageChecker(Class<? extends LaunchPageChecker<Runnable>> launchPageChecker) {
            this.launchPageChecker = launchPageChecker;
            return this;
        }

        public Builder setOppoAppId(String oppoAppId) {
            this.oppoAppId = oppoAppId;
            return this;
        }

        public Builder setMobtechAppKey(String mobtechAppKey) {
            this.mobtechAppKey = mobtechAppKey;
            return this;
        }

        public Builder setSplashSlogan(String SplashSlogan) {
            this.SplashSlogan = SplashSlogan;
            return this;
        }

        /**
         * Raising privacyMode$set keeps any explicit int, including 0, instead of applying the
         * default.
         */
        public Builder setPrivacyMode(int privacyMode) {
            this.privacyMode = privacyMode;
            this.privacyMode$set = true;
            return this;
        }

        public Builder setMobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            return this;
        }

        public Builder setShumengInitListener(ShumengInitListener shumengInitListener) {
            this.shumengInitListener = shumengInitListener;
            return this;
        }

        public Builder setBQGameAppid(String bQGameAppid) {
            this.bQGameAppid = bQGameAppid;
            return this;
        }

        public Builder setVloveplayerApiKey(String vloveplayerApiKey) {
            this.vloveplayerApiKey = vloveplayerApiKey;
            return this;
        }

        /**
         * Each field is copied into a local. For fields with a $set flag, the local is replaced by
         * the $default$ helper's value when the setter never ran. The locals then go to the
         * constructor in its parameter order, and fields without a flag keep the Java default
         * (null, false or 0). This method does not transfer bucketInfo or publicKey;
         * buildWithExtras does that afterwards.
         */
        public SceneAdParams build() {
            int netMode = this.netMode;
            // For example, a fresh builder has netMode 0 and netMode$set false, so the built
            // object gets 1. After setNetMode(0), the flag is true and 0 is kept.
            if (!this.netMode$set)
                netMode = $default$netMode();
            boolean isDebug = this.isDebug;
            String xiaomiAppId = this.xiaomiAppId;
            String gdtAppId = this.gdtAppId;
            String csjAppId = this.csjAppId;
            String csjMediationAppId = this.csjMediationAppId;
            String ymNovelAppId = this.ymNovelAppId;
            String baiduAppId = this.baiduAppId;
            String uMiAppId = this.uMiAppId;
            String uMiAppSecret = this.uMiAppSecret;
            String dianjoyAppId = this.dianjoyAppId;
            String mercuryMediaId = this.mercuryMediaId;
            String mercuryMediaKey = this.mercuryMediaKey;
            String oneWayAppId = this.oneWayAppId;
            String prdid = this.prdid;
            String policyPageUrl = this.policyPageUrl;
            String agreementPageUrl = this.agreementPageUrl;
            String channel = this.channel;
            String activityChannel = this.activityChannel;
            String userIdentify = this.userIdentify;
            String appName = this.appName;
            String appPackageName = this.appPackageName;
            String appVersion = this.appVersion;
            int appVersionCode = this.appVersionCode;
            int appPversionCode = this.appPversionCode;
            String wxAppId = this.wxAppId;
            String wxSecret = this.wxSecret;
            String bQGameAppid = this.bQGameAppid;
            String bQGameAppHost = this.bQGameAppHost;
            String rewardUnit = this.rewardUnit;
            AdSdkFacade.OperationCallback gotoLoginHandler = this.gotoLoginHandler;
            RequestHeaderHandler requestHeaderHandler = this.requestHeaderHandler;
            String mobvistaAppId = this.mobvistaAppId;
            String mobvistaAppKey = this.mobvistaAppKey;
            String bingomobiAppId = this.bingomobiAppId;
            String tuiaAppKey = this.tuiaAppKey;
            String tongWanAppKey = this.tongWanAppKey;
            String kuaiShouAppId = this.kuaiShouAppId;
            String kuaiShouAppKey = this.kuaiShouAppKey;
            String kuaiShouAppWebKey = this.kuaiShouAppWebKey;
            String hongYiAppId = this.hongYiAppId;
            String sigmobAppId = this.sigmobAppId;
            String sigmobAppKey = this.sigmobAppKey;
            String adTalkAppKey = this.adTalkAppKey;
            String vloveplayerAppId = this.vloveplayerAppId;
            String vloveplayerApiKey = this.vloveplayerApiKey;
            String kleinAppId = this.kleinAppId;
            String plbAppKey = this.plbAppKey;
            String umAppKey = this.umAppKey;
            String umAppSecret = this.umAppSecret;
            String inmobiAppId = this.inmobiAppId;
            String iqiyiAppId = this.iqiyiAppId;
            String mobtechAppKey = this.mobtechAppKey;
            String mobtechAppSecret = this.mobtechAppSecret;
            boolean needInitOaid = this.needInitOaid;
            String yingyongbaoChannel = this.yingyongbaoChannel;
            // The helper is called only when the setter never ran, so an explicit value, even
            // null, is kept.
            if (!this.yingyongbaoChannel$set)
                yingyongbaoChannel = $default$yingyongbaoChannel();
            String xiaomiChannel = this.xiaomiChannel;
            if (!this.xiaomiChannel$set)
                xiaomiChannel = $default$xiaomiChannel();
            List<String> forbiddenOaidChannels = this.forbiddenOaidChannels;
            List<String> privacyDelayCallbackChannels = this.privacyDelayCallbackChannels;
            boolean needRequestIMEI = this.needRequestIMEI;
            boolean enableInnerTrack = this.enableInnerTrack;
            String mustangAppKey = this.mustangAppKey;
            String mustangSecurityKey = this.mustangSecurityKey;
            String oppoAppId = this.oppoAppId;
            String vivoAppId = this.vivoAppId;
            String SplashSlogan = this.SplashSlogan;
            boolean enableInnerAttribution = this.enableInnerAttribution;
            // For example, a fresh builder holds false with the flag down, so the result becomes
            // true; after setEnableInnerAttribution(false), it stays false.
            if (!this.enableInnerAttribution$set)
                enableInnerAttribution = $default$enableInnerAttribution();
            boolean enableLocationAttribution = this.enableLocationAttribution;
            boolean forceNatureUser = this.forceNatureUser;
            if (!this.forceNatureUser$set)
                forceNatureUser = $default$forceNatureUser();
            String wangMaiAppKey = this.wangMaiAppKey;
            String wangMaiApptoken = this.wangMaiApptoken;
            boolean useTTCustomImei = this.useTTCustomImei;
            if (!useTTCustomImei$set)
                useTTCustomImei = $default$useTTCustomImei();
            String notificationContent = this.notificationContent;
            boolean canShowNotification = this.canShowNotification;
            // Here the default of true differs from the Java default, so without this check an
            // untouched builder would produce false.
            if (!canShowNotification$set)
                canShowNotification = $default$canShowNotification();
            String shuMengAppKey = this.shuMengAppKey;
            String shumeiAppId = this.shumeiAppId;
            String csjGameAppId = this.csjGameAppId;
            String csjGameMinimumAdId = this.csjGameMinimumAdId;
            RemoteViews notificationContentView = this.notificationContentView;
            boolean useLocalAndroid = this.useLocalAndroid;
            boolean canWriteLogFile = this.canWriteLogFile;
            if (!canWriteLogFile$set)
                canWriteLogFile = $default$canWriteLogFile();
            int maxAdCacheMinute = this.maxAdCacheMinute;
            // When no value was set, this yields -1 instead of the Java default 0.
            if (!maxAdCacheMinute$set)
                maxAdCacheMinute = $default$maxAdCacheMinute();
            boolean supportGroupPackages = this.supportGroupPackages;
            if (!this.supportGroupPackages$set)
                supportGroupPackages = $default$supportGroupPackages();
            boolean enableProductId = this.enableProductId;
            if (!this.enableProductId$set)
                enableProductId = $default$enableProductId();
            String listenUsageTimeActivityFullName = this.listenUsageTimeActivityFullName;
            boolean enableAidRiskManagement = this.enableAidRiskManagement;
            if (!this.enableAidRiskManagement$set)
                enableAidRiskManagement = $default$enableAidRiskManagement();
            int flags = this.flags;
            boolean enablePlugin = this.enablePlugin;
            // This check turns an untouched builder's false into true, while an explicit
            // setEnablePlugin(false) is kept.
            if (!this.enablePlugin$set)
                enablePlugin = $default$enablePlugin();
            Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass = this.thirdPartyStatisticsClass;
            Class<? extends IBeforeLogoutHint> beforeLogoutHint = this.beforeLogoutHint;
            Supplier<String> currentStepHandle = this.currentStepHandle;
            ResultCallback<Boolean> auditModeHandler = this.auditModeHandler;
            ShumengInitListener shumengInitListener = this.shumengInitListener;
            UuidCallback aidListener = this.aidListener;
            Refreshable privacyPolicyListener = this.privacyPolicyListener;
            Class<? extends Activity> mainActivityClass = this.mainActivityClass;
            Class<? extends LaunchPageChecker<Runnable>> launchPageChecker = this.launchPageChecker;
            PrejudgeHandler customAttributionController = this.customAttributionController;
            String companyName = this.companyName;
            String privacyCategory = this.privacyCategory;
            LogConfigE[] logConfig = this.logConfig;
            if (!this.logConfig$set)
                logConfig = $default$logConfig();
            boolean enableAdClickStatisticsInstall = this.enableAdClickStatisticsInstall;
            int privacyMode = this.privacyMode;
            if (!this.privacyMode$set)
                privacyMode = $default$privacyMode();
            List<String> privacyActivityChannel = this.privacyActivityChannel;
            int privacyDialogStyle = this.privacyDialogStyle;
            if (!this.privacyDialogStyle$set)
                privacyDialogStyle = $default$privacyDialogStyle();
            RewardParamCreator extraRewardParamCreator = this.extraRewardParamCreator;
            boolean existsLoginModule = this.existsLoginModule;
            // An untouched builder ends up with true here, not the Java default false.
            if (!this.existsLoginModule$set)
                existsLoginModule = $default$existsLoginModule();
            Map<String, List<String>> mAppKeys = this.mAppKeys;
            // Without this line, getKeysByAdSource and setAppKeysByAdSource would face a null map
            // on objects built without setMAppKeys.
            if (!this.mAppKeys$set) mAppKeys = $default$mAppKeys();
            // Arguments are positional and many neighbours are Strings, so swapping two would
            // still compile. The order must track the constructor's parameter list exactly.
            return new SceneAdParams(netMode, isDebug, xiaomiAppId, gdtAppId, csjAppId, csjMediationAppId, ymNovelAppId, baiduAppId, uMiAppId, uMiAppSecret, dianjoyAppId, mercuryMediaId, mercuryMediaKey, oneWayAppId, prdid, policyPageUrl, agreementPageUrl, channel, activityChannel, userIdentify, appName, appPackageName, appVersion, appVersionCode, appPversionCode, wxAppId, wxSecret, bQGameAppid, bQGameAppHost, rewardUnit, gotoLoginHandler, requestHeaderHandler, mobvistaAppId, mobvistaAppKey, bingomobiAppId, tuiaAppKey, tongWanAppKey, kuaiShouAppId, kuaiShouAppKey, kuaiShouAppWebKey, hongYiAppId, sigmobAppId, sigmobAppKey, adTalkAppKey, vloveplayerAppId, vloveplayerApiKey, kleinAppId, plbAppKey, umAppKey, umAppSecret, inmobiAppId, iqiyiAppId, mobtechAppKey, mobtechAppSecret, needInitOaid, yingyongbaoChannel, xiaomiChannel, forbiddenOaidChannels, privacyDelayCallbackChannels, needRequestIMEI, enableInnerTrack, mustangAppKey, mustangSecurityKey, oppoAppId, vivoAppId, SplashSlogan, enableInnerAttribution, enableLocationAttribution, forceNatureUser, wangMaiAppKey, wangMaiApptoken, useTTCustomImei, notificationContent, canShowNotification, shuMengAppKey, shumeiAppId, csjGameAppId, csjGameMinimumAdId, notificationContentView, useLocalAndroid, canWriteLogFile, maxAdCacheMinute, supportGroupPackages, enableProductId, listenUsageTimeActivityFullName, enableAidRiskManagement, flags, enablePlugin, thirdPartyStatisticsClass, beforeLogoutHint, currentStepHandle, auditModeHandler, shumengInitListener, aidListener, privacyPolicyListener, mainActivityClass, launchPageChecker, customAttributionController, companyName, privacyCategory, logConfig, enableAdClickStatisticsInstall, privacyMode, privacyActivityChannel, privacyDialogStyle, extraRewardParamCreator, existsLoginModule, mAppKeys);
        }

        public Builder setXiaomiAppId(String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
            return this;
        }

        public Builder setRequestHeaderHandler(RequestHeaderHandler requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
            return this;
        }

        /**
         * The flag lets an explicit 0 survive build() instead of being replaced by -1.
         */
        public Builder setMaxAdCacheMinute(int maxAdCacheMinute) {
            this.maxAdCacheMinute = maxAdCacheMinute;
            this.maxAdCacheMinute$set = true;
            return this;
        }

        public Builder setAdTalkAppKey(String adTalkAppKey) {
            this.adTalkAppKey = adTalkAppKey;
            return this;
        }

        public Builder setMainActivityClass(Class<? extends Activity> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            return this;
        }

        /**
         * Only a call to this setter can make the built value false, because the default is true.
         */
        public Builder setCanShowNotification(boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            this.canShowNotification$set = true;
            return this;
        }

        public Builder setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public Builder setEnableAidRiskManagement(boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            this.enableAidRiskManagement$set = true;
            return this;
        }

        public Builder setAidListener(UuidCallback aidListener) {
            this.aidListener = aidListener;
            return this;
        }

        public Builder setKuaiShouAppId(String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
            return this;
        }

        public Builder setAppPversionCode(int appPversionCode) {
            this.appPversionCode = appPversionCode;
            return this;
        }

        public Builder setPrivacyCategory(String privacyCategory) {
            this.privacyCategory = privacyCategory;
            return this;
        }

        public Builder setSupportGroupPackages(boolean supportGroupPackages) {
            this.supportGroupPackages = supportGroupPackages;
            this.supportGroupPackages$set = true;
            return this;
        }

        public Builder setEnableInnerTrack(boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
            return this;
        }

        public Builder setEnableInnerAttribution(boolean enableInnerAttribution) {
            this.enableInnerAttribution = enableInnerAttribution;
            this.enableInnerAttribution$set = true;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setWxSecret(String wxSecret) {
            this.wxSecret = wxSecret;
            return this;
        }

        public Builder setMustangSecurityKey(String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
            return this;
        }

        public Builder setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }

        public Builder setMercuryMediaKey(String mercuryMediaKey) {
            this.mercuryMediaKey = mercuryMediaKey;
            return this;
        }

        public Builder setShuMengAppKey(String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
            return this;
        }

        public Builder setBQGameAppHost(String bQGameAppHost) {
            this.bQGameAppHost = bQGameAppHost;
            return this;
        }

        /**
         * The map is stored as given, and the built object uses this same map, so later
         * setAppKeysByAdSource calls write into the caller's map. A null argument is kept, because
         * the $set flag skips the fresh-map default.
         */
        public Builder setMAppKeys(Map<String, List<String>> mAppKeys) {
            this.mAppKeys = mAppKeys;
            this.mAppKeys$set = true;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setAuditModeHandler(ResultCallback<Boolean> auditModeHandler) {
            this.auditModeHandler = auditModeHandler;
            return this;
        }

        /**
         * Only a call to this setter can make the built value false, because the default is true.
         */
        public Builder setEnablePlugin(boolean enablePlugin) {
            this.enablePlugin = enablePlugin;
            this.enablePlugin$set = true;
            return this;
        }

        public Builder setVloveplayerAppId(String vloveplayerAppId) {
            this.vloveplayerAppId = vloveplayerAppId;
            return this;
        }

        public Builder setKuaiShouAppWebKey(String kuaiShouAppWebKey) {
            this.kuaiShouAppWebKey = kuaiShouAppWebKey;
            return this;
        }

        public Builder setUseLocalAndroid(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            return this;
        }

        public Builder setMobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            return this;
        }

        public Builder setWangMaiApptoken(String wangMaiApptoken) {
            this.wangMaiApptoken = wangMaiApptoken;
            return this;
        }

        public Builder setForceNatureUser(boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            this.forceNatureUser$set = true;
            return this;
        }

        public Builder setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setInmobiAppId(String inmobiAppId) {
            this.inmobiAppId = inmobiAppId;
            return this;
        }

        public Builder setXiaomiChannel(String xiaomiChannel) {
            this.xiaomiChannel = xiaomiChannel;
            this.xiaomiChannel$set = true;
            return this;
        }

        public Builder setCustomAttributionController(PrejudgeHandler customAttributionController) {
            this.customAttributionController = customAttributionController;
            return this;
        }

        public Builder setCanWriteLogFile(boolean canWriteLogFile) {
            this.canWriteLogFile = canWriteLogFile;
            this.canWriteLogFile$set = true;
            return this;
        }

        /**
         * This is the builder counterpart of SceneAdParams.setChannel; toBuilder uses it to carry
         * over the current channel.
         */
        public Builder setChannel2(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setGotoLoginHandler(AdSdkFacade.OperationCallback gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            return this;
        }

        /**
         * Raising netMode$set lets any explicit value, 0 included, replace the default of 1.
         */
        public Builder setNetMode(int netMode) {
            this.netMode = netMode;
            this.netMode$set = true;
            return this;
        }

        public Builder setSigmobAppKey(String sigmobAppKey) {
            this.sigmobAppKey = sigmobAppKey;
            return this;
        }

        public Builder setBaiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            return this;
        }

        /**
         * Only a call to this setter can make the built value false, because the default is true.
         */
        public Builder setExistsLoginModule(boolean existsLoginModule) {
            this.existsLoginModule = existsLoginModule;
            this.existsLoginModule$set = true;
            return this;
        }

        public Builder setNotificationContentView(RemoteViews notificationContentView) {
            this.notificationContentView = notificationContentView;
            return this;
        }

        public Builder setOneWayAppId(String oneWayAppId) {
            this.oneWayAppId = oneWayAppId;
            return this;
        }

        public Builder setCsjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setMobtechAppSecret(String mobtechAppSecret) {
            this.mobtechAppSecret = mobtechAppSecret;
            return this;
        }

        public Builder setAgreementPageUrl(String agreementPageUrl) {
            this.agreementPageUrl = agreementPageUrl;
            return this;
        }

        public Builder setMercuryMediaId(String mercuryMediaId) {
            this.mercuryMediaId = mercuryMediaId;
            return this;
        }

        public Builder setPrivacyDelayCallbackChannels(List<String> privacyDelayCallbackChannels) {
            this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
            return this;
        }

        @Deprecated
        public Builder setUseTTCustomImei(boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            this.useTTCustomImei$set = true;
            return this;
        }

        public Builder setShumeiAppId(String shumeiAppId) {
            this.shumeiAppId = shumeiAppId;
            return this;
        }

        public Builder setCsjGameAppId(String csjGameAppId) {
            this.csjGameAppId = csjGameAppId;
            return this;
        }

        public Builder setUmAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            return this;
        }

        /**
         * This is the builder counterpart of SceneAdParams.setPrivacyPolicyListener; it is used by
         * toBuilder.
         */
        public Builder setPrivacyPolicyListener2(Refreshable privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
            return this;
        }

        public Builder setCsjMediationAppId(String csjMediationAppId) {
            this.csjMediationAppId = csjMediationAppId;
            return this;
        }

        public Builder setPrivacyDialogStyle(int privacyDialogStyle) {
            this.privacyDialogStyle = privacyDialogStyle;
            this.privacyDialogStyle$set = true;
            return this;
        }

        public Builder setPrivacyActivityChannel(List<String> privacyActivityChannel) {
            this.privacyActivityChannel = privacyActivityChannel;
            return this;
        }

        /**
         * This is the builder counterpart of SceneAdParams.setActivityChannel; it is used by
         * toBuilder.
         */
        public Builder setActivityChannel2(String activityChannel) {
            this.activityChannel = activityChannel;
            return this;
        }

        public Builder setUMiAppSecret(String uMiAppSecret) {
            this.uMiAppSecret = uMiAppSecret;
            return this;
        }

        public Builder setNotificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
            return this;
        }

        public Builder setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        public Builder setEnableLocationAttribution(boolean enableLocationAttribution) {
            this.enableLocationAttribution = enableLocationAttribution;
            return this;
        }

        public Builder setHongYiAppId(String hongYiAppId) {
            this.hongYiAppId = hongYiAppId;
            return this;
        }

        @Override
        public String toString() {
            // This prints the builder's raw fields before any defaults are applied, so an
            // untouched builder shows netMode 0 rather than the 1 that build() would store.
            // Separator labels come from StringTransformUtils.transformString. logConfig is passed
            // through Arrays.deepToString so its elements print instead of the array identity; a
            // null array prints as "null". bucketInfo and publicKey are not included.
            return new StringBuilder()
                    .append(StringTransformUtils.transformString(""))
                    .append(netMode).append(StringTransformUtils.transformString("")).append(isDebug)
                    .append(StringTransformUtils.transformString("")).append(xiaomiAppId)
                    .append(StringTransformUtils.transformString("")).append(gdtAppId)
                    .append(StringTransformUtils.transformString("")).append(csjAppId)
                    .append(StringTransformUtils.transformString("")).append(csjMediationAppId)
                    .append(StringTransformUtils.transformString("")).append(ymNovelAppId)
                    .append(StringTransformUtils.transformString("")).append(baiduAppId)
                    .append(StringTransformUtils.transformString("")).append(uMiAppId)
                    .append(StringTransformUtils.transformString("")).append(uMiAppSecret)
                    .append(StringTransformUtils.transformString("")).append(dianjoyAppId)
                    .append(StringTransformUtils.transformString("")).append(mercuryMediaId)
                    .append(StringTransformUtils.transformString("")).append(mercuryMediaKey)
                    .append(StringTransformUtils.transformString("")).append(oneWayAppId)
                    .append(StringTransformUtils.transformString("")).append(prdid)
                    .append(StringTransformUtils.transformString("")).append(policyPageUrl)
                    .append(StringTransformUtils.transformString("")).append(agreementPageUrl)
                    .append(StringTransformUtils.transformString("")).append(channel)
                    .append(StringTransformUtils.transformString("")).append(activityChannel)
                    .append(StringTransformUtils.transformString("")).append(userIdentify)
                    .append(StringTransformUtils.transformString("")).append(appName)
                    .append(StringTransformUtils.transformString("")).append(appPackageName)
                    .append(StringTransformUtils.transformString("")).append(appVersion)
                    .append(StringTransformUtils.transformString("")).append(appVersionCode)
                    .append(StringTransformUtils.transformString("")).append(appPversionCode)
                    .append(StringTransformUtils.transformString("")).append(wxAppId)
                    .append(StringTransformUtils.transformString("")).append(wxSecret)
                    .append(StringTransformUtils.transformString("")).append(bQGameAppid)
                    .append(StringTransformUtils.transformString("")).append(bQGameAppHost)
                    .append(StringTransformUtils.transformString("")).append(rewardUnit)
                    .append(StringTransformUtils.transformString("")).append(gotoLoginHandler)
                    .append(StringTransformUtils.transformString("")).append(requestHeaderHandler)
                    .append(StringTransformUtils.transformString("")).append(mobvistaAppId)
                    .append(StringTransformUtils.transformString("")).append(mobvistaAppKey)
                    .append(StringTransformUtils.transformString("")).append(bingomobiAppId)
                    .append(StringTransformUtils.transformString("")).append(tuiaAppKey)
                    .append(StringTransformUtils.transformString("")).append(tongWanAppKey)
                    .append(StringTransformUtils.transformString("")).append(kuaiShouAppId)
                    .append(StringTransformUtils.transformString("")).append(kuaiShouAppKey)
                    .append(StringTransformUtils.transformString("")).append(kuaiShouAppWebKey)
                    .append(StringTransformUtils.transformString("")).append(hongYiAppId)
                    .append(StringTransformUtils.transformString("")).append(sigmobAppId)
                    .append(StringTransformUtils.transformString("")).append(sigmobAppKey)
                    .append(StringTransformUtils.transformString("")).append(adTalkAppKey)
                    .append(StringTransformUtils.transformString("")).append(vloveplayerAppId)
                    .append(StringTransformUtils.transformString("")).append(vloveplayerApiKey)
                    .append(StringTransformUtils.transformString("")).append(kleinAppId)
                    .append(StringTransformUtils.transformString("")).append(plbAppKey)
                    .append(StringTransformUtils.transformString("")).append(umAppKey)
                    .append(StringTransformUtils.transformString("")).append(umAppSecret)
                    .append(StringTransformUtils.transformString("")).append(inmobiAppId)
                    .append(StringTransformUtils.transformString("")).append(iqiyiAppId)
                    .append(StringTransformUtils.transformString("")).append(mobtechAppKey)
                    .append(StringTransformUtils.transformString("")).append(mobtechAppSecret)
                    .append(StringTransformUtils.transformString("")).append(needInitOaid)
                    .append(StringTransformUtils.transformString("")).append(yingyongbaoChannel)
                    .append(StringTransformUtils.transformString("")).append(xiaomiChannel)
                    .append(StringTransformUtils.transformString("")).append(forbiddenOaidChannels)
                    .append(StringTransformUtils.transformString("")).append(privacyDelayCallbackChannels)
                    .append(StringTransformUtils.transformString("")).append(needRequestIMEI)
                    .append(StringTransformUtils.transformString("")).append(enableInnerTrack)
                    .append(StringTransformUtils.transformString("")).append(mustangAppKey)
                    .append(StringTransformUtils.transformString("")).append(mustangSecurityKey)
                    .append(StringTransformUtils.transformString("")).append(oppoAppId)
                    .append(StringTransformUtils.transformString("")).append(vivoAppId)
                    .append(StringTransformUtils.transformString("")).append(SplashSlogan)
                    .append(StringTransformUtils.transformString("")).append(enableInnerAttribution)
                    .append(StringTransformUtils.transformString("")).append(enableLocationAttribution)
                    .append(StringTransformUtils.transformString("")).append(forceNatureUser)
                    .append(StringTransformUtils.transformString("")).append(wangMaiAppKey)
                    .append(StringTransformUtils.transformString("")).append(wangMaiApptoken)
                    .append(StringTransformUtils.transformString("")).append(useTTCustomImei)
                    .append(StringTransformUtils.transformString("")).append(notificationContent)
                    .append(StringTransformUtils.transformString("")).append(canShowNotification)
                    .append(StringTransformUtils.transformString("")).append(shuMengAppKey)
                    .append(StringTransformUtils.transformString("")).append(shumeiAppId)
                    .append(StringTransformUtils.transformString("")).append(csjGameAppId)
                    .append(StringTransformUtils.transformString("")).append(csjGameMinimumAdId)
                    .append(StringTransformUtils.transformString("")).append(notificationContentView)
                    .append(StringTransformUtils.transformString("")).append(useLocalAndroid)
                    .append(StringTransformUtils.transformString("")).append(canWriteLogFile)
                    .append(StringTransformUtils.transformString("")).append(maxAdCacheMinute)
                    .append(StringTransformUtils.transformString("")).append(supportGroupPackages)
                    .append(StringTransformUtils.transformString("")).append(enableProductId)
                    .append(StringTransformUtils.transformString("")).append(listenUsageTimeActivityFullName)
                    .append(StringTransformUtils.transformString("")).append(enableAidRiskManagement)
                    .append(StringTransformUtils.transformString("")).append(flags)
                    .append(StringTransformUtils.transformString("")).append(enablePlugin)
                    .append(StringTransformUtils.transformString("")).append(thirdPartyStatisticsClass)
                    .append(StringTransformUtils.transformString("")).append(beforeLogoutHint)
                    .append(StringTransformUtils.transformString("")).append(currentStepHandle)
                    .append(StringTransformUtils.transformString("")).append(auditModeHandler)
                    .append(StringTransformUtils.transformString("")).append(shumengInitListener)
                    .append(StringTransformUtils.transformString("")).append(aidListener)
                    .append(StringTransformUtils.transformString("")).append(privacyPolicyListener)
                    .append(StringTransformUtils.transformString("")).append(mainActivityClass)
                    .append(StringTransformUtils.transformString("")).append(launchPageChecker)
                    .append(StringTransformUtils.transformString("")).append(customAttributionController)
                    .append(StringTransformUtils.transformString("")).append(companyName)
                    .append(StringTransformUtils.transformString("")).append(privacyCategory)
                    .append(StringTransformUtils.transformString("")).append(Arrays.deepToString(logConfig))
                    .append(StringTransformUtils.transformString("")).append(enableAdClickStatisticsInstall)
                    .append(StringTransformUtils.transformString("")).append(privacyMode)
                    .append(StringTransformUtils.transformString("")).append(privacyActivityChannel)
                    .append(StringTransformUtils.transformString("")).append(privacyDialogStyle)
                    .append(StringTransformUtils.transformString("")).append(extraRewardParamCreator)
                    .append(StringTransformUtils.transformString("")).append(existsLoginModule)
                    .append(StringTransformUtils.transformString("")).append(mAppKeys)
                    .append(StringTransformUtils.transformString("")).toString();
        }

        // 分桶信息: the A/B bucket the host app is in
        private String bucketInfo;
        // 公钥: the host app's public key
        private String publicKey;

        // sets the bucket info
        public Builder setBucketInfo(String bucketInfo) {
            // This has no $set flag and no default, so an unset value stays null.
            this.bucketInfo = bucketInfo;
            return this;
        }

        // sets the public key
        public Builder setPublicKey(String publicKey) {
            // This has no $set flag and no default, so an unset value stays null.
            this.publicKey = publicKey;
            return this;
        }

        // builds the params with the values the constructor doesn't take
        public SceneAdParams buildWithExtras() {
            // build() creates the object first; the two private fields are then assigned directly,
            // which the nested class is allowed to do. For example, toBuilder().buildWithExtras()
            // keeps both values, while toBuilder().build() leaves them null.
            SceneAdParams params = build();
            params.bucketInfo = bucketInfo;
            params.publicKey = publicKey;
            return params;
        }
    }

    // 分桶信息, set by the builder
    private String bucketInfo;
    // 公钥, set by the builder
    private String publicKey;

    // the A/B bucket the host app is in
    public String getBucketInfo() {
        // This is null unless the object came from Builder.buildWithExtras with a bucket value
        // set.
        return bucketInfo;
    }

    // the host app's public key
    public String getPublicKey() {
        // This is null unless the object came from Builder.buildWithExtras with a key set.
        return publicKey;
    }
}
