/*
 * Callback3 singleton whose invoke calls LaunchActivity.access$4300() and always returns null.
 */
package com.quavafen.stepaward.module.lauch;

import unnamed.Callback3;

public final class LaunchFinishCallback implements Callback3 {
    public static final LaunchFinishCallback INSTANCE = new LaunchFinishCallback();

    private LaunchFinishCallback() {
    }

    @Override // unnamed.Callback3
    public final Object invoke() {
        LaunchActivity.access$4300();
        return null;
    }
}
