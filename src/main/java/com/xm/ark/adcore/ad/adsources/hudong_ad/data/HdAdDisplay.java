package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

/**
 * 互动广告展示接口
 */
public interface HdAdDisplay {

    /**
     * 获取素材地址
     */
    String getImage();

    /**
     * 获取素材说明文字
     */
    String getLabel();

    /**
     * 绑定点击事件
     */
    void bindClickListener(View view);
}
