/*
 * Contract for uploading one statistics event, given its type and JSON body, to the endpoint that
 * getUrl reports.
 */
package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 第三方统计：把一条统计事件上报到合作方的接口
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String type, JSONObject bodyParams);

    String getUrl();
}
