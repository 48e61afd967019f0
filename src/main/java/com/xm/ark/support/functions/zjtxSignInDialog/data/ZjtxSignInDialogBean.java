/*
 * Sign-in popup data; Lombok @Data generates the accessors and @Keep protects the class from code
 * shrinking.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.data;

import androidx.annotation.Keep;

import java.io.Serializable;

import lombok.Data;

/**
 * 赚金提现七日签到弹窗的数据
 */
@Keep
@Data
public class ZjtxSignInDialogBean implements Serializable {

    private int reward;

    private String rewardUnit;

    private String rmb;

    private int signDay;

    private String redPackUrl;

    private boolean showDouble;

    private String coinFrom;

    private String fromTitle;

    private String windowName;

    /**
     * Lombok names this boolean's getter isShowDouble; this method adds the plain showDouble()
     * form.
     */
    public boolean showDouble() {
        return showDouble;
    }
}
