/*
 * Runs device activation and a lighter prejudge request, turns their replies into attribution
 * state, and hands the results to waiting callbacks. tryActivate waits for three gates: a
 * successful login (onLoginResult), a permission flag, and a prejudge-ready flag set by
 * activateWithType. After a success it stays blocked while isSameDay still matches the success
 * time. Prejudge and fallback activation queue PrejudgeCallbacks and flush them all through
 * notifyPrejudgeCallbacks, while requestDeviceActivate keeps a single DeviceActivateCallback.
 * Channel, nature and attribution fields live in memory, are partly persisted to preferences, and
 * are reloaded at construction.
 */
package com.xm.ark.deviceActivate;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.loader.config.AdConfigHelper;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdStateController;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.xm.ark.privacyAgreement.PrivacyChannelUtils;
import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrejudgeHandler;

public class DeviceActivateManager {

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile DeviceActivateManager instance;

    private SharePrefenceUtils prefs;
    /**
     * Guards requestActivate so a second call is ignored until the reply or the final error clears
     * it. It is separate from activateRunning, which guards tryActivate.
     */
    private boolean activating;
    /**
     * Counts prejudge retries and is never reset, so requestPrejudge retries on error at most once
     * in the instance's life. Every later failure reports 500 at once.
     */
    private int prejudgeRetryCount = 0;
    private boolean prejudgeRunning;
    /**
     * Same one-time retry rule as prejudgeRetryCount, applied to requestActivate.
     */
    private int activateRetryCount = 0;
    private String activityChannel;
    /**
     * Defaults to true when nothing is stored. isNatureUser falls back to it when customNatureFlag
     * is null.
     */
    private boolean natureChannel;
    public int attributionType;
    public boolean attributionSuccess;
    /**
     * Null means no override; a non-null value wins over natureChannel in isNatureUser.
     */
    public Boolean customNatureFlag;

    /**
     * Set only by a tryActivate reply and null until then. isActivateFinished reports that, and
     * prejudgeWithCode treats null as no code filter.
     */
    private DeviceActivateBean deviceActivateBean;
    /**
     * Prejudge callbacks waiting for the next notifyPrejudgeCallbacks, which calls each one and
     * then empties the list.
     */
    private List<PrejudgeCallback> pendingCallbacks;
    /**
     * A single slot: a later requestDeviceActivate replaces an earlier callback. Each delivery
     * path nulls it, so a stored callback fires at most once.
     */
    private DeviceActivateCallback pendingCallback;

    /**
     * One of tryActivate's three gates. It is set in the constructor if the permission is already
     * held, or otherwise by trigger types 1 and 2.
     */
    private boolean permissionGranted = false;
    /**
     * Set while a tryActivate request is in flight; cleared by onActivateSuccess or by the error
     * handler.
     */
    private boolean activateRunning;
    /**
     * Same one-time retry rule, for tryActivate. On the second failure pendingCallback gets a bean
     * with code 500.
     */
    private int fetchRetryCount = 0;
    private boolean loadedFromPrefs = false;

    /**
     * The prejudge gate, set once by trigger types 3 or 4. Setting it also lets queued prejudge
     * work run.
     */
    private boolean prejudgeDone = false;
    /**
     * Marks a prejudge or fallback activation that was asked for before its gates opened.
     * notifyPrejudgeCallbacks clears it.
     */
    private boolean pendingPrejudge = false;
    /**
     * Set for good by a failed login. After that, queryPrejudge and requestDeviceActivate answer
     * -2 and isPrejudgeEnabled returns false.
     */
    private boolean prejudgeDisabled = false;
    /**
     * Records an attribution success seen while AdSdkFacade.isAgreementAccepted() returned true.
     * This keeps the reset check in saveAttribution open for the next success.
     */
    private boolean adLoadPending = false;

    /**
     * Set together with its start time by startAttribution after a successful activation. While
     * isSameDay matches that time, tryActivate and scheduleDailyCheck return early.
     */
    private boolean attributionPending;
    private long attributionStartTime;
    /**
     * The login gate, set only by a successful onLoginResult.
     */
    private boolean loginDone = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True while a delayed onScheduledFire is posted, so scheduleDailyCheck keeps at most one
     * pending at a time.
     */
    private boolean scheduledFlag;
    /**
     * Zero means not yet computed. Computed values run from 0 to 9, so a computed 0 is worked out
     * again on each call.
     */
    private int delayMinute;

