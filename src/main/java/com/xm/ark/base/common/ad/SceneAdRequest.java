/*
 * Pairs an ad product id with a SceneAdPath. The path is never null, because the constructor and
 * setAdPath both put an empty path in place of null, so the entrance and source accessors delegate
 * without checks.
 */
package com.xm.ark.base.common.ad;

import androidx.annotation.Keep;

/**
 * 一次广告请求：广告位（产品位）id 和它的入口路径
 */
@Keep
public class SceneAdRequest {

    private final String adProductId;

    private SceneAdPath adPath;

    public SceneAdRequest(String adProductId) {
        this(adProductId, null);
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getAdProductId() {
        return adProductId;
    }

    /**
     * 广告位 id 的数值，不是数字时为 -1
     */
    public int getSceneAdIdInt() {
        // For example, "123" gives 123, while null, "abc" or "12a" make parseInt throw and the
        // method returns -1.
        try {
            return Integer.parseInt(adProductId);
        } catch (Exception e) {
            return -1;
        }
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }

    public void setAdPath(SceneAdPath adPath) {
        // Same null rule as the constructor, which keeps the delegating getters below from
        // failing.
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getActivityEntrance() {
        return adPath.getActivityEntrance();
    }

    public void setActivityEntrance(String activityEntrance) {
        adPath.setActivityEntrance(activityEntrance);
    }

    public String getActivitySource() {
        return adPath.getActivitySource();
    }

    public void setActivitySource(String activitySource) {
        adPath.setActivitySource(activitySource);
    }
}
