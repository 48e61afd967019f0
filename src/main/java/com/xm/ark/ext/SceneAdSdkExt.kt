/*
 * Starts the ad SDK and, unless risk control is turned off, sets up device-risk monitoring in the
 * main process only. init first calls AdSdkFacade.initSdk. It then starts the network, IP and
 * virtual-environment monitors, the Main device-id SDK and FMAgent. The Main callback
 * onQueryIdResult stores the cdid and releases initState. A background syncCdid waits on initState
 * and then pushes a changed cdid to the user service. dispatchDeviceState and queryDeviceState
 * fetch a remote device state, hand it to the listener and report it. The remaining helpers read
 * stored preferences and decide whether an ad position counts as a reward-video position.
 */
package com.xm.ark.ext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils

import cn.shuzilm.core.Main
import cn.tongdun.android.shell.FMAgent

import com.android.volley.Request
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.adcore.core.AdSdkFacade
import com.xm.ark.base.net.NetSeverUtils
import com.xm.ark.base.net.SecurityNetRequest
import com.xm.ark.base.services.IModuleSceneAdService
import com.xm.ark.base.services.IUserService
import com.xm.ark.base.services.ModuleService
import com.xm.ark.base.utils.device.AppUtils
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.xm.ark.base.utils.thread.CommonCachedExecutors
import com.xm.ark.base.utils.thread.ThreadUtils
import com.obraren.step_obraren.StringTransformUtils

