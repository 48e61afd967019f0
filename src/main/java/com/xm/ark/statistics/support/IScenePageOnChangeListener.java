/*
 * A ViewPager page-change listener that reports an exposure each time a page is selected. It also
 * flags whether the current scene path's source differs from the one recorded at that page's
 * previous selection. Subclasses supply the per-page callback and the current path. The per-page
 * history is kept in pathsByPosition, which falls back to defaultPath for pages with no entry yet.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * 当前页， 从0开始
     */
    private int currentPosition;
    /**
     * Holds, for each page index, a SceneAdPath built from the current path at that page's last
     * selection.
     */
    private Map<Integer, SceneAdPath> pathsByPosition = new HashMap<>();
    private SceneAdPath defaultPath;

    public abstract PageExposureCallback getExposureCallback(int page);

    public abstract SceneAdPath getCurrentPath();

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Returns true only when both paths are non-null and their activity entrance and activity
     * source are equal. A null on either side is treated as a source change.
     */
    private boolean isSameSource(SceneAdPath path1, SceneAdPath path2) {
        if (path1 == null || path2 == null) {
            return false;
        }

        return Objects.equals(path2.getActivityEntrance(), path1.getActivityEntrance())
                && Objects.equals(path2.getActivitySource(), path1.getActivitySource());
    }

    @Override
    public void onPageSelected(int page) {
        PageExposureCallback exposureCallback = getExposureCallback(page);
        SceneAdPath currentPath = getCurrentPath();

        if (exposureCallback != null) {
            // A page seen for the first time has no entry, so it is compared against defaultPath
            // instead.
            SceneAdPath prev = pathsByPosition.get(page);
            if (prev == null) {
                prev = defaultPath;
            }

            exposureCallback.onExposure(currentPath, !isSameSource(currentPath, prev));
        }

        // Recorded only after the callback, so the comparison above sees the previous visit's path
        // and not this one.
        pathsByPosition.put(page, new SceneAdPath(currentPath));
        currentPosition = page;

        onPageChanged();
    }

    public void onPageChanged() {
    }
}
