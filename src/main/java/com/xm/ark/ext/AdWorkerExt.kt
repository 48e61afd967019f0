/*
 * Wraps an AdWorker so that callers load, show, query and destroy ads through one object, and adds
 * a risk-control gate around rewarded-video positions. The constructor builds an
 * AdInteractionListener that passes every ad event on to the optional adListener. For rewarded
 * videos it also starts gyroscope monitoring when the ad shows, stops it and sends a device report
 * when the ad closes, and counts today's shows in shared preferences. Angle changes from the
 * sensor arrive through onAngleXChanged and are stored as a boolean in sharedPrefs, which
 * onAdLoaded resets. Before requesting a rewarded-video ad, load and loadPushCacheSafe consult
 * isDailyQuotaAvailable; on refusal they tell the listener and upload risk data.
 */
package com.xm.ark.ext

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.xm.ark.adcore.ad.data.AdInfoBean
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean
import com.xm.ark.adcore.ad.listener.AdInteractionListener
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.adcore.ad.source.AdSource
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.AdSdkFacade as EventUploader
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.adcore.global.AdSourceType
import com.xm.ark.base.common.ad.SceneAdPath
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.obraren.step_obraren.StringTransformUtils
import risk.control.core.impl.RequestHeaderHandler
import risk.device.monitor.core.DeviceReporter as RiskReportSender
import risk.control.core.impl.RiskStateManager
import risk.control.core.impl.SensorHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * 广告加载器的门面，对加载器的调用都经由这里，并负责加载流程的控制
 */
