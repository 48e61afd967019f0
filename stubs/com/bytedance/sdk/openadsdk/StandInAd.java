// Part of the stand-in for the Pangle (CSJ, com.bytedance.sdk.openadsdk) ad SDK, not a class of the
// SDK: what its ads share. Their callbacks are answered on the main looper; they carry none of the
// ad server's extras and download no apps; each ad is shown once.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

abstract class StandInAd {

    final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shown;

    /** The ad server's extras (request id, price); the stand-in has no ad server. */
    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    /** True the first time only: from then on the ad counts as shown. */
    final boolean firstShow() {
        boolean first = !shown;
        shown = true;
        return first;
    }
}
