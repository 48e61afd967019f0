/*
 * Registers an activity lifecycle callback on the app, once per process. Each time a
 * FakeCommonWebActivity stops without finishing, the callback finds its pull-to-refresh view and
 * resumes the inner WebView and the WebView timers. Only onActivityStopped does any work; the
 * other callbacks are empty. start() has to run before the screen stops, or that stop goes unseen.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.webkit.WebView;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.web.fake.FakeCommonWebActivity;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;

/**
 * Keeps the fake web page alive once a page's command starts it: when a FakeCommonWebActivity goes
 * to the background, its WebView's scripts and timers go on instead of stopping with the screen.
 */
public class FakeCommonWebAliveManager {

    /**
     * Guards start() so that a second call doesn't register a second callback.
     */
    private static boolean started;

    public static void start() {
        if (started) {
            return;
        }
        started = true;
        Utils.getApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                // A finishing screen is skipped, since its page is going away anyway.
                if (!(activity instanceof FakeCommonWebActivity) || activity.isFinishing()) {
                    return;
                }
                CommonPullToRefreshWebView page = activity.findViewById(R.id.webView);
                WebView webView = page == null ? null : page.getRefreshableView();
                if (webView != null) {
                    webView.onResume();
                    // resumeTimers acts on every WebView in the process, not only this one.
                    webView.resumeTimers();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
