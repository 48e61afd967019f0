/*
 * Holds the process-wide Application given to init and hands out its application context;
 * getContext throws IllegalStateException if called before init.
 */
package com.xm.ark.base;

import android.app.Application;
import android.content.Context;

import com.obraren.step_obraren.StringTransformUtils;

/**
 * Application
 */
public class BaseApplicationProxy {

    private static Application sApplication;

    public static Context getContext() {
        if (sApplication == null) {
            throw new IllegalStateException(StringTransformUtils.transformString(""));
        }
        return sApplication.getApplicationContext();
    }

    public static void init(Application context) {
        sApplication = context;
    }

}
