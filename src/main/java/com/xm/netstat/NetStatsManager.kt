package com.xm.netstat

import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Process
import android.provider.Settings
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
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED
    }

    fun hasUsagePermission(context: Context): Boolean = hasPermission(context)

    /** Opens the system's usage-access settings, where the user grants the permission. */
    fun requestPermission() {
        val context = appContext ?: return
        context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun requestUsagePermission() = requestPermission()

    /** Mobile plus Wi-Fi bytes of each app with traffic between the two times, most first. */
    fun queryAppTrafficList(context: Context, startTime: Long, endTime: Long): List<AppTrafficInfo> {
        if (!hasPermission(context)) return emptyList()
        val statsManager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        val bytesByUid = HashMap<Int, Long>()
        for (type in intArrayOf(ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI)) {
            val stats = try {
                statsManager.querySummary(type, null, startTime, endTime)
            } catch (e: Exception) {
                null
            } ?: continue
            val bucket = NetworkStats.Bucket()
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket)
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
}
