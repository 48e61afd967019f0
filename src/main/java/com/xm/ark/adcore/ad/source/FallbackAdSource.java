package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * Stands for a platform named in a position's config that this app has no module for: it never
 * becomes ready, so its loaders fail.
 */
public class FallbackAdSource extends AdSource {
    private final String platform;

    public FallbackAdSource(String platform) {
        this.platform = platform;
    }

    @Override
    public String getSourceType() {
        return platform;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }
}
