/*
 * Reports the device-id switch by reading one flag from SettingsStore on every call.
 */
package com.obraren.tool.utils;

import unnamed.SettingsStore;

/**
 * 设备标识开关：用户同意隐私协议后，受限用户的请求也可带上设备标识
 */
public class DeviceIdSwitch {

    public static boolean isEnabled() {
        return SettingsStore.readFlag();
    }
}
