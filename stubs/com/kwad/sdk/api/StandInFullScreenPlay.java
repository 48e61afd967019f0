// Part of the stand-in for the Kuaishou ad SDK (com.kwad.sdk), not a class of the SDK: what its
// full-screen ads (full-screen video, reward video, interstitial) share. Shown, such an ad plays at
// once, with no page of its own: its listener's callbacks in turn (on the main looper); without an
// activity, or a second time, it answers onVideoPlayError(-1, 0); without a listener, nothing.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

abstract class StandInFullScreenPlay<L> {

    private final Handler handler = new Handler(Looper.getMainLooper());
    L listener;
    boolean shown;

    final void play(Activity activity, Consumer<L> played, Consumer<L> playError) {
        boolean playable = activity != null && !shown;
        shown = true;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!playable) {
                playError.accept(listener);
                return;
            }
            played.accept(listener);
        });
    }
}
