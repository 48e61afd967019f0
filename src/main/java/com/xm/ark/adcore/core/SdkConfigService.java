/*
 * Serves the ad show and click counts to callers of ISdkConfigService. Both getters read an int
 * from the same named preference store, opened anew through SharePrefenceUtils on each call with
 * the caller's context.
 */
package com.xm.ark.adcore.core;

import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * SDK 配置服务：读取本地保存的广告展示、点击次数配置，未配置时为 0
 */
@Keep
public class SdkConfigService extends BaseModuleService implements ISdkConfigService {

    /**
     * Both counts live in this one store, so whatever writes them must use the same store name and
     * keys.
     */
    private static final String SP_NAME = "scene_sdk_config";
    private static final String KEY_AD_SHOW_TIMES = "ad_show_times";
    private static final String KEY_AD_CLICK_TIMES = "ad_click_times";

    @Override
    public int getAdShowTimes(Context context) {
        return new SharePrefenceUtils(context, SP_NAME).getInt(KEY_AD_SHOW_TIMES, 0);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return new SharePrefenceUtils(context, SP_NAME).getInt(KEY_AD_CLICK_TIMES, 0);
    }
}
