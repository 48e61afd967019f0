/*
 * Describes the content of the new-user reward popup: the title, the approximate cash value text,
 * the reward coin count, its unit, and where the coins came from. Public getters and setters plus
 * Serializable let it travel as a Serializable Intent extra, and fastjson can fill it from a JSON
 * string. Apart from coinFrom, which starts as an empty string, every field starts as null or 0.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import android.os.Build;

import java.io.Serializable;

public class ZjtxNewUserDialogBean implements Serializable {
    /**
     * 红包标题
     * 范例：恭喜获得新手现金红包
     */
    private String redpackTitle;
    /**
     * 提现金额(约等于)
     */
    private String exchange;
    /**
     * 奖励金币
     */
    private int reward;

    /**
     * 奖励金币的单位（比如 豆子 金币 等）
     */
    private String rewardUnit;

    /**
     * 金币来源
     * 获得来源
     */
    private String coinFrom = "";

    /**
     * 金币来源
     * 用户点击后用来展示的文案。
     * 例如：您成功完成了转发任务，获得新手福利
     */
    private String fromTitle;


    /**
     * 红包标题
     * 范例：恭喜获得新手现金红包
     */
    public String getRedpackTitle() {
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        // Shown as the popup title by fillViews; when unset it is null and the title view shows no
        // text.
        return redpackTitle;
    }

    /**
     * 设置红包标题
     */
    public void setRedpackTitle(String redpackTitle) {
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        this.redpackTitle = redpackTitle;
    }

    /**
     * 提现的金额(大约)
     * 比如"2.5", XX元等
     *
     */
    public String getExchange() {
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        // Kept as display text rather than a number, so values such as "2.5" or an amount with a
        // unit are shown exactly as given.
        return exchange;
    }

    /**
     * 设置提现的金额(大约)
     * 比如"2.5", XX元等
     */
    public void setExchange(String exchange) {
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        this.exchange = exchange;
    }

    /**
     * 金币奖励
     */
    public int getReward() {
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        // Sent as a decimal string in the click statistics; 0 when unset.
        return reward;
    }

    /**
     * 设置金币奖励
     */
    public void setReward(int reward) {
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        this.reward = reward;
    }

    /**
     * 金币来源
     * 获得来源
     */
    public String getCoinFrom() {
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        // Starts as an empty string, so it is null only after an explicit setCoinFrom(null). The
        // click report sends it as is.
        return coinFrom;
    }

    /**
     * 设置金币来源
     */
    public void setCoinFrom(String coinFrom) {
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        this.coinFrom = coinFrom;
    }

    /**
     * 金币来源标题
     * 用户点击后用来展示的文案。
     * 例如：您成功完成了转发任务，获得新手福利
     */
    public String getFromTitle() {
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        // Sent in the click report. Unlike coinFrom, it starts as null.
        return fromTitle;
    }

    /**
     * 设置金币来源标题
     * 用户点击后用来展示的文案。
     * 例如：您成功完成了转发任务，获得新手福利
     */
    public void setFromTitle(String fromTitle) {
        for(int i = 0; i < 10; i++){

        }
        this.fromTitle = fromTitle;
    }

    /**
     * 金币奖励单位 比如“，豆子，金币”等
     */
    public String getRewardUnit() {
        for(int i = 0; i < 10; i++){

        }
        // Starts as null; nothing in the popup activity reads it.
        return rewardUnit;
    }

    /**
     * 设置金币奖励单位 比如“，豆子，金币”等
     */
    public void setRewardUnit(String rewardUnit) {
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        this.rewardUnit = rewardUnit;
    }
}
