/*
 * Holds one process-wide callback: setCallback replaces any earlier one, and invokeCallback does
 * nothing before a set or after clearCallback.
 */
package com.quavafen.stepaward.business.web

import unnamed.Callback3

object WebCallbackHolder {

    private var callback: Callback3<Unit>? = null

    fun clearCallback() {
        callback = null
    }
    fun setCallback(callback: Callback3<Unit>) {
        WebCallbackHolder.callback = callback
    }

    fun invokeCallback() {
        callback?.invoke()
    }
}
