package com.xm.ark.adcore.core;

import android.app.Application;

/** The ad core's view of the running SDK: the application and whether it runs in debug. */
public final class AdCoreRuntime {
    private AdCoreRuntime() {
    }

    public static Application getApplication() {
        return AdSdkFacade.getApplication();
    }

    public static boolean isDebug() {
        return AdSdkFacade.isDebug();
    }
}