class AdWorkerExt : RequestHeaderHandler {
    /**
     * Convenience constructor with no worker params and, through the default argument, no
     * listener.
     */
    constructor(context: Context, request: SceneAdRequest) : this(context, request, null)
    /**
     * JvmOverloads lets Java callers leave out the trailing listener argument.
     */
    @JvmOverloads
    constructor(context: Context, sceneAdRequest: SceneAdRequest, params: AdWorkerParams?, listener: IAdListenerExt? = null) {
        // context, sharedPrefs and sensorHelper are assigned before the AdWorker is built, because
        // the listener handed to it reads them inside its callbacks.
        this.context = context
        adProductId = sceneAdRequest.adProductId
        sharedPrefs = SharePrefenceUtils(context, StringTransformUtils.transformString(""))

        // 初始化传感器助手
        sensorHelper = SensorHelper.create(context, this)

        // 设置广告状态监听
        this.adListener = listener

        // 初始化广告加载对象
        adWorker = AdWorker(context, sceneAdRequest, params, object : AdInteractionListener() {
            // Runs after a successful load and clears the motion flag, so movement recorded during
            // an earlier ad does not reach the next close report.
            override fun onAdLoaded() {
                StringTransformUtils.transformString("")
                StringTransformUtils.transformString("")
                // 重置角度变化记录
                sharedPrefs.putBoolean(StringTransformUtils.transformString(""), false)
                // 如果API传入了adListener则使用该对象将状态回调给API传入对象
                adListener?.onAdLoaded()
            }

            // Failure messages go to the external listener unchanged; with no listener set the
            // event is dropped.
            override fun onAdFailed(msg: String) {
                StringTransformUtils.transformString("") + msg
                StringTransformUtils.transformString("")
                adListener?.onAdFailed(msg)
            }

            // Rewarded-video bookkeeping runs only when the worker exists, risk control is on and
            // the loaded ad's source type is REWARD_VIDEO. Every other case only forwards the
            // event.
            override fun onAdShowed() {
                StringTransformUtils.transformString("")
                StringTransformUtils.transformString("")
                // 激励视频广告展示成功进行次数记录
                if (adWorker != null) {
                    if (SceneAdSdkExt.isRiskEnabled()) {
                        val info = adWorker?.getAdInfo()
                        if (info != null && info.sourceType == AdSourceType.REWARD_VIDEO) {
                            // 注册陀螺仪传感器监听
                            val helper = sensorHelper
                            // The helper holds its context as a reference. If that reference has
                            // been cleared, no sensor is registered, but the show is still counted
                            // below.
                            if (helper.contextRef?.get() != null) {
                                // The SensorManager is fetched lazily and cached on the helper.
                                // onAdClosed sets it back to null, so each rewarded show looks it
                                // up again.
                                if (helper.sensorManager == null) {
                                    helper.sensorManager = helper.contextRef!!.get()!!
                                        .getSystemService(StringTransformUtils.transformString("")) as SensorManager
                                }
                                val manager = helper.sensorManager!!
                                // The helper itself is the listener, so gyroscope events feed its
                                // angle logic, which calls back into onAngleXChanged on this
                                // object.
                                manager.registerListener(
                                    helper,
                                    helper.sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                                    SensorManager.SENSOR_DELAY_NORMAL
                                )
                            }
                            // 设置风控状态
                            RiskStateManager(context).setEnabled(false)
                            // A separate preferences instance, not sharedPrefs, holds the per-day
                            // show count under SceneAdSdkExt.getDateTimeKey(). For example, a
                            // stored 2 becomes 3 after this show, and isDailyQuotaAvailable
                            // compares that count with the daily limit.
                            SharePrefenceUtils(context, StringTransformUtils.transformString("")).let {
                                // 获取当前展示下的当日展示次数
                                val currentTodayShowCount = it.getInt(SceneAdSdkExt.getDateTimeKey())
                                // 记录当前次数
                                it.putInt(SceneAdSdkExt.getDateTimeKey(), currentTodayShowCount + 1)
                                StringTransformUtils.transformString("") + (currentTodayShowCount + 1)
                            }
                        } else {
                            StringTransformUtils.transformString("")
                        }
                    } else {
                        StringTransformUtils.transformString("")
                    }
                } else {
                    StringTransformUtils.transformString("")
                }
                StringTransformUtils.transformString("")
                // The external listener hears about the show after the bookkeeping, in every
                // branch.
                adListener?.onAdShowed()
            }

            // Mirrors onAdShowed: the same three conditions decide whether sensor teardown and
            // reporting happen.
            override fun onAdClosed() {
                StringTransformUtils.transformString("")
                StringTransformUtils.transformString("")
                if (adWorker != null) {
                    if (SceneAdSdkExt.isRiskEnabled()) {
                        val info = adWorker?.getAdInfo()
                        if (info != null && info.sourceType == AdSourceType.REWARD_VIDEO) {
                            // 停止传感器
                            val helper = sensorHelper
                            // Unregistering only when a manager is cached makes a close without a
                            // matching registration harmless. Clearing the field forces a fresh
                            // lookup on the next show.
                            val manager = helper.sensorManager
                            if (manager != null) {
                                manager.unregisterListener(helper)
                                helper.sensorManager = null
                            }
                            // 读取角度变化记录
                            val load = sharedPrefs.getBoolean(StringTransformUtils.transformString(""), false)
                            StringTransformUtils.transformString("") + load
                            StringTransformUtils.transformString("")
                            // The motion flag read above goes to the device reporter as one of its
                            // arguments, alongside fixed false, true and null values.
                            RiskReportSender(context).report(false, null, false, load, false, true, null, null)
                        }
                    } else {
                        StringTransformUtils.transformString("")
                        StringTransformUtils.transformString("")
                    }
                } else {
                    StringTransformUtils.transformString("")
                    StringTransformUtils.transformString("")
                }
                // The close is forwarded whether or not the rewarded-video branch ran.
                adListener?.onAdClosed()
            }

            override fun onAdClicked() {
                StringTransformUtils.transformString("")
                StringTransformUtils.transformString("")
                adListener?.onAdClicked()
            }

            override fun onAdShowFailed() {
                StringTransformUtils.transformString("")
                StringTransformUtils.transformString("")
                adListener?.onAdShowFailed()
            }

            // A null error is accepted and forwarded as null.
            override fun onAdShowFailed(error: ErrorInfo?) {
                if (error != null) {
                    StringTransformUtils.transformString("") + error.message
                } else {
                    StringTransformUtils.transformString("")
                }
                StringTransformUtils.transformString("")
                adListener?.onAdShowFailed(error)
            }

            // Reward, video-completion, skip and stimulate callbacks do no bookkeeping here; they
            // only forward to the listener.
            override fun onRewardFinish() {
                // 奖励达成
                StringTransformUtils.transformString("")
                StringTransformUtils.transformString("")
                adListener?.onRewardFinish()
            }

            override fun onVideoFinish() {
                StringTransformUtils.transformString("")
                StringTransformUtils.transformString("")
                adListener?.onVideoFinish()
            }

            override fun onSkippedVideo() {
                StringTransformUtils.transformString("")
                StringTransformUtils.transformString("")
                adListener?.onSkippedVideo()
            }

            override fun onStimulateSuccess() {
                StringTransformUtils.transformString("")
                StringTransformUtils.transformString("")
                adListener?.onStimulateSuccess()
            }
        })
    }
    ///////////////////////////////////////////
    /////////////// Member      ///////////////
    ///////////////////////////////////////////
    @JvmField
    var context: Context
    /**
     * Assigned in the constructor, but as a public nullable field it is null-checked by every
     * method below before use.
     */
    @JvmField
    var adWorker: AdWorker? = null
    @JvmField
    var sharedPrefs: SharePrefenceUtils
    /**
     * May be null or replaced later through setAdListener. Every callback uses a safe call, so
     * events are dropped while it is null.
     */
    @JvmField
    var adListener: IAdListenerExt? = null
    /**
     * Taken from the request, and used by load and loadPushCacheSafe to decide whether this is a
     * rewarded-video position.
     */
    @JvmField
    var adProductId: String

