/*
 * Drives the splash screen's startup chain through a sequence of asynchronous callbacks, with
 * SettingsStore as the persisted state shared along the way. start shows a privacy dialog when no
 * token is stored, or skips it when one is. The chain then runs fetchDeviceActivate, optionally
 * checkPermission, and requestActivation; handleActivation then calls startAdsDelayed, which calls
 * loadConfig. Both branches lead to fetchSettings, then checkUserStatus, then launchMain, which
 * finally hands the ready flag to the subclass through onReady. start must be called first,
 * because every later step reads the activity it stores.
 */
package unnamed;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.launch.R;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.operation.OperationCallback;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.statistics.SensorsStatistics;
import com.obraren.tool.utils.ThreadUtils;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.List;

/**
 * 启动页逻辑协调器，负责广告、合规、初始化等流程。
 */
public abstract class SplashPresenter {

    /**
     * Assigned only in start; callbacks further down the chain dereference it, so calling any
     * other public method before start fails.
     */
    private AppCompatActivity activity;

    /**
     * Guarded by SettingsStore.readEnabled. When the guard passes, activation is started and then
     * saveMode(true) is written.
     */
    private void initAdsOnce() {
        if (!SettingsStore.readEnabled()) {
            SensorsTracker.trackDuration(transformString(""), transformString(""));
            MainInitializer.startActivation();
            SettingsStore.saveMode(true);
        }
    }

