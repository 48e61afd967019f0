/*
 * Collects Boolean checks about the device environment: enabled accessibility services, emulator
 * traits, Xposed presence, root, SIM state, charging state, USB debugging and VPN transports. The
 * checks read Android system services, Build fields, files, secure settings and reflectively
 * called methods, and several of them return false instead of throwing when a lookup fails.
 * isPhoneEmulator is the only stateful path. With isInitSdk true it runs the full probe chain and
 * writes two flags to shared preferences through cacheAndReturn. With false it only reads those
 * flags back, so a true call must come first for the cached flags to hold any result.
 */
package com.xm.ark.ext

import android.accessibilityservice.AccessibilityServiceInfo
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.obraren.step_obraren.StringTransformUtils

import security.device.check.core.AccessibilityChecker
import security.device.check.core.EmulatorRules
import security.device.check.core.RootUtils

import java.io.File
import java.io.FileInputStream
import java.util.Locale

object WCUtils {

    /**
     * Returns true as soon as the manager reports accessibility on and AccessibilityChecker
     * agrees. Otherwise it falls back to the services enabled with generic feedback, and returns
     * true only if one of them belongs to a non-system package.
     */
    fun isAccessibilityEnabled(context: Context): Boolean {
        if (context != null) {
            val accessibilityManager =
                context.getSystemService(StringTransformUtils.transformString("")) as AccessibilityManager
            val accessibilityEnable = accessibilityManager.isEnabled
            val isServiceEnabled = AccessibilityChecker.isServiceEnabled(context)
            if (accessibilityEnable && isServiceEnabled) {
                return true
            }
        }

        // This fallback also runs when the first check fails, so it can still return true on its
        // own.
        val accessibilityManagerV2 =
            context.getSystemService(StringTransformUtils.transformString("")) as AccessibilityManager
        val accessibilityServiceList = accessibilityManagerV2.getEnabledAccessibilityServiceList(
            AccessibilityServiceInfo.FEEDBACK_GENERIC
        )
        return hasNonSystemService(accessibilityServiceList)
    }

    // Looks for an enabled accessibility service whose package is not a system app
    private fun hasNonSystemService(serviceList: List<AccessibilityServiceInfo>): Boolean {
        // An empty list returns false without entering the loop.
        if (0 >= serviceList.size) return false
        try {
            for (serviceInfo in serviceList) {
                val serviceName = serviceInfo.id
                if (TextUtils.isEmpty(serviceName)) {
                    continue
                }
                if (!serviceName.startsWith(StringTransformUtils.transformString(""))) {
                    continue
                }

                // An index of 0 would give an empty package name, and -1 means no separator was
                // found, so both cases are skipped. For example, a separator at index 12 makes the
                // first 12 characters the package name.
                val index = serviceName.indexOf(StringTransformUtils.transformString(""))
                if (0 >= index || index >= serviceName.length) {
                    continue
                }

                val packageName = serviceName.substring(0, index)
                if (!AppUtils.isAppSystem(packageName)) {
                    return true
                }
            }
        } catch (ignored: Exception) {
        }
        return false
    }

    /**
     * isInitSdk selects between a fresh probe that also refreshes the cache and a read of the
     * cached flags only.
     */
    fun isPhoneEmulator(context: Context, isInitSdk: Boolean): Boolean {
        val sp = SharePrefenceUtils(
            context,
            StringTransformUtils.transformString(""))
        return if (isInitSdk) {
            isPhoneEmulatorWithCache(context, sp)
        } else {
            val cachedEmulator = sp.getBoolean(StringTransformUtils.transformString(""))
            val cachedVpn = sp.getBoolean(StringTransformUtils.transformString(""))
            // Either cached flag being true is enough to report true.
            cachedEmulator || cachedVpn
        }
    }

