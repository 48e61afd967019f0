/*
 * Receives the selected page's scene path and whether its source changed since that page was last
 * selected.
 */
package com.xm.ark.statistics.support;

import com.xm.ark.base.common.ad.SceneAdPath;

public interface PageExposureCallback {
    void onExposure(SceneAdPath curPagePath, boolean isFromSourceChanged);
}