    /**
     * Success and failure both continue to fetchSettings, so an init error does not halt the
     * launch; failure also reports to ApiClient. preload is issued right after requestInit without
     * waiting for its callback. With no provider, nothing here moves the chain on to
     * fetchSettings.
     */
    private void loadConfig() {
        if (MainInitializer.getProvider() != null) {
            MainInitializer.getProvider().requestInit(
                    activity.getApplicationContext(),
                    false,
                    SettingsStore.getToken(),
                    SettingsStore.shouldSkipAd(),
                    new IResponse<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            fetchSettings();
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            fetchSettings();
                            ApiClient.getInstance().reportInitFailure();
                        }
                    });
            MainInitializer.getProvider().preload(activity.getApplicationContext());
        }
    }

    /**
     * Ad initialization is deferred 1000 ms on a background thread, while loadConfig runs
     * immediately. Config loading therefore never waits for the ad SDK.
     */
    private void startAdsDelayed() {
        if (!SettingsStore.shouldSkipAd()) {
            ThreadUtils.runInBackgroundDelayed(new Runnable() {
                @Override
                public void run() {
                    SensorsTracker.trackDuration(transformString(""), transformString(""));
                    MainInitializer.getProvider().initAd(activity.getApplication());
                }
            }, 1000L);
        }
        loadConfig();
    }

    /**
     * Needs a non-empty activityChannel. The channel is saved as the token, which makes a later
     * start take the branch without the privacy dialog. onProceed always continues to
     * startAdsDelayed, while onResult continues only when success is false. A null bean or an
     * empty channel goes straight to fetchSettings, skipping ad init and loadConfig.
     */
    private void handleActivation(DeviceActivateBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.activityChannel)) {
            String channel = bean.activityChannel;
            SensorsTracker.trackDuration(
                    transformString(""),
                    transformString("") + channel + transformString("") + AppIdProvider.getAppId(activity) + transformString("") + bean.isNatureChannel);
            SettingsStore.saveToken(channel);
            SensorsStatistics.registerSuperProperty(channel);
            SettingsStore.setCachedFlag(bean.isNatureChannel);
            SettingsStore.writeValue(bean.winningIdea);
            SensorsTracker.trackDuration(transformString(""), transformString(""));
            AdSdkFacade.showActivateDialog(activity, new OperationCallback() {
                @Override
                public void onProceed() {
                    SensorsTracker.trackDuration(transformString(""), transformString(""));
                    startAdsDelayed();
                }

                @Override
                public void onResult(boolean success) {
                    SensorsTracker.trackDuration(transformString("") + success, transformString("") + success);
                    if (!success) {
                        startAdsDelayed();
                    }
                }
            });
        } else {
            fetchSettings();
        }
    }

    /**
     * Both outcomes end in launchMain. On success, the Boolean is stored through setReady first,
     * so launchMain reads the new value. On failure, whatever isReady held before is used. With no
     * provider, launchMain is never reached.
     */
    public void checkUserStatus() {
        SensorsTracker.trackDuration(transformString(""), transformString(""));
        if (MainInitializer.getProvider() != null) {
            MainInitializer.getProvider().queryUserStatus(activity.getApplicationContext(), new IResponse<Boolean>() {

                @Override
                public void onSuccess(Boolean info) {
                    SensorsTracker.trackDuration(transformString(""), transformString("") + info);
                    SettingsStore.setReady(info);
                    launchMain();
                }

                @Override
                public void onFailure(String code, String error) {
                    SensorsTracker.trackDuration(transformString(""), transformString(""));
                    launchMain();
                }
            });
        }
    }

    /**
     * The two branches run the same continuation steps: startSdk, saveFlag(true),
     * fetchDeviceActivate, the optional Xo service init, the app-list config fetch and, unless ads
     * are skipped, loadAd. The dialog path also calls initWithFlag with false and sets the flag
     * before startSdk. In the dialog path, only onCancel continues the chain.
     */
    public void start(AppCompatActivity activity) {
        this.activity = activity;
        initAdsOnce();
        SensorsTracker.trackDuration(transformString(""), transformString(""));
        if (TextUtils.isEmpty(SettingsStore.getToken())) {
            SensorsTracker.trackDuration(transformString(""), transformString(""));
            AdSdkFacade.showPrivacyDialog(activity, new PrivacyCallback() {
                @Override
                public void onCancel() {
                    AdSdkFacade.initWithFlag(activity.getApplication(), false);
                    SensorsTracker.trackDuration(transformString(""), transformString(""));
                    SettingsStore.saveFlag(true);
                    MainInitializer.startSdk();
                    SensorsTracker.trackDuration(transformString(""), transformString(""));
                    fetchDeviceActivate();
                    if (ProviderRouter.getInstance().getXoService() != null) {
                        ProviderRouter.getInstance().getXoService().initialize(activity.getApplicationContext());
                    }
                    AppListReporter.fetchConfig(activity);
                    if (!SettingsStore.shouldSkipAd()) {
                        SensorsTracker.trackDuration(transformString(""), transformString(""));
                        loadAd();
                    }
                }

                @Override
                public void onResult(int type) {
                    // Type 2 clears the stored token and flag and blanks the super property, so
                    // the next start shows the dialog again. Every other type is only tracked.
                    if (type == 2) {
                        SettingsStore.saveToken("");
                        SettingsStore.saveFlag(false);
                        SensorsStatistics.registerSuperProperty("");
                    }
                    SensorsTracker.trackDuration(transformString(""), "" + type);
                }
            });
        } else {
            MainInitializer.startSdk();
            SettingsStore.saveFlag(true);
            SensorsTracker.trackDuration(transformString(""), transformString(""));
            fetchDeviceActivate();
            if (ProviderRouter.getInstance().getXoService() != null) {
                ProviderRouter.getInstance().getXoService().initialize(activity.getApplicationContext());
            }
            AppListReporter.fetchConfig(activity);
            if (!SettingsStore.shouldSkipAd()) {
                SensorsTracker.trackDuration(transformString(""), transformString(""));
                loadAd();
            }
        }
    }

    /**
     * Both outcomes end in requestActivation. true goes through checkPermission first, while false
     * and failure skip straight to it.
     */
    public void fetchDeviceActivate() {
        MainInitializer.getProvider().queryActivateState(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (response) {
                    SensorsTracker.trackDuration(transformString(""), transformString(""));
                    checkPermission();
                } else {
                    SensorsTracker.trackDuration(transformString(""), transformString(""));
                    requestActivation();
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                SensorsTracker.trackDuration(transformString(""), transformString(""));
                requestActivation();
            }
        });
    }

    /**
     * The activation result reaches handleActivation through the registered listener rather than
     * as a return value.
     */
    public void requestActivation() {
        SensorsTracker.trackDuration(transformString(""), transformString(""));
        AdSdkFacade.registerListener(1, bean -> handleActivation(bean));
    }

    /**
     * The enabled flag is overwritten only when the response contains the expected key; otherwise
     * the stored value stays. Every outcome, including failure, proceeds to checkUserStatus.
     */
    public void fetchSettings() {
        MainInitializer.getProvider().requestSettings(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null && response.containsKey(transformString(""))) {
                    SettingsStore.setEnabledFlag(response.getBoolean(transformString("")));
                }
                SensorsTracker.trackDuration(transformString(""), transformString("") + SettingsStore.isFlagEnabled());
                checkUserStatus();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                SensorsTracker.trackDuration(transformString(""), transformString(""));
                checkUserStatus();
            }
        });
    }

    /**
     * When ready, tracking is enabled before onReady(true). When not ready, onReady(false) runs
     * first and only then is the So service configured with the bucket and group, and started.
     */
    public void launchMain() {
        ActivityRecorder.record(activity);
        if (SettingsStore.isReady()) {
            AdSdkFacade.setTrackEnabled(true);
            onReady(SettingsStore.isReady());
        } else {
            onReady(SettingsStore.isReady());
            ProviderRouter.getInstance().getSoService().configure(BucketManager.getBucket(), BucketManager.getInstance().getGroup());
            ProviderRouter.getInstance().getSoService().start();
        }
    }

    /**
     * The guide screen appears only when this is the first request and the API level is at most 28
     * (P). Because the request is marked after the result, a later launch takes the else branch.
     * On API 29 and above, the guide is always skipped. Every path ends in requestActivation.
     */
    public void checkPermission() {
        if (PermissionRequestRecord.isFirstRequest(transformString("")) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            SensorsTracker.trackDuration(transformString(""), transformString(""));
            SensorsTracker.trackEvent(transformString(""), false);
            PermissionGuideActivity.start(activity, activity.getResources().getString(R.string.imei_permission_tips), new PermissionGuideActivity.Callback() {
                @Override
                public void onResult(boolean success, List<String> granted, List<String> refused) {
                    SensorsTracker.trackDuration(transformString(""), transformString("") + success);
                    SensorsTracker.trackEvent(transformString(""), success);
                    PermissionRequestRecord.markRequested(transformString(""));
                    requestActivation();
                }
            }, transformString(""));
        } else {
            SensorsTracker.trackDuration(transformString(""), transformString(""));
            SensorsTracker.trackEvent(transformString(""), false);
            requestActivation();
        }
    }

    /**
     * Receives the value last stored by setReady; launchMain passes it in both of its branches.
     */
    public abstract void onReady(boolean ready);

    // loads the splash ad of the launch screen
    public abstract void loadAd();
}
