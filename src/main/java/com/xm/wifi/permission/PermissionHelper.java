/*
 * Requests the permissions grouped under a Scene through utilcode's PermissionUtils; LOCATION asks
 * for fine and coarse location in one request, and the callback receives the combined outcome.
 */
package com.xm.wifi.permission;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * 按使用场景申请权限
 */
public class PermissionHelper {

    /**
     * 申请某个场景需要的权限，callback 可为空
     */
    public static void requestPermission(PermissionUtils.SimpleCallback callback, Scene scene) {
        PermissionUtils.permission(scene.permissions).callback(callback).request();
    }

    public enum Scene {
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        final String[] permissions;

        Scene(String... permissions) {
            this.permissions = permissions;
        }
    }
}
