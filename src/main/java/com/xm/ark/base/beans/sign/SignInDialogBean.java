/*
 * Holds one sign-in dialog's reward and sign-in state, with accessors from Lombok.
 */
package com.xm.ark.base.beans.sign;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 七日签到弹窗的数据
 */
@Keep
@Data
public class SignInDialogBean implements Serializable {

    private int reward;

    private String rewardUnit;

    private String rmb;

    private int signDay;

    private String sign3WithCount;

    private String redPackUrl;

    private boolean showDouble;

    private String coinFrom;

    private String fromTitle;

    private String windowName;

    /**
     * An extra accessor beside Lombok's isShowDouble that returns the same field under the bare
     * name.
     */
    public boolean showDouble() {
        return showDouble;
    }
}
