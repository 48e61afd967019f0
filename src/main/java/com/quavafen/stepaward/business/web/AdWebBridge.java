/*
 * Exposes ad actions to JavaScript in a WebView through DSBridge completion handlers.
 * loadAdSdkMonitor creates or reuses one ad worker per ad id, marks it not loaded, attaches a
 * listener and starts loading. Each ad event except a skipped video then writes a numeric status
 * into a JSON result and sends it to the page both through the call's handler and by loading a URL
 * built around that JSON. showAdMonitor later shows a worker on the UI thread, but only after its
 * listener has marked it loaded. adVideo instead opens a routed page and parks a completion
 * callback in the shared holder, and destroy nulls the worker map, which makes both monitor
 * methods return early.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.ext.AdWorkerExt;
import com.xm.ark.ext.SimpleAdListenerExt;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.utils.RootChecker;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdWorkerFactory;

import wendu.dsbridge.CompletionHandler;

/**
 * The context must be an Activity for loading and showing ads, and the WebView is held only
 * weakly, so the bridge doesn't keep the page's view from being collected.
 */
public class AdWebBridge {

    private final String tag = RootChecker.TAG;
    protected Context context;
    protected WeakReference<WebView> webViewRef;

    /**
     * Set by destroy and read by showAd when it runs, so a show already posted to the UI thread
     * does nothing once the bridge is destroyed.
     */
    private boolean destroyed = false;

    /**
     * One worker per ad id, reused across loadAdSdkMonitor calls; destroy sets it to null, and
     * that null is the destroyed state both monitor methods test.
     */
    HashMap<String, AdWorkerExt> adWorkers = new HashMap<>();
    /**
     * Per ad id, whether the current load has reported onAdLoaded; reset to false on each load
     * request and read by showAdMonitor.
     */
    HashMap<String, Boolean> adLoaded = new HashMap<>();

    public AdWebBridge(Context context, WebView webView) {
        this.context = context;
        WeakReference reference = new WeakReference<>(webView);
        this.webViewRef = reference;
    }

    /**
     * The destroyed check happens here at run time rather than when posting, because showAdMonitor
     * runs this from a UI-thread task that may execute after destroy.
     */
    private void showAd(AdWorkerExt adWorker) {
        if (destroyed) {
            return;
        }
        Activity activity = getActivity();
        // Falls back to casting the context directly when getActivity yields null.
        adWorker.show(activity == null ? (Activity) AdWebBridge.this.context : activity);
    }

