/*
 * Callback bound to one SignActivity; each invoke forwards to that activity's onSignFailed and
 * returns null to satisfy the Object result.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Callback3;

public final class SignActivityStepSix implements Callback3 {
    public final SignActivity activity;

    public SignActivityStepSix(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onSignFailed();
        return null;
    }
}
