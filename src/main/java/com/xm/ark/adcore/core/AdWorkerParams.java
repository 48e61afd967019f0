package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * What the app passes along with an ad request: the container a banner/feed is shown in, the
 * scene, the tips of a video ad and the extra event data reported with the request.
 */
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private String adScene;
    private String videoTips;
    private JSONObject eventDataJsonObject;
    private boolean useCache;
    private boolean forceCache;

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }

    /** A new request starts with no event data of the last one. */
    public void resetEventDataJsonObject() {
        eventDataJsonObject = null;
    }

    // whether a CSJ splash runs its shrink animation into the click-eye window when it closes
    private boolean shouldShowTTSplashAnim;

    // whether a CSJ splash runs its shrink animation into the click-eye window when it closes
    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    // asks for the CSJ splash's shrink animation into the click-eye window
    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }
}
