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

    /**
     * super.onInit runs first so the base setup exists before the SDKs below use it. On first
     * install neither the ad SDK nor the risk SDK is initialized here.
     */
    @Override
    public void onInit(Application app, boolean isFirstInstall) {
        super.onInit(app, isFirstInstall);
        SDKLogcatUtil.setSdkType(SDKLogcatUtil.SdkType.SCENE);
        // Each call registers a new subscriber instance. Calling onInit twice would make every
        // login event be handled twice.
        EventBus.getDefault().register(new LoginEventSubscriber());

        if (!isFirstInstall) {
            prepareSdk(app);
            RiskParams params1 = new RiskParams()
                    .setHuoShanAppId("YOUR_HUOSHAN_APP_ID")
                    .setHuoShanLicense("");
            SceneAdSdkExt.init(app, buildSceneAdParams(app), params1, (isSuccess, deviceType, cheatType) -> {
                String s = "风控sdk初始化 queryShuMengDeviceState isSuccess：" + " " + isSuccess + ":::" + "deviceType = " + deviceType + ":::" + "cheatType = " + cheatType;
            });
        }
    }

    @Override
    public void initComponents(Application app) {
        // Components are initialized only when neither review mode nor pure mode is on.
        if (!SettingsStore.isReviewMode() && !SettingsStore.isPureMode()) {
            super.initComponents(app);
        }
    }

    @Override
    public void onApplicationReady(Application app) {
        // A null app skips both checkLaunch and the Uo service init.
        if (app != null) {
            checkLaunch(app);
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


    @Override
    public SceneAdParams buildSceneAdParams(Application app) {
        // Several values are derived at build time. The test-mode flag maps to 1 outside test mode
        // and 0 inside it. The channel maps to 1 only when it is exactly "1". The version name
        // "2.0.1" pairs with code 201, so change both together. The token, user id and bucket info
        // are read once here and are not refreshed by this object.
        SceneAdParams params = SceneAdParams.builder()
                .oo0OoOOo(FeatureToggle.isEnabled())
                .oO0000Oo(MainActivity.class)
                .o0O0oO0(BeforeLogoutHandler.class)
                .ooO0oOO0(!FeatureToggle.isTestMode() ? 1 : 0)
                .o0oo0o0("")
                .oOoO0ooo("")
                .ooO0O0O(ChannelReader.getChannel(app))
                .o000o0o("2.0.1")
                .oO0O0Ooo(201)
                .oooo0O0O(SettingsStore.getToken())
                .oOOOOO(app.getResources().getString(R.string.app_name))
                .o0O0O0Oo("")
                .oo0(FeatureToggle.isEnabled())
                .o0Oo0(UserPrefs.getUserId())
                .ooOo0("YOUR_WX_APP_ID")
                .oooooOo("")
                .ooOOoO0("YOUR_APP_ID")
                .o00O000("")
                .o0OO00O0(BucketManager.getInstance().getBucketInfo())
                .o0O0OoO0("")
                .ooO0OO00(() -> {
                    // Forwards the SDK callback to the helper with the tag "_" and the application
                    // context.
                    SdkCallbackHelper.onCallback("_", app);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                })
                .o0oooOo0(() -> {
                    // Device params are rebuilt on every call of this supplier rather than cached.
                    JSONObject object = NetworkParams.buildDeviceParams(app);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return object;
                })
                .oO00ooo(false)
                .oO0oO0Oo("YOUR_SECOND_APP_ID")
                .oO000("")
                .ooOOo000("")
                .ooooooo0("")
                .o0O0O0oO("")
                .ooOO0("")
                .oOoo0Oo0("")
                .o0ooO0o("")
                .ooOoOo("")
                .oOOoooo0("")
                .oo00O00("")
                .o0oo0OOo("")
                .ooOooo(true)
                .ooooOOoO("点击领取提现红包")
                .o00o(true)
                .oOOOO000(true)
                .oOo0000o("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALyxMfPpNma9/uJRo0vWI1wrKIa7Gb5pTwqt5A9DPKGPGHP67iD4Vhde1Vx7ltuiBpjdj/ZT79bU5ut1lSGnSj0CAwEAAQ==")
                .o0OOoOo("")
                .ooOO000o("")
                .o0OOooo0("")
                .oO0000Oo(MainActivity.class)
                .oOO0OO0(false)
                .o0oOooo0(ChannelReader.getChannel(app).equals("1") ? 1 : 0)
                .o0ooOO0O();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return params;
    }

    private void prepareSdk(Application app) {
    }


    /**
     * Events are delivered on the main thread. Type 3 (login) passes the new token to the ad core,
     * type 4 (logout) clears it with an empty string, and any other type is ignored.
     */
    public static final class LoginEventSubscriber {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleLogInOut(LoginEvent oo) {
            if (oo == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            switch (oo.getType()) {
                case 3:
                    if (oo.getData() instanceof LoginResultBean) {
                        LoginResultBean resultBean = (LoginResultBean) oo.getData();
                        if (resultBean != null) {
                            // A login event whose data is not a LoginResultBean leaves the stored
                            // token unchanged.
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
