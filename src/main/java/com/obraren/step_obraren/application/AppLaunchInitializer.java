/*
 * Starts the app's SDKs at launch through BaseLaunchInitializer's hooks. onInit registers an
 * EventBus login subscriber and, unless this is the first install, starts the ad SDK with the
 * output of buildSceneAdParams and risk-control settings. initComponents runs the base setup only
 * outside review and pure modes. LoginEventSubscriber then keeps the ad SDK's user identity in
 * step with login and logout events.
 */
package com.obraren.step_obraren.application;

import android.app.Application;
import android.os.Build;

import com.noah.tool.launch.BaseLaunchInitializer;
import com.qq.e.R;
import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.utils.SDKLogcatUtil;
import com.quavafen.stepaward.business.utils.SdkCallbackHelper;
import com.quavafen.stepaward.module.logout.BeforeLogoutHandler;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.ext.RiskParams;
import com.xm.ark.ext.SceneAdSdkExt;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.FeatureToggle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.quavafen.stepaward.base.utils.ChannelReader;
import unnamed.SettingsStore;
import unnamed.UserPrefs;

/**
 * 应用启动初始化者
 */
public class AppLaunchInitializer extends BaseLaunchInitializer {

    @Override
    public void onInit(Application app, boolean isFirstInstall) {
        super.onInit(app, isFirstInstall);
        SDKLogcatUtil.setSdkType(SDKLogcatUtil.SdkType.SCENE);
        // Each onInit call registers a new subscriber instance, and EventBus delivers each posted
        // LoginEvent to every registered instance.
        EventBus.getDefault().register(new LoginEventSubscriber());

        // On a first install only the steps above run; prepareSdk and the ad and risk SDK
        // initialization are skipped on that launch.
        if (!isFirstInstall) {
            prepareSdk(app);
            RiskParams params1 = new RiskParams()
                    .setHuoShanAppId("YOUR_HUOSHAN_APP_ID")
                    .setHuoShanLicense("");
            // The ad SDK starts with the params built by buildSceneAdParams together with the risk
            // parameters; the callback receives success, device type and cheat type.
            SceneAdSdkExt.init(app, buildSceneAdParams(app), params1, (isSuccess, deviceType, cheatType) -> {
                String s = "风控sdk初始化 queryShuMengDeviceState isSuccess：" + " " + isSuccess + ":::" + "deviceType = " + deviceType + ":::" + "cheatType = " + cheatType;
            });
        }
    }

    @Override
    public void initComponents(Application app) {
        // Base components are initialized only when neither review mode nor pure mode is on; in
        // either mode the whole super call is skipped.
        if (!SettingsStore.isReviewMode() && !SettingsStore.isPureMode()) {
            super.initComponents(app);
        }
    }

    @Override
    public void onApplicationReady(Application app) {
        // A null application skips both the launch check and the service initialization.
        if (app != null) {
            checkLaunch(app);
            // The router returns the service through getUoService, which is then initialized with
            // the application.
            ProviderRouter.getInstance().getUoService().init(app);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onProcessStart(String s) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    private void checkLaunch(Application app) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Builds the ad SDK configuration from build flags, stored settings and the install channel,
     * and attaches callbacks that reach back into app code.
     */
    @Override
    public SceneAdParams buildSceneAdParams(Application app) {
        // Debug mode and log-file writing both follow FeatureToggle.isEnabled(), net mode is 1
        // outside test mode and 0 in it, the user identity and activity channel come from
        // UserPrefs and SettingsStore, and flags is 1 only when the channel reads exactly "1"
        // (channel "1" gives 1, channel "12" gives 0); buildWithExtras then produces the final
        // params.
        SceneAdParams params = SceneAdParams.builder()
                .setDebug(FeatureToggle.isEnabled())
                .setMainActivityClass(MainActivity.class)
                .setBeforeLogoutHint(BeforeLogoutHandler.class)
                .setNetMode(!FeatureToggle.isTestMode() ? 1 : 0)
                .setPrdid("")
                .setPolicyPageUrl("")
                .setChannel2(ChannelReader.getChannel(app))
                .setAppVersion("2.0.1")
                .setAppVersionCode(201)
                .setActivityChannel2(SettingsStore.getToken())
                .setAppName(app.getResources().getString(R.string.app_name))
                .setAgreementPageUrl("")
                .setCanWriteLogFile(FeatureToggle.isEnabled())
                .setUserIdentify2(UserPrefs.getUserId())
                .setWxAppId("YOUR_WX_APP_ID")
                .setWxSecret("")
                .setCsjAppId("YOUR_APP_ID")
                .setBaiduAppId("")
                .setBucketInfo(BucketManager.getInstance().getBucketInfo())
                .setKuaiShouAppId("")
                .setGotoLoginHandler(() -> {
                    // When the SDK asks for login, control passes to SdkCallbackHelper with a
                    // fixed "_" argument and the application.
                    SdkCallbackHelper.onCallback("_", app);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                })
                .setRequestHeaderHandler(() -> {
                    // Request headers are a fresh JSONObject of device parameters built from the
                    // application each time this handler runs.
                    JSONObject object = NetworkParams.buildDeviceParams(app);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return object;
                })
                .setForceNatureUser(false)
                .setGdtAppId("YOUR_SECOND_APP_ID")
                .setKuaiShouAppKey("")
                .setKuaiShouAppWebKey("")
                .setSigmobAppId("")
                .setSigmobAppKey("")
                .setMobvistaAppId("")
                .setMobvistaAppKey("")
                .setUmAppKey("")
                .setUmAppSecret("")
                .setOneWayAppId("")
                .setMercuryMediaId("")
                .setMercuryMediaKey("")
                .setNeedInitOaid(true)
                .setNotificationContent("点击领取提现红包")
                .setCanShowNotification(true)
                .setExistsLoginModule(true)
                .setPublicKey("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALyxMfPpNma9/uJRo0vWI1wrKIa7Gb5pTwqt5A9DPKGPGHP67iD4Vhde1Vx7ltuiBpjdj/ZT79bU5ut1lSGnSj0CAwEAAQ==")
                .setShuMengAppKey("")
                .setShumeiAppId("")
                .setXiaomiAppId("")
                .setMainActivityClass(MainActivity.class)
                .setUseTTCustomImei(false)
                .setFlags(ChannelReader.getChannel(app).equals("1") ? 1 : 0)
                .buildWithExtras();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return params;
    }

    private void prepareSdk(Application app) {
    }


    /**
     * Static nested, so it holds no reference to the initializer that registered it.
     */
    public static final class LoginEventSubscriber {

        /**
         * MAIN thread mode makes EventBus call this on the Android main thread, so the ad SDK
         * identity is updated there.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleLogInOut(LoginEvent event) {
            // A null event is ignored with no change to the identity.
            if (event == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // Type 3 sets the ad SDK user identity to the login token, type 4 resets it to an
            // empty string, and all other types leave it unchanged.
            switch (event.getType()) {
                case 3:
                    // Only a LoginResultBean payload supplies a token; a payload of any other type
                    // leaves the identity as it was.
                    if (event.getData() instanceof LoginResultBean) {
                        LoginResultBean resultBean = (LoginResultBean) event.getData();
                        if (resultBean != null) {
                            AdSdkFacade.setUserIdentify(resultBean.getToken());
                        }
                    }
                    break;
                case 4:
                    AdSdkFacade.setUserIdentify("");
                    break;
                default:
                    break;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