import risk.device.monitor.core.DeviceReporter
import risk.device.monitor.core.ApplicationHolder
import risk.device.monitor.core.NetworkReceiver
import risk.device.monitor.core.InitGate
import risk.device.monitor.core.StepHandler
import risk.device.monitor.core.DeviceStateCleaner

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SceneAdSdkExt {

    /**
     * Shared by onQueryIdResult, which counts its latch down once, and syncCdid, which waits on
     * it; flags entry 2 records that the count-down already happened.
     */
    @JvmField
    val initState = InitGate(2)
    /**
     * Fallback list used by isRewardVideoAdPosition only when no non-empty server list is stored.
     */
    @JvmField
    var defaultRewardVideoAdPositions: Array<String>? = null
    /**
     * Defaults to true, so isRiskEnabled reports true until init runs with risk control disabled.
     */
    @JvmField
    var riskEnabled = true

    @JvmStatic
    fun init(application: Application, sceneAdParams: SceneAdParams, riskParams: RiskParams?, deviceStateListener: ShuMengDeviceStateListener?) {
        // Secondary processes return here before any SDK is touched, so every later step runs at
        // most in the main process.
        val curProcessName = AppUtils.getCurProcessName(application)
        // 仅在主进程初始化
        if (!TextUtils.equals(curProcessName, application.packageName)) {
            return
        }
        AdSdkFacade.initSdk(application, sceneAdParams)
        // A stored cdid is applied only in debug builds and only when non-empty; release builds
        // always wait for the value from Main.
        val defaultCdid = SPUtils.getInstance().getString(StringTransformUtils.transformString(""))
        if (sceneAdParams.isDebug && !TextUtils.isEmpty(defaultCdid)) {
            AdSdkFacade.updateDeviceId(defaultCdid)
        }
        // A null RiskParams counts as enabled, which is what the three-argument init overload
        // relies on.
        if (riskParams == null || riskParams.isRiskEnabled) {
            riskEnabled = true
            initRiskMonitors(application)
            initShuMengSdk(application, sceneAdParams, deviceStateListener)
            StepHandler.handler.handlePrdid(sceneAdParams.prdid, sceneAdParams.isSupportGroupPackages)
            initFraudAgent(application)
        } else {
            riskEnabled = false
        }

    }


    @JvmStatic
    fun initShuMengSdk(application: Application, sceneAdParams: SceneAdParams, deviceStateListener: ShuMengDeviceStateListener?) {
        val appKey = StringTransformUtils.transformString("")
        // An empty shuMengAppKey from the caller falls back to the built-in key.
        val mAppKey = if (TextUtils.isEmpty(sceneAdParams.shuMengAppKey)) appKey else sceneAdParams.shuMengAppKey
        // Read before Main starts, so syncCdid later compares the new cdid against the value saved
        // by an earlier run.
        val oldCdid = SharePrefenceUtils(application, StringTransformUtils.transformString("")).getString(StringTransformUtils.transformString(""))

        Main.init(application, mAppKey)
        Main.setConfig(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""))
        Main.setConfig(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""))
        // The callback runs onQueryIdResult, which sets the cdid and releases the latch that
        // syncCdid is waiting on.
        Main.getQueryID(application, sceneAdParams.activityChannel, null, 1) { onQueryIdResult(application, deviceStateListener, sceneAdParams, it) }
        // Runs off the calling thread because syncCdid blocks for up to 20 seconds.
        CommonCachedExecutors.runInThread { syncCdid(oldCdid, application) }
    }


    @JvmStatic
    fun initFraudAgent(context: Context) {
        // Installed-package and sensor collection are switched off; the device id FMAgent hands to
        // the callback is uploaded through uploadDeviceId.
        FMAgent.initWithCallback(context, FMAgent.ENV_PRODUCTION,
                mapOf(Pair(FMAgent.OPTION_INSTALLPACKAGES_ENABLE, false), Pair(FMAgent.OPTION_SENSOR_ENABLE, false))
        ) { SceneAdSdkExt.uploadDeviceId(it) }
    }


    @JvmStatic
    fun onQueryIdResult(application: Application, deviceStateListener: ShuMengDeviceStateListener?, sceneAdParams: SceneAdParams, result: String?) {
        // 结果去掉首尾空白后含有非 '0' 字符才视为可用
        val isEnable = if (TextUtils.isEmpty(result)) false else result!!.trim { it <= ' ' }.any { it != '0' }
        // The listener is told about the state before the cdid is stored.
        dispatchDeviceState(application, isEnable, result, deviceStateListener)

        if (!isEnable) {
            AdSdkFacade.setCdid(null)
        } else {
            AdSdkFacade.setCdid(result)
        }
        // The check and set happen under the lock, so a repeated callback cannot count the latch
        // down a second time.
        synchronized(initState) {
            if (initState.flags.get(2) != true) {
                initState.flags.put(2, true)
                initState.latch.countDown()
            }
        }

        // Reports the cdid AdSdkFacade now holds, which is null when the result was unusable.
        sceneAdParams.shumengInitListener?.onResult(isEnable, AdSdkFacade.getDeviceIds().cdid)
    }


    @JvmStatic
    fun syncCdid(oldCdid: String?, application: Application) {
        try {
            // A timeout or interrupt is ignored, so execution continues after at most 20 seconds
            // with whatever cdid is set by then.
            initState.latch.await(20, TimeUnit.SECONDS)
        } catch (ex: Exception) {
        }

        val deviceIds = AdSdkFacade.getDeviceIds()
        // With no cdid there is nothing to compare, and the stored old value is left as it is.
        if (deviceIds == null || TextUtils.isEmpty(deviceIds.cdid)) {
            return
        }
        val newCdid = deviceIds.cdid
        val isCdidChange = newCdid != oldCdid

        if (isCdidChange) {
            //更新服务器的cdid
            ModuleService.getService(IUserService::class.java).updateUserCdid(newCdid, {
                // The new cdid is saved locally only in the success callback, so a failed server
                // update is retried on a later start because the values still differ.
                val sp = SharePrefenceUtils(application, StringTransformUtils.transformString(""))
                sp.putString(StringTransformUtils.transformString(""), newCdid)
            }, {
            })
            return
        }
    }

    @JvmStatic
    fun uploadDeviceId(deviceId: String) {
        // An empty id from FMAgent is dropped without any request.
        if (!TextUtils.isEmpty(deviceId)) {
            ApplicationHolder(AdSdkFacade.getApplication())
            val params = JSONObject()
            params.put(StringTransformUtils.transformString(""), 2)
            params.put(StringTransformUtils.transformString(""), deviceId)

            val mRequestBuilder = SecurityNetRequest.requestBuilder(AdSdkFacade.getApplication())

            // 根据环境，选择上传点
            val service = ModuleService.getService(IModuleSceneAdService::class.java)

            // The upload domain depends on whether the module service's netMode equals 1.
            val domain = StringTransformUtils.transformString(
                    if ((service as IModuleSceneAdService).netMode == 1) "" else "")

            val url = NetSeverUtils.getUrl(domain, StringTransformUtils.transformString(""), StringTransformUtils.transformString(""))
            // Sent as a JSON POST whose body holds the constant 2 and the device id.
            val securityNetRequest = mRequestBuilder.Url(url).Json(params).Method(Request.Method.POST).build()
            securityNetRequest.request()

        }
    }


    @JvmStatic
    fun queryDeviceState(cdid: String?, context: Context, listener: ShuMengDeviceStateListener?) {
        if (TextUtils.isEmpty(cdid)) {
            return
        }

        // Cached state is cleared before the request, so a failed or non-OK query leaves no old
        // state behind.
        DeviceStateCleaner(context).clear(true)
        // 首先移除所有的缓存数据

        val regString = StringTransformUtils.transformString("")
        // The format string takes the cdid first and the package name second.
        val queryUrl = String.format(regString, cdid, context.packageName)

        try {
            val url = URL(queryUrl)
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = StringTransformUtils.transformString("")
            conn.setRequestProperty(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""))
            // The connect timeout is 5 seconds and the read timeout 10 seconds; this method is
            // called on a worker thread by dispatchDeviceState.
            conn.connectTimeout = 5000
            conn.readTimeout = 10000

            conn.connect()

            // A non-OK response returns without calling the listener.
            if (conn.responseCode != HttpURLConnection.HTTP_OK) return

            val content = StringBuilder()
            try {
                BufferedReader(InputStreamReader(conn.inputStream)).use {
                    var line = it.readLine()
                    // Lines are joined without separators, which is enough because the body is
                    // parsed as a single JSON object.
                    while (line != null) {
                        content.append(line)
                        line = it.readLine()
                    }
                }
            } finally {
                conn.disconnect()
            }
            val resultString = content.toString()
            val stateJson = JSONObject(resultString)
            // A missing state field yields -1, and the listener still receives success true with
            // it.
            val state = stateJson.optInt(StringTransformUtils.transformString(""), -1)
            val msg = stateJson.optString(StringTransformUtils.transformString(""), "")

            listener?.onDeviceStateResult(true, state, msg)

            // A negative state is passed to the listener but not reported.
            if (state < 0) return

            // 上报数盟返回的信息
            val riskInfo = JSONObject()
            riskInfo.put(StringTransformUtils.transformString(""), state)
            if (!TextUtils.isEmpty(msg)) {
                riskInfo.put(StringTransformUtils.transformString(""), msg)
            }
            DeviceReporter(context).report(false, riskInfo.toString(), false, null, false, false, null, null)
        } catch (ex: IOException) {
            ex.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    @JvmStatic
    fun dispatchDeviceState(context: Context, isEnable: Boolean, deviceId: String?, listener: ShuMengDeviceStateListener?) {
        // 风控系统不可用
        if (listener != null && (!isEnable || TextUtils.isEmpty(deviceId))) {
            listener.onDeviceStateResult(false, -1, null)
            DeviceStateCleaner(context).clear(true)
            return
        }
        ThreadUtils.runInGlobalWorkThread { queryDeviceState(deviceId, context, listener) }
    }

    /**
     * 初始化风险化信息
     *
     */
    @JvmStatic
    fun initRiskMonitors(application: Application) {
        // Repeats the main-process check using ProcessUtils, because this method is public and can
        // be called without going through init.
        if (application.packageName != ProcessUtils.getCurrentProcessName()) {
            return
        }
        val sp = SharePrefenceUtils(application, StringTransformUtils.transformString(""))
        //上报网络IP
        sp.putBoolean(StringTransformUtils.transformString(""), false)
        // Registered once now, registered again on each foreground and unregistered on each
        // background. Exceptions are swallowed because Android throws when unregistering a
        // receiver that is not registered.
        val netWorkReceiver = NetworkReceiver(application)
        netWorkReceiver.context.registerReceiver(netWorkReceiver, IntentFilter().apply {
            addAction(StringTransformUtils.transformString(""))
        })

        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                try {
                    //registerNetWorkReceiver
                    netWorkReceiver.context.registerReceiver(netWorkReceiver, IntentFilter().apply {
                        addAction(StringTransformUtils.transformString(""))
                    })
                } catch (e: Exception) {
                }
            }

            override fun onBackground(activity: Activity) {
                try {
                    netWorkReceiver.context.unregisterReceiver(netWorkReceiver)
                } catch (e: Exception) {
                }
            }
        })



        ThreadUtils.runInGlobalWorkThread {


            NetworkUtils.getIPAddressAsync(true) {
                //获取ip地址是否变化
                val oldIpAddress = sp.getString(StringTransformUtils.transformString(""))
                // A change is counted only for a non-empty new address that differs from the
                // stored one. With stored "" and new A it is true; with stored A and new A it is
                // false. An empty result is never stored.
                val isChanged = !TextUtils.isEmpty(it) && (TextUtils.isEmpty(oldIpAddress) || (oldIpAddress != it))
                if (isChanged) {
                    sp.putString(StringTransformUtils.transformString(""), it)
                }
                val deviceReporter = DeviceReporter(application)
                // A report is sent on every lookup, with the change flag telling whether the
                // address moved.
                deviceReporter.report(true, null, isChanged, null, false, false, null, null)
            }

            //客户端模拟器检测
            sp.putBoolean(StringTransformUtils.transformString(""), false)
            VirtualApkCheckUtil.getSingleInstance().checkByCreateLocalServerSocket {
                // The flag is set before reporting, so repeated callbacks in one run report at
                // most once.
                if (!sp.getBoolean(StringTransformUtils.transformString(""), false)) {
                    sp.putBoolean(StringTransformUtils.transformString(""), true)
                    val deviceReporter = DeviceReporter(application)
                    deviceReporter.report(false, null, false, null, true, false, null, null)
                    //不可用
                    reportDeviceStatus(application, true)
                }
            }
            // 上报毕设信息
            reportDeviceStatus(application, false)
        }
    }

    /**
     * 上报设备的环境详情信息
     */
    @JvmStatic
    fun reportDeviceStatus(context: Context, isCloudEnv: Boolean) {
        try {
            val rawRiskInfo = JSONObject()
            // A cloud environment sends a single true field; otherwise SIM readiness, USB
            // debugging and version are sent.
            if (isCloudEnv) {
                rawRiskInfo.put(StringTransformUtils.transformString(""), true)
            } else {
                rawRiskInfo.put(StringTransformUtils.transformString(""), WCUtils.isSimCardReady())
                rawRiskInfo.put(StringTransformUtils.transformString(""), WCUtils.isUSBDebugSetting(context))
                rawRiskInfo.put(StringTransformUtils.transformString(""), version)
            }
            AdSdkFacade.trackRaw(rawRiskInfo)
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

    @JvmStatic
    fun getDateTimeKey(): String? {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads; it uses the default locale and time zone.
        val formatter = SimpleDateFormat(StringTransformUtils.transformString(""))
        val curDate = Date(System.currentTimeMillis())
        // The fixed prefix is followed by the formatted current time.
        return StringTransformUtils.transformString("") + formatter.format(curDate)
    }

    @JvmStatic
    fun getUserRiskInfo(application: Context): String? {
        val sp =
                SharePrefenceUtils(application, StringTransformUtils.transformString(""))
        return sp.getString(StringTransformUtils.transformString(""))
    }


    @JvmStatic
    fun init(application: Application, sceneAdParams: SceneAdParams, deviceStateListener: ShuMengDeviceStateListener?) {
        // Passing null RiskParams means risk control is enabled.
        init(application, sceneAdParams, null, deviceStateListener)
    }

    /**
     * Recomputed on every read and included by reportDeviceStatus in its non-cloud report.
     */
    val version: String?
        @JvmStatic
        get() = StringTransformUtils.transformString("")

    /**
     * 设置默认的奖励视频广告位，服务器未配置时使用
     */
    @JvmStatic
    fun setDefaultRewardVideoAdPosition(adPositions: Array<String>?) {
        defaultRewardVideoAdPositions = adPositions
    }

    @JvmStatic
    fun isRewardVideoAdPosition(adPositionId: String?): Boolean {
        val sp =
                SharePrefenceUtils(AdSdkFacade.getApplication(), StringTransformUtils.transformString(""))
        val rewardVideoAdPositions =
                sp.getString(StringTransformUtils.transformString(""))


        try {
            // Defaults are consulted only when the stored list is empty or parses to an empty
            // array. A non-empty array without a match returns false, even if the id is among the
            // defaults.
            if (!TextUtils.isEmpty(rewardVideoAdPositions)) {
                val array = JSONArray(rewardVideoAdPositions)
                if (array.length() > 0) {
                    for (i in 0 until array.length()) {
                        // A non-object element throws and is caught below, returning false even if
                        // a later element would match.
                        val jsonObject = array.getJSONObject(i)
                        val adId = jsonObject.optString(StringTransformUtils.transformString(""))
                        // The non-empty check means a null or empty adPositionId never matches.
                        if (!TextUtils.isEmpty(adId) && adId == adPositionId) {
                            return true
                        }
                    }
                } else {
                    if (defaultRewardVideoAdPositions != null && defaultRewardVideoAdPositions!!.isNotEmpty()) {
                        for (i in defaultRewardVideoAdPositions!!.indices) {
                            if (!TextUtils.isEmpty(defaultRewardVideoAdPositions!![i])
                                    && defaultRewardVideoAdPositions!![i] == adPositionId) {
                                return true
                            }
                        }
                    }
                }
            } else {
                if (defaultRewardVideoAdPositions != null && defaultRewardVideoAdPositions!!.isNotEmpty()) {
                    for (i in defaultRewardVideoAdPositions!!.indices) {
                        if (!TextUtils.isEmpty(defaultRewardVideoAdPositions!![i])
                                && defaultRewardVideoAdPositions!![i] == adPositionId) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun isRiskEnabled(): Boolean {
        // Reflects the last init call, or true if init was never called.
        return riskEnabled
    }
}
