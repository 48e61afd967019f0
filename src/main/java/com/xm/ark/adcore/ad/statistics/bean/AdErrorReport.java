/*
 * Bean that adds an error type, an error source and result text to AdBaseBean; fastjson maps these
 * fields to snake_case keys.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdErrorReport extends AdBaseBean {
    @JSONField(name="error_type")
    public String errorType;
    @JSONField(name="error_src")
    public String errorSrc;
    @JSONField(name="result_info")
    public String resultInfo;
}
