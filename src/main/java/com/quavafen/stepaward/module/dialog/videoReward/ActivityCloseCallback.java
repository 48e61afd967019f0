/*
 * Wraps VideoDialogRewardActivity.close in a no-argument Callback3 that always returns null.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import unnamed.Callback3;

public final class ActivityCloseCallback implements Callback3 {
	public final VideoDialogRewardActivity activity;

	public ActivityCloseCallback(VideoDialogRewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		activity.close();
		return null;
	}
}
