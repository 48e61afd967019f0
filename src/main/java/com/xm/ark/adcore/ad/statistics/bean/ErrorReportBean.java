package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

/** An error of the ad loading reported by key. */
public class ErrorReportBean extends AdBaseBean {
    @JSONField(name = "key")
    public String key;
    @JSONField(name = "errorMessage")
    public String errorMessage;
}
