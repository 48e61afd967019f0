/*
 * Callback told the position type and ecpm of each newly cached ad.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.global.AdPositionType;

public interface CacheListener {

    /**
     * 有广告缓存时回调
     *
     */
    void onAdCached(@AdPositionType int positionType, double ecpm);
}
