package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.ad.view.style.INativeAdRender;

/** A native render that a platform loader puts around the render it was given. */
public class NativeAdRenderWrapper implements INativeAdRender {

    private final INativeAdRender render;

    public NativeAdRenderWrapper(INativeAdRender render) {
        this.render = render;
    }
}
