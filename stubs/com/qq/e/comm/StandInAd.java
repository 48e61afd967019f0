// Part of the stand-in for the GDT (Tencent Youlianghui) ad SDK, not a type of the SDK: what its ads
// share. No network: a load answers on the main looper, with no ad (5004) without a position id.
// No ad carries a bidding price, and bidding results are for the ad server, which the stand-in
// doesn't have.
package com.qq.e.comm;

import android.os.Handler;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

public interface StandInAd {

    /** On the handler: noAD (5004) without a position id, else loaded. */
    static void answerLoad(Handler handler, String posId, Consumer<AdError> noAD, Runnable loaded) {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                noAD.accept(new AdError(5004, "no position id"));
                return;
            }
            loaded.run();
        });
    }

    /** -1: the ad carries no bidding price. */
    default int getECPM() {
        return -1;
    }

    default String getECPMLevel() {
        return "";
    }

    default void sendWinNotification(int price) {
    }

    default void sendLossNotification(int price, int reason, String winner) {
    }
}
