/*
 * Callback bound to one SignActivity; each invoke forwards to that activity's onStepFive and
 * returns null to satisfy the Object result.
 */
package com.quavafen.stepaward.module.sign;

import unnamed.Callback3;

public final class SignActivityStepFive implements Callback3 {
    public final SignActivity activity;

    public SignActivityStepFive(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onStepFive();
        return null;
    }
}
