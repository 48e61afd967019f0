package com.xm.ark.adcore.core;

/** What the app hears of an ad: load, show, click, close and the video/reward events. */
public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onVideoFinish();

    void onStimulateSuccess();

    void onRewardFinish();

    void onSkippedVideo();
}
