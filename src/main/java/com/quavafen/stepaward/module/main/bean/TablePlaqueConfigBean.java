/*
 * Serializable holder for one table plaque configuration entry, the element type that
 * MainDataLoader.loadTablePlaqueConfig delivers as a list. It carries a promotion platform,
 * function and module type codes, an activity channel, a prdId and an idea text. Each getter
 * copies its field into a local and returns it, and each setter stores its argument unchanged.
 * Nothing is validated, so null strings and any int value pass straight through.
 */
package com.quavafen.stepaward.module.main.bean;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TablePlaqueConfigBean implements Serializable {

    /**
     * Promotion platform name; null until setPromotionPlatform stores a value.
     */
    private String promotionPlatform;

    /**
     * Function type code as a plain int; 0 until set, with no range enforced.
     */
    private int functionType;

    /**
     * Activity channel string, stored and returned as given, null included.
     */
    private String activityChannel;

    /**
     * prdId value, passed through unchanged by setPrdId and getPrdId.
     */
    private String prdId;

    /**
     * Module type code; like functionType it starts at 0 and accepts any int.
     */
    private int moduleType;

    /**
     * Idea text, kept as-is with no trimming or null check.
     */
    private String idea;


    public String getPromotionPlatform() {
        String promotionPlatform = this.promotionPlatform;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return promotionPlatform;
    }

    public int getFunctionType() {
        int functionType = this.functionType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return functionType;
    }

    public String getActivityChannel() {
        String activityChannel = this.activityChannel;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return activityChannel;
    }

    public String getPrdId() {
        String prdId = this.prdId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return prdId;
    }

    public int getModuleType() {
        int moduleType = this.moduleType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return moduleType;
    }

    public String getIdea() {
        String idea = this.idea;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return idea;
    }

    public void setPromotionPlatform(String promotionPlatform) {

        this.promotionPlatform = promotionPlatform;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
        for (int i = 0; i < 10; i++) {

        }
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setIdea(String idea) {
        this.idea = idea;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
