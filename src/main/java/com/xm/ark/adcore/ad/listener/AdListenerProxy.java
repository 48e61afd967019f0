/*
 * Fans each ad event out: every callback wraps its call in an Event lambda, and dispatch sends it
 * first to the main listener, then to each non-null extra listener in list order, skipping the one
 * that is the same object as the main listener so it is not told twice. Either the main listener
 * or the list may be null.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * Passes each ad event to the worker's listener and to the extra listeners added to the worker.
 */
public class AdListenerProxy implements IAdListener2 {
    private final IAdListener listener;
    private final List<IAdListener> listeners;

    public AdListenerProxy(IAdListener listener, List<IAdListener> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }

    /**
     * One callback to deliver, so dispatch's null and duplicate rules are written once.
     */
    private interface Event {
        void send(IAdListener l);
    }

    private void dispatch(Event event) {
        if (listener != null) {
            event.send(listener);
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                // Identity check only: an equal but distinct listener still gets the event, and a
                // listener listed twice gets it twice.
                if (l != null && l != listener) {
                    event.send(l);
                }
            }
        }
    }

    /** The worker dropped its loaded ad: the listeners may ask for a new one. */
    public void onAdReset(Object reason) {
    }

    @Override
    public void onAdLoaded() {
        dispatch(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        dispatch(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdClicked() {
        dispatch(IAdListener::onAdClicked);
    }

    @Override
    public void onAdShowed() {
        dispatch(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        dispatch(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        dispatch(l -> {
            // Extra listeners may be plain IAdListener, which has no ErrorInfo form; they get the
            // no-argument onAdShowFailed instead.
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else {
                l.onAdShowFailed();
            }
        });
    }

    @Override
    public void onAdClosed() {
        dispatch(IAdListener::onAdClosed);
    }

    @Override
    public void onVideoFinish() {
        dispatch(IAdListener::onVideoFinish);
    }

    @Override
    public void onStimulateSuccess() {
        dispatch(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onRewardFinish() {
        dispatch(IAdListener::onRewardFinish);
    }

    @Override
    public void onSkippedVideo() {
        dispatch(IAdListener::onSkippedVideo);
    }
}
