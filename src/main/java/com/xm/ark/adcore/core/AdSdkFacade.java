/*
 * Static entry point that brings up the ad SDK and holds its shared state for the rest of the app.
 * The host calls initSdk on the main thread with an Application and SceneAdParams, optionally
 * after startSdk; both store these in static fields and share one initModules pass. In the process
 * named after the package they also start oaid, IMEI, login and device-id work. The initialized
 * and initPending flags gate later calls: some throw through checkInitialized, some return
 * quietly, and setActivityChannelId buffers its value until initSdk replays it. A successful login
 * and the Main cdid query each mark one slot of waitGate, which a background task awaits for up to
 * 20 seconds before syncing the cdid to the server.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import cn.shuzilm.core.Main;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.xm.ark.adcore.ad.controller.ReportController;
import com.xm.ark.adcore.ad.loader.AdPreloader;
import com.xm.ark.adcore.ad.loader.config.AdConfigHelper;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.core.manager.GlobalConfigSubscriber;
import com.xm.ark.adcore.core.manager.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.IProcess;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.adcore.utils.launch.FirstLaunchRecorder;
import com.xm.ark.adcore.utils.common.IndexedCountDownLatch;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.sdk.SceneStatusUtils;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.ADLogPageDebug;
import com.xm.ark.debug.DebugPermissionHandler;
import com.xm.ark.debug.DebugPropertyStore;
import com.xm.ark.debug.check.CompositeChecker;
import com.xm.ark.deviceActivate.DeviceActivateCallback;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.PrejudgeCallback;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.xm.ark.privacyAgreement.PrivacyChannelUtils;
import com.xm.ark.privacyAgreement.PrivacyConfigLoader;
import com.xm.ark.sensorsdata.ActivityTracker;
import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.standard.PermissionManager;
import com.xm.ark.standard.PermissionState;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdInstallTracker;
import unnamed.AppInitializer;
import unnamed.AdDataEvent;
import unnamed.ChannelUtils;
import unnamed.DebugConfig;
import unnamed.DeviceIdManager;
import com.obraren.tool.utils.HashUtils;
import unnamed.MediaWatcher;
import unnamed.MessageEvent;
import unnamed.PeriodicLogger;
import unnamed.ShumengInitListener;
import unnamed.StringPair;

/**
 * AdSdk 统一入口
 */
public class AdSdkFacade {

    /**
     * Returned by getModuleHolder and checked by isTestMode.
     */
    private static ModuleHolder moduleHolder;

    /**
     * Set by startSdk, initSdk and initActivateFlags; getApplication falls back to Utils.getApp()
     * while this is still null.
     */
    private static Application application; // 全局application
    /**
     * Read by nearly every method here; getters such as getWxAppId, getUserIdentify and
     * requestImei dereference it without a null check, so they require startSdk or initSdk to have
     * stored it first.
     */
    private static SceneAdParams sceneParams; // 广告代码位必要参数
    /**
     * Created in initSdk; the login success callback and the oaid callback use it only when it is
     * non-null, so when startSdk runs alone those steps are skipped.
     */
    private static AidRiskManager sdkInitializer;
    private static boolean ready = false;
    /**
     * Becomes true near the end of initSdk, once modules, config and ad sources are set up;
     * checkInitialized, setActivityChannelId, getInnerBuyService and triggerAdLoad depend on it.
     */
    private static boolean initialized = false;
    /**
     * True from the moment startSdk runs initModules until initSdk finishes. It stops initSdk from
     * running initModules again, and lets trackEvent, trackRaw and openDebugPage proceed before
     * full initialization.
     */
    private static boolean initPending = false;

    /**
     * Filled by getProcessName on the first non-empty lookup; later calls return the cached name
     * whatever context they pass.
     */
    private static String processName; // 进程名
    private static IWxCallback wxCallback; // 登录接口的回调
    private static IWxLoginCallback wxLoginCallback;
    private static String channelOverride; // 人工暂存的渠道号
    /**
     * Holds the channel given to setActivityChannelId before initSdk completed; a later early call
     * overwrites an earlier one, and flushPendingCdid replays only the last.
     */
    private static String pendingCdid = null; // 初始化完成前暂存的渠道号
    /**
     * One shared holder mutated in place by updateDeviceId, setOaid and setCdid, each of which
     * returns this same instance.
     */
    private static MdidInfo deviceIds = new MdidInfo(); // 设备id相关ids
    /**
     * The cdid sync task started in initShuMeng waits on this gate, so its progress depends on
     * both the login callback and the Main query callback marking their slots.
     */
    private static final IndexedCountDownLatch waitGate = // 记录后台服务的处理进度
        new IndexedCountDownLatch(2); // 1-登录 2-数盟
    /**
     * Counted down only by the login success callback.
     */
    private static final CountDownLatch loginLatch = new CountDownLatch(1);

