/*
 * An AdWorker that refuses to load or show ads while the app reports ads as restricted, reporting
 * a failure to its listener instead. Every listener given to it is wrapped in an
 * AdListenerDelegate, and that delegate is the listener the base worker actually receives. The
 * restriction checks in refreshAd and showAd send their failures through the same delegate, so
 * callers get them through their normal callbacks. The delegate forwards each event to the wrapped
 * listener, which may be null.
 */
package com.xm.wifi.web.adView;

import android.app.Activity;

import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ExtraRewardInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringTransformUtils;

public class GuardedAdWorker extends AdWorker {

    /**
     * A single message string shared by the load-failure and show-failure paths.
     */
    protected static final String failMessage = StringTransformUtils.transformString("");
    /**
     * The delegate most recently passed to the base worker; replaced on every setAdListener call.
     */
    protected GuardedAdWorker.AdListenerDelegate listenerDelegate;

    public GuardedAdWorker(Activity activity, SceneAdRequest adRequest, AdWorkerParams adWorkerParams, IAdListener adListener) {
        super(activity, adRequest, adWorkerParams, adListener);
        // Calling setAdListener here makes sure the listener from the constructor is wrapped in a
        // delegate and that listenerDelegate is set before the first refresh or show.
        setAdListener(adListener);
    }


    @Override
    public void refreshAd() {
        // While ads are restricted, report a load failure instead of requesting one.
        if (CommonApp.getInstance().isAdRestricted()) {
            // With no delegate the call returns without any callback, so the caller is never told
            // of the refusal.
            if (listenerDelegate != null) {
                listenerDelegate.onAdFailed(failMessage);
            }
            return;
        }
        super.refreshAd();
    }

    @Override
    public void showAd(Activity activity) {
        if (CommonApp.getInstance().isAdRestricted()) {
            if (listenerDelegate != null) {
                // Reported with error code 4 and the shared message, through the ErrorInfo
                // overload, so listeners that support IAdListener2 receive the error details.
                ErrorInfo errorInfo = new ErrorInfo(4, failMessage);
                listenerDelegate.onAdShowFailed(errorInfo);
            }
            return;
        }
        super.showAd(activity);
    }

    @Override
    public void setAdListener(IAdListener listener) {
        // Wrapping here means that any later listener change also passes through the delegate, and
        // the restriction checks always reach the current listener.
        listenerDelegate = new GuardedAdWorker.AdListenerDelegate(listener, this);
        super.setAdListener(listenerDelegate);
    }


    /**
     * Forwards each event to the wrapped listener after a null check, so a null listener is
     * allowed and simply receives nothing.
     */
    public static class AdListenerDelegate implements IAdListener2 {
        private final IAdListener listener;
        private final AdWorker worker;

        public AdListenerDelegate(IAdListener listener, AdWorker worker) {
            this.listener = listener;
            this.worker = worker;
        }

        private void checkWorkerOnClick() {
            if (worker == null) {
            }
        }

        private void checkWorkerOnShown() {
            if (worker == null) {
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
            checkWorkerOnClick();
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdFailed(String s) {
            if (listener != null) {
                listener.onAdFailed(s);
            }

        }

        @Override
        public void onAdLoaded() {
            if (listener != null) {
                listener.onAdLoaded();
            }
            if (worker == null) {
            }
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowed() {
            if (listener != null) {
                listener.onAdShowed();
            }
            checkWorkerOnShown();
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
            if (worker == null) {
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if(listener != null) {
                // Listeners that support IAdListener2 receive the ErrorInfo; plain IAdListener
                // ones get the overload without arguments, so either kind hears about the failure.
                if(listener instanceof IAdListener2) {
                    ((IAdListener2)listener).onAdShowFailed(errorInfo);
                } else {
                    listener.onAdShowFailed();
                }
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {

        }
    }
}
