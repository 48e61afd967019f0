/*
 * Four static getters gather the device values sent with requests. The id comes from
 * AppIdProvider, the IMEI and OS version from DeviceInfo, and the hardware name straight from
 * Build.HARDWARE. Nothing is stored here.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.os.Build;

import unnamed.AppIdProvider;

/**
 * 请求所带的设备值：设备标识、IMEI、硬件名与系统版本
 */
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        return AppIdProvider.getAppId(context);
    }

    public static String getDeviceValue(Context context) {
        return DeviceInfo.getImei(context);
    }

    public static String getHardwareValue() {
        return Build.HARDWARE;
    }

    public static String getSystemValue() {
        return DeviceInfo.getOsVersion();
    }
}
