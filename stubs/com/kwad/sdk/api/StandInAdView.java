// Part of the stand-in for the Kuaishou ad SDK (com.kwad.sdk), not a class of the SDK: what its
// ads shown as a plain View (draw, feed) share. The view reports a click on it, and its showing
// when it is first attached to a window (on the main looper), to the listener, if there is one.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.function.Consumer;

abstract class StandInAdView<L> {

    private final Handler handler = new Handler(Looper.getMainLooper());
    L listener;
    private boolean shown;

    final <V extends View> V reporting(V view, Consumer<L> clicked, Consumer<L> show) {
        view.setOnClickListener(v -> {
            if (listener != null) {
                clicked.accept(listener);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> {
                    if (!shown && listener != null) {
                        shown = true;
                        show.accept(listener);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