    /**
     * SDK入口
     */
    @MainThread
    public static void startSdk(Application application, SceneAdParams sceneParams) {
        // The application is stored before the process check because isMainProcess reads the
        // process name through this static field.
        AdSdkFacade.application = application;

        // 子进程不初始化
        if (!isMainProcess(application))
            return;

        // sceneParams is stored only in processes that pass the check, so in excluded processes
        // isDebug and similar getters still see null unless initSdk stores it.
        AdSdkFacade.sceneParams = sceneParams;
        LogUtils.setDebug(sceneParams.isDebug());

        BaseApplicationProxy.init(application);
        DeviceActivateManager.getInstance().loadFromPrefs();

        // 初始化UA
        if (!PrivacyChannelUtils.ChannelCheck.isXiaomiChannelMatch()) {
            Machine.initUserAgent(AdSdkFacade.application);
        }
        // 初始化SDK模块
        if (!initialized) {
            // initPending is set before initModules so that initSdk later skips its own
            // initModules call; initialized stays false until initSdk finishes.
            initPending = true;
            initModules();
        }
        // Only the process whose name equals the package name starts oaid and login; other
        // processes that passed isMainProcess skip both.
        if (isSameProcess(AdSdkFacade.application)) {
            // 初始化oaid和登录
            if (sceneParams.isNeedInitOaid() && !PrivacyChannelUtils.ChannelCheck.isOaidForbidden()) {
                // initOaid throws when isNeedInitOaid is false, so this guard also keeps that
                // exception from reaching startSdk.
                initOaid();
            }
            // loginByAdHead2 runs again in initBackgroundTasks when initSdk reaches that step, so
            // each path can issue its own login request.
            loginByAdHead2();
        }
    }

    /**
     * 更新设备id集中的deviceid
     */
    public static MdidInfo updateDeviceId(String deviceId) {
        // Mutates the shared deviceIds and returns it, so callers hold the same instance that
        // getDeviceIds returns.
        deviceIds.setDeviceid(deviceId);
        return deviceIds;
    }

    public static MdidInfo setOaid(String oaid) {
        deviceIds.setOaid(oaid);
        return deviceIds;
    }

    public static MdidInfo setCdid(String cdid) {
        deviceIds.setCdid(cdid);
        return deviceIds;
    }

    public static String getWxAppId() {
        return sceneParams.getWxAppId();
    }

    public static Activity getTopActivity() {
        return ForegroundActivityTracker.getCurrentActivity();
    }

    /**
     * 代码位配置参数
     */
    public static SceneAdParams getSceneParams() {
        return sceneParams;
    }

    /**
     * 应用全局上下文
     */
    public static Application getApplication() {
        // Falls back to the library's own application reference when neither startSdk, initSdk nor
        // initActivateFlags has stored one.
        return application != null ? application : Utils.getApp();
    }

    /**
     * 刷新渠道号
     */
    public static void setActivityChannelId(String channel) {
        // Before initSdk finishes the channel is only buffered; no report is sent until
        // flushPendingCdid replays it.
        if (!initialized) {
            pendingCdid = channel;
            return;
        }

        // This cannot throw here, because the branch above already returned while initialized is
        // false.
        checkInitialized();
        // An empty channel is ignored, so neither the stored channel nor the report changes.
        if (TextUtils.isEmpty(channel)) {

            return;
        }
        if (sceneParams != null)
            sceneParams.setActivityChannel(channel);
        // The report is submitted after the channel is stored, so getActivityChannel already
        // returns the new value while it is sent.
        ReportController.getInstance(application).submitEvent(channel);
    }

    public static String getActivityChannel() {
        if (sceneParams != null) {
            return sceneParams.getActivityChannel();
        }
        // Returns an empty string, not null, before sceneParams is set.
        return "";
    }

    @Deprecated
    public static void logDeprecatedInit() {
        StringTransformUtils.decode("");
    }

    public static void addActivateListener(PrejudgeCallback callback) {
        DeviceActivateManager.getInstance().queryPrejudge(callback, false);
    }

    public static void requestImei() {
        // Throws IllegalStateException when the host did not enable IMEI requests;
        // initBackgroundTasks checks the same flag first, so that path does not throw.
        if (!sceneParams.isNeedRequestIMEI())
            throw new IllegalStateException(StringTransformUtils.decode(""));
        PermissionManager.getInstance().checkAndRequestPermission(application);
    }

    public static void postEvent(String type, String data) {
        // Wraps type and data in a StringPair inside an AdDataEvent with code 0 and posts it on
        // the default EventBus.
        EventBus.getDefault().post(new AdDataEvent(0, new StringPair(type, data)));
    }

    /**
     * Requests login through IUserService unless isAgreementAccepted() returns true. On success it
     * notifies the host, binds the uuid and releases slot 1 of waitGate and loginLatch. On failure
     * it only notifies the host with null.
     */
    private static void loginByAdHead2() {

        // 1. 判断是否同意了用户协议
        if (DeviceActivateManager.getInstance().isAgreementAccepted()) {
            return;
        }

        // 2. 执行登录行为
        ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                // The listener is raw-typed, so the response is cast here; a response of another
                // type would throw ClassCastException inside the callback.
                onLoginSuccess((WxUserLoginResult) o);
            }

