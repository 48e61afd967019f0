/*
 * Configuration service the host provides to the SDK. It supplies the application and context,
 * keys, device and channel ids, version and environment flags, the request header, page URLs and
 * statistics options, plus hooks to open a URL and to track events and errors. Callers fetch it
 * through ModuleService.getService, and SceneStatusUtils handles a null result.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;

import java.util.List;

import org.json.JSONObject;

/**
 * 场景广告 SDK 的配置服务：宿主参数、设备与渠道信息、页面跳转和埋点
 */
public interface IModuleSceneAdService extends IModuleService {

    Application getApplication();

    Context getApplicationContext();

    String getActivityChannel();

    String getAgreementPageUrl();

    String getAk();

    int getAppPversionCode();

    String getCdId();

    String getCurChannel();

    String getDeviceId();

    List<String> getFilterUploadEventList();

    String getMidInfoDeviceId();

    int getNetMode();

    String getOaId();

    String getPolicyPageUrl();

    String getPrdId();

    JSONObject getRequestHeader();

    int getSDKVersionCode();

    String getSDKVersionName();

    String getShumeiDeviceId();

    String getSk();

    String getStartFrom();

    /**
     * Returns a class rather than an instance of the third-party statistics implementation.
     */
    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    IWxLoginCallback getWxLoginCallback();

    boolean hasCsjUroiSdkInit();

    boolean isDebug();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    boolean isSceneAdParamEmpty();

    boolean isTest();

    boolean isUseLocalAndroid();

    /**
     * Opens the given URL using the given context.
     */
    void launch(Context context, String url);

    boolean onlySpecialGroupUploadStatistics();

    void trackError(JSONObject errorMsg);

    /**
     * Takes an event name with JSON properties, whereas trackError takes only a JSON payload.
     */
    void trackEvent(String event, JSONObject jsonObject);
}
