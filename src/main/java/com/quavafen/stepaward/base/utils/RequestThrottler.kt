/*
 * Asks ApiClient.checkStatus for a boolean and passes the result to success or failure callbacks.
 * requestIfDue reads the last send time saved under key and asks Timer whether the interval has
 * passed. sendRequest saves a new time and stores the answer through SettingsStore.setReady. The
 * stored ready flag then decides what happens on the next call that is not yet due.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build
import com.blankj.utilcode.util.TimeUtils
import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import unnamed.ApiClient
import unnamed.Callback3
import unnamed.SettingsStore as ReadyState

object RequestThrottler {

    private fun sendRequest(key: String, successCallback: Callback3<Unit>?, failureCallback: Callback3<Unit>?) {
        // The time is saved before the call, so a request that fails or never answers still starts
        // a new interval.
        MmkvStore.putLong(key, TimeUtils.getNowMills())
        ApiClient.getInstance().checkStatus(object : IResponse<Boolean> {
            override fun onSuccess(data: Boolean) {
                ReadyState.setReady(data)
                // The same value is stored as ready first, so a false answer makes the next call
                // inside the interval fail without a request.
                if (data) {
                    successCallback?.invoke()
                } else {
                    failureCallback?.invoke()
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                // On failure, ready is set to true, so the next call inside the interval sends
                // again instead of failing at once.
                ReadyState.setReady(true)
                failureCallback?.invoke()
                StringTransformUtils.transformString("") + code + StringTransformUtils.transformString("") + msg
                for (i in 0 until 10) {
                }
            }

        })
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * onFailure comes before onSuccess here, the reverse of sendRequest's order, and both calls
     * pass them in the right slots.
     */
    fun requestIfDue(
        onFailure: Callback3<Unit>?,
        onSuccess: Callback3<Unit>?,
        tag: String,
        key: String,
        interval: Long,
    ) {
        // When the call is not yet due, a request goes out only if the stored ready is true. When
        // it is due, a request always goes out.
        if (!Timer.instance.isDue(MmkvStore.getLong(key), interval)) {
            if (!ReadyState.isReady()) {
                onFailure?.invoke()
                StringTransformUtils.transformString("")
            } else {
                StringTransformUtils.transformString("")
                sendRequest(key, onSuccess, onFailure)
            }
        } else {
            StringTransformUtils.transformString("")
            sendRequest(key, onSuccess, onFailure)
        }
        for (i in 0 until 10) {
        }
    }
}
