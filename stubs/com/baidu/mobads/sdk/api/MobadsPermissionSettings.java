// Stand-in for the Baidu Mobads ad SDK, which is an ad service and can't be had:
// what the SDK may read from the device. The stand-in reads nothing, so the settings change nothing.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {

    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionStorage(boolean allowed) {
    }

    public static void setPermissionLocation(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }
}
