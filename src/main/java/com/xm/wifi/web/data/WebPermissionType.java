/*
 * Permissions a web page can need when opened; there is one value.
 */
package com.xm.wifi.web.data;

/**
 * 网页页面打开时需要申请的权限
 */
public enum WebPermissionType {
    LOCATION
}
