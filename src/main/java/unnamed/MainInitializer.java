package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.statistics.SensorsStatistics;
import com.obraren.tool.utils.FeatureToggle;
import com.obraren.tool.utils.RootChecker;
import com.obraren.tool.utils.ThreadUtils;
import com.quavafen.stepaward.base.utils.PermissionUtils2;

/**
 * MainInitializer 初始化器
 */
public class MainInitializer {

    private static ActivationHandler delegate;
    private static android.app.Application application;
    private static boolean started;

    public static void initialize(android.app.Application app, ActivationHandler initInterface) {
        application = app;
        delegate = initInterface;

        // 初始化Root检测工具
        if (!RootChecker.isInitialized()) {
            RootChecker.init(FeatureToggle.isEnabled());
        }

        // 进程启动时间
        SensorsTracker.markStartTime();

        ThreadUtils.runOnThreadPool(() -> PermissionUtils2.requestPermissions());

        FeatureToggle.isEnabled();

        initIfMainProcess();

        ThreadUtils.runInBackgroundDelayed(() -> {
            SessionManager.setActive(true);
            SessionManager.startSession();
        }, 10000L);
    }

    public static void startActivation() {
        if (started) {
            return;
        }
        if (!TextUtils.isEmpty(SettingsStore.getToken()) && SettingsStore.readFlag()) {
            SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                    StringTransformUtils.decode(""));
            ChannelChecker.check(openInstall -> {
                if (openInstall) {
                    SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                            StringTransformUtils.decode(""));
                } else {
                    SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                            StringTransformUtils.decode(""));
                    startSdk();
                    checkNatureState();
                    if (!SettingsStore.getCachedFlag()) {
                        ThreadUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                                        StringTransformUtils.decode(""));
                                delegate.onNotActivated(application);
                            }
                        });
                    }
                }
            });

            return;
        }

        SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                StringTransformUtils.decode(""));

        if (FeatureToggle.isEnabled()) {
            AdSdkFacade.updateDeviceId(AppIdProvider.getAppId(application));
        }

        delegate.setActive(application, true);

        SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                StringTransformUtils.decode(""));
        AdSdkFacade.addActivateListener(prejudgeNatureBean -> {
            if (prejudgeNatureBean == null || TextUtils.isEmpty(prejudgeNatureBean.activityChannel)) {
                //广告SDK无法取得渠道
                SettingsStore.setCachedFlag(true);
                SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                        StringTransformUtils.decode(""));

                requestConfig();
            } else {
                SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                        StringTransformUtils.decode("") + prejudgeNatureBean.activityChannel
                        + StringTransformUtils.decode("")
                        + prejudgeNatureBean.isNatureChannel);
                SettingsStore.setCachedFlag(prejudgeNatureBean.isNatureChannel);//手动执行当前渠道缓存
                if (BucketManager.getInstance() == null
                        || BucketManager.getInstance().isBlocked()
                        || AdSdkFacade.checkPrejudgeNature(prejudgeNatureBean)) {
                    SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                            StringTransformUtils.decode("")
                            + prejudgeNatureBean.activityChannel
                            + StringTransformUtils.decode("")
                            + prejudgeNatureBean.isNatureChannel);
                } else if (prejudgeNatureBean.code == 200) {
                    if (!SettingsStore.getCachedFlag()) {
                        //有读取到非自然量渠道时执行SDK初始化
                        AdSdkFacade.initWithFlag(application, false);
                        SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                                StringTransformUtils.decode(""));
                        SettingsStore.saveToken(prejudgeNatureBean.activityChannel);
                        SensorsStatistics.registerSuperProperty(prejudgeNatureBean.activityChannel);
                        SettingsStore.saveFlag(true);
                        startSdk();

                        delegate.activate(application, true,
                                prejudgeNatureBean.activityChannel, prejudgeNatureBean.isNatureChannel, new IResponse<Object>() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        checkNatureState();
                                    }

                                    @Override
                                    public void onFailure(String errCode, String errMsg) {
                                    }
                                });
                        if (!SettingsStore.getCachedFlag()) {
                            SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                                    StringTransformUtils.decode(""));
                            delegate.onNotActivated(application);
                        }
                    } else {
                        //归因状态为自然量
                        SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                                StringTransformUtils.decode(""));
                    }
                } else {
                    SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                            StringTransformUtils.decode(""));
                    requestConfig();
                }
            }
        });
    }

    /**
     * 应用服务端返回的配置并启动业务逻辑
     */
    static void applyConfig(String config) {
        if (delegate == null || application == null || started) {
            return;
        }

        String tag = StringTransformUtils.decode("");
        SensorsTracker.trackDuration(tag + StringTransformUtils.decode(""),
                tag
                + StringTransformUtils.decode("")
                + config);

        delegate.setInitializing(application, false);

        AdSdkFacade.triggerAdLoad();

        SensorsStatistics.identifyUser(application);

        // 触发业务层开始逻辑
        delegate.onStart(application);
        delegate.setActive(application, false);
        delegate.onReady(application);

        SensorsTracker.trackSensorsEvent(SessionManager.getSessionId(), StringTransformUtils.decode(""));
    }

    private static void initIfMainProcess() {
        if (!AppUtils.getCurProcessName(application).equals(application.getPackageName())) {
            if (!TextUtils.isEmpty(SettingsStore.getToken()) && SettingsStore.readFlag()) {
                ChannelChecker.check(openInstall -> {
                    if (!openInstall || !SettingsStore.getCachedFlag()) {
                        delegate.onReady(application);
                    }
                });
            }
            return;
        }

        if (TextUtils.isEmpty(SettingsStore.getToken())) {
            AdSdkFacade.initWithFlag(application, true);
        }

        ChannelChecker.check(openInstall -> {
            boolean sensorsNatureFlag = !(SettingsStore.getCachedFlag() && openInstall) && SettingsStore.readFlag();
            SensorsStatistics.initSensorsData(application, sensorsNatureFlag, FeatureToggle.isEnabled());

            SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                    StringTransformUtils.decode(""));
            SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                    StringTransformUtils.decode("") + sensorsNatureFlag);
        });

        delegate.setInitializing(application, true);

        ThreadUtils.runInBackgroundDelayed(() -> {
            if (SessionManager.isActive()) {
                return;
            }

            if (FeatureFlags.isEnabled()) {
                return;
            }

            if (!FeatureFlags.isReady()) {
                return;
            }

            SensorsTracker.trackSessionCount();
            StringTransformUtils.decode("");
            StringTransformUtils.decode("");
        }, 13_000);

        started = false;

        if (SettingsStore.readEnabled()) {
            startActivation();
        }
    }

    static void checkNatureState() {
        SettingsStore.getCachedFlag();
    }

    static void startSdk() {
        if (delegate == null || application == null || started) {
            return;
        }

        delegate.setInitializing(application, false);

        delegate.prepare();
        SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                StringTransformUtils.decode(""));
        SensorsStatistics.identifyUser(application);
        // 触发业务层开始逻辑
        delegate.onStart(application);
        delegate.setActive(application, false);
        delegate.onReady(application);
        started = true;
    }

    private static void requestConfig() {
        ThreadUtils.runInBackgroundDelayed(() -> {
            boolean isActive = SessionManager.isActive();
            SensorsTracker.trackDuration(StringTransformUtils.decode("") + isActive,
                    StringTransformUtils.decode(isActive ? "" : ""));
            if (isActive) {
                AdSdkFacade.initActivateFlags(application, false, false);

                ApiClient.getInstance().requestWithParam(StringTransformUtils.decode(""), new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            String config = object.getString(StringTransformUtils.decode(""));
                            if (!TextUtils.isEmpty(config)) {
                                applyConfig(config);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        SensorsTracker.trackDuration(StringTransformUtils.decode(""),
                                StringTransformUtils.decode(""));
                    }
                });
            }
        }, 5_000);
    }


    public static ActivationHandler getProvider() {
        return delegate;
    }
}
