/*
 * Process-wide entry point for fetching the global ad configuration. getInstance lazily creates
 * one instance with double-checked locking. That instance holds a GlobalConfigNetController built
 * from the application context, so no Activity is retained. fetchConfig hands the network call to
 * that controller and turns the JSON reply into a GlobalConfigBean with fastjson before passing it
 * to the caller's listener.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

public class ConfigManager {

    private final GlobalConfigNetController configController;

    /**
     * Volatile so a thread that skips the lock still sees a fully constructed instance.
     */
    private static volatile ConfigManager sInstance;

    private ConfigManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        configController = new GlobalConfigNetController(applicationContext);
    }

    /**
     * The context from the first call is the one kept; later calls return the same instance
     * whatever context they pass.
     */
    public static ConfigManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigManager(context);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sInstance;
    }

    public void fetchConfig(ICommonRequestListener<GlobalConfigBean> globalConfigBeanCallback) {
        configController.fetchGlobalConfig(jsonObject -> {
            // The org.json reply is written out as text and parsed again by fastjson into
            // GlobalConfigBean.
            globalConfigBeanCallback.onSuccess(JSON.parseObject(jsonObject.toString(), GlobalConfigBean.class));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, volleyError -> {
            // Only the Volley error message reaches the caller, and it may be null when the error
            // carries none.
            globalConfigBeanCallback.onFail(volleyError.getMessage());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