    // 陀螺仪传感器助手
    @JvmField
    var sensorHelper: SensorHelper

    /**
     * Invoked by sensorHelper when the device angle changes. It only sets the motion flag, which
     * onAdLoaded clears and onAdClosed reads, so the flag means movement since the last load.
     */
    override fun onAngleXChanged(xFirstAngle: Int, ySecondAngle: Int, zThirdAngle: Int) {
        String.format(StringTransformUtils.transformString(""), xFirstAngle, ySecondAngle, zThirdAngle)
        StringTransformUtils.transformString("")
        // 记录设备角度发生了变化
        sharedPrefs.putBoolean(StringTransformUtils.transformString(""), true)
    }

    ///////////////////////////////////////////
    ////////////////  API       ///////////////
    ///////////////////////////////////////////
    fun isSupportNativeRender(): Boolean = adWorker?.isNativeRenderSupported() ?: false
    /**
     * Comes from the worker's current loader, and is null when there is no worker or no current
     * loader.
     */
    fun getAdInfo(): AdInfoBean? = adWorker?.getCurrentLoader()?.adInfo
    /**
     * Each of these flags reports the named AdWorker state and is false when there is no worker.
     * The !! only runs after the null check has passed.
     */
    fun isCacheMode(): Boolean = if (adWorker == null) false else adWorker?.isLoadRequested()!!
    fun isFillHighEcpmPoolMode(): Boolean = if (adWorker == null) false else adWorker?.isPreloadMode()!!
    fun isFillHighEcpmMode(): Boolean = if (adWorker == null) false else adWorker?.isCacheMode()!!
    fun isLoadVAdPosIdHostRequest(): Boolean = if (adWorker == null) false else adWorker?.isFullscreenMode()!!
    fun isFillVAdPosIdCacheMode(): Boolean = if (adWorker == null) false else adWorker?.isBiddingMode()!!
    fun isVAdPosIdRequestMode(): Boolean = if (adWorker == null) false else adWorker?.isDirectLoaderMode()!!
    fun isNormalMode(): Boolean = if (adWorker == null) false else adWorker?.isDirectLoadEnabled()!!
    fun isDestroy(): Boolean = if (adWorker == null) false else adWorker?.isDestroyed()!!
    fun isPushCacheMode(): Boolean = if (adWorker == null) false else adWorker?.isPushCache()!!
    fun isReady(): Boolean = if (adWorker == null) false else adWorker?.isReady()!!

