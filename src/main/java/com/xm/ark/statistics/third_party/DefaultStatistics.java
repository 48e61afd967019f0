/*
 * A do-nothing statistics backend.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import org.json.JSONObject;

/**
 * 宿主没有配置第三方统计时使用：没有合作方，不上报
 */
public class DefaultStatistics extends BaseThirdPartyStatistics {

    /**
     * Ignores every argument, so nothing is sent.
     */
    @Override
    public void execUpload(Context context, String type, JSONObject bodyParams) {
    }

    @Override
    public String getUrl() {
        // Null signals there is no upload endpoint.
        return null;
    }
}