            // The host callback and uuid binding run before waitGate slot 1 is marked, so the cdid
            // sync task cannot resume on login before these have run.
            public void onLoginSuccess(WxUserLoginResult userResult) {
                StringTransformUtils.decode("");
                String first = StringTransformUtils.decode("") + userResult.toString();
                StringTransformUtils.decode("");
                String second = StringTransformUtils.decode("") + userResult.toString();
                if (wxCallback != null) {
                    wxCallback.loginCallback(userResult);
                }
                // When only startSdk has run, sdkInitializer is still null and the uuid binding is
                // skipped.
                if (sdkInitializer != null) {
                    sdkInitializer.bindUuid();
                }
                // Marking slot 1 releases the login half of the wait in the cdid sync task.
                waitGate.markDone(1);
                loginLatch.countDown();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error path leaves waitGate and loginLatch untouched, so no wait on them is
                // released from here.
                StringTransformUtils.decode("");
                String message = StringTransformUtils.decode("") + volleyError.getMessage();
                if (wxCallback != null) {
                    wxCallback.loginCallback(null);
                }
            }
        });
    }

    /**
     * 初始化内置广告sdk的所有资源， 必须在主进程调用
     */
    @MainThread
    public static void initSdk(Application application, SceneAdParams sceneParams) {
        // Makes repeated calls no-ops once a full initialization has completed.
        if (initialized)
            return;
        if (sceneParams.isDebug()) {
            String channel = sceneParams.getChannel();
            // In debug mode a non-empty channel must parse as an int or Integer.parseInt throws
            // NumberFormatException and stops initialization; for example "123" passes and "abc"
            // throws.
            if (!TextUtils.isEmpty(channel)) {
                // debug模式下渠道号必须为数字
                Integer.parseInt(channel);
            }
        }
        // Utils is initialized before any step that may rely on Utils.getApp().
        Utils.init(application);
        AdSdkFacade.application = application;
        LogUtils.setDebug(sceneParams.isDebug());
        AdSdkFacade.sceneParams = sceneParams;
        // 广告源下发的 id 先于各 AppId 的读取
        unnamed.AdSourceConfigCache.init(application);
        BaseApplicationProxy.init(application);
        // The launch time is written only when none is stored yet, so it keeps the first run's
        // value.
        FirstLaunchRecorder.recordLaunchTimeIfAbsent(application);

        long t0 = SystemClock.currentThreadTimeMillis();
        // initShuMeng runs before the process check, so the Main query and the cdid sync task
        // start in every process that calls initSdk, not only the main one.
        initShuMeng(AdSdkFacade.application, sceneParams);
        // 非主进程，不初始化
        if (!isMainProcess(application)) {
            return;
        }
        // On Android P and above this adjusts reflective access before the module and ad-source
        // setup that follows.
        applyReflectionTweaks();

        DeviceActivateManager.getInstance().loadFromPrefs();

        // 初始化UA
        Machine.initUserAgent(AdSdkFacade.application);
        // 初始化SDK模块
        if (!initPending) {
            // Skipped when startSdk already ran initModules, which keeps activity lifecycle
            // callbacks and the config subscriber from being registered twice.
            initModules();
        }
        // 初始化
        AdConfigHelper.getInstance().initConfig();
        // 其他广告初始化
        if (sdkInitializer == null) {
            sdkInitializer = new AidRiskManager();
        }
        // prepareAid runs in every initSdk call that reaches here, with the stored application and
        // the new params.
        sdkInitializer.prepareAid(AdSdkFacade.application, sceneParams);
        // 按广告源设置AppId
        if (!TextUtils.isEmpty(sceneParams.getCsjAppId())) {
            sceneParams.setAppKeysByAdSource(StringTransformUtils.decode(""), sceneParams.getCsjAppId());
        }
        if (!TextUtils.isEmpty(sceneParams.getGdtAppId())) {
            sceneParams.setAppKeysByAdSource(StringTransformUtils.decode(""), sceneParams.getGdtAppId());
        }
        if (!TextUtils.isEmpty(sceneParams.getKuaiShouAppId())) {
            sceneParams.setAppKeysByAdSource(StringTransformUtils.decode(""), sceneParams.getKuaiShouAppId());
        }
        if ((!TextUtils.isEmpty(sceneParams.getMobvistaAppId()))
            || (!TextUtils.isEmpty(sceneParams.getMobvistaAppKey()))) {
            sceneParams.setAppKeysByAdSource(StringTransformUtils.decode(""), sceneParams.getMobvistaAppId(),
                sceneParams.getMobvistaAppKey());
        }
        // 配置ImageLoader
        ImageOptionUtils.initImageLoaderConfig(AdSdkFacade.application);
        // The ad source manager is created with the final params, after all AppKeys above have
        // been set.
        AdSourceManager.getInstance(sceneParams);

        // initialized must be true before flushPendingCdid below, or setActivityChannelId would
        // buffer the channel again instead of reporting it.
        initialized = true;
        initPending = false;
        // 初始化统计
        if (isSameProcess(AdSdkFacade.application)) {
            // Statistics, the process lifecycle observer and the background tasks start only in
            // the process named after the package.
            StatisticsManager.getInstance(application).trackSimpleEvent();
            // 初始化进程级别的生命周期管理器
            ProcessLifecycleObserver.init();
            // 后台初始化oaid、IMEI、登录等
            initBackgroundTasks(application);
        }
        // A negative value leaves the preloader's cache expiry unchanged; 0 or more is passed on
        // as minutes.
        if (sceneParams.getMaxAdCacheMinute() >= 0) {
            unnamed.AdPreloader.getInstance().setCacheExpireMinutes(sceneParams.getMaxAdCacheMinute());
        }
        if (!TextUtils.isEmpty(sceneParams.getCsjGameAppId())) {
            // initCsjGame runs only when the host supplied a game app id.
            initCsjGame();
        } else {
            StringTransformUtils.decode("");
        }
        // 若setActivityChannelId先于initSdk被调用，需再次设置下channel
        flushPendingCdid();
        // Pending install records are checked after the channel is flushed, so they see the final
        // channel.
        AdInstallTracker.getInstance().checkPending();

        // debug模式下做环境检测
        if (isDebug()) {
            // The environment check runs only in debug mode, and its result is not used here.
            CompositeChecker.create().hasIssue(application);
        }

        // Registered once per successful initSdk run, at its very end.
        new MediaWatcher().register(application);
    }


    /**
     * 是否已经初始化
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Shared module setup reached from startSdk or initSdk, whichever runs first. It reads
     * sceneParams without a null check at getLogConfig and getPrivacyCategory, so sceneParams must
     * be set before the call. Storage and ModuleService come up first, then logging, tracking and
     * statistics, then downloader, config subscription and config fetch.
     */
    private static void initModules() {
        // Module初始化
        Utils.init(application);
        // MMKV must be initialized before any MMKV-backed storage is read by the modules set up
        // below.
        MMKV.initialize(application);
        if (isDebug()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }
        ModuleService.init(application);
        // Both branches end in initEnableLog; the only difference is whether the host's list or
        // the debug page's saved list is used.
        LogConfigE[] logConfig = sceneParams.getLogConfig(); // 若业务方自定义
        if (logConfig == null) { // 若没有自定义
            logConfig = ADLogPageDebug.loadEnabledLogs();
            LogManagement.getInstance().initEnableLog(logConfig);
        } else { // 若自定义
            LogManagement.getInstance().initEnableLog(logConfig);
        }

        boolean isSameProcess = isSameProcess(application);
        // 初始化前台activity追踪
        if (isSameProcess) {
            // Foreground tracking is registered only in the process named after the package.
            ForegroundActivityTracker tracker = new ForegroundActivityTracker(sceneParams);
            application.registerActivityLifecycleCallbacks(tracker);
        }

        // 初始化统计
        StatisticsManager.getInstance(application).uploadPayload();
        if (isSameProcess) {
            // 开启内部埋点时注册Activity回调并上报应用、设备信息
            if (sceneParams != null && sceneParams.isEnableInnerTrack()) {
                application.registerActivityLifecycleCallbacks(new ActivityTracker());
                StatisticsDataAUtils.reportAppInfo();
                StatisticsDataAUtils.reportDeviceInfo();
            }
        }
        // 广告加载的debug板块，初始化
        if (sceneParams != null) {
            // The debug switch and flags are copied from sceneParams so ad loading reads them from
            // DebugConfig and AdStateController.
            DebugConfig.debug = sceneParams.isDebug();
            // 同步flags
            AdStateController.getInstance().setFlags(sceneParams.getFlags());
        }

        FileDownloader.setup(application);

        // 订阅全局配置变化通知
        new GlobalConfigSubscriber().register();

        AdConfigHelper.getInstance().loadConfig(); // 启动配置拉取
        // 初始化隐私协议配置
        PrivacyConfigLoader.loadPrivacyConfig(sceneParams.getPrivacyCategory());
    }

    public static boolean isTestMode() {
        if (moduleHolder != null) {
            throw null;
        }
        return false;
    }

    public interface OperationCallback {
        void onCallback();
    }

    public static boolean checkPrejudgeNature(PrejudgeNatureBean activateNatureBean) {
        // Delegates the check to DeviceActivateManager.
        return DeviceActivateManager.getInstance().checkPrejudgeNature(activateNatureBean);
    }

    public static void showQzxSignInDialog2(QzxSignInDialogBean qzxSignInDialogBean,
                                            SceneAdPath sceneAdPath) {
        ModuleService.getService(ISupportService.class).showQzxSignInDialog(qzxSignInDialogBean,
            sceneAdPath);
    }

    public static void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean,
                                                 @NonNull SceneAdPath sceneAdPath) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(
            generalWinningDialogBean, sceneAdPath);
    }

    public static void loginWithWechat(Context context, IWxCallback wxCallback) {

        // The callback goes straight to the service; the static wxCallback field used by
        // loginByAdHead2 is not set here.
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(context,
            1, wxCallback);
    }

    public static void loginWithAli(Activity activity, IAliCallback aliCallback) {
        ModuleService.getService(IAliLoginService.class).callAliLoginAuthorize(activity,
            aliCallback);
    }

    public static void showPrivacyDialog(Activity activity,
                                         PrivacyCallback userAgreementCallback) {
        DeviceActivateManager.getInstance().showPrivacyDialog(activity, userAgreementCallback);
    }

    public static String signRequestBody(@NonNull String jsonString) {
        return EncodeUtils.signRequestBody(jsonString);
    }

    /**
     * Picks the first non-empty of: host channel, debug override, channel read from the app, then
     * a fixed default. A non-null debug override replaces even a non-empty host channel. With a
     * null context steps 2 and 3 are skipped, so only the host channel or the default can come
     * back; for example, an empty host channel with a null context yields the default.
     */
    public static String resolveChannel(Context context) {
        // 1. 使用用户传递的渠道号
        String channel = sceneParams != null ? sceneParams.getChannel() : null;
        if (context != null) {
            // 2. debug模式下优先使用调试渠道号
            if (isDebug()) {
                String debugChannel = DebugPropertyStore.getInstance()
                    .getString(StringTransformUtils.decode(""), null);
                if (debugChannel != null) {
                    channel = debugChannel;
                }
            }
            // 3. 从应用中读取渠道号
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelUtils.readChannel(context);
            }
        }
        // 4. 默认渠道号
        if (TextUtils.isEmpty(channel)) {
            channel = StringTransformUtils.decode("");
        }
        return channel;
    }

    public static String getChannel() {
        // Uses the stored application, so before any init call the context is null and only the
        // host channel or default is possible.
        return resolveChannel(application);
    }

    public static String getProcessName(Context context) {
        // An empty or null result is not cached, so the lookup repeats until it succeeds.
        if (TextUtils.isEmpty(processName)) {
            processName = AppUtils.getCurProcessName(context);
        }
        return processName;
    }

    public static String getCurrentProcessName() {
        return getProcessName(application);
    }

    /**
     * 是否为主进程
     */
    private static boolean isMainProcess(Application application) {
        // 子进程不初始化
        boolean abort = false;
        // Returns false only when the process name, after the replaceAll substitution, is listed
        // in IProcess.processNames. A null name or any exception leaves the result true, so a
        // failed lookup lets initialization continue.
        try {
            String processName = getCurrentProcessName();
            if (processName != null) {
                processName = processName.replaceAll(StringTransformUtils.decode(""),
                    StringTransformUtils.decode(""));
                if (IProcess.processNames.contains(processName)) {
                    abort = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !abort;
    }

    public static boolean isSameProcess(Context context) {
        // Exact comparison, so a sub-process whose name is the package name plus a suffix returns
        // false.
        return TextUtils.equals(getCurrentProcessName(), context.getPackageName());
    }

    /**
     * Runs the game initializer only when the process name equals the package name or starts with
     * the package name plus a fixed suffix. The initializer class is loaded by name and created
     * reflectively; any load, instantiation or cast failure is swallowed and the game module stays
     * uninitialized.
     */
    private static void initCsjGame() {

        StringTransformUtils.decode("");
        String processName = "";
        String packageName = application.getPackageName();
        String processPrefix = packageName + StringTransformUtils.decode("");
        boolean shouldInit = false;
        String res = "";
        processName = getCurrentProcessName();
        if (processName.equals(packageName) || processName.startsWith(processPrefix)) {
            shouldInit = true;
        }

        if (!shouldInit) {
            res = StringTransformUtils.decode("") + processName;
        } else {
            res = StringTransformUtils.decode("") + processName;
            AppInitializer initializer = null;
            try {
                Class mClass = Class.forName(StringTransformUtils.decode(""));
                initializer = (AppInitializer) mClass.newInstance();
            } catch (Exception e) {
                StringTransformUtils.decode("");
            }
            if (initializer != null) {
                initializer.init(application);
            }
        }
    }

    /**
     * Does nothing below Android P. On P and above it first makes a named class's String
     * constructor accessible. It then gets a singleton through a static no-argument method and
     * sets one of its boolean fields to true. Each step has its own try, so a failure in the first
     * does not stop the second, and failures are only printed.
     */
    private static void applyReflectionTweaks() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class.forName(StringTransformUtils.decode(""))
                .getDeclaredConstructor(String.class).setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> clazz = Class.forName(StringTransformUtils.decode(""));
            Method instanceGetter = clazz.getDeclaredMethod(StringTransformUtils.decode(""));
            instanceGetter.setAccessible(true);
            Object instance = instanceGetter.invoke(null);

            Field flagField = clazz.getDeclaredField(StringTransformUtils.decode(""));
            flagField.setAccessible(true);
            flagField.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs oaid, IMEI, login, device-id and periodic logging on a global worker thread so initSdk
     * returns without waiting for them. Each step rechecks sceneParams because the lambda reads
     * the static field when it runs, not when it is queued.
     */
    private static void initBackgroundTasks(Application application) {
        ThreadUtils.runInGlobalWorkThread(() -> {
            // initOaid throws when the flag is off, so this check keeps that exception off the
            // worker thread.
            if (sceneParams != null && sceneParams.isNeedInitOaid())
                initOaid();
            if (sceneParams != null && sceneParams.isNeedRequestIMEI()) {
                // Guarded by the same flag that requestImei checks before throwing.
                requestImei();
            }
            if (sceneParams != null) {
                loginByAdHead2();
            }
            if (sceneParams != null && !TextUtils.isEmpty(sceneParams.getShumeiAppId())) {
                // Device-id setup runs only when the host gave a non-empty app id.
                DeviceIdManager.getInstance().init(application, sceneParams.getShumeiAppId());
            }
            // 启动实时日志发送
            PeriodicLogger.start();
        });
    }

    /**
     * Without an app key the host listener gets (false, null) at once, and the Main query and cdid
     * sync are skipped, so waitGate slot 2 is never marked.
     */
    private static void initShuMeng(Application application, SceneAdParams sceneParams) {
        String appId = sceneParams.getShuMengAppKey();
        if (TextUtils.isEmpty(appId)) {
            ShumengInitListener shumengInitListener = sceneParams.getShumengInitListener();
            if (shumengInitListener != null) {
                shumengInitListener.onResult(false, null);
            }
            StringTransformUtils.decode("");
            return;
        }
        SharePrefenceUtils sp = new SharePrefenceUtils(application, StringTransformUtils.decode(""));
        // The previously saved cdid is read before the query starts, so the later comparison is
        // against the value saved by an earlier successful update.
        String savedCdid = sp.getString(StringTransformUtils.decode(""));

        // Main is initialized and configured before getQueryID, which needs both.
        Main.init(application, appId);
        Main.setConfig(StringTransformUtils.decode(""), StringTransformUtils.decode(""));
        Main.setConfig(StringTransformUtils.decode(""), StringTransformUtils.decode(""));
        final String ch = sceneParams.getActivityChannel();
        Main.getQueryID(application, ch, null, 1, s -> {
            // A cdid counts as valid only if, after trimming, it contains a character other than
            // '0'. For example "0000" and "  " are invalid, while "00a0" is valid.
            boolean hasValidCdid = false;
            if (!TextUtils.isEmpty(s)) {
                for (char c : s.trim().toCharArray()) {
                    if (c != '0') {
                        hasValidCdid = true;
                        break;
                    }
                }
            }
            StringTransformUtils.decode("");
            String result = StringTransformUtils.decode("") + s;

            if (!hasValidCdid) {
                // 全为0的cdid视为无效，设为空
                StringTransformUtils.decode("");
                StringTransformUtils.decode("");
                // An invalid cdid clears the stored one, so the sync task below finds it empty and
                // reports nothing.
                setCdid(null);
            } else {
                StringTransformUtils.decode("");
                StringTransformUtils.decode("");
                // The value is stored as received, without the trim used for the check above.
                setCdid(s);
            }
            // Slot 2 is marked before the listener runs, so the sync task may resume while the
            // host is still being notified.
            waitGate.markDone(2);
            ShumengInitListener shumengInitListener = sceneParams.getShumengInitListener();
            if (shumengInitListener != null) {
                // The listener gets the stored cdid, which is null when the query result was
                // judged invalid.
                shumengInitListener.onResult(hasValidCdid, getDeviceIds().getCdid());
            }
        });

        // 最多等待20秒，cdid与已保存的不同时上报并保存
        CommonCachedExecutors.runInThread(() -> {
            try {
                // The wait is capped at 20 seconds; a timeout or exception falls through to the
                // check below, so the sync still runs with whatever cdid is stored by then.
                waitGate.await(20, TimeUnit.SECONDS);
            } catch (Exception e) {
                StringTransformUtils.decode("");
                StringTransformUtils.decode("");
            }
            // Nothing is reported when no cdid has been stored.
            if (deviceIds == null || TextUtils.isEmpty(deviceIds.getCdid())) {
                StringTransformUtils.decode("");
                StringTransformUtils.decode("");
                return;
            }

            String cdid = deviceIds.getCdid();
            // Only a cdid that differs from the saved one is sent. The saved value changes only in
            // the success callback, so after a failed upload the same cdid is sent again on a
            // later run.
            if (!cdid.equals(savedCdid)) {
                StringTransformUtils.decode("");
                StringTransformUtils.decode("");
                ModuleService.getService(IUserService.class).updateUserCdid(cdid, object -> {
                    SharePrefenceUtils sp1 = new SharePrefenceUtils(application, StringTransformUtils.decode(""));
                    // Saving happens only after the server accepts the update, keeping the stored
                    // cdid in step with the server.
                    sp1.putString(StringTransformUtils.decode(""), cdid);
                    StringTransformUtils.decode("");
                    StringTransformUtils.decode("");
                }, e -> {
                    StringTransformUtils.decode("");
                    String message = StringTransformUtils.decode("") + e.networkResponse;
                });
            } else {
                StringTransformUtils.decode("");
                StringTransformUtils.decode("");
            }
        });
    }

    public static void initOaid() {
        // Throws IllegalStateException when the host did not enable oaid; callers in this class
        // check the flag first.
        if (!sceneParams.isNeedInitOaid())
            throw new IllegalStateException(StringTransformUtils.decode(""));
        // Once the oaid lookup calls back, the aid risk request runs only if initSdk has already
        // created sdkInitializer.
        OaidHelper.getInstance(application).getOaid(application, new Runnable() {
            @Override
            public void run() {
                if (sdkInitializer != null) {
                    sdkInitializer.requestAidRisk(sceneParams);
                }
            }
        });
    }

    /**
     * Must run after initialized is set; otherwise setActivityChannelId would buffer the same
     * value again and this method would then clear it.
     */
    private static void flushPendingCdid() {
        if (!TextUtils.isEmpty(pendingCdid)) {
            setActivityChannelId(pendingCdid);
            // Cleared after the replay, so a second call does nothing.
            pendingCdid = null;
        }
    }

    public static void setTrackEnabled(boolean isTrack) {
        // The track switch is passed to AdStateController as its audit mode.
        AdStateController.getInstance().setAuditMode(isTrack);
    }

    public static boolean isNetModeAllowed() {
        // Net mode 1 counts as not allowed, and getNetMode returns 1 while sceneParams is null, so
        // networking is reported as not allowed before configuration.
        return getNetMode() != 1;
    }

    public static int getNetMode() {
        return sceneParams == null ? 1 : sceneParams.getNetMode();
    }

    public static void showActivateDialog(Activity activity, com.xm.ark.deviceActivate.operation.OperationCallback operationCallback) {
        // An uninitialized SDK does not stop this method; registration below still happens.
        if (!isInitPending() && !isInitialized()) {
            StringTransformUtils.decode("");
        }
        // The permission state is reset to 0 before the callback is registered.
        PermissionState.setState(0);
        ActivateOperationManager.getInstance().register(operationCallback);
    }

    public static void onActivityReady(Activity activity) {
        DeviceActivateManager.getInstance().onActivityReady(activity);
    }

    public static boolean isAgreementAccepted() {
        return DeviceActivateManager.getInstance().isAgreementAccepted();
    }

    public static boolean isDebug() {
        return sceneParams == null ? false : sceneParams.isDebug();
    }

    public static String getUserIdentify() {
        return sceneParams.getUserIdentify();
    }

    public static boolean hasUserIdentify() {
        return !TextUtils.isEmpty(sceneParams.getUserIdentify());
    }

    public static void setUserIdentify(String identify) {
        // Requires initSdk to have completed, and throws otherwise.
        checkInitialized();
        String oldIdentify = sceneParams.getUserIdentify();

        sceneParams.setUserIdentify(identify);
        // The change event is posted only when the identify actually changes, including from null
        // to a value.
        if (!TextUtils.equals(oldIdentify, identify)) {
            EventBus.getDefault().post(new MessageEvent(1, identify));
        }
    }

    /**
     * Adds a timestamp, then a signature computed over the object that already holds that
     * timestamp, then runs the secure verifier. A JSONException is ignored, and the header is
     * returned with whatever was added before it.
     */
    public static String buildPheadJson(Context context) {
        JSONObject headObj = NetSeverUtils.getPheadJson(context);
        try {
            long timestamp = System.currentTimeMillis();
            headObj.put(StringTransformUtils.decode(""), timestamp);
            String sign = EncodeUtils.buildSign(headObj);
            headObj.put(StringTransformUtils.decode(""), sign);

            SecureVerifier.SecureVerifyAdHead(headObj);
        } catch (JSONException e) {

        }
        return headObj.toString();
    }

    public static FunctionInnerBuy getInnerBuyService() {
        // Before initialization, or when no service is registered, an EmptyService is returned, so
        // this method never returns null.
        if (initialized) {
            IInnerBuyService service = ModuleService.getService(IInnerBuyService.class);
            if (service != null) {
                return service;
            }
        }
        return new IInnerBuyService.EmptyService();
    }

    public static MdidInfo getDeviceIds() {
        return deviceIds;
    }

    public static void showWinningDialogById(String winningId, @NonNull SceneAdPath sceneAdPath) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(winningId,
            sceneAdPath);
    }

    public static void reportError(int flag, String blackboxTag) {
        // Codes 5, 6, 7, 10, 10029 and 10030 are dropped and every other code is forwarded with
        // its tag; for example reportError(10, t) does nothing, while reportError(11, t) calls
        // prejudgeWithCode(11, t).
        switch (flag) {
            case 5:
            case 6:
            case 7:
            case 10:
            case 10029:
            case 10030:
                return;
        }
        DeviceActivateManager.getInstance().prejudgeWithCode(flag, blackboxTag);
    }

    public static ModuleHolder getModuleHolder() {
        return moduleHolder;
    }

    public static String hashString(String code) {
        return HashUtils.hash(code);
    }

    public static void triggerAdLoad() {
        // Before initSdk completes this does nothing, so an early preload request is not queued.
        if (!isInitialized()) {
            StringTransformUtils.decode("");
            return;
        }
        AdPreloader preloader = AdPreloader.getInstance();
        preloader.startPreload();
    }

    public static String getPrdid() {
        if (sceneParams != null)
            return sceneParams.getPrdid();
        return "";
    }

    public static int getWxUserints() {
        IUserService userService = ModuleService.getService(IUserService.class);
        // Returns 0 when the user service or its login result is missing.
        if (userService != null) {
            WxUserLoginResult userinfo = userService.getWxUserInfo();
            if (userinfo != null) {
                return userinfo.getMustangUserNum();
            }
        }
        return 0;
    }

    public static void trackEvent(String event, JSONObject jsonObject) {
        // Tracking is allowed once startSdk has set initPending or initSdk has finished; earlier
        // calls drop the event.
        if (!isInitPending() && !isInitialized()) {
            StringTransformUtils.decode("");
            return;
        }
        SensorsDataTracker.getInstance().track(event, jsonObject);
    }

    public static void trackRaw(JSONObject jsonObject) {
        if (!isInitPending() && !isInitialized()) {
            StringTransformUtils.decode("");
            return;
        }
        SensorsDataTracker.getInstance().profileSetOnce(jsonObject);
    }

    public static boolean isInitPending() {
        return initPending;
    }

    /**
     * Throws RuntimeException while initSdk has not completed; setActivityChannelId,
     * setUserIdentify and triggerGotoLogin call it.
     */
    private static void checkInitialized() {
        if (!initialized) {
            throw new RuntimeException(StringTransformUtils.decode(""));
        }
    }

    public static void openLaunchPage(Context context, String param) {
        LaunchDispatcher.launchFromJson(context, param);
    }

    /**
     * Builds a launch JSON whose nested param object holds a string made of the host from
     * NetSeverUtils.getHost2, a fixed part and the app name, plus a boolean flag, and hands it to
     * LaunchDispatcher. Any exception is printed and nothing is launched.
     */
    public static void openLaunchWebView(Activity activity) {
        if (!isInitialized()) {
            StringTransformUtils.decode("");
            return;
        }
        try {
            JSONObject launchJson = new JSONObject();
            launchJson.put(StringTransformUtils.decode(""), StringTransformUtils.decode(""));
            JSONObject param = new JSONObject();
            param.put(StringTransformUtils.decode(""), NetSeverUtils.getHost2()
                + StringTransformUtils.decode("") + com.blankj.utilcode.util.AppUtils.getAppName());
            param.put(StringTransformUtils.decode(""), true);
            launchJson.put(StringTransformUtils.decode(""), param);
            LaunchDispatcher.launchFromJson(activity, launchJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openDebugPage(Activity activity) {
        // Like trackEvent, the debug page opens once either initPending or initialized is true.
        if (!isInitPending() && !isInitialized()) {
            StringTransformUtils.decode("");
            return;
        }
        new DebugPermissionHandler(activity).requestDebugPermission();
    }

    public static String getPendingChannel() {
        // Returns the value set only by setChannelCode; it is independent of pendingCdid and of
        // resolveChannel.
        return channelOverride;
    }

    public static void setChannelCode(String channel) {
        channelOverride = channel;
    }

    /**
     * Without a host header handler it builds a new object with the product id, a fixed entry and
     * two encodings of the Android ID, each empty when no Android ID is available; an encryption
     * failure skips the remaining id entries. With a handler, the handler's object is returned
     * with each encoded id added only where the handler did not already supply that key.
     */
    public static JSONObject buildRequestHeader() {
        if (sceneParams == null || sceneParams.getRequestHeaderHandler() == null) {
            JSONObject jsonObject = new JSONObject();
            try {
                String androidId = Machine.getAndroidId(application);
                jsonObject.put(StringTransformUtils.decode(""), getPrdid());
                jsonObject.put(StringTransformUtils.decode(""), StringTransformUtils.decode(""));
                String aesAndroidId = "";
                try {
                    if (!TextUtils.isEmpty(androidId))
                        aesAndroidId = AESUtils.encrypt(androidId);
                    jsonObject.put(StringTransformUtils.decode(""), aesAndroidId);
                    String encodedAndroidId = "";
                    if (!TextUtils.isEmpty(androidId))
                        encodedAndroidId = EncodeUtils.encrypt(androidId);
                    jsonObject.put(StringTransformUtils.decode(""), encodedAndroidId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
        JSONObject handlerData = sceneParams.getRequestHeaderHandler().getRequestHeader();
        String androidId = Machine.getAndroidId(application);
        try {
            if (!handlerData.has(StringTransformUtils.decode(""))) {
                String encodedAndroidId = TextUtils.isEmpty(androidId) ? "" : EncodeUtils.encrypt(androidId);
                handlerData.put(StringTransformUtils.decode(""), encodedAndroidId);
            }
            if (!handlerData.has(StringTransformUtils.decode(""))) {
                String aesAndroidId = TextUtils.isEmpty(androidId) ? "" : AESUtils.encrypt(androidId);
                handlerData.put(StringTransformUtils.decode(""), aesAndroidId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handlerData;
    }

    public static void triggerGotoLogin() {
        // Requires initSdk to have completed; the host's login handler is then invoked
        // synchronously.
        checkInitialized();
        sceneParams.getGotoLoginHandler().onCallback();
    }

    public static String getCommonStatusJson(Context context) {
        return SceneStatusUtils.getCommonStatusJson(context);
    }

    public static boolean isReady() {
        return ready;
    }

    public static void initWithFlag(Application application, boolean isAgreement) {
        // isAgreement is passed as needShowPrivacyDialog, and the loading dialog flag is always
        // true.
        initActivateFlags(application, isAgreement, true);
    }

    public static void initActivateFlags(Application application, boolean needShowPrivacyDialog,
                                         boolean needShowLoadingDialog) {
        AdSdkFacade.application = application;
        DeviceActivateManager.getInstance().setActivateFlags(needShowPrivacyDialog,
            needShowLoadingDialog);
    }

    public static LogoutUiStyle getLogoutUiStyle() {
        // The Default style is used when sceneParams is missing or a login module exists;
        // otherwise InfoClear.
        if (sceneParams == null || sceneParams.isExistsLoginModule()) {
            return LogoutUiStyle.Default;
        } else {
            return LogoutUiStyle.InfoClear;
        }
    }

    public static IWxLoginCallback getWxLoginCallback() {
        return wxLoginCallback;
    }

    public static void registerListener(int event, DeviceActivateCallback dac) {
        DeviceActivateManager.getInstance().requestDeviceActivate(event, dac);
    }

    public static String getDeviceId(Context context) {
        MdidInfo deviceIds = getDeviceIds();
        String deviceId = deviceIds.getDeviceid();
        // Falls back to the Android ID whenever no device id has been stored through
        // updateDeviceId.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Machine.getAndroidId(context);
        }
        return deviceId;
    }

}
