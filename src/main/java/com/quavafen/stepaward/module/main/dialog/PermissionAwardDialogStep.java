/*
 * Callback bound to one PermissionAwardDialogActivity; each invoke forwards to that activity's
 * onAwardStep and returns null to satisfy the Object result.
 */
package com.quavafen.stepaward.module.main.dialog;

import unnamed.Callback3;

public final class PermissionAwardDialogStep implements Callback3 {
    public final PermissionAwardDialogActivity activity;

    public PermissionAwardDialogStep(PermissionAwardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onAwardStep();
        return null;
    }
}
