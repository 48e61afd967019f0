/*
 * Answers MainInitializer's start-up calls for the launch template. The server queries pass
 * straight to ApiClient's singleton together with the caller's callback. The ad SDK starts from
 * the params that BaseLaunchInitializer.buildSceneAdParams returns, and the remaining calls only
 * record flags that the is- getters read back. The base initializer returns null params, so with
 * it no ad SDK starts.
 */
package com.noah.tool.launch;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.ext.SceneAdSdkExt;

import unnamed.ActivationHandler;
import unnamed.ApiClient;

/**
 * The launch template's side of MainInitializer's start-up flow: the server requests go through
 * ApiClient, the ad SDK starts with the params the launch initializer builds, and the flow's
 * state (initializing, active, activated channel, started, ready) is kept here.
 */
public class LaunchActivationHandler implements ActivationHandler {

    /**
     * The template whose buildSceneAdParams decides, here and in setActive, whether the ad SDK
     * starts at all.
     */
    private final BaseLaunchInitializer initializer;
    private boolean initializing;
    private boolean active;
    /**
     * The channel of the last activation; it is null before any activation, after an unactivated
     * result and after onNotActivated.
     */
    private String activatedChannel;
    private boolean started;
    private boolean ready;

    public LaunchActivationHandler(BaseLaunchInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void requestInit(Context context, boolean force, String channel, boolean skipAd, IResponse<Object> callback) {
        // Only the config fetch runs; the context, force, channel and skipAd arguments are not
        // passed on. The JSONObject reaches the caller's callback typed as Object.
        ApiClient.getInstance().fetchConfig(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject config) {
                callback.onSuccess(config);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    @Override
    public void preload(Context context) {
        ProviderRouter.getInstance().getInitProvider().prepare(context);
    }

    @Override
    public void initAd(Application application) {
        // Null params, as the base initializer returns, mean no SDK init happens here.
        SceneAdParams params = initializer.buildSceneAdParams(application);
        if (params != null) {
            SceneAdSdkExt.init(application, params, null);
        }
    }

    @Override
    public void queryUserStatus(Context context, IResponse<Boolean> callback) {
        ApiClient.getInstance().checkStatus(callback);
    }

    @Override
    public void queryActivateState(IResponse<Boolean> callback) {
        ApiClient.getInstance().queryFlag(callback);
    }

    @Override
    public void requestSettings(IResponse<JSONObject> callback) {
        ApiClient.getInstance().fetchInfo(callback);
    }

    @Override
    public void setInitializing(Application application, boolean initializing) {
        this.initializing = initializing;
    }

    /** The activation flow starts: an ad SDK that has no params yet (a first start) gets its entry with
     * them, which holds back its login until the user agrees to the privacy agreement. */
    @Override
    public void setActive(Application application, boolean active) {
        this.active = active;
        // Starts the SDK only when active is true and the facade reports no params yet.
        // setActive(false) just records the flag.
        if (active && AdSdkFacade.getSceneParams() == null) {
            SceneAdParams params = initializer.buildSceneAdParams(application);
            if (params != null) {
                AdSdkFacade.startSdk(application, params);
            }
        }
    }

    @Override
    public void activate(Application application, boolean activated, String channel, boolean natureChannel, IResponse<Object> callback) {
        // An unactivated result clears the channel, and the callback then succeeds with null, so
        // callers must accept a null success value.
        activatedChannel = activated ? channel : null;
        callback.onSuccess(activatedChannel);
    }

    @Override
    public void onNotActivated(Application application) {
        activatedChannel = null;
    }

    @Override
    public void prepare() {
        // Ends the initializing state that setInitializing set; nothing else in this class clears
        // it.
        initializing = false;
    }

    @Override
    public void onStart(Application application) {
        started = true;
    }

    @Override
    public void onReady(Application application) {
        ready = true;
    }

    public boolean isInitializing() {
        return initializing;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isReady() {
        return ready;
    }
}
