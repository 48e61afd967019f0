/*
 * Shows an ad's first image URL in the single ImageView given at construction, using the shared
 * image loader with default options. Unlike the advanced renderer, it never resizes anything and
 * never retries.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

/**
 * 大图类型的Renderer
 */
public class ImageViewBannerRender extends BaseBannerRender {

    private ImageView imageView;

    public ImageViewBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {
        if (imageView == null) {
            return;
        }
        List<String> images = ad.getImageUrlList();
        // With a missing or empty URL list, the view is left untouched.
        if (images == null || images.isEmpty()) {
            return;
        }
        ImageLoader.getInstance().displayImage(images.get(0), imageView, ImageOptionUtils.getDefaultOption());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
