/*
 * Sets up the Baidu ad SDK and describes the Baidu source to the ad core. init does nothing when
 * no Baidu app id is configured. Otherwise it gives WebView a per-process data directory on
 * Android P and later, and starts the Baidu SDK only in processes whose name starts with the
 * package name. It then starts the MdidSdkHelper identifier SDK in every process. Permission flags
 * for the Baidu SDK are set once, on the first activity start through initWhenActivityStart,
 * guarded by the inherited needHandleActivityStart flag.
 */
package com.xm.ark.baiducore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * 百度广告初始化资源对象实现类
 */
public class baiduSource extends AdSource{

    private static final String permissionFlagKey=StringTransformUtils.transformString("");
    private static final String sourceType=StringTransformUtils.transformString("");

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        if(TextUtils.isEmpty(sceneAdParams.getBaiduAppId())){
            StringTransformUtils.transformString("");
            return;
        }
        String currProcessName = AppUtils.getCurProcessName(context);
        // From Android P, WebView data cannot be shared across processes, so each non-main process
        // gets its own suffix. This must run before any WebView is used in that process, or the
        // call throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!context.getPackageName().equals(currProcessName)) {
                WebView.setDataDirectorySuffix(currProcessName);
            }
        }
        // Only processes of this app start the Baidu SDK and report success. The identifier SDK
        // below still runs regardless.
        if (currProcessName != null && currProcessName.startsWith(context.getPackageName())) {
            initBaiduSdk(context, sceneAdParams);
            initSucceed();
        }
        // Catching Throwable also covers Errors raised by the identifier SDK, so init never
        // propagates them.
        try {
            int code = MdidSdkHelper.InitSdk(AdSdkFacade.getApplication(), true, (isSupported, idSupplier) -> {
                if (idSupplier != null) {
                    String oaid = idSupplier.getOAID();
                    StringBuilder stringBuilder = new StringBuilder(StringTransformUtils.transformString(""));
                    stringBuilder.append(oaid);
                }
            });
            StringBuilder stringBuilder = new StringBuilder(StringTransformUtils.transformString(""));
            stringBuilder.append(StringTransformUtils.transformString("")).append(code);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initBaiduSdk( Context context, SceneAdParams sceneAdParams) {

        // Building with the application context keeps the config free of any activity reference.
        BDAdConfig config = new BDAdConfig.Builder().setAppName(sceneAdParams.getAppName()).setAppsid(sceneAdParams.getBaiduAppId())
                .build(context.getApplicationContext());
        config.init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
    }

    /**
     * Sets Baidu SDK permission flags rather than asking the user. Each unmet permission check
     * sets its matching flag, and location is set when either of its two checks is unmet. The
     * app-list flag is set only on the first call, tracked by a boolean persisted in shared
     * preferences.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission( Activity activity) {
        if (activity.checkSelfPermission(StringTransformUtils.transformString(""))
                != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        if (activity.checkSelfPermission(StringTransformUtils.transformString(""))
                != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }
        if (activity.checkSelfPermission(StringTransformUtils.transformString(""))
                != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(StringTransformUtils.transformString(""))
                != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(activity, StringTransformUtils.transformString(""));
        // The stored flag survives restarts, so the app-list setting runs once until these
        // preferences are cleared.
        if(!sharePrefenceUtils.getBoolean(permissionFlagKey,false)){
            sharePrefenceUtils.putBoolean(permissionFlagKey,true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public boolean canCache(int adType) {
        return true;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Ad types 5 and 6 are treated as video for this source, and canCache accepts every type.
        return adType == 6 || adType == 5;
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // Flags are set on the first activity start only. needHandleActivityStart is cleared
        // afterwards even below Android M, where checkSelfPermission is unavailable.
        if(needHandleActivityStart&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            checkAndRequestPermission(activity);
        }
        needHandleActivityStart=false;
    }
}