    /**
     * -1 is passed as autoCloseCacheTime when the caller gives none.
     */
    fun show(activity: Activity) = show(activity, -1)
    fun getSucceedLoader(): AdLoader? = adWorker?.getCurrentLoader()
    fun destroy() {
        // Only the worker is torn down, on the UI thread. The listener and sensor fields of this
        // object stay as they are.
        adWorker?.destroyOnUiThread()
    }
    fun load() {
        // context is non-null by type, so in practice only a missing worker stops the load.
        if (context == null || adWorker == null) return
        // With risk control off, every position loads without a quota check.
        if (!SceneAdSdkExt.isRiskEnabled()) {
            adWorker!!.refreshAd()
        } else {
            val result15By1080 = isDailyQuotaAvailable()
            StringTransformUtils.transformString("") + (SceneAdSdkExt.isRewardVideoAdPosition(adProductId))
            StringTransformUtils.transformString("")
            StringTransformUtils.transformString("") + result15By1080
            StringTransformUtils.transformString("")
            StringTransformUtils.transformString("") + adProductId
            StringTransformUtils.transformString("")
            if (SceneAdSdkExt.isRewardVideoAdPosition(adProductId)) {
                // Only rewarded-video positions are gated. For example, with a daily limit of 5
                // and 5 shows counted today, the quota check fails and no request is made.
                if (result15By1080) {
                    adWorker!!.refreshAd()
                } else {
                    // The refusal goes through the listener, and risk data is reported only when a
                    // listener is set. Without one, the refused load ends with no callback and no
                    // report.
                    adListener?.let {
                        it.onAdFailed(StringTransformUtils.transformString(""))
                        // 上报风控数据
                        reportRiskInfo()
                    }
                }
            } else {
                // Positions that are not rewarded video always load.
                adWorker!!.refreshAd()
            }
        }
    }
    fun updateAdPath(path: SceneAdPath) {
        val worker = adWorker ?: return
        worker.setAdPath(path)
    }
    fun addUnitRequestNum(unitId: String) {
        val worker = adWorker ?: return
        worker.incrementRequestCount(unitId)
    }
    fun getUnitRequestNum(unitId: String): Int {
        val worker = adWorker ?: return 0
        return worker.getRequestCount(unitId)
    }
    fun getUnitRequestType(unitId: String): String? {
        val worker = adWorker ?: return null
        return worker.getStateName(unitId)
    }

    fun getAdPositionType(): Int {
        val worker = adWorker ?: return 0
        return worker.getPositionType()
    }

    fun appendDebugMessage(message: String): String? {
        val worker = adWorker ?: return null
        return worker.logAppend(message)
    }

    fun getDebugMessage(): String? {
        val worker = adWorker ?: return null
        return worker.getLogContent()
    }

    /**
     * Delegates to the worker's incrementRetryCount for the given unit; nothing happens without a
     * worker.
     */
    fun addAdLoadedSuccessCount(unitId: String) {
        val worker = adWorker ?: return
        worker.incrementRetryCount(unitId)
    }

    fun uploadAdUnitRequestEvent(unitId: String) {
        val worker = adWorker ?: return
        worker.reportLoadFinish(unitId)
    }

    /**
     * Passes the pool config, threshold and timeout straight to the worker's high-eCPM request;
     * the call is ignored when there is no worker.
     */
    fun loadFillHighEcpmPool(
        config: HighEcpmPositionConfigBean.HighEcpmPositionConfigItem,
        threshold: Long,
        timeout: Long
    ) {
        val worker = adWorker ?: return
        worker.requestHighEcpm(config, threshold, timeout)
    }

