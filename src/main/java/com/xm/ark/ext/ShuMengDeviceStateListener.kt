package com.xm.ark.ext

/** Told the ShuMeng device state: whether it was had, the device type and the cheat type (message). */
fun interface ShuMengDeviceStateListener {
    fun onDeviceStateResult(isSuccess: Boolean, deviceType: Int, cheatType: String?)
}
