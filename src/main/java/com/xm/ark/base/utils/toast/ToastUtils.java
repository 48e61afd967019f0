package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * Toast 工具：用 Application 的 Context 创建，单例 Toast 只保留最新一条
 */
public class ToastUtils {

    private static Toast sSingleToast;

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void showSingleToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        ThreadUtils.runInUIThread(() -> {
            if (sSingleToast != null) {
                sSingleToast.cancel();
            }
            sSingleToast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
            sSingleToast.show();
        }, false);
    }
}