    fun setLoadVAdPosIdHostRequest() {
        val worker = adWorker ?: return
        worker.setFullscreenMode()
    }

    fun loadFillVADPosIdCache() {
        adWorker?.refreshBidding()
    }

    fun loadVAdPosIdRequest(loader: AdLoader) {
        val worker = adWorker ?: return
        worker.setDirectLoader(loader)
    }

    /**
     * Same gate as load, written with early returns: risk control off, a non-rewarded position or
     * an available quota each lead to the worker's loadPushCacheSafe.
     */
    fun loadPushCacheSafe() {
        if (context == null || adWorker == null) return

        if (!SceneAdSdkExt.isRiskEnabled()) {
            adWorker?.loadPushCacheSafe()
            return
        }

        val quotaAvailable = isDailyQuotaAvailable()
        val videoReward = SceneAdSdkExt.isRewardVideoAdPosition(adProductId)

        StringTransformUtils.transformString("") + videoReward
        StringTransformUtils.transformString("")
        StringTransformUtils.transformString("") + quotaAvailable
        StringTransformUtils.transformString("")
        StringTransformUtils.transformString("") + adProductId
        StringTransformUtils.transformString("")

        // Only a rewarded-video position with an exhausted quota is blocked. As in load, both the
        // failure callback and the risk report need a listener.
        if (videoReward && !quotaAvailable) {
            adListener?.let {
                it.onAdFailed(StringTransformUtils.transformString(""))
                reportRiskInfo()
            }
        } else {
            adWorker?.loadPushCacheSafe()
        }
    }

    /**
     * Unlike loadPushCacheSafe, this path makes no quota check.
     */
    fun loadPushCache() {
        val worker = adWorker ?: return
        worker.refreshPushCache()
    }

    fun getPosition(): String? {
        val worker = adWorker ?: return null
        return worker.getAdPosId()
    }

    fun getLowestEcmp(): Double? {
        // Falls back to 0.0 rather than null when there is no worker, while the worker's own value
        // may still be null.
        val worker = adWorker ?: return 0.0
        return worker.getCacheEcpm()
    }

    fun getNormalCacheKey(): String? {
        val worker = adWorker ?: return null
        return worker.getActivePosId()
    }

    fun getCacheKey(): String? {
        val worker = adWorker ?: return null
        return worker.getCurrentKey()
    }

    fun getAdLoaderStratifyGroupCount(): Int {
        val worker = adWorker ?: return 0
        return worker.getLoaderChainSize()
    }

    fun allAdLoaderLoadError(): Boolean {
        // With no worker this returns true, so a missing worker reads as every loader having
        // failed.
        val worker = adWorker ?: return true
        return worker.isAllLoadersValid()
    }

    fun trackMGet() {
        val worker = adWorker ?: return
        worker.trackMGet()
    }

    fun trackMPrepare() {
        val worker = adWorker ?: return
        worker.trackMPrepare()
    }

    fun getAdSource(): AdSource? {
        val worker = adWorker ?: return null
        return worker.getCurrentSource()
    }

    fun getHighEcpmPoolCacheKey(): String? {
        val worker = adWorker ?: return null
        return worker.getPositionTypeText()
    }

    fun getLoadMode(): String? {
        val worker = adWorker ?: return null
        return worker.getStateFlagsBinary()
    }

    fun getVAdPosId(): String? {
        val worker = adWorker ?: return null
        return worker.getVAdPosId()
    }

    fun getParams(): AdWorkerParams? {
        val worker = adWorker ?: return null
        return worker.getWorkerParams()
    }

    fun getADListener(): IAdListenerExt? {
        return adListener
    }

    /**
     * A new listener takes effect from the next callback, because the forwarder built in the
     * constructor reads this field each time.
     */
    fun setAdListener(listener: IAdListenerExt?) {
        adListener = listener
    }


    /**
     * autoCloseCacheTime is handed to the worker as given; the single-argument show passes -1.
     */
    fun show(activity: Activity, autoCloseCacheTime: Int) {
        adWorker?.showAdAt(activity, autoCloseCacheTime)
    }

