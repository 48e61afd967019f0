// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): a reward video ad. Shown, it plays at once,
// with no page of its own: start, end, reward and the page's close, in turn (on the main looper);
// without an activity, or a second time, it answers onVideoPlayError.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd extends StandInFullScreenPlay<KsRewardVideoAd.RewardAdInteractionListener> {

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        play(activity, listener -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        }, listener -> listener.onVideoPlayError(-1, 0));
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
