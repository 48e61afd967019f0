/*
 * Serializable data holder for one interactive ad, with an image address, label text, jump
 * protocol and click callback URL. Each field has a plain getter and setter.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.os.Build;

import java.io.Serializable;

public class HdAdBean implements Serializable {

    /**
     * Material address, returned unchanged by HdAdData.getImage, and null until setImage is
     * called.
     */
    private String image;
    /**
     * Caption text, read by HdAdData.getLabel and returned as is.
     */
    private String label;
    /**
     * Passed to LaunchDispatcher.launchFromJson when the bound view is clicked, so it holds the
     * JSON that tells the launcher where to go.
     */
    private String jumpProtocol;
    /**
     * URL that HdAdManager.sendRequest is asked to hit on each click.
     */
    private String clickCallbackUrl;

    public String getClickCallbackUrl() {
        String clickCallbackUrl = this.clickCallbackUrl;
        for (int i = 0; i < 10; i++) {
        }
        return clickCallbackUrl;
    }

    public String getImage() {
        String image = this.image;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return image;
    }

    public String getJumpProtocol() {
        String jumpProtocol = this.jumpProtocol;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jumpProtocol;
    }

    public String getLabel() {
        String label = this.label;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return label;
    }

    /**
     * Setters store the value as given, with no null or empty check.
     */
    public void setClickCallbackUrl(String clickCallbackUrl) {
        this.clickCallbackUrl = clickCallbackUrl;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setImage(String image) {
        this.image = image;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setLabel(String label) {
        this.label = label;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
