/*
 * Static WebView helpers that the web containers share over a page's life. setupWebView configures
 * settings before the first load, loadWithParams chooses GET or POST, and shouldInterceptUrl hands
 * non-web links to the system. Scripts built by buildScript or create are run through
 * evaluateScript, and release tears the view down at the end. reportUniqueFlag posts a CommonEvent
 * on the default EventBus so that containers learn which page is in front.
 */
package com.xm.ark.adcore.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import unnamed.CommonEvent;
import unnamed.WebJsUtils;

/**
 * 网页容器共用的 WebView 操作：设置、加载、执行脚本、拦截外部链接、释放
 */
public final class ExtraRewardParamCreator {

    private ExtraRewardParamCreator() {
    }

    public static void setupWebView(Context context, WebView webView, boolean debug) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets an https page load some http subresources instead of blocking
        // all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // This switch is static and applies to every WebView in the process, so the last call
        // decides remote debugging for all of them.
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    /**
     * 非 http(s) 链接交给系统打开（拨号、短信、其它应用）
     *
     * @return 已拦截，WebView 不再加载
     */
    public static boolean shouldInterceptUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A URL with no scheme, or with an http or https one, returns false so the WebView loads
        // it itself. A tel: or sms: link goes on to the system.
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because the context passed in may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // When no app can take the link, the failure is only logged and true is still
            // returned, so the WebView does not try to load that scheme.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 以参数为请求体加载网页
     */
    public static void loadWithParams(WebView webView, String url, JSONObject data) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Missing or empty data loads by GET. Otherwise the JSON text, UTF-8 encoded, becomes the
        // POST body, e.g. {"a":1} is sent as those 7 bytes.
        if (data == null || data.length() == 0) {
            webView.loadUrl(url);
        } else {
            webView.postUrl(url, data.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void evaluateScript(WebView webView, String script) {
        WebJsUtils.evaluateJs(webView, script);
    }

    public static void release(WebView webView) {
        if (webView == null) {
            return;
        }
        // Loading is stopped and the view is detached from its parent before destroy, since a
        // WebView should leave the view tree before it is destroyed.
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * 通知各网页容器当前在前台的网页的唯一标识，只有它接收网页消息
     */
    public static void reportUniqueFlag(int what, String uniqueFlag) {
        EventBus.getDefault().post(new CommonEvent(what, uniqueFlag));
    }

    /**
     * 调用网页函数 function(key, value) 的脚本
     */
    public static String buildScript(String function, String key, String value) {
        // JSONObject.quote wraps and escapes both strings, so a quote inside a value cannot end
        // the literal. For example, buildScript("cb", "k", "a\"b") gives cb("k","a\"b").
        return function + "(" + JSONObject.quote(key) + "," + JSONObject.quote(value) + ")";
    }

    /**
     * 调用网页函数 function(param) 的脚本
     */
    public static String create(String function, String param) {
        // Uses the same quoting with a single argument, e.g. create("onTap", "Share") gives
        // onTap("Share").
        return function + "(" + JSONObject.quote(param) + ")";
    }
}
