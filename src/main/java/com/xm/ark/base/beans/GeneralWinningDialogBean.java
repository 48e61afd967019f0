/*
 * Lombok @Data generates the accessors, and @Keep keeps the field names as written, which the
 * by-name JSON parsing depends on.
 */
package com.xm.ark.base.beans;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 通用中奖弹窗的数据（fastjson 解析）
 */
@Keep
@Data
public class GeneralWinningDialogBean implements Serializable {

    private int reward;

    private String rewardUnit;

    private String rewardTip;

    private String tips;

    private String showTip;

    private String multiple;

    /**
     * Several switches, such as isShowDoubleBtn, isShowMoreBtn and isShowAd, are ints rather than
     * booleans, so they hold whatever number the JSON carries.
     */
    private int isShowDoubleBtn;

    private int isShowMoreBtn;

    private String moreBtnText;

    private int moreBtnJumpType;

    private long delayDisplayMoreBtnTime;

    private int isShowAd;

    private String position;

    private String flowPosition;

    private String adPositionAfterDouble;

    private String closeDialogPosition;

    private String closeAdTip;

    private int closeType;

    private int newUser;

    private int hasHideHeadImage;

    private String hasShowTitleImage;

    private long coinDetailId;

    private int coinDetailType;

    private int businessType;

    private String coinFrom;

    private String fromTitle;

    private String windowName;

    private String requestDoubleJsonString;

    private String thirdPartyDoubleBefore;

    private String thirdParthDoubleAfter;

    private SimulateClick simulateClick;

    /**
     * 模拟点击：第几次之后、每几次触发一次
     */
    @Keep
    @Data
    public static class SimulateClick implements Serializable {

        private int currentCount;

        private int afterHowMannyTimes;

        private int everyNumTimes;
    }
}
