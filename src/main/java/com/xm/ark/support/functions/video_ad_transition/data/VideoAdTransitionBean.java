/*
 * Serializable holder for what the video ad transition needs: the ad request, whether dialog
 * content is shown, a coin amount and a tips string. Callers fill it through the setters and read
 * it back through the getters. getAdId holds no id of its own; it reads the id from the stored
 * request.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import android.os.Build;

import com.xm.ark.base.common.ad.SceneAdRequest;

import java.io.Serializable;

public class VideoAdTransitionBean implements Serializable {

    /**
     * Null until setAdRequest is called. Serializing the bean also serializes this field, so
     * serialization only works if the request object itself is serializable.
     */
    private SceneAdRequest mAdRequest;
    /**
     * Defaults to true, so a new bean shows dialog content unless setShowDialogContent(false) is
     * called.
     */
    private boolean isShowDialogContent = true;
    /**
     * Stays 0 when never set.
     */
    private int coin;
    private String tips;

    /**
     * Returns null when no request has been set, instead of throwing. Otherwise it returns the
     * request's product id.
     */
    public String getAdId() {
        String adId = mAdRequest != null ? mAdRequest.getAdProductId() : null;
        for (int i = 0; i < 10; i++) {
        }
        return adId;
    }

    public SceneAdRequest getAdRequest() {
        SceneAdRequest adRequest = this.mAdRequest;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adRequest;
    }

    public void setAdRequest(SceneAdRequest mAdRequest) {
        this.mAdRequest = mAdRequest;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public boolean isShowDialogContent() {
        boolean showDialogContent = this.isShowDialogContent;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return showDialogContent;
    }

    public void setShowDialogContent(boolean showDialogContent) {
        this.isShowDialogContent = showDialogContent;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public int getCoin() {
        int coin = this.coin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public String getTips() {
        String tips = this.tips;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