    @JavascriptInterface
    public void adVideo(JSONObject jsonObject, final CompletionHandler handler) {
        try {
            // getString throws on a missing key; the catch below swallows it before the callback
            // is registered, so this call then never completes the handler.
            String action = jsonObject.getString(StringTransformUtils.decode(""));

            // Opens the routed page with two string extras, the second being the action read
            // above.
            ARouter.getInstance()
                    .build(StringTransformUtils.decode(""))
                    .withString(StringTransformUtils.decode(""), StringTransformUtils.decode(""))
                    .withString(StringTransformUtils.decode(""), action)
                    .navigation();

            // completes the handler once the opened page reports back
            WebCallbackHolder.INSTANCE.setCallback(new AdCompletionCallback(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status numbers sent to the page: 1 loaded, 3 clicked, 4 showed, 7 video finished, 8
     * stimulate success and 9 reward finished go out as progress data, while 2 load failed, 5 show
     * failed and 6 closed call complete instead.
     */
    @JavascriptInterface
    public void loadAdSdkMonitor(JSONObject obj, CompletionHandler handler) throws JSONException {
        // No reply reaches the page in these cases, including after destroy.
        if (obj == null || adWorkers == null) {
            return;
        }

        // optString doesn't throw on a missing key, unlike getString in adVideo.
        String adId = obj.optString(StringTransformUtils.decode(""));
        String activityEntrance = obj.optString(StringTransformUtils.decode(""));
        String activitySource = obj.optString(StringTransformUtils.decode(""));

        // A fresh result per call, seeded with the ad id and shared by every listener method
        // below, so each reply names its ad and carries the latest status.
        JSONObject result = new JSONObject();
        result.put(StringTransformUtils.decode(""), adId);

        AdWorkerExt adWorker = adWorkers.get(adId);
        // Reset even for a reused worker, so showAdMonitor can't show it until this new load
        // reports onAdLoaded.
        adLoaded.put(adId, false);
        if (adWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(adId);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);
            // The cast throws ClassCastException if the bridge was built with a context that isn't
            // an Activity.
            adWorker = AdWorkerFactory.create((Activity) context, adRequest, null);
            adWorkers.put(adId, adWorker);
        }
        // A new listener is set on every call, bound to this call's handler and result, even when
        // the worker is reused.
        adWorker.setAdListener(new SimpleAdListenerExt() {
                @Override
                public void onAdLoaded() {
                    // Marked loaded before any reply, so a showAdMonitor call the page makes in
                    // reaction to this message finds the flag already true.
                    adLoaded.put(adId, true);
                    StringTransformUtils.decode("");
                    try {
                        result.put(StringTransformUtils.decode(""), 1);
                        // Progress data leaves the handler open for later events from the same ad.
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //将数据通知h5层
                    WebView webView = getWebView();
                    if (webView != null) {
                        // The URL is a constant prefix, the result JSON and a constant suffix; it
                        // is loaded into the page and the same string is passed to the analytics
                        // helper.
                        String adUrl = StringTransformUtils.decode("") + result.toString()+StringTransformUtils.decode("");
                        webView.loadUrl(adUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView,adUrl);
                    }
                }

                @Override
                public void onRewardFinish() {
                    StringTransformUtils.decode("");
                    try {
                        result.put(StringTransformUtils.decode(""), 9);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //将数据通知h5层
                    WebView webView = getWebView();
                    if (webView != null) {
                        String adUrl = StringTransformUtils.decode("") + result.toString()+StringTransformUtils.decode("");
                        webView.loadUrl(adUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView,adUrl);
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    String message = StringTransformUtils.decode("") + msg;
                    try {
                        // Status 2 is terminal, so complete is used here rather than
                        // setProgressData.
                        result.put(StringTransformUtils.decode(""), 2);
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //将数据通知h5层
                    WebView webView = getWebView();
                    if (webView != null) {
                        String adUrl = StringTransformUtils.decode("") + result.toString()+StringTransformUtils.decode("");
                        webView.loadUrl(adUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView,adUrl);
                    }
                }

                @Override
                public void onVideoFinish() {
                    StringTransformUtils.decode("");
                    try {
                        result.put(StringTransformUtils.decode(""), 7);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //将数据通知h5层
                    WebView webView = getWebView();
                    if (webView != null) {
                        String adUrl = StringTransformUtils.decode("") + result.toString()+StringTransformUtils.decode("");
                        webView.loadUrl(adUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView,adUrl);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    StringTransformUtils.decode("");
                    try {
                        result.put(StringTransformUtils.decode(""), 5);
                        // A show failure, status 5, also ends the exchange with complete.
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //将数据通知h5层
                    WebView webView = getWebView();
                    if (webView != null) {
                        String adUrl = StringTransformUtils.decode("") + result.toString()+StringTransformUtils.decode("");
                        webView.loadUrl(adUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView,adUrl);
                    }
                }

                @Override
                public void onAdShowed() {
                    StringTransformUtils.decode("");
                    try {
                        result.put(StringTransformUtils.decode(""), 4);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //将数据通知h5层
                    WebView webView = getWebView();
                    if (webView != null) {
                        String adUrl = StringTransformUtils.decode("") + result.toString()+StringTransformUtils.decode("");
                        webView.loadUrl(adUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView,adUrl);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    StringTransformUtils.decode("");
                    try {
                        result.put(StringTransformUtils.decode(""), 8);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //将数据通知h5层
                    WebView webView = getWebView();
                    if (webView != null) {
                        String adUrl = StringTransformUtils.decode("") + result.toString()+StringTransformUtils.decode("");
                        webView.loadUrl(adUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView,adUrl);
                    }
                }

                // A skipped video sends nothing to either the handler or the page.
                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onAdClicked() {
                    StringTransformUtils.decode("");
                    try {
                        result.put(StringTransformUtils.decode(""), 3);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //将数据通知h5层
                    WebView webView = getWebView();
                    if (webView != null) {
                        String adUrl = StringTransformUtils.decode("") + result.toString()+StringTransformUtils.decode("");
                        webView.loadUrl(adUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView,adUrl);
                    }
                }

                @Override
                public void onAdClosed() {
                    StringTransformUtils.decode("");
                    try {
                        result.put(StringTransformUtils.decode(""), 6);
                        // Closing, status 6, is the third terminal status that completes the
                        // handler.
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //将数据通知h5层
                    WebView webView = getWebView();
                    if (webView != null) {
                        String adUrl = StringTransformUtils.decode("") + result.toString()+StringTransformUtils.decode("");
                        webView.loadUrl(adUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView,adUrl);
                    }
                }
        });
        // Loading starts only after the listener is attached, so an early onAdLoaded is not
        // missed.
        adWorker.load();
    }

    /**
     * A plain cast: it returns null after destroy and throws if the context isn't an Activity.
     */
    protected Activity getActivity() {
        return (Activity) context;
    }

    /**
     * Returns null after destroy or once the WebView has been collected; the listener methods then
     * skip the page update.
     */
    protected WebView getWebView() {
        WebView webView = null;
        if (webViewRef != null) {
            webView = webViewRef.get();
            return webView;
        }
        return webView;
    }

    public void destroy() {
        // Set first so shows already queued on the UI thread bail out before the context and view
        // are released.
        destroyed = true;

        if (webViewRef != null) {
            webViewRef.clear();
        }

        webViewRef = null;
        context = null;
        // Destroys each non-null worker; adLoaded is left as it is.
        if (adWorkers != null) {
            for (AdWorkerExt ad : adWorkers.values()) {
                if (ad != null) {
                    ad.destroy();
                }
            }

            adWorkers.clear();
            adWorkers = null;
        }
    }

    /**
     * Does nothing, and sends no reply, when the bridge is destroyed, the id has no worker, or its
     * load hasn't reported onAdLoaded.
     */
    @JavascriptInterface
    public void showAdMonitor(JSONObject obj) throws JSONException {
        if (adWorkers == null) {
            return;
        }
        String adId = obj.optString(StringTransformUtils.decode(""));
        AdWorkerExt adWorker = adWorkers.get(adId);

        if (adWorker != null) {
            // An adLoaded entry exists whenever the worker does, because loadAdSdkMonitor puts
            // both for the same id.
            if (adLoaded.get(adId)) {
                // The worker is captured now, but showAd rechecks the destroyed flag when the UI
                // thread runs it.
                ThreadUtils.runInUIThread(()-> showAd(adWorker), false);
            }
        }
    }
}
