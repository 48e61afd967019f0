/*
 * Reads per-app and whole-device traffic from NetworkStatsManager and samples the live speed from
 * TrafficStats. Both queries check usage access first and return an empty list or 0 without it, so
 * callers check hasPermission and can send the user to settings with requestPermission. init only
 * stores the application context for requestPermission, which otherwise falls back to
 * Utils.getApp().
 */
package com.xm.netstat

import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.TrafficStats
import android.os.Process
import android.provider.Settings
import com.blankj.utilcode.util.Utils
import unnamed.AppTrafficInfo

/**
 * The apps' traffic as Android's NetworkStatsManager counts it, which needs usage access
 * (PACKAGE_USAGE_STATS, granted by the user in the system settings).
 */
object NetStatsManager {
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun hasPermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Only MODE_ALLOWED counts, so MODE_DEFAULT, which defers to the permission check, reads
        // as no access here.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED
    }

    fun hasUsagePermission(context: Context): Boolean = hasPermission(context)

    /** Opens the system's usage-access settings, where the user grants the permission. */
    fun requestPermission() {
        val context = appContext ?: Utils.getApp() ?: return
        // NEW_TASK is needed because the context is an application context, not an activity.
        context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun requestUsagePermission() = requestPermission()

    /** Mobile plus Wi-Fi bytes of each app with traffic between the two times, most first. */
    fun queryAppTrafficList(context: Context, startTime: Long, endTime: Long): List<AppTrafficInfo> {
        if (!hasPermission(context)) return emptyList()
        val statsManager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        val bytesByUid = HashMap<Int, Long>()
        for (type in intArrayOf(ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI)) {
            // A network type whose query throws or returns null is skipped, so the other type
            // still counts.
            val stats = try {
                statsManager.querySummary(type, null, startTime, endTime)
            } catch (e: Exception) {
                null
            } ?: continue
            val bucket = NetworkStats.Bucket()
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket)
                // One Bucket is reused for every read, and a uid can come back in several buckets,
                // so each bucket adds to that uid's total; 3 MB mobile plus 5 MB Wi-Fi gives 8 MB.
                bytesByUid[bucket.uid] = (bytesByUid[bucket.uid] ?: 0L) + bucket.rxBytes + bucket.txBytes
            }
            stats.close()
        }
        val pm = context.packageManager
        return bytesByUid.filter { it.value > 0 }.mapNotNull { (uid, bytes) ->
            val packageName = pm.getPackagesForUid(uid)?.firstOrNull() ?: return@mapNotNull null
            val label = try {
                pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                packageName
            }
            AppTrafficInfo(packageName, label, bytes)
        }.sortedByDescending { it.totalBytes }
    }

    fun getAppTraffic(context: Context, startTime: Long, endTime: Long) = queryAppTrafficList(context, startTime, endTime)

    /** The device's mobile bytes (received plus sent) between the two times; 0 without usage access. */
    fun getMobileTraffic(context: Context, startTime: Long, endTime: Long): Long {
        if (!hasPermission(context)) return 0L
        val statsManager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        val bucket = try {
            statsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, null, startTime, endTime)
        } catch (e: Exception) {
            null
        } ?: return 0L
        return bucket.rxBytes + bucket.txBytes
    }

    /** The device's download and upload speed in bytes per second, measured over the next second (blocks). */
    fun getCurrentNetSpeed(): NetSpeed {
        val rx = TrafficStats.getTotalRxBytes()
        val tx = TrafficStats.getTotalTxBytes()
        val begin = System.currentTimeMillis()
        try {
            Thread.sleep(1000)
        } catch (e: InterruptedException) {
            // Restoring the interrupt flag lets the caller still see the interruption; the speed
            // is then computed over the shorter interval.
            Thread.currentThread().interrupt()
        }
        // The measured interval, at least 1 ms, replaces a fixed 1000 because sleep can overrun or
        // end early; for example, 250,000 bytes over 1,250 ms gives 200,000 bytes per second.
        val millis = maxOf(1L, System.currentTimeMillis() - begin)
        val rxNow = TrafficStats.getTotalRxBytes()
        val txNow = TrafficStats.getTotalTxBytes()
        // TrafficStats answers UNSUPPORTED (-1) where the device doesn't count
        val download = if (rx < 0 || rxNow < rx) 0L else (rxNow - rx) * 1000 / millis
        // A smaller second reading also gives 0 rather than a negative speed.
        val upload = if (tx < 0 || txNow < tx) 0L else (txNow - tx) * 1000 / millis
        return NetSpeed(download, upload)
    }

    class NetSpeed(private val downloadSpeed: Long, private val uploadSpeed: Long) {
        fun getDownloadSpeed(): Long = downloadSpeed
        fun getUploadSpeed(): Long = uploadSpeed
    }
}
