/*
 * Serves as a JavaScript bridge for a WebView, with each @JavascriptInterface method answering a
 * page request through a dsbridge CompletionHandler or running a side effect. Traffic and
 * permission queries go to NetStatsManager, and the monthly limits go to TrafficLimitStore. A
 * speed test is started, polled and stopped through networkSpeedTest; the tester's callbacks write
 * the shared speed strings and downloadState, and each reply is a snapshot of them. Image saving
 * runs from permission request to Glide download to a copy into the DCIM folder, and isDownloading
 * allows only one download at a time.
 */
package com.quavafen.stepaward.business.web.fake

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.quavafen.stepaward.base.utils.PermissionHelper
import com.xm.netstat.NetStatsManager
import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.utils.ThreadUtils
import unnamed.AppSettings
import com.zensaza.traffic.util.speed.SpeedTester as DownloadSpeedTester
import unnamed.FileSizeFormat
import unnamed.NumberFormatUtils
import com.bumptech.glide.request.target.Target
import unnamed.TrafficLimitStore
import wendu.dsbridge.CompletionHandler
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class NewFakeWebInterface(private val context: Context) {

    /**
     * The running speed tester, replaced on every start and stopped before it is replaced, so only
     * one test reports into the shared fields.
     */
    private var downloadTask: DownloadSpeedTester? = null

    // 0: idle, 1: testing, 2: finished
    @Volatile
    private var downloadState: Int = 0

    /**
     * Set by compareAndSet when a download begins and cleared on every exit path (empty URL, load
     * failure, load success), so a later request can run.
     */
    private val isDownloading = AtomicBoolean(false)

    /**
     * These three strings are written by the tester callbacks and read by buildNetworkSpeedJson;
     * startNetSpeedMonitor resets them so a new test does not report the previous run's figures.
     */
    private var rxSpeed = StringTransformUtils.transformString("")
    private var txSpeed = StringTransformUtils.transformString("")
    private var speedText = StringTransformUtils.transformString("")

    /**
     * Receives the local file Glide cached and copies it into the DCIM folder under a name that
     * contains the current time in milliseconds, so repeated saves do not overwrite each other.
     */
    private fun saveImageToGallery(imageUrl: String) {
        val galleryDir = PathUtils.getExternalDcimPath()
        val targetFile = File(
            galleryDir,
            StringTransformUtils.transformString("") + System.currentTimeMillis() + StringTransformUtils.transformString("")
        )

        val success = FileUtils.copy(imageUrl, targetFile.absolutePath)

        // On a successful copy it broadcasts an intent whose data URI is built from the new file's
        // absolute path, then shows a toast; a failed copy only shows a different toast.
        if (success) {
            context.sendBroadcast(
                Intent(
                    StringTransformUtils.transformString(""),
                    Uri.parse(StringTransformUtils.transformString("") + targetFile.absolutePath)
                )
            )

            ToastUtils.showShort(StringTransformUtils.transformString(""))
        } else {
            ToastUtils.showShort(StringTransformUtils.transformString(""))
        }
    }

    private fun startNetSpeedMonitor() {
        rxSpeed = StringTransformUtils.transformString("")
        txSpeed = StringTransformUtils.transformString("")
        speedText = StringTransformUtils.transformString("")
        // Stops any earlier tester before building a new one, so two testers never write the
        // shared strings at the same time.
        downloadTask?.stop()
        downloadTask = DownloadSpeedTester.Builder()
            .setPingCallback {
                if (it != null) {
                    // A null ping result leaves speedText at its reset value.
                    speedText = NumberFormatUtils.format(it.toDouble(), 0)
                }
            }
            .setSpeedListener(object : DownloadSpeedTester.SpeedListener {
                override fun onStart() {
                }

                override fun onProgress(rxBitsPs: Long, txBitsPs: Long) {
                    rxSpeed = FileSizeFormat.formatMegabytes(rxBitsPs)
                    txSpeed = FileSizeFormat.formatMegabytes(txBitsPs)
                }

                override fun onFinish(finalRxBps: Long, finalTxBps: Long) {
                    // The state is set to 2 before the final speeds are written, so a poll that
                    // lands between these lines reports finished with the last progress values.
                    downloadState = 2
                    rxSpeed = FileSizeFormat.formatMegabytes(finalRxBps)
                    txSpeed = FileSizeFormat.formatMegabytes(finalTxBps)
                }
            })
            .setSampleCount(100)
            .setDurationMillis(2000)
            .build()
        // The state is set before start(), so a fast onFinish cannot have its 2 overwritten by a
        // later 1, and a stale 2 from an earlier run is cleared before the first poll.
        downloadState = 1
        downloadTask?.start()
    }

    /**
     * Downloads the URL into Glide's cache as a File, and the listener passes the result on. Both
     * callbacks return false so Glide still delivers the result to its target.
     */
    private fun downloadImageFile(imageUrl: String) {
        Glide.with(context)
            .downloadOnly()
            .load(imageUrl)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean
                ): Boolean {
                    isDownloading.set(false)

                    ToastUtils.showLong(StringTransformUtils.transformString(""))
                    return false
                }

                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    isDownloading.set(false)

                    val localPath = resource?.absolutePath ?: ""

                    if (TextUtils.isEmpty(localPath)) {
                        ToastUtils.showLong(StringTransformUtils.transformString(""))
                    } else {
                        saveImageToGallery(localPath)
                    }
                    return false
                }
            })
            .submit()
    }

    /**
     * Builds a snapshot of whatever the callbacks last wrote, plus the caller's finish flag; right
     * after a start it carries the reset values.
     */
    private fun buildNetworkSpeedJson(isFinish: Boolean): String {
        return JSONObject().apply {
            put(StringTransformUtils.transformString(""), rxSpeed)
            put(StringTransformUtils.transformString(""), txSpeed)
            put(StringTransformUtils.transformString(""), speedText)
            put(StringTransformUtils.transformString(""), isFinish)
        }.toString()
    }

    @JavascriptInterface
    fun checkHasUsagePermission(
        options: JSONObject,
        completionHandler: CompletionHandler<String>
    ) {
        val json = JSONObject()
        // Replies with a single boolean for the usage-stats permission and runs on the calling
        // thread.
        json.put(StringTransformUtils.transformString(""), NetStatsManager.hasUsagePermission(context))
        completionHandler.complete(json.toString())
    }

    @JavascriptInterface
    fun downloadImageInPhoto(options: JSONObject?) {
        PermissionHelper.run { context.requestPermission(
            StringTransformUtils.transformString(""),
            object : PermissionHelper.PermissionCallback() {
                override fun onGranted() {
                    // When a download is already running, the flag stays set and the request is
                    // rejected with a toast, without touching the active download.
                    if (isDownloading.compareAndSet(false, true)) {
                        val imageUrl = options?.optString(StringTransformUtils.transformString("")) ?: ""
                        if (TextUtils.isEmpty(imageUrl)) {
                            isDownloading.set(false)
                            ToastUtils.showLong(StringTransformUtils.transformString(""))
                        } else {
                            // URLs that already start with the expected prefix are used as given;
                            // all others get that prefix added in front.
                            if (imageUrl.startsWith(StringTransformUtils.transformString(""))) {
                                downloadImageFile(imageUrl)
                            } else {
                                downloadImageFile(StringTransformUtils.transformString("") + imageUrl)
                            }
                        }
                    } else {
                        ToastUtils.showLong(StringTransformUtils.transformString(""))
                    }
                }
            }) }
    }

    @JavascriptInterface
    fun getAppTrafficByTimestamp(
        options: JSONObject?,
        completionHandler: CompletionHandler<String>
    ) {
        ThreadUtils.runInBackground {
            val json = JSONObject()
            if (options != null) {
                // getLong throws if a key is missing or is not a number; that exception escapes
                // the background task, so complete is not called.
                val startTimestamp = options.getLong(StringTransformUtils.transformString(""))
                val endTimestamp = options.getLong(StringTransformUtils.transformString(""))
                val appTrafficList = NetStatsManager.getAppTraffic(
                    context,
                    startTimestamp,
                    endTimestamp
                )
                // The list is serialized to a string with fastjson and stored as a string value,
                // so the page receives JSON nested inside a JSON string. Null options give an
                // empty string instead.
                json.put(StringTransformUtils.transformString(""), JSON.toJSONString(appTrafficList))
            } else {
                json.put(StringTransformUtils.transformString(""), "")
            }
            completionHandler.complete(json.toString())
        }
    }

    @JavascriptInterface
    fun getCurrentNetSpeed(
        options: JSONObject,
        completionHandler: CompletionHandler<String>
    ) {
        ThreadUtils.runInBackground {
            val json = JSONObject()
            // Ignores options and reports the current download and upload speeds that
            // NetStatsManager returns.
            val bean = NetStatsManager.getCurrentNetSpeed()
            json.put(StringTransformUtils.transformString(""), bean.getDownloadSpeed())
            json.put(StringTransformUtils.transformString(""), bean.getUploadSpeed())
            completionHandler.complete(json.toString())
        }
    }

    @JavascriptInterface
    fun getMobileTrafficByTimestamp(
        options: JSONObject?,
        completionHandler: CompletionHandler<String>
    ) {
        ThreadUtils.runInBackground {
            val json = JSONObject()
            if (options != null) {
                val startTimestamp = options.getLong(StringTransformUtils.transformString(""))
                val endTimestamp = options.getLong(StringTransformUtils.transformString(""))
                val mobileTraffic = NetStatsManager.getMobileTraffic(
                    context,
                    startTimestamp,
                    endTimestamp
                )
                json.put(StringTransformUtils.transformString(""), mobileTraffic)
            } else {
                // Null options give 0 traffic rather than an error.
                json.put(StringTransformUtils.transformString(""), 0)
            }
            completionHandler.complete(json.toString())
        }
    }

    @JavascriptInterface
    fun getMobileTrafficLimit(
        options: JSONObject,
        completionHandler: CompletionHandler<String>
    ) {
        val json = JSONObject()
        // Reads the two limits that recordMobileTrafficLimit stores; for example, a stored 0 is
        // sent as -1 and a stored 500 is sent as 500.
        val monthUsedLimit = TrafficLimitStore.getUsedTrafficLimit(context)
        val monthRemindLimit = TrafficLimitStore.getRemindTrafficLimit(context)

        // A stored value of 0 is reported as -1
        val safeMonthUsedLimit = if (monthUsedLimit == 0L) -1L else monthUsedLimit
        val safeMonthRemindLimit = if (monthRemindLimit == 0L) -1L else monthRemindLimit

        json.put(StringTransformUtils.transformString(""), safeMonthUsedLimit)
        json.put(StringTransformUtils.transformString(""), safeMonthRemindLimit)

        completionHandler.complete(json.toString())
    }

    @JavascriptInterface
    fun networkSpeedTest(options: JSONObject, completionHandler: CompletionHandler<String>) {
        // requestType picks the start, poll or stop action, and the first branch whose string
        // matches is taken; a value that matches none sends no reply.
        val requestType = options.getString(StringTransformUtils.transformString(""))
        when (requestType) {
            StringTransformUtils.transformString("") -> {
                startNetSpeedMonitor()
                completionHandler.complete(buildNetworkSpeedJson(false))
            }
            StringTransformUtils.transformString("") -> {
                // Polling reports finished only after onFinish has set the state to 2; while the
                // test is running or idle it returns the current strings with false.
                if (downloadState == 2) {
                    completionHandler.complete(buildNetworkSpeedJson(true))
                } else {
                    completionHandler.complete(buildNetworkSpeedJson(false))
                }
            }
            StringTransformUtils.transformString("") -> {
                // Stopping leaves downloadState unchanged but still reports finished, with the
                // last recorded strings; when no test was ever started the call does nothing and
                // the reply carries the initial values.
                downloadTask?.stop()
                completionHandler.complete(buildNetworkSpeedJson(true))
            }
        }
    }

    @JavascriptInterface
    fun openAboutUs(options: JSONObject) {
        AppSettings.openAboutUs()
    }

    @JavascriptInterface
    fun openPrivacySecurityPage(options: JSONObject) {
        AppSettings.openPrivacySecurityPage(context)
    }

    @JavascriptInterface
    fun recordMobileTrafficLimit(options: JSONObject) {
        // Both values are read before either is stored, so a missing key throws before either
        // stored limit changes.
        val usageLimit = options.getLong(StringTransformUtils.transformString(""))
        val remindLimit = options.getLong(StringTransformUtils.transformString(""))

        TrafficLimitStore.setUsedTrafficLimit(context, usageLimit)
        TrafficLimitStore.setRemindTrafficLimit(context, remindLimit)
    }

    @JavascriptInterface
    fun requestUsagePermission(options: JSONObject) {
        // Ignores options and leaves the permission flow to NetStatsManager; the page can call
        // checkHasUsagePermission afterward to see the result.
        NetStatsManager.requestUsagePermission()
    }

    @JavascriptInterface
    fun userFeedback(options: JSONObject) {
        // Opens feedback with a fixed transformed string as the second argument and ignores
        // options.
        AppSettings.openFeedback(context, StringTransformUtils.transformString(""))
    }
}
