/*
 * Static helpers: open passes a non-empty route path to ARouter and navigates from the given
 * context, returning early on a null or empty path. showToast shows a message for the short
 * duration.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the app's pages by their route, and shows short messages. */
public class PageNavigator {

    public static void open(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ARouter.getInstance().build(path).navigation(context);
    }

    public static void showToast(Context context, String message) {
        // Toast.makeText needs a thread with a Looper, which in practice means the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
