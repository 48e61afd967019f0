package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * An ad network the SDK can load from: created by reflection (no-arg constructor), initialised once
 * with the app's params, then asked for its type key by the loaders.
 */
public abstract class AdSource {
    // set when an init that needs an Activity (permissions) is still to do
    protected boolean needHandleActivityStart;
    private volatile boolean ready;

    public abstract String getSourceType();

    public abstract void init(Context context, SceneAdParams params);

    public void initWhenActivityStart(Activity activity) {
    }

    protected void initSucceed() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isVideoAd(int adType) {
        return false;
    }

    public boolean canCache(int adType) {
        return true;
    }

    public void personalEnable(boolean enable) {
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return "";
    }
}
