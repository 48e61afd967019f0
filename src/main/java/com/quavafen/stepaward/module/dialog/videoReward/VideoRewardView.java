/*
 * VideoRewardPresenter calls onRewardGranted after a claim returns, whether it succeeded or
 * failed.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import com.quavafen.stepaward.base.activity.BaseView;

public interface VideoRewardView extends BaseView {
    void onRewardGranted();
}
