/*
 * Lombok @Data supplies the accessors other code calls, such as getTodayAward and getTotalAward
 * used by the day-reward views, and @Keep stops shrinking from renaming or removing the fields.
 */
package com.xm.ark.base.beans;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 模块激励信息：看完视频后的奖励进度和推荐模块
 */
@Keep
@Data
public class AdModuleExcitationBean implements Serializable {

    private String moduleName;

    private String moduleAction;

    private int totalAward;

    private int todayAward;

    private int totalAwardCount;

    private int usableAwardCount;

    private int userCoin;

    private String recommendModuleName;

    private String recommendModuleBanner;

    private String recommendProtocol;

    private String quitBannerImgName;

    private String quitBannerImgUrl;

    private String textLine1;

    private String textLine2;
}
