/*
 * Lombok @Data supplies accessors for these fields, and @Keep keeps them from being renamed or
 * stripped by shrinking.
 */
package com.xm.ark.base.beans.qzxsign;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 签到弹窗（qzx 样式）的数据
 */
@Keep
@Data
public class QzxSignInDialogBean implements Serializable {

    private int reward;

    private String rewardTitle;

    private String rewardImageUrl;

    private String signInTitle;

    private String tipText;

    private String headImage;

    private int isNewUser;

    private int redPackNumber;

    private String jumpUrl;

    private int hasSign3DayWithDay;

    private String sign3DayFormat;

    private String sign3DayTitle;

    /**
     * Because this field is a boolean, Lombok names its getter isShowDouble.
     */
    private boolean showDouble;

    private String coinFrom;

    private String fromTitle;
}
