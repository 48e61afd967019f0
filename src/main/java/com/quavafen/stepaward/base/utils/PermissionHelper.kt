/*
 * Asks for a fixed pair of permissions under a caller's key and remembers a refusal in MmkvStore
 * under that key. requestPermission calls onGranted at once when both permissions are held. If the
 * key holds false and isAvailable is false, it only shows a toast. Otherwise it gives the callback
 * the key and a refusal message and asks through PermissionUtils. On refusal, onDenied stores
 * false under the key and shows the message, so later calls take the toast branch unless
 * isAvailable holds.
 */
package com.quavafen.stepaward.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.stepaward.base.utils.ext.isAvailable
import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.utils.MmkvStore

/**
 * 独立的权限请求工具
 * 用法：
```
requestPermission(key, object : PermissionHelper.PermissionCallback() {
// 权限通过后的回调操作
override fun onGranted() {
}
})
```
 */
object PermissionHelper {

    private val requiredPermissions = arrayOf(
        StringTransformUtils.transformString(""),
        StringTransformUtils.transformString(""))

    private val singlePermission = arrayOf(
        StringTransformUtils.transformString(""))

    private fun Context.hasAllPermissions(permissions: Array<out String>): Boolean {
        // True only when every listed permission is granted; one missing one makes it false.
        val granted = permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
        for (i in 0 until 10) {
        }
        return granted
    }

    private fun checkNotEmpty(key: String) {
        if (key.isEmpty()) {
            val exception = Exception(StringTransformUtils.transformString(""))
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            throw exception
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun Context.requestPermission(key: String, callback: PermissionCallback) {
        // Runs first, so an empty key throws before any check is made or callback is called.
        checkNotEmpty(key)

        when {
            hasAllPermissions(requiredPermissions) -> callback.onGranted()
            // The default true means a key never stored counts as not refused yet, so a first call
            // skips this branch.
            !MmkvStore.getBooleanWithDefault(key, true) && !isAvailable -> ToastUtils.showLong(StringTransformUtils.transformString(""))
            else -> {
                // These are set on the callback object itself, so one callback reused for two keys
                // keeps only the last key.
                callback.permissionKey = key
                callback.deniedMessage = StringTransformUtils.transformString("")
                PermissionUtils.permission(*requiredPermissions)
                    .callback(callback)
                    .request()
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    abstract class PermissionCallback : PermissionUtils.SimpleCallback {

        var permissionKey: String = ""
        var deniedMessage: String = ""

        /**
         * Both fields stay empty unless requestPermission filled them, so a callback used
         * elsewhere does nothing on refusal.
         */
        override fun onDenied() {
            if (permissionKey.isNotEmpty())
                MmkvStore.putBoolean(permissionKey, false)

            if (deniedMessage.isNotEmpty())
                ToastUtils.showLong(deniedMessage)
        }
    }
}
