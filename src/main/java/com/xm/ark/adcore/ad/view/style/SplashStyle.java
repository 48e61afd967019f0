package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/** The style of a native ad shown as a splash: it fills the splash container, which it empties when destroyed. */
public class SplashStyle implements INativeAdRender {

    private Context context;
    private ViewGroup container;

    public SplashStyle(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public void destroy() {
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        context = null;
    }
}
