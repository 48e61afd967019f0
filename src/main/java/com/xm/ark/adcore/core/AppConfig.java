package com.xm.ark.adcore.core;

import android.app.Application;

/** The SDK's configuration as the ad worker and the OAID helper read it, held by {@link AdSdkFacade}. */
public final class AppConfig {
    private AppConfig() {
    }

    public static boolean isSdkReady() {
        return AdSdkFacade.isInitialized();
    }

    public static boolean isDebug() {
        return AdSdkFacade.isDebug();
    }

    public static Application getApplication() {
        return AdSdkFacade.getApplication();
    }

    public static SceneAdParams getSceneParams() {
        return AdSdkFacade.getSceneParams();
    }

    public static void setOaid(String oaid) {
        AdSdkFacade.setOaid(oaid);
    }

    // the SDK's product id (GeneralWinningDialog)
    public static String getPrdid() {
        return AdSdkFacade.getPrdid();
    }

    // posts an SDK event to the web pages (GeneralWinningDialog)
    public static void postEvent(String type, String data) {
        AdSdkFacade.postEvent(type, data);
    }
}
