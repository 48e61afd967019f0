/*
 * Maps one host-side category to its outward category and text.
 */
package com.xm.ark.privacyAgreement.bean;

/**
 * 隐私配置项：宿主给出的类别 categoryIn 对应的对外类别与内容
 */
public class PrivacyConfigBean {

    public String categoryIn;

    public String categoryOut;

    public String content;
}
