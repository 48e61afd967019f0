/*
 * Single-method callback that SettingPresenter.refreshSettings calls after resetting stored user
 * data, unless destroy ran first.
 */
package com.quavafen.stepaward.module.setting;

public interface SettingCompletionListener {
    void onCompleted();
}
