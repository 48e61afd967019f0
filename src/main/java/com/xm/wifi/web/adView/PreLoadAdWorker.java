/*
 * An ad worker for ads preloaded for a web page. Over GuardedAdWorker it adds only a way to set
 * the scene path just before showing.
 */
package com.xm.wifi.web.adView;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 网页预加载的广告，展示时可换上展示场景的入口与来源
 */
public class PreLoadAdWorker extends GuardedAdWorker {

    public PreLoadAdWorker(Activity activity, SceneAdRequest adRequest, AdWorkerParams adWorkerParams, IAdListener adListener) {
        super(activity, adRequest, adWorkerParams, adListener);
    }

    /**
     * 展示前设置展示场景的活动入口与来源
     */
    public void setShowParams(String activityEntrance, String activitySource) {
        // Replaces the worker's ad path with one built from the given entrance and source.
        setAdPath(new SceneAdPath(activityEntrance, activitySource));
    }
}
