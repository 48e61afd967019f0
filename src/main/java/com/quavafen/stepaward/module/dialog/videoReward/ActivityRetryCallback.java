/*
 * Wraps VideoDialogRewardActivity.retry in a no-argument Callback3 that always returns null.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import unnamed.Callback3;

public final class ActivityRetryCallback implements Callback3 {
	public final VideoDialogRewardActivity activity;

	public ActivityRetryCallback(VideoDialogRewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		activity.retry();
		return null;
	}
}
