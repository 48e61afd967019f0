/*
 * Ad source that wraps the com.qq.e GDT SDK. It reports a fixed type, version name and version
 * code 21400. It treats ad types 6 and 12 as video, and only type 6 as cacheable. init resolves
 * the app id from SceneAdParams, and only when an id is found does it start the SDK and mark the
 * source as initialised. On activity start on Android M and above it asks for any missing runtime
 * permissions. personalEnable forwards the privacy consent flag to GlobalSetting.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;

public class GDTSource extends AdSource {

    /**
     * Null until init runs, and it may stay empty if no id can be found there.
     */
    private String appId;

    @Override
    public String getSourceType() {
        String sourceType = StringTransformUtils.transformString("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sourceType;
    }

    @Override
    public int getVersionCode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 21400;
    }

    @Override
    public String getVersionName() {
        String versionName = StringTransformUtils.transformString("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return versionName;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // For example, type 12 counts as video here but canCache returns false for it, because
        // only type 6 is cacheable.
        boolean videoAd = adType == 6 || adType == 12;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return videoAd;
    }

    @Override
    public boolean canCache(int adType) {
        boolean cacheable = adType == 6;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cacheable;
    }

    /**
     * Returns the id exactly as init left it, so it is null if init has not run yet.
     */
    public String getAppId() {
        String sourceType = getSourceType() + StringTransformUtils.transformString("") + appId;
        String currentAppId = appId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return currentAppId;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        String tencentConstant = StringTransformUtils.transformString("");
        appId = sceneAdParams.getGdtAppId();
        // 如果广告请求中没有appId，那么从总的appKey的key中获取
        if (TextUtils.isEmpty(appId)) {
            // Fallback source: the keys registered under this source's constant. Only the first
            // entry is used, and a null or empty list leaves appId unchanged.
            List<String> keysByAdSource = sceneAdParams.getKeysByAdSource(tencentConstant);
            if (keysByAdSource != null && keysByAdSource.size() > 0) {
                appId = keysByAdSource.get(0);
            }
        }
        // With no id, the method returns before SDK init and initSucceed, so the source is never
        // marked as initialised.
        if (TextUtils.isEmpty(appId)) {
            StringTransformUtils.transformString("");
            return;
        }
        // The SDK is started with the resolved id, and only after that is multi-process mode
        // switched on.
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);

        // Reached only after the SDK has been initialised with a non-empty app id.
        initSucceed();
    }

    @Override
    public void initWhenActivityStart(Activity startActivity) {
        super.initWhenActivityStart(startActivity);
        // checkSelfPermission and requestPermissions exist only from API 23, hence this guard and
        // the TargetApi annotation on the helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(startActivity);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        // Collects each of the three checked permissions that is not yet granted, in the order
        // they are checked.
        List<String> lacksPermissions = new ArrayList<>();

        if (activity.checkSelfPermission(StringTransformUtils.transformString("")) !=
                PackageManager.PERMISSION_GRANTED) {// 权限是否已经 授权 GRANTED---授权 DENIED---拒绝
            lacksPermissions.add(StringTransformUtils.transformString(""));
        }
        // 未授权的权限存入lacksPermissions集合中,等待授权的回调
        if (activity.checkSelfPermission(StringTransformUtils.transformString("")) !=
                PackageManager.PERMISSION_GRANTED) {
            lacksPermissions.add(StringTransformUtils.transformString(""));
        }
        if (activity.checkSelfPermission(StringTransformUtils.transformString("")) != PackageManager.PERMISSION_GRANTED) {
            lacksPermissions.add(StringTransformUtils.transformString(""));
        }

        // 如果lacksPermissions集合不为空,那么请求权限onRequestPermissionResult会回调
        if (lacksPermissions.size() > 0) {
            // The array is sized to hold exactly the missing permissions, and a request is made
            // only when there is at least one.
            String[] permissions = new String[lacksPermissions.size()];
            lacksPermissions.toArray(permissions);
            // Request code 1024. The outcome goes to the activity's permission-result callback;
            // nothing in this class handles it.
            activity.requestPermissions(permissions, 1024);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void personalEnable(boolean enable) {
        // Passes the flag straight to the SDK's privacy consent setting, with no check on whether
        // init has succeeded.
        GlobalSetting.setAgreePrivacyStrategy(enable);

        String sourceType = getSourceType() + StringTransformUtils.transformString("") + enable;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
