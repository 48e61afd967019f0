// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is an ad service and can't be had:
// init succeeds when it is given an app id; until then there is no load manager.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class KsAdSDK {

    private static volatile KsLoadManager loadManager;

    public static boolean init(Context context, SdkConfig config) {
        if (config == null || TextUtils.isEmpty(config.appId)) {
            return false;
        }
        loadManager = new KsLoadManager();
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    /** The stand-in collects nothing, so personalised recommendation changes nothing here. */
    public static void setPersonalRecommend(boolean enable) {
    }
}
