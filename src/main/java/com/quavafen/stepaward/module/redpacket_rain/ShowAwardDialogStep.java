/*
 * Callback bound to one ShowAwardDialogActivity; each invoke forwards to that activity's
 * onAwardDialogStep and returns null to satisfy the Object result.
 */
package com.quavafen.stepaward.module.redpacket_rain;

import unnamed.Callback3;

public final class ShowAwardDialogStep implements Callback3 {
    public final ShowAwardDialogActivity activity;

    public ShowAwardDialogStep(ShowAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onAwardDialogStep();
        return null;
    }
}
