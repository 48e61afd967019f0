/*
 * SDK configuration service that returns the configured ad show count and ad click count for a
 * context.
 */
package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.services.base.IModuleService;

/**
 * SDK 配置服务：广告展示、点击次数的配置
 */
public interface ISdkConfigService extends IModuleService {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