    private DeviceActivateManager() {
        // Checked first, so a permission that is already held opens its gate without any trigger.
        if (ContextCompat.checkSelfPermission(AdSdkFacade.getApplication(),
                StringTransformUtils.transformString(""))
                == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        prefs = new SharePrefenceUtils(AdSdkFacade.getApplication(),
                StringTransformUtils.transformString(""));
        // Created before loadFromPrefs runs; the copy-on-write list lets notifyPrejudgeCallbacks
        // iterate over a snapshot.
        pendingCallbacks = new CopyOnWriteArrayList<>();
        loadFromPrefs();
    }

    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the stored fields only once per instance. The push of activityChannel into the scene
     * params runs on every call, so calling again after scene params appear still applies a cached
     * channel.
     */
    public void loadFromPrefs() {
        if (!loadedFromPrefs) {
            activityChannel = prefs.getString(StringTransformUtils.transformString(""));
            natureChannel = prefs.getBoolean(StringTransformUtils.transformString(""), true);
            attributionType = prefs.getInt(StringTransformUtils.transformString(""));
            attributionSuccess = prefs.getBoolean(StringTransformUtils.transformString(""));
            // Reads the override only when its key exists, so a missing key leaves
            // customNatureFlag null (no override) rather than false.
            if (prefs.contains(StringTransformUtils.transformString(""))) {
                customNatureFlag = prefs.getBoolean(StringTransformUtils.transformString(""));
            }
            loadedFromPrefs = true;
        }
        if (!TextUtils.isEmpty(activityChannel) && AdSdkFacade.getSceneParams() != null) {
            AdSdkFacade.getSceneParams().setActivityChannel(activityChannel);
        }
    }

    /**
     * Runs only when inner attribution is enabled (or no scene params exist), no request is in
     * flight, no same-day success is recorded, and all three gates are open. Every trigger that
     * opens a gate calls this again, so whichever gate opens last starts the request.
     */
    public void tryActivate() {
        StringTransformUtils.transformString("");
        StringTransformUtils.transformString("");
        if (AdSdkFacade.getSceneParams() != null && !AdSdkFacade.getSceneParams().isEnableInnerAttribution()) {
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            return;
        }
        if (activateRunning) {
            return;
        }
        if (attributionPending) {
            long now = System.currentTimeMillis();
            if (isSameDay(now, attributionStartTime)) {
                return;
            }
            // A success from an earlier day no longer blocks: the flag is cleared and the gates
            // decide.
            attributionPending = false;
        }
        if (!loginDone || !permissionGranted || !prejudgeDone) {
            return;
        }
        // Set before the request so that re-entrant triggers return early.
        activateRunning = true;
        new DeviceActivateNetController(AdSdkFacade.getApplication().getApplicationContext())
                .reportDeviceInfo(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        StringTransformUtils.transformString("");
                        String logMessage = StringTransformUtils.transformString("") + response;
                        // The parsed bean becomes the shared deviceActivateBean at once, before
                        // the success steps run. Code 200 marks a network success for callers.
                        deviceActivateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                        deviceActivateBean.code = 200;
                        final String channel = deviceActivateBean.activityChannel;
                        final boolean nature = deviceActivateBean.isNatureChannel;
                        reportAttribution(
                                StringTransformUtils.transformString(""),
                                channel,
                                nature,
                                deviceActivateBean.attributionType,
                                deviceActivateBean.isAttributionSuccess);
                        // When updateInstalledApps reports a change and an installed app is found,
                        // the bean is marked natural. Device info is then sent again with no
                        // listeners, so that second reply is not handled.
                        boolean newlyInstalled =
                                InstalledAppCache.getInstance().updateInstalledApps(deviceActivateBean.packageNameList);
                        if (newlyInstalled) {
                            String installedApp = InstalledAppCache.getInstance().getInstalledApp();
                            if (!TextUtils.isEmpty(installedApp)) {
                                deviceActivateBean.isNatureChannel = true;
                                new DeviceActivateNetController(AdSdkFacade.getApplication().getApplicationContext())
                                        .reportDeviceInfo(null, null);
                            }
                        }
                        // With a custom attribution controller, the bean is handed to it and the
                        // empty callbacks here do nothing. onActivateSuccess runs only when there
                        // is no controller.
                        if (AdSdkFacade.getSceneParams().getCustomAttributionController() != null) {
                            AdSdkFacade.getSceneParams().getCustomAttributionController().reportPrejudge(
                                    deviceActivateBean, new PrejudgeHandler.PrejudgeResultCallback() {
                                        @Override
                                        public void onFirstOpenInfo(List<String> channels) {
                                        }

                                        @Override
                                        public void onFirstOpenSuccess(String sceneId) {
                                        }

                                        @Override
                                        public void onFirstOpenFail() {
                                        }
                                    });
                        } else {
                            onActivateSuccess(deviceActivateBean, null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringTransformUtils.transformString("");
                        String logMessage = StringTransformUtils.transformString("") + error.getMessage();
                        reportChannelEvent(StringTransformUtils.transformString(""), error.getMessage());
                        // Cleared before the retry so the recursive tryActivate passes its
                        // in-flight check. The retry still goes through every gate.
                        activateRunning = false;
                        // The first failure retries once. Any later failure sends a bean with code
                        // 500 to the pending callback, if there is one.
                        if (fetchRetryCount == 0) {
                            fetchRetryCount++;
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                            tryActivate();
                        } else {
                            if (pendingCallback != null) {
                                DeviceActivateBean bean = new DeviceActivateBean();
                                bean.code = 500;
                                pendingCallback.onDeviceActivated(bean);
                                pendingCallback = null;
                            }
                        }
                    }
                });
    }

    /**
     * Fallback activation used while isPrejudgeEnabled is false. Its results go to the queued
     * PrejudgeCallbacks, not to pendingCallback.
     */
    private void requestActivate() {
        if (activating) {
            return;
        }
        activating = true;
        new DeviceActivateNetController(AdSdkFacade.getApplication().getApplicationContext())
                .reportDeviceInfo(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        StringTransformUtils.transformString("");
                        String logMessage = StringTransformUtils.transformString("") + response;
                        DeviceActivateBean bean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                        bean.code = 200;
                        final String channel = bean.activityChannel;
                        final boolean nature = bean.isNatureChannel;
                        reportAttribution(
                                StringTransformUtils.transformString(""),
                                channel,
                                nature,
                                bean.attributionType,
                                bean.isAttributionSuccess);
                        boolean newlyInstalled =
                                InstalledAppCache.getInstance().updateInstalledApps(bean.packageNameList);
                        if (newlyInstalled) {
                            String installedApp = InstalledAppCache.getInstance().getInstalledApp();
                            if (!TextUtils.isEmpty(installedApp)) {
                                bean.isNatureChannel = true;
                                new DeviceActivateNetController(AdSdkFacade.getApplication().getApplicationContext())
                                        .reportDeviceInfo(null, null);
                            }
                        }
                        if (AdSdkFacade.getSceneParams().getCustomAttributionController() != null) {
                            AdSdkFacade.getSceneParams().getCustomAttributionController().reportPrejudge(bean, new PrejudgeHandler.PrejudgeResultCallback() {
                                @Override
                                public void onFirstOpenInfo(List<String> channels) {
                                }

                                @Override
                                public void onFirstOpenSuccess(String sceneId) {
                                }

                                @Override
                                public void onFirstOpenFail() {
                                }
                            });
                        } else {
                            onActivateResponse(bean, null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringTransformUtils.transformString("");
                        String logMessage = StringTransformUtils.transformString("") + error.getMessage();
                        reportChannelEvent(StringTransformUtils.transformString(""), error.getMessage());
                        // One retry, then a PrejudgeNatureBean with code 500 to every queued
                        // callback. activating is cleared on both branches so later calls can run.
                        if (activateRetryCount == 0) {
                            activateRetryCount++;
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                            activating = false;
                            requestActivate();
                        } else {
                            PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                            prejudgeNatureBean.code = 500;
                            notifyPrejudgeCallbacks(prejudgeNatureBean);
                            activating = false;
                        }
                    }
                });
    }

    /**
     * Persists attribution only for non-natural replies, because refreshState is !nature. A
     * natural result updates memory but leaves preferences unchanged.
     */
    private void onActivateResponse(DeviceActivateBean deviceActivateBean, Boolean realResult) {
        ActivateOperationManager.getInstance().onActivateResult(deviceActivateBean);
        markActivated();
        final String channel = deviceActivateBean.activityChannel;
        final boolean nature = deviceActivateBean.isNatureChannel;
        saveAttribution(channel, nature, deviceActivateBean.attributionType, deviceActivateBean.isAttributionSuccess, !nature, realResult);
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && deviceActivateBean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(deviceActivateBean.secondaryAttribution.reCallTime);
        }
        notifyPrejudgeCallbacks(deviceActivateBean);
        activating = false;
    }

