/*
 * Fetches the OAID through the cn.shuzilm SDK with a 3-second guard, delivering exactly one of a
 * valid ID, error -1 or timeout error 500 to an OaidCallback. requestOaid arms a main-thread
 * timeout, initialises the SDK, and queries it on a worker thread after 200 ms. The SDK listener
 * cancels the timeout. onTimeout clears the callback so a late SDK answer is dropped.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringTransformUtils;

public class OaidRequester {

    private Handler timeoutHandler;
    private Runnable timeoutTask;
    private OaidCallback callback;

    public OaidRequester(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * A null callback means the timeout already fired, so a second report is skipped; clearing it
     * afterwards silences any later SDK result.
     */
    private void onTimeout() {
        if (callback == null) {
            return;
        }

        callback.OnError(500);
        String log = StringTransformUtils.transformString("");

        callback = null;
    }

    public interface OaidCallback {
        /**
         * 获取到 OAID 时回调
         */
        void OnOAIDAvalid(@NonNull String oaid);

        /**
         * 返回错误码
         */
        void OnError(int error);
    }

    public void requestOaid(Context context, String key) {
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        // Posted before the SDK is initialised, so the 3000 ms budget includes initialisation and
        // the 200 ms query delay.
        timeoutHandler.postDelayed(timeoutTask, 3000);

        Main.init(context, key);
        Main.setConfig(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(final String s) {
                        // Cancelling the pending timeout here keeps a 500 from following a
                        // delivered result.
                        if (timeoutHandler != null) {
                            timeoutHandler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            timeoutHandler = null;
                        }
                        // An empty string or any of three fixed values is treated as a failure and
                        // reported as -1; anything else is passed on as the OAID.
                        if (!TextUtils.isEmpty(s) && !StringTransformUtils.transformString("").equals(s) && !StringTransformUtils.transformString("").equals(s) && !StringTransformUtils.transformString("").equals(s)) {
                            String log = StringTransformUtils.transformString("") + s;

                            if (callback != null) {
                                callback.OnOAIDAvalid(s);
                            }
                        } else {
                            String log = StringTransformUtils.transformString("") + s;

                            if (callback != null) {
                                callback.OnError(-1);
                            }
                        }
                    }
                });
            }
        }, 200);
    }
}