    fun close() {
        val worker = adWorker ?: return
        worker.closeAd()
    }

    /**
     * 是否允许加载
     */
    fun isDailyQuotaAvailable(): Boolean {
        // 风控配置临时存储读取
        val prefs = SharePrefenceUtils(context, StringTransformUtils.transformString(""))
        // 获取当日展示次数上限
        val maxDailyLimit = prefs.getInt(StringTransformUtils.transformString(""))
        // 获取当前显示次数
        val currentDisplayCount = prefs.getInt(SceneAdSdkExt.getDateTimeKey())
        // Two boolean overrides are read from the same store as the limit and today's count, and
        // both are checked before the limit.
        val touchEvent = prefs.getBoolean(StringTransformUtils.transformString(""))
        val apiTriggered = prefs.getBoolean(StringTransformUtils.transformString(""))

        // The checks run in a fixed order. A set touch flag refuses even when the api flag is also
        // set, and the api flag then allows the load whatever the limit and count.
        if (touchEvent) {
            StringTransformUtils.transformString("")
            StringTransformUtils.transformString("")
            return false
        }

        if (apiTriggered) {
            StringTransformUtils.transformString("")
            StringTransformUtils.transformString("")
            return true
        }

        StringTransformUtils.transformString("")

        // 未设置每日上限时允许加载
        if (maxDailyLimit <= 0) {
            StringTransformUtils.transformString("")
            return true
        }

        // 展示次数低于上限时允许加载
        if (currentDisplayCount < maxDailyLimit) {
            // Example: with a limit of 5, a count of 4 allows the load and a count of 5 or more
            // refuses it. A limit of 0 or below has already allowed it before this comparison.
            StringTransformUtils.transformString("")
            return true
        }
        StringTransformUtils.transformString("")
        // Reached only when neither flag is set and the count has reached a positive limit.
        return false
    }

    /**
     * 上报风控相关的数据
     */
    fun reportRiskInfo() {
        // Only JSONException is caught, for example when the risk info text is not valid JSON;
        // other exceptions reach the caller.
        try {
            val prefs = SharePrefenceUtils(context, StringTransformUtils.transformString(""))
            val userRiskInfo = SceneAdSdkExt.getUserRiskInfo(context)
            val riskInfo = JSONObject(userRiskInfo)
            // Missing fields fall back to empty text, 0 or false, so a partial risk info object
            // still yields a report with every field.
            val firstText = riskInfo.optString(StringTransformUtils.transformString(""), "")
            val secondText = riskInfo.optString(StringTransformUtils.transformString(""), "")
            val firstNumber = riskInfo.optInt(StringTransformUtils.transformString(""), 0)
            val firstFlag = riskInfo.optBoolean(StringTransformUtils.transformString(""), false)
            val secondFlag = riskInfo.optBoolean(StringTransformUtils.transformString(""), false)
            val secondNumber = riskInfo.optInt(StringTransformUtils.transformString(""), 0)
            // Today's show count is read under the same daily key that onAdShowed increments.
            val todayShowCount = prefs.getInt(SceneAdSdkExt.getDateTimeKey())
            val report = JSONObject()
            report.put(StringTransformUtils.transformString(""), firstText)
            report.put(StringTransformUtils.transformString(""), secondText)
            report.put(StringTransformUtils.transformString(""), firstNumber)
            report.put(StringTransformUtils.transformString(""), firstFlag)
            report.put(StringTransformUtils.transformString(""), secondFlag)
            report.put(StringTransformUtils.transformString(""), secondNumber)
            report.put(StringTransformUtils.transformString(""), todayShowCount)
            // The report holds six fields copied from the risk info plus the show count, and is
            // sent as a single tracked event.
            EventUploader.trackEvent(StringTransformUtils.transformString(""), report)
            StringTransformUtils.transformString("")
            StringTransformUtils.transformString("") + report
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
