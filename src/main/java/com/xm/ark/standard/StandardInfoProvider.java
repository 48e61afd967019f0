/*
 * Builds a self-check text of three newline-separated lines.
 */
package com.xm.ark.standard;

import unnamed.ActivityRecorder;

/**
 * 合规自检信息：权限申请状态、当前页面和最近打开的页面
 */
public class StandardInfoProvider {

    public static String getInfo() {
        // String concatenation turns a null page into the text "null".
        return PermissionState.getState() + "\n" + StandardHelper.getCurrentPage() + "\n" + ActivityRecorder.getRecords();
    }
}
