/*
 * An ImageView that loads a picture from a URL through Glide, which can also play animated GIFs.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 显示网络图片（含 gif）的图标
 */
public class SceneGifView extends ImageView {

    public SceneGifView(Context context) {
        super(context);
    }

    public SceneGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        // Glide.with(this) ties the request to this view's lifecycle. Loading into the same view
        // replaces any earlier request on it.
        Glide.with(this).load(url).into(this);
    }
}
