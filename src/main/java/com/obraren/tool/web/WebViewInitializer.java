/*
 * On API 28 and up, gives WebView its own data directory suffix whenever ActivityUtils2 reports a
 * process name that differs from the package name. A null name, the package-named process and
 * older APIs change nothing.
 */
package com.obraren.tool.web;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.obraren.tool.utils.ActivityUtils2;

/**
 * WebView 初始化：从 Android P 起，不同进程不能共用一个 WebView 数据目录，非主进程以进程名作后缀
 */
public class WebViewInitializer {

    public static void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = ActivityUtils2.getProcessName();
            // A process named, for example, "pkg:remote" gets "pkg:remote" as its suffix, so each
            // such process has a directory of its own.
            if (processName != null && !context.getPackageName().equals(processName)) {
                try {
                    WebView.setDataDirectorySuffix(processName);
                } catch (IllegalStateException e) {
                    // WebView 已在本进程中使用过，后缀只能在此之前设置
                    e.printStackTrace();
                }
            }
        }
    }
}
