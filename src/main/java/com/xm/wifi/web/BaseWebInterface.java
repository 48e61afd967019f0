/*
 * Exposes app functions to a web page through DSBridge. Each @JavascriptInterface method takes the
 * page's JSON parameter, plus a CompletionHandler where the page expects an asynchronous reply,
 * and hands the work to WebBridgeApi or to the AdPreloadBridge this object owns. The WebView is
 * held only to reach its Context and to give ad preloading a view to work against. destroy()
 * releases the ad bridge and drops the WebView, after which getContext() yields null.
 */
package com.xm.wifi.web;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.xm.wifi.web.adView.AdPreloadBridge;
import com.xm.wifi.web.inter.WebBridgeApi;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 应用的网页 JS 接口，注册在网页容器的 WebView 上，网页以 DSBridge 方式调用
 */
public class BaseWebInterface {

    /**
     * Not final, so destroy() can clear it.
     */
    private WebView webView;
    private final AdPreloadBridge adPreloadBridge = new AdPreloadBridge();

    public BaseWebInterface(WebView webView) {
        this.webView = webView;
    }

    /**
     * Gives null after destroy() or when built with a null WebView, and that null is passed on to
     * WebBridgeApi as it is.
     */
    private Context getContext() {
        return webView != null ? webView.getContext() : null;
    }

    @JavascriptInterface
    public void prepareBridge(JSONObject param, CompletionHandler handler) {
        WebBridgeApi.prepareBridge(getContext(), handler);
    }

    @JavascriptInterface
    public void logEvent(JSONObject param) {
        WebBridgeApi.logEvent(param);
    }

    @JavascriptInterface
    public void completeWithEmpty(JSONObject param, CompletionHandler handler) {
        WebBridgeApi.completeWithEmpty(getContext(), param, handler);
    }

    @JavascriptInterface
    public boolean saveStorage(JSONObject param) {
        return WebBridgeApi.saveStorage(param);
    }

    @JavascriptInterface
    public String readStorage(JSONObject param) {
        return WebBridgeApi.readStorage(param);
    }

    @JavascriptInterface
    public String getNetworkType(JSONObject param) {
        return WebBridgeApi.getNetworkType();
    }

    /**
     * 打开页面，需要结果时在页面打开后回调网页
     */
    @JavascriptInterface
    public void openPage(JSONObject param, CompletionHandler handler) {
        // The page's handler is completed only from onArrival, so its reply comes once navigation
        // reaches the target page.
        WebBridgeApi.openPage(param, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                handler.complete();
            }
        });
    }

    /**
     * 预加载广告，广告的各个状态以状态码回调网页
     */
    @JavascriptInterface
    public void preloadAd(JSONObject param, CompletionHandler handler) throws JSONException {
        adPreloadBridge.preload(param, handler, webView);
    }

    /**
     * 展示已预加载好的广告
     */
    @JavascriptInterface
    public void showPreloadedAd(JSONObject param) {
        adPreloadBridge.showLoaded(param);
    }

    /**
     * Ad bridge first, then the WebView reference, so the ad bridge is released before the view it
     * was given is forgotten here.
     */
    public void destroy() {
        adPreloadBridge.destroy();
        webView = null;
    }
}
