/*
 * Holds the activation reply's fields on top of the prejudge fields; DeviceActivateManager fills
 * it by JSON parsing.
 */
package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 设备激活的结果：在预判结果之上带审核状态、公告、注销状态与二次归因
 */
public class DeviceActivateBean extends PrejudgeNatureBean {

    /**
     * Audit status, passed to the ad state controller after a successful activation.
     */
    public boolean status;

    /**
     * Codes that prejudgeWithCode may report; a null or empty list lets every code through.
     */
    public List<String> customizeCodeList;

    public SecondaryAttribution secondaryAttribution;

    public boolean isShowNotice;

    public String noticeTitle;

    public String noticeContent;

    public boolean isCancelAccount;

    public boolean isCanCancel;

    /**
     * Boxed, so the value can be absent (null).
     */
    public Long applyCancelTime;

    public String winningIdea;

    public static class SecondaryAttribution {

        /**
         * Saved through the user service when secondaryAttribution is present.
         */
        public long reCallTime;
    }
}
