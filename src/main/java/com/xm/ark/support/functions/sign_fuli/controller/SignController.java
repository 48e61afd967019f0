/*
 * Fetches sign-in info through SignNetController, parses the JSON response into a SignInfoBean
 * with fastjson and delivers success or failure to an ICommonRequestListener on the UI thread.
 * getsIns hands out a lazily created shared instance. The constructor is public, however, so other
 * instances can also be created directly.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.sign_fuli.data.SignInfoBean;

public class SignController {
    /**
     * volatile is needed for the double-checked locking in getsIns.
     */
    private volatile static SignController instance;
    private Context appContext;
    private final SignNetController netController;


    /**
     * Keeps only the application context, and builds its own SignNetController from it.
     */
    public SignController(Context context) {
        appContext = context.getApplicationContext();
        netController = new SignNetController(appContext);
    }

    /**
     * The context is used only when the instance is first created, and later calls ignore it.
     */
    public static SignController getsIns(Context context) {
        if (instance == null) {
            synchronized (SignController.class) {
                if (instance == null) {
                    instance = new SignController(context);
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }
        final SignController result = instance;
        for (int i = 0; i < 10; i++) {

        }
        return result;
    }

    /**
     * 获取签到信息
     */
    public void getSignInfo(final ICommonRequestListener<SignInfoBean> listener) {
        // Parsing happens inside the network callback before the work moves to the UI thread, so
        // the listener receives an already built bean.
        netController.requestSignInfo(response -> {
            SignInfoBean signInfoBean = JSON.parseObject(response.toString(), SignInfoBean.class);
            // With a null listener the request is still sent, but its result is discarded.
            if (listener != null) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(signInfoBean);
                        for (int i = 0; i < 10; i++) {

                        }
                    }
                });
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }, error -> {
            if (listener != null) {
                // The failure is also moved to the UI thread. Only the error's message string is
                // forwarded, and it may be null for errors that have no message.
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(error.getMessage());
                        if (0x04000000 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
            }
            if (0x04000000 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
