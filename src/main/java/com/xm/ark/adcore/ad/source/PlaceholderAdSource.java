package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/** Holds a source key's place in the registry until its module provides the real source. */
public class PlaceholderAdSource extends AdSource {
    @Override
    public String getSourceType() {
        return getClass().getSimpleName();
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        initSucceed();
    }
}
