/*
 * Adapts TTAdSdk to the AdSource base class. init resolves an app id, configures and starts the
 * SDK, and reports success through initSucceed. On Android M and later, the first activity start
 * asks for any missing runtime permissions. The class also pushes personalization settings to the
 * SDK, says which ad types are video or cacheable, and supplies device identifiers through a
 * custom controller.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc : 穿山甲广告适配
 */
public class CSJSource extends AdSource {

    /**
     * The app id comes from getCsjAppId or, if that is empty, from the first key registered for
     * this source type. If neither gives one, the method returns silently, so the SDK is never
     * started and initSucceed is not called.
     */
    @Override
    public void init(Context appContext, SceneAdParams adParams) {
        String sourceType = StringTransformUtils.transformString("");
        String appId = adParams.getCsjAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> ids = adParams.getKeysByAdSource(sourceType);
            if (ids != null && ids.size() > 0) {
                appId = ids.get(0);
            }
        }
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        // Allows direct downloads on Wi-Fi, 2G, 3G and 4G networks, enables multi-process support,
        // and uses a texture view and a dark title bar.
        TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(appId)
                .useTextureView(true)
                .appName(adParams.getAppName())
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(adParams.isDebug())
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G,
                        TTAdConstant.NETWORK_STATE_4G, TTAdConstant.NETWORK_STATE_2G)
                .supportMultiProcess(true);

        // Gives the SDK its device identifiers through the controller below instead of letting it
        // read phone state itself.
        builder.customController(new CsjCustomController(appContext));


        TTAdSdk.init(appContext, builder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                // The base class is told about success only from the SDK's callback, not when init
                // returns.
                initSucceed();
            }

            @Override
            public void fail(int code, String msg) {
                String.format(Locale.CHINA,
                        StringTransformUtils.transformString(""),
                        code,
                        msg);
            }
        });

    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // checkSelfPermission and requestPermissions exist only from API 23, hence the version
        // check.
        if (needHandleActivityStart && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
        // The flag is cleared whether or not the check ran, so later starts skip it while the flag
        // stays false.
        needHandleActivityStart = false;
    }

    /**
     * 更新个性化广告开关
     */
    @Override
    public void personalEnable(boolean enable) {
        // Sends a config holding only the data string, built from the switch, to updateAdConfig.
        String data = configData(enable);
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(data)
                .build());
    }

    /**
     * 申请部分权限
     */
    @TargetApi(23)
    private void checkAndRequestPermission(Activity activity) {
        // Checks four permissions one by one and collects each one not yet granted.
        List<String> lackedPermission = new ArrayList<>();
        if (!(activity.checkSelfPermission(StringTransformUtils.transformString(""))
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringTransformUtils.transformString(""));
        }

        if (!(activity.checkSelfPermission(StringTransformUtils.transformString(""))
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringTransformUtils.transformString(""));
        }

        if (!(activity.checkSelfPermission(StringTransformUtils.transformString(""))
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringTransformUtils.transformString(""));
        }

        if (!(activity.checkSelfPermission(StringTransformUtils.transformString(""))
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringTransformUtils.transformString(""));
        }



        // Asks only when something is missing, all in one system request with code 1025, which
        // comes back in the activity's onRequestPermissionsResult.
        if (lackedPermission.size() > 0) {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, 1025);
        }
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only types 2 and 5 count as video.
        return adType == 2 ||
                adType == 5;
    }

    @Override
    public boolean canCache(int adType) {
        // Cacheable types are 2, 4, 6, 8 and 12. Type 5, for example, is video but not cacheable.
        return adType == 2 ||
                adType == 4 ||
                adType == 6 ||
                adType == 8 ||
                adType == 12;
    }

    @Override
    public String getSourceType() {
        return StringTransformUtils.transformString("");
    }

    /**
     * Produces a one-element JSON array holding an object with two entries, the second chosen by
     * personalEnable. If a put throws, the object is never added and the method returns an empty
     * array.
     */
    private String configData(boolean personalEnable) {
        JSONArray data = new JSONArray();
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            obj.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(personalEnable ? "" : ""));
            data.put(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * Refuses phone-state access while still giving the SDK an IMEI from Machine and an OAID from
     * AdSdkFacade, and keeps only the application context.
     */
    private static final class CsjCustomController extends TTCustomController {

        private Context appContext;

        private CsjCustomController(Context context) {
            appContext = context.getApplicationContext();
        }

        @Override
        public boolean isCanUsePhoneState() {
            return false;
        }

        @Override
        public String getDevImei() {
            return Machine.getIMEI(appContext);
        }

        @Override
        public String getDevOaid() {
            return AdSdkFacade.getDeviceIds().getOaid();
        }
    }
}
