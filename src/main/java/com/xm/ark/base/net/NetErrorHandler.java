/*
 * Turns a network failure into a short toast and reports whether it came from Volley. The two
 * short overloads narrow their input and pass a null message to the three-argument method. That
 * method picks a text per Volley error type, falls back to a generic network error text, and shows
 * the toast on the UI thread from any calling thread.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * 各个Activity网络异常处理
 */

public class NetErrorHandler {

    /**
     * Anything that is not an Exception, null included, goes on as null, so it gets the generic
     * toast and false.
     */
    public static boolean handleNetError(Context context, Object errorObject) {
        boolean handleNetError = handleNetError(context, errorObject instanceof Exception ? (Exception) errorObject : null, null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return handleNetError;
    }

    public static boolean handleNetError(Context context, Exception e) {

        boolean handleNetError = handleNetError(context, e, null);
        if (64l * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return handleNetError;
    }

    /**
     * Returns true only when e is a VolleyError, whether or not a toast appears; any non-null
     * context gets a toast. For Volley errors the caller's message is replaced, so message only
     * counts for other or null exceptions.
     */
    public static boolean handleNetError(final Context context, Exception e, String message) {
        // With no context, no string can be read and no toast shown, so the method returns false
        // at once.
        if (context == null) {
            if (64l * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        // 下面是针对volley的异常，根据不同的异常赋予不同的提示
        boolean isVolleyError = false;
        if (e != null && e instanceof VolleyError) {
            isVolleyError = true;
            // 服务器返回的异常直接使用
            if (e instanceof QuavafenServerError) {
                message = e.getMessage();
            } else if (e instanceof TimeoutError) {
                message = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (e instanceof ServerError) {
                message = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (e instanceof ParseError) {
                message = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (e instanceof NetworkError) {
                message = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (e instanceof AuthFailureError) {
                message = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                message = context.getString(R.string.sceneAdSdk_net_work_error);
            }
        }
        // Also covers a server error with an empty message; for example, "  " trims to empty and
        // becomes the generic text.
        if (message == null || TextUtils.isEmpty(message.trim())) {
            message = context.getString(R.string.sceneAdSdk_net_work_error);
        }
        // Toasts are shown from the main looper; off it, the message is copied to a final local so
        // the posted Runnable can capture it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            final String finalMessage = message;
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeText(context, finalMessage, Toast.LENGTH_SHORT).show();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return isVolleyError;
    }

}
