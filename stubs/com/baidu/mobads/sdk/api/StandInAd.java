// Part of the stand-in for the Baidu Mobads ad SDK, not a class of the SDK: what its ads share.
// No network: a load answers on the main looper, failing without a position id; a loaded ad plays
// once, at once, with no page of its own; no ad carries a bidding price.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

abstract class StandInAd {

    final Handler handler = new Handler(Looper.getMainLooper());
    boolean loaded;

    /** On the main looper: failed("no position id") without a position id, else loaded and answered. */
    final void answerLoad(String posId, Consumer<String> failed, Runnable answer) {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                failed.accept("no position id");
                return;
            }
            loaded = true;
            answer.run();
        });
    }

    /** On the main looper: the play of a loaded ad, which it uses up; failed("no ad loaded") without one. */
    final void play(Consumer<String> failed, Runnable played) {
        boolean playable = loaded;
        loaded = false;
        handler.post(() -> {
            if (!playable) {
                failed.accept("no ad loaded");
                return;
            }
            played.run();
        });
    }

    /** "": the ad carries no bidding price. */
    public String getECPMLevel() {
        return "";
    }

    /** Bidding results are for the ad server, which the stand-in doesn't have. */
    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason) {
    }
}