    /**
     * Success path for tryActivate. startAttribution runs first, which blocks tryActivate while
     * isSameDay matches. The result is always persisted, the pending callback fires once, and only
     * then is activateRunning cleared.
     */
    private void onActivateSuccess(DeviceActivateBean deviceActivateBean, Boolean realResult) {
        DeviceActivateManager.getInstance().startAttribution();
        ActivateOperationManager.getInstance().onActivateResult(deviceActivateBean);
        saveAttribution(
                deviceActivateBean.activityChannel,
                deviceActivateBean.isNatureChannel,
                deviceActivateBean.attributionType,
                deviceActivateBean.isAttributionSuccess,
                true,
                realResult);
        markActivated();
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && deviceActivateBean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(deviceActivateBean.secondaryAttribution.reCallTime);
        }
        if (pendingCallback != null) {
            pendingCallback.onDeviceActivated(deviceActivateBean);
            pendingCallback = null;
        }
        activateRunning = false;

        // A given realResult decides alone: false logs, true does not. Without it, a non-natural
        // bean logs. For example, realResult null with isNatureChannel false logs, and realResult
        // true never logs whatever the channel.
        if (realResult != null) {
            if (!realResult) {
                AdSdkFacade.logDeprecatedInit();
            }
        } else if (!deviceActivateBean.isNatureChannel) {
            AdSdkFacade.logDeprecatedInit();
        }
        // The audit status goes out before the two ad steps. Both of those return early for
        // natural users, judged from the values just saved.
        AdStateController.getInstance().notifyAuditResult(deviceActivateBean.status);
        prepareAdLoad();
        dispatchCustomAttribution();
    }

    /**
     * Writes the flag read by isActivated and getActivateStatus; nothing here ever writes it
     * false.
     */
    private void markActivated() {
        prefs.putBoolean(StringTransformUtils.transformString(""), true);
    }

    private void prepareAdLoad() {
        if (isNatureUser()) {
            return;
        }
        AdSdkFacade.isSameProcess(AdSdkFacade.getApplication());
    }

    private void dispatchCustomAttribution() {
        /** 自然量用户 不初始化广告源 */
        if (isNatureUser()) {
            return;
        }
        if (AdSdkFacade.getSceneParams() != null) {
            AdSourceManager.getInstance(AdSdkFacade.getSceneParams()).initializeSources();
        }
    }

    /**
     * A null message is replaced by a fixed string. A JSONException is only printed, and the
     * partly filled object is still saved.
     */
    private void reportChannelEvent(String event, String message) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringTransformUtils.transformString(""), event);
            obj.put(StringTransformUtils.transformString(""), message != null ? message : StringTransformUtils.transformString(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringTransformUtils.transformString("");
        String logMessage = StringTransformUtils.transformString("") + obj.toString();
        StatisticsManager.getInstance(AdSdkFacade.getApplication())
                .saveEvent(StringTransformUtils.transformString(""), obj);
    }

    private boolean isSameDay(long t1, long t2) {
        // Both times are formatted with the same pattern, and the result is true when the two
        // strings match, so what counts as the same day depends on that pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(StringTransformUtils.transformString(""));
        return sdf.format(Long.valueOf(t1)).equals(sdf.format(Long.valueOf(t2)));
    }

    /**
     * Records a success time that tryActivate, scheduleDailyCheck and requestDeviceActivate check.
     */
    public void startAttribution() {
        attributionPending = true;
        attributionStartTime = System.currentTimeMillis();
    }

    /**
     * Returns without calling the callback at all when inner attribution is disabled. Otherwise a
     * cached channel answers at once unless forceNetwork is set. A network query first needs
     * connectivity, and answers code -1 without it.
     */
    public void queryPrejudge(PrejudgeCallback callback, boolean forceNetwork) {
        if (AdSdkFacade.getSceneParams() != null && !AdSdkFacade.getSceneParams().isEnableInnerAttribution()) {
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            return;
        }
        if (forceNetwork || TextUtils.isEmpty(activityChannel)) {
            if (!Machine.isNetworkOK(AdSdkFacade.getApplication().getApplicationContext())) {
                PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                prejudgeNatureBean.code = -1;
                callback.onPrejudgeResult(prejudgeNatureBean);
                return;
            }
        } else {
            // Cached answer: code 200 built from the in-memory fields, with no request.
            PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
            prejudgeNatureBean.code = 200;
            prejudgeNatureBean.activityChannel = activityChannel;
            prejudgeNatureBean.isNatureChannel = natureChannel;
            prejudgeNatureBean.attributionType = attributionType;
            prejudgeNatureBean.isAttributionSuccess = attributionSuccess;
            callback.onPrejudgeResult(prejudgeNatureBean);
            return;
        }
        // With prejudge enabled, the callback is queued. The request goes out now if the prejudge
        // gate is open or the channel check forbids OAID; otherwise it waits for dispatchTrigger.
        if (getInstance().isPrejudgeEnabled()) {
            addPrejudgeCallback(callback);
            if (prejudgeDone || PrivacyChannelUtils.ChannelCheck.isOaidForbidden()) {
                requestPrejudge();
            } else {
                pendingPrejudge = true;
            }
        } else {
            // Login has already failed, so answer -2 at once without queuing.
            if (prejudgeDisabled) {
                PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                prejudgeNatureBean.code = -2;
                callback.onPrejudgeResult(prejudgeNatureBean);
                return;
            }
            addPrejudgeCallback(callback);
            // The fallback requestActivate needs both the login and prejudge gates. Otherwise the
            // request is marked pending and, if not yet logged in, a login is started whose
            // listeners do nothing here.
            if (loginDone && prejudgeDone) {
                requestActivate();
            } else {
                pendingPrejudge = true;
                if (!loginDone) {
                    ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                        @Override
                        public void onResponse(WxUserLoginResult result) {
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns without sending when there is no application. When the activation bean carries a
     * non-empty code list, only listed codes are sent. For example, the list ["1","3"] sends code
     * 3 and drops code 2; a null bean, null list or empty list sends every code.
     */
    public void prejudgeWithCode(int code, String reason) {
        Application application = AdSdkFacade.getApplication();
        if (application == null) {
            return;
        }
        if (deviceActivateBean != null && deviceActivateBean.customizeCodeList != null
                && !deviceActivateBean.customizeCodeList.isEmpty()
                && !deviceActivateBean.customizeCodeList.contains(String.valueOf(code))) {
            StringTransformUtils.transformString("");
            String logMessage = StringTransformUtils.transformString("") + code + StringTransformUtils.transformString("");
            return;
        }
        new DevicePrejudgeNetController(application).reportPrejudgeResult(code, reason);
    }

    public boolean isActivated() {
        return prefs.getBoolean(StringTransformUtils.transformString(""), false);
    }

    /**
     * Posts to the UI thread, so gate flags change and requests start there rather than on the
     * caller's thread.
     */
    public void activateWithType(int type) {
        ThreadUtils.runInUIThread(() -> {
            dispatchTrigger(type);
        });
    }

    /**
     * Types 1 and 2 open the permission gate, and types 3 and 4 the prejudge gate. Each acts only
     * the first time; other values are ignored.
     */
    private void dispatchTrigger(int type) {
        switch (type) {
            case 1:
            case 2:
                if (!permissionGranted) {
                    permissionGranted = true;
                    tryActivate();
                }
                break;
            case 3:
            case 4:
                if (!prejudgeDone) {
                    prejudgeDone = true;
                    // Flushes work queued before this gate opened: a prejudge request, or the
                    // fallback activation once login is done. It then tries the main activation.
                    if (pendingPrejudge) {
                        if (getInstance().isPrejudgeEnabled()) {
                            requestPrejudge();
                        } else {
                            if (loginDone) {
                                requestActivate();
                            }
                        }
                    }
                    tryActivate();
                }
                break;
            default:
                break;
        }
    }

    public DeviceActivateBean getDeviceActivateBean() {
        return deviceActivateBean;
    }

    /**
     * Answers at once in three cases: with the stored bean while attributionPending is still set,
     * with -1 when there is no network, and with -2 after a failed login. Otherwise the callback
     * takes the single pending slot and a trigger is dispatched.
     */
    public void requestDeviceActivate(int type, DeviceActivateCallback callback) {
        if (attributionPending) {
            callback.onDeviceActivated(deviceActivateBean);
        } else {
            if (Machine.isNetworkOK(AdSdkFacade.getApplication().getApplicationContext())) {
                if (prejudgeDisabled) {
                    DeviceActivateBean bean = new DeviceActivateBean();
                    bean.code = -2;
                    callback.onDeviceActivated(bean);
                } else {
                    pendingCallback = callback;
                    activateWithType(type);
                }
            } else {
                DeviceActivateBean bean = new DeviceActivateBean();
                bean.code = -1;
                callback.onDeviceActivated(bean);
            }
        }
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * The stored override wins when set. For example, customNatureFlag false with natureChannel
     * true gives false.
     */
    public boolean isNatureUser() {
        if (customNatureFlag != null) {
            return customNatureFlag;
        }
        return natureChannel;
    }

    // Between 00:00 and 00:10 activation is delayed by a device-specific number of minutes.
    public void scheduleDailyCheck() {
        // A same-day success needs no further run.
        if (attributionPending) {
            long now = System.currentTimeMillis();
            if (isSameDay(now, attributionStartTime)) {
                return;
            }
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        // Outside the window it runs now. The test is hour > 0 or minute > 10, so 00:10 itself
        // still counts as inside the window.
        if (hour > 0 || minute > 10) {
            tryActivate();
            return;
        }
        // One delayed run at a time; further calls during the window are dropped.
        if (scheduledFlag) {
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            return;
        }
        if (delayMinute == 0) {
            // hashCode % 10 lies in -9..9, so abs gives a delay of 0 to 9 minutes.
            delayMinute = Math.abs(Machine.getAndroidId(AdSdkFacade.getApplication()).hashCode() % 10);
        }
        int second = Calendar.getInstance().get(Calendar.SECOND);
        // The delay counts whole minutes from the current minute and ignores seconds. For example,
        // delayMinute 7 at 00:03 gives 4 × 60000 = 240000 ms; at 00:08 the negative diff clamps to
        // 0 and the run is posted with no delay.
        int diff = delayMinute - minute;
        if (diff < 0) {
            diff = 0;
        }
        long delayMillis = 1000L * 60 * diff;
        if (delayMillis < 0L) {
            delayMillis = 0L;
        }

        StringTransformUtils.transformString("");
        String timeMessage = StringTransformUtils.transformString("") +
                minute + StringTransformUtils.transformString("") + second;
        StringTransformUtils.transformString("");
        String delayMessage = StringTransformUtils.transformString("") + delayMillis;
        mainHandler.postDelayed(() -> onScheduledFire(), delayMillis);
        scheduledFlag = true;
    }

    private void onScheduledFire() {
        // Cleared first, so a later scheduleDailyCheck can post again even if tryActivate returns
        // early.
        scheduledFlag = false;
        tryActivate();
    }

    /**
     * Success opens the login gate, runs queued fallback activation when the prejudge gate is also
     * open, and then tries the main activation. Failure disables prejudge for good and sends -2 to
     * every queued prejudge callback and to the pending activation callback.
     */
    public void onLoginResult(boolean success) {
        if (success) {
            loginDone = true;
            if (pendingPrejudge) {
                if (prejudgeDone) {
                    requestActivate();
                }
            }
            tryActivate();
        } else {
            prejudgeDisabled = true;
            PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
            prejudgeNatureBean.code = -2;
            notifyPrejudgeCallbacks(prejudgeNatureBean);
            DeviceActivateBean bean = new DeviceActivateBean();
            bean.code = -2;
            if (pendingCallback != null) {
                pendingCallback.onDeviceActivated(bean);
                pendingCallback = null;
            }
        }
    }

    /**
     * Guarded by prejudgeRunning. The reply follows the same steps as activation but ends in
     * onPrejudgeResponse. The natural override from an installed app is skipped when
     * isYingyongbaoOrXiaomi returns true.
     */
    private void requestPrejudge() {
        if (prejudgeRunning) {
            return;
        }
        prejudgeRunning = true;
        DevicePrejudgeNetController controller =
                new DevicePrejudgeNetController(AdSdkFacade.getApplication().getApplicationContext());
        controller.requestPrejudge(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                StringTransformUtils.transformString("");
                String logMessage = StringTransformUtils.transformString("") + response;
                PrejudgeNatureBean bean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
                bean.code = 200;
                final String channel = bean.activityChannel;
                final boolean nature = bean.isNatureChannel;
                reportAttribution(
                        StringTransformUtils.transformString(""),
                        channel,
                        nature,
                        bean.attributionType,
                        bean.isAttributionSuccess);
                boolean newlyInstalled =
                        InstalledAppCache.getInstance().updateInstalledApps(bean.packageNameList);
                if (newlyInstalled) {
                    if (!PrivacyChannelUtils.ChannelCheck.isYingyongbaoOrXiaomi()
                            && !TextUtils.isEmpty(InstalledAppCache.getInstance().getInstalledApp())) {
                        bean.isNatureChannel = true;
                        new DevicePrejudgeNetController(AdSdkFacade.getApplication().getApplicationContext())
                                .requestPrejudge(null, null);
                    }
                }
                if (AdSdkFacade.getSceneParams().getCustomAttributionController() != null) {
                    AdSdkFacade.getSceneParams().getCustomAttributionController().reportPrejudge(
                            bean, new PrejudgeHandler.PrejudgeResultCallback() {
                                @Override
                                public void onFirstOpenInfo(List<String> channels) {
                                }

                                @Override
                                public void onFirstOpenSuccess(String sceneId) {
                                }

                                @Override
                                public void onFirstOpenFail() {
                                }
                            });
                } else {
                    onPrejudgeResponse(bean, null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringTransformUtils.transformString("");
                String logMessage = StringTransformUtils.transformString("") + error.getMessage();
                reportChannelEvent(StringTransformUtils.transformString(""), error.getMessage());
                // One retry, then code 500 to the queued callbacks. The running flag is cleared on
                // both branches.
                if (prejudgeRetryCount == 0) {
                    prejudgeRetryCount++;
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                    prejudgeRunning = false;
                    requestPrejudge();
                } else {
                    PrejudgeNatureBean bean = new PrejudgeNatureBean();
                    bean.code = 500;
                    notifyPrejudgeCallbacks(bean);
                    prejudgeRunning = false;
                }
            }
        });
    }

    /**
     * Persists only non-natural results, then flushes the callbacks before clearing
     * prejudgeRunning.
     */
    private void onPrejudgeResponse(PrejudgeNatureBean prejudgeNatureBean, Boolean realResult) {
        String channel = prejudgeNatureBean.activityChannel;
        boolean nature = prejudgeNatureBean.isNatureChannel;
        saveAttribution(
                channel,
                nature,
                prejudgeNatureBean.attributionType,
                prejudgeNatureBean.isAttributionSuccess,
                !nature,
                realResult);
        notifyPrejudgeCallbacks(prejudgeNatureBean);
        prejudgeRunning = false;
    }

    private void reportAttribution(
            String event,
            String channel,
            boolean isNature,
            int attributionType,
            boolean success) {
        // Builds one statistics event. A JSONException is printed, and whatever was put before it
        // is still saved.
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringTransformUtils.transformString(""), event);
            obj.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            obj.put(StringTransformUtils.transformString(""), channel);
            obj.put(StringTransformUtils.transformString(""), isNature);
            obj.put(StringTransformUtils.transformString(""), attributionType);
            obj.put(StringTransformUtils.transformString(""), success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringTransformUtils.transformString("");
        String logMessage = StringTransformUtils.transformString("") + obj.toString();
        StatisticsManager.getInstance(AdSdkFacade.getApplication())
                .saveEvent(StringTransformUtils.transformString(""), obj);
    }

    private void notifyPrejudgeCallbacks(PrejudgeNatureBean result) {
        // Cleared first, since the queued work is now being answered.
        pendingPrejudge = false;
        // A pending nature check is closed by a non-natural 200 result. After that,
        // checkPrejudgeNature answers false unless force-nature is set.
        if (getInstance().isNatureCheckPending()) {
            if (result.code == 200 && !result.isNature()) {
                getInstance().setNatureState(false, true);
            }
        }
        if (pendingCallbacks != null) {
            // Walks a snapshot of the list, which is then emptied so each callback receives
            // exactly one result.
            for (PrejudgeCallback c : pendingCallbacks) {
                c.onPrejudgeResult(result);
            }
            pendingCallbacks.clear();
        }
    }

    /**
     * Memory is always updated; preferences are updated only when refreshState is set. The ad
     * config reset check runs when this result succeeds and either the previous one did not or a
     * reset is still pending.
     */
    private void saveAttribution(
            String channel,
            boolean isNature,
            int attributionType,
            boolean success,
            boolean refreshState,
            Boolean realResult) {
        activityChannel = channel;
        natureChannel = isNature;
        this.attributionType = attributionType;
        if (success && (!attributionSuccess || adLoadPending)) {
            // Example: previous success false, new success true and
            // AdSdkFacade.isAgreementAccepted() false resets the config and clears the pending
            // flag. If it returned true, the reset is put off by setting adLoadPending.
            if (!AdSdkFacade.isAgreementAccepted()) {
                AdConfigHelper.getInstance().reset();
                adLoadPending = false;
            } else {
                adLoadPending = true;
            }
        }
        attributionSuccess = success;
        // Overwritten even with null, which drops an earlier override from memory. Preferences
        // keep the old value because null is not written.
        customNatureFlag = realResult;

        if (!TextUtils.isEmpty(channel) && AdSdkFacade.getSceneParams() != null) {
            AdSdkFacade.getSceneParams().setActivityChannel(channel);
        }
        if (refreshState) {
            // An empty channel is not written, so a stored channel survives an empty reply.
            if (!TextUtils.isEmpty(channel)) {
                prefs.putString(StringTransformUtils.transformString(""), channel);
            }
            prefs.putBoolean(StringTransformUtils.transformString(""), isNature);
            prefs.putInt(StringTransformUtils.transformString(""), attributionType);
            prefs.putBoolean(StringTransformUtils.transformString(""), success);
            if (realResult != null) {
                prefs.putBoolean(StringTransformUtils.transformString(""), realResult);
            }
        }
    }

    private void addPrejudgeCallback(PrejudgeCallback callback) {
        // Null callbacks are dropped; if the list is missing, it is recreated as a plain
        // ArrayList.
        if (callback == null) {
            return;
        }
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);
    }

    // 宿主给出的隐私流程标志：是否仍需展示隐私协议弹窗、是否展示加载弹窗
    private boolean needShowPrivacyDialog;
    private boolean needShowLoadingDialog;
    // 预判结论出来前，等待确认是否非自然量
    private boolean natureCheckPending;
    /**
     * Set only through setNatureState and read by checkPrejudgeNature.
     */
    private boolean notNatureByPrejudge;

    /**
     * Both flags are replaced together, so a caller changing one passes the current value of the
     * other, as showPrivacyDialog does for the loading flag.
     */
    public void setActivateFlags(boolean needShowPrivacyDialog, boolean needShowLoadingDialog) {
        this.needShowPrivacyDialog = needShowPrivacyDialog;
        this.needShowLoadingDialog = needShowLoadingDialog;
        if (!needShowPrivacyDialog) { // 不再待定：埋点补齐公共属性，发出待定时缓存的事件
            SensorsDataTracker.getInstance().init(AdSdkFacade.isDebug());
        }
    }

    /**
     * 宿主的隐私协议标志：true 时隐私协议尚待用户同意，登录、广告加载与设备标识都要等待
     */
    public boolean isAgreementAccepted() {
        // Returns the privacy-dialog flag itself; isPending and isAndroidIdDisabled return the
        // same field.
        return needShowPrivacyDialog;
    }

    public boolean isPending() {
        return needShowPrivacyDialog;
    }

    public boolean isAndroidIdDisabled() {
        return needShowPrivacyDialog;
    }

    public boolean isPrivacyConfigDisabled() {
        // True when no scene params exist; in that case getStyle returns 0.
        return AdSdkFacade.getSceneParams() == null;
    }

    public int getStyle() {
        return AdSdkFacade.getSceneParams() == null ? 0 : AdSdkFacade.getSceneParams().getPrivacyDialogStyle();
    }

    public int getActivateStatus() {
        // 1 once markActivated has written the persisted flag, else 0. It reads preferences, so
        // the answer survives restarts.
        return isActivated() ? 1 : 0;
    }

    public boolean isActivateFinished() {
        // True once a tryActivate reply has been parsed in this process, whether or not the
        // success steps ran.
        return deviceActivateBean != null;
    }

    public String getDeviceId() {
        return Machine.getDeviceAndroidId(AdSdkFacade.getApplication());
    }

    public boolean isPrejudgeEnabled() {
        // Prejudge runs only when login has not failed, scene params exist, and no custom
        // attribution controller is set. Otherwise queryPrejudge uses the fallback activation.
        return !prejudgeDisabled && AdSdkFacade.getSceneParams() != null
                && AdSdkFacade.getSceneParams().getCustomAttributionController() == null;
    }

    public boolean isNatureCheckPending() {
        return natureCheckPending;
    }

    public void setNatureState(boolean pending, boolean notNature) {
        natureCheckPending = pending;
        notNatureByPrejudge = notNature;
    }

    public boolean checkPrejudgeNature(PrejudgeNatureBean bean) {
        // Force-nature in the scene params wins. Otherwise the bean must say natural and
        // notNatureByPrejudge must be false; a null bean gives false.
        if (AdSdkFacade.getSceneParams() != null && AdSdkFacade.getSceneParams().isForceNatureUser()) {
            return true;
        }
        return bean != null && bean.isNature() && !notNatureByPrejudge;
    }

    public void setLogoutState(boolean cancelAccount, boolean canCancel) {
        // Passes the two flags on with an apply time of 0L.
        ActivateOperationManager.getInstance().updateCancelState(cancelAccount, canCancel, 0L);
    }

    public void reportResult(int loaderType, String result) {
        // The loader type's decimal string becomes the event field.
        reportChannelEvent(String.valueOf(loaderType), result);
    }

    /**
     * 隐私协议弹窗：同意后回调 onResult(1) 与 onCancel()；拒绝时再次询问，再次拒绝回调 onResult(2)
     */
    public void showPrivacyDialog(Activity activity, PrivacyCallback callback) {
        ActivateOperationManager.getInstance().bindActivity(activity, callback);
        // Clears the privacy flag before notifying, so the tracker init in setActivateFlags runs
        // before onResult(1). The loading flag keeps its current value.
        Runnable agreed = () -> {
            setActivateFlags(false, needShowLoadingDialog);
            callback.onResult(1);
            callback.onCancel();
        };
        new PrivacyAgreementDialog(activity).showWithCallbacks(agreed, () -> callback.onResult(2));
    }

    /**
     * 注销被取消后，继续绑定页面的隐私流程
     */
    public void attributionSuccess(Activity activity, PrivacyCallback callback) {
        showPrivacyDialog(activity, callback);
    }

    /**
     * 曾拒绝隐私协议的用户从页面重新授权
     */
    public void onActivityReady(Activity activity) {
        // Authorizing clears the privacy flag, as in showPrivacyDialog; declining does nothing.
        BackPrivacyAgreementAuthorizeDialog.showAuthorizeDialog(activity, () -> setActivateFlags(false, needShowLoadingDialog), () -> { });
    }
}
