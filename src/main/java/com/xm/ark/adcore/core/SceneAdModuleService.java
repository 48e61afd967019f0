/*
 * Implements IModuleSceneAdService, the contract through which other modules query this SDK's
 * configuration, device IDs and URLs and report events and errors. Most methods delegate
 * one-to-one to the static AdSdkFacade. Device IDs come from AdSdkFacade.getDeviceIds or
 * DeviceIdManager, and global switches come from the cached GlobalConfigBean. Tracking calls are
 * forwarded to AdReportHelper. Methods that call getSceneParams() without a null check need the
 * scene params to be set first; getAk and getSk return null instead.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.AdErrorReport;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

import org.json.JSONObject;

import unnamed.AdConfigCache;
import unnamed.AdReportHelper;
import unnamed.DeviceIdManager;

@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    @Override
    public String getActivityChannel() {
        return AdSdkFacade.getActivityChannel();
    }

    @Override
    public String getAgreementPageUrl() {
        return AdSdkFacade.getSceneParams().getAgreementPageUrl();
    }

    @Override
    public String getAk() {
        // Unlike most getters here, this one and getSk tolerate missing scene params by returning
        // null.
        return AdSdkFacade.getSceneParams() != null ?
                AdSdkFacade.getSceneParams().getMustangAppKey() : null;
    }

    @Override
    public int getAppPversionCode() {
        return AdSdkFacade.getSceneParams().getAppPversionCode();
    }

    @Override
    public String getCdId() {
        return AdSdkFacade.getDeviceIds().getCdid();
    }

    @Override
    public String getCurChannel() {
        return AdSdkFacade.getChannel();
    }

    @Override
    public String getDeviceId() {
        // The device ID is derived from the application context held by AdSdkFacade.
        return AdSdkFacade.getDeviceId(AdSdkFacade.getApplication());
    }

    @Override
    public List<String> getFilterUploadEventList() {
       // With no cached global config this returns null, not an empty list, so callers must handle
       // null.
       GlobalConfigBean globalConfigBean = AdConfigCache.loadGlobalConfig();
       if(globalConfigBean == null) {
           StringTransformUtils.decode("");
           return null;
       }
       // The formatted list is only built into a local string; the returned list is the config's
       // own field.
       String message = StringTransformUtils.decode("")
               + toListString(globalConfigBean.filterUploadEventList);
       return globalConfigBean.filterUploadEventList;
    }

    @Override
    public String getMidInfoDeviceId() {
        return AdSdkFacade.getDeviceIds().getDeviceid();
    }

    @Override
    public int getNetMode() {
        return AdSdkFacade.getNetMode();
    }

    @Override
    public String getOaId() {
        return AdSdkFacade.getDeviceIds().getOaid();
    }

    @Override
    public String getPolicyPageUrl() {
        return AdSdkFacade.getSceneParams().getPolicyPageUrl();
    }

    @Override
    public String getPrdId() {
        return AdSdkFacade.getPrdid();
    }

    @Override
    public JSONObject getRequestHeader() {
        return AdSdkFacade.buildRequestHeader();
    }

    @Override
    public int getSDKVersionCode() {
        // A fixed version number is returned, independent of any runtime state.
        return 22836;
    }

    @Override
    public String getSDKVersionName() {
        return StringTransformUtils.decode("");
    }

    @Override
    public String getShumeiDeviceId() {
        return DeviceIdManager.getInstance().getDeviceId();
    }

    @Override
    public String getSk() {
        return AdSdkFacade.getSceneParams() != null ?
                AdSdkFacade.getSceneParams().getMustangSecurityKey() : null;
    }

    @Override
    public String getStartFrom() {
        return AdSdkFacade.getPendingChannel();
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return AdSdkFacade.getSceneParams().getThirdPartyStatisticsClass();
    }

    @Override
    public IWxLoginCallback getWxLoginCallback() {
        return AdSdkFacade.getWxLoginCallback();
    }

    /**
     * Reports AdSdkFacade.isReady rather than a separate initialisation flag.
     */
    @Override
    public boolean hasCsjUroiSdkInit() {
        return AdSdkFacade.isReady();
    }

    @Override
    public void init(Application application) {
        super.init(application);
    }

    @Override
    public boolean isDebug() {
        return AdSdkFacade.isDebug();
    }

    @Override
    public boolean isDisableAndroidId() {
        return DeviceActivateManager.getInstance().isAndroidIdDisabled();
    }

    @Override
    public boolean isOnlyPreInit() {
        // Maps to AdSdkFacade.isInitPending: true while initialisation is still pending.
        return AdSdkFacade.isInitPending();
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        return AdSdkFacade.getSceneParams() == null;
    }

    @Override
    public boolean isTest() {
        // isTest reports whether AdSdkFacade allows the net mode.
        return AdSdkFacade.isNetModeAllowed();
    }

    @Override
    public boolean isUseLocalAndroid() {
        return AdSdkFacade.getSceneParams().isUseLocalAndroid();
    }

    @Override
    public void launch(Context context, String url) {
        LaunchDispatcher.launchFromJson(context, url);
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {

        // Without a cached global config this returns false.
        GlobalConfigBean globalConfigBean = AdConfigCache.loadGlobalConfig();
        if(globalConfigBean == null) {
            StringTransformUtils.decode("");
            return false;
        }
        String state = StringTransformUtils.decode(globalConfigBean.onlySpecialGroupUploadStatistics == 1 ? "" : "");
        String message = StringTransformUtils.decode("") + state;
        // Only the exact value 1 enables the switch. For example, 0 or 2 both give false.
        return globalConfigBean.onlySpecialGroupUploadStatistics == 1;
    }

    @Override
    public void trackError(JSONObject errorMsg) {
        AdErrorReport adErrorReport = new AdErrorReport();
        adErrorReport.errorType = StringTransformUtils.decode("");

        // optString returns an empty string for missing keys, so both report fields are never
        // null. errorMsg itself must not be null.
        String resultInfo = errorMsg.optString(StringTransformUtils.decode(""));
        String errorSrc = errorMsg.optString(StringTransformUtils.decode(""));

        adErrorReport.resultInfo = resultInfo;
        adErrorReport.errorSrc = errorSrc;

        AdReportHelper.reportBeanJson(adErrorReport);
    }

    @Override
    public void trackEvent(String event, JSONObject jsonObject) {
        AdReportHelper.sendLocalEvent(event, jsonObject);
    }


    /**
     * A null or empty list produces only the decoded prefix and suffix. Otherwise each element is
     * appended followed by the separator, so [a, b] gives prefix, a, sep, b, sep, suffix, with a
     * separator after the last element too.
     */
    private String toListString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringTransformUtils.decode(""));
        if (list != null && list.size() > 0) {
            for (Object o : list) {
                sb.append(o).append(StringTransformUtils.decode(""));
            }
        }
        sb.append(StringTransformUtils.decode(""));
        return sb.toString();
    }
}
