package com.xm.ark.adcore.ad.view.style;

/** The render a native ad's views are drawn with; the ad only holds it. */
public interface INativeAdRender {
}