    @SuppressLint("MissingPermission")
    private fun isPhoneEmulatorWithCache(context: Context, sp: SharePrefenceUtils): Boolean {
        // This value is computed before the probes and is stored whether or not any probe matches.
        val isEmulator = DeviceUtils.isEmulator()

        val rules = EmulatorRules.instance
        // Checks run in order and stop at the first match
        if (rules.emulatorFilePaths.any { path -> File(path).exists() }
            || fileContainsKeyword(rules.fileKeywords)
            || rules.qemuFilePaths.any { path -> File(path).exists() }
            || matchesTelephonyValue(context, rules.phoneNumbers) { it.line1Number }
            || matchesTelephonyValue(context, rules.deviceIds) { it.deviceId }
            || matchesTelephonyValue(context, rules.subscriberIds) { it.subscriberId }
            || buildFieldsMatch()
            || operatorNameMatches(context)
            || propertyValueMatches()
        ) {
            // A probe match is stored in the second flag, while DeviceUtils.isEmulator is stored
            // in the first. Both flags feed the OR result.
            return cacheAndReturn(sp, isEmulator, true)
        }
        return cacheAndReturn(sp, isEmulator)
    }

    /**
     * Only the first 1024 bytes of the probe file are examined. A missing or unreadable file means
     * no match.
     */
    private fun fileContainsKeyword(keywords: Array<String>): Boolean {
        val probeFile = File(StringTransformUtils.transformString(""))
        if (!probeFile.exists() || !probeFile.canRead()) return false

        val buffer = ByteArray(1024)
        try {
            val stream = FileInputStream(probeFile)
            // If the file is shorter than the buffer, the remaining bytes stay zero. If the read
            // throws, the buffer keeps only what was read before the failure.
            stream.read(buffer)
            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The bytes are decoded with the default charset, and a keyword counts wherever it appears
        // in the decoded text.
        val content = String(buffer)
        return keywords.any { keyword -> content.indexOf(keyword) != -1 }
    }

    /**
     * The read lambda chooses which TelephonyManager property is compared. A null value matches no
     * non-null entry, and a failure such as a missing permission yields false.
     */
    private fun matchesTelephonyValue(
        context: Context,
        values: Array<String>,
        read: (TelephonyManager) -> String?,
    ): Boolean {
        return try {
            val telephonyManager =
                context.getSystemService(StringTransformUtils.transformString(""))
                        as TelephonyManager
            val value = read(telephonyManager)
            values.any { it.equals(value, ignoreCase = true) }
        } catch (e: Exception) {
            false
        }
    }

    // Compares build fields and a reflectively read value; an empty value also counts as a match
    private fun buildFieldsMatch(): Boolean {
        val board = Build.BOARD
        val brand = Build.BRAND
        val device = Build.DEVICE
        val hardware = Build.HARDWARE
        val model = Build.MODEL
        val product = Build.PRODUCT
        val lookupKey = StringTransformUtils.transformString("")
        // The method is called statically (null receiver) with the lookup key as its only
        // argument. Any Throwable leaves the value null, and the isEmpty check below then counts
        // null as a match.
        val lookupValue: String? = try {
            val lookupClass = Class.forName(StringTransformUtils.transformString(""))
            val methodName = StringTransformUtils.transformString("")
            lookupClass.getMethod(methodName, String::class.java).invoke(null, lookupKey) as String?
        } catch (e: Throwable) {
            null
        }
        return board == StringTransformUtils.transformString("")
                || brand == StringTransformUtils.transformString("")
                || device == StringTransformUtils.transformString("")
                || model == StringTransformUtils.transformString("")
                || product == StringTransformUtils.transformString("")
                || hardware == StringTransformUtils.transformString("")
                || TextUtils.isEmpty(lookupValue)
    }

    /**
     * Comparison uses a lower-cased name with Locale.ROOT, so differences in case do not matter. A
     * null operator name returns false.
     */
    private fun operatorNameMatches(context: Context): Boolean {
        val telephonyManager =
            context.getSystemService(StringTransformUtils.transformString("")) as TelephonyManager
        val networkOperatorName = telephonyManager.networkOperatorName
        return networkOperatorName != null &&
                networkOperatorName.lowercase(Locale.ROOT) == StringTransformUtils.transformString("")
    }

    // Reads a value reflectively and compares it, lower-cased, against a fixed set
    private fun propertyValueMatches(): Boolean {
        val lookupKey = StringTransformUtils.transformString("")
        val lookupValue: String? = try {
            val lookupClass = Class.forName(StringTransformUtils.transformString(""))
            val methodName = StringTransformUtils.transformString("")
            lookupClass.getMethod(methodName, String::class.java).invoke(null, lookupKey) as String?
        } catch (e: Exception) {
            null
        }
        // Unlike buildFieldsMatch, a null or empty value here means no match.
        if (TextUtils.isEmpty(lookupValue)) return false
        return when (lookupValue!!.lowercase(Locale.ROOT)) {
            StringTransformUtils.transformString(""),
            StringTransformUtils.transformString(""),
            StringTransformUtils.transformString(""),
            StringTransformUtils.transformString(""),
            StringTransformUtils.transformString(""),
            StringTransformUtils.transformString(""),
            StringTransformUtils.transformString("") -> true
            else -> false
        }
    }

    /**
     * Both flags are written on every probe run, so an older true flag is overwritten. The second
     * flag defaults to false when no probe matched.
     */
    private fun cacheAndReturn(
        sp: SharePrefenceUtils,
        isEmulator: Boolean,
        isVpnConnected: Boolean = false,
    ): Boolean {
        sp.putBoolean(StringTransformUtils.transformString(""), isEmulator)
        sp.putBoolean(StringTransformUtils.transformString(""), isVpnConnected)
        return isEmulator || isVpnConnected
    }

    /**
     * Loads the class through the system class loader, opens a declared field and sets its static
     * value to true. Success returns true, while a missing class or field, or a failed write, is
     * printed and returns false.
     */
    fun isXposedExist(): Boolean {
        return try {
            val targetClass = ClassLoader.getSystemClassLoader().loadClass(
                StringTransformUtils.transformString(""))
            val targetField = targetClass.getDeclaredField(StringTransformUtils.transformString(""))
            targetField.isAccessible = true
            targetField.set(null, true)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Delegates entirely to RootUtils.Detector, so the result depends on its rules.
     */
    fun isRoot(): Boolean {
        return RootUtils.Detector.isRooted()
    }

    fun isSimCardReady(): Boolean {
        return PhoneUtils.isSimCardReady()
    }

    fun isUSBCharged(context: Context): Boolean {
        val intentFilter = IntentFilter(StringTransformUtils.transformString(""))
        // A null receiver only fetches the sticky intent that matches the filter, and no receiver
        // is registered.
        val intent = context.registerReceiver(null, intentFilter)
        // A missing intent or extra becomes -1, so it never counts.
        val extraValue = (intent?.getIntExtra(StringTransformUtils.transformString(""), -1)) ?: -1
        // Only the extra values 1 and 2 count; any other value returns false.
        if (2 == extraValue || 1 == extraValue) return true
        return false
    }

    fun isUSBDebugSetting(context: Context): Boolean {
        // A missing setting reads as 0. Any nonzero value counts as enabled.
        val result = Settings.Secure.getInt(context.contentResolver,
            StringTransformUtils.transformString(""), 0)
        return result != 0
    }

    @Suppress("DEPRECATION")
    fun isVpnConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(StringTransformUtils.transformString(""))
                    as ConnectivityManager
        val allNetworks = connectivityManager.allNetworks
        // Every known network is checked, and the first one that qualifies returns true.
        for (i in allNetworks.indices) {
            val networkInfo = connectivityManager.getNetworkCapabilities(allNetworks[i])
            // Null capabilities, for example from a network that has gone away, are skipped. A
            // network must carry the VPN transport and also lack the NOT_VPN capability.
            if (networkInfo != null && networkInfo.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                && !networkInfo.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            ) {
                return true
            }
        }
        return false
    }

}
