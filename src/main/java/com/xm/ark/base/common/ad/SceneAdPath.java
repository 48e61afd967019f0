/*
 * Serializable value pair of activity entrance and activity source. Either field may be null, and
 * equals and hashCode compare only these two strings, so two paths built with the no-argument
 * constructor are equal.
 */
package com.xm.ark.base.common.ad;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

/**
 * 广告的入口路径：活动入口和活动来源，随广告请求与 Intent 传递
 */
@Keep
public class SceneAdPath implements Serializable {

    private String activityEntrance;

    private String activitySource;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    /**
     * Copy constructor; a null argument leaves both fields null instead of throwing, so callers
     * can copy a path that may be absent.
     */
    public SceneAdPath(SceneAdPath path) {
        if (path != null) {
            this.activityEntrance = path.activityEntrance;
            this.activitySource = path.activitySource;
        }
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(String activitySource) {
        this.activitySource = activitySource;
    }

    /**
     * Accepts any SceneAdPath instance, subclasses included, and compares both fields null-safely
     * through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SceneAdPath)) {
            return false;
        }
        SceneAdPath that = (SceneAdPath) o;
        return Objects.equals(activityEntrance, that.activityEntrance)
                && Objects.equals(activitySource, that.activitySource);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal paths get equal hash codes in
        // sets and map keys.
        return Objects.hash(activityEntrance, activitySource);
    }
}
