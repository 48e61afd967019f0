package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * banner渲染器 接口
 */
public interface BannerRender {

    /**
     * 渲染
     *
     * @param ad 数据模型
     */
    void render(NativeAd<?> ad);
}
