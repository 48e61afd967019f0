/*
 * Hosts a WebView that loads one URL and switches among a loading overlay, the page and an error
 * panel. onCreateView wires the views, builds the timeout runnable and the main-thread handler,
 * restores the URL from saved state and starts a load when the URL is not blank. reload, which the
 * retry button also runs, resets the load flags and re-arms a 15 second timeout. The chrome
 * client's progress callback decides at 100% whether to show the page or the error panel, and the
 * timeout runnable forces the error panel if that completion does not come in time. Geolocation is
 * granted only to the origin of the loaded URL.
 */
package com.zensaza.traffic.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.xm.ark.base.utils.device.Machine;
import com.zensaza.traffic.R;
import com.zensaza.traffic.view.LoadingView;
import com.obraren.step_obraren.StringTransformUtils;

/**
 * Registered under this route path so it can be looked up by path rather than by class.
 */
@Route(path = "/traffic/FiveGFragment")
public class FiveGFragment extends BaseFragment {
    private WebView webView;
    private LinearLayout errorNetLayout;
    private LoadingView loadingView;
    private TextView retryView;
    private String url = "";
    private boolean firstLoad = true;
    protected Handler handler;
    protected Runnable timeoutRunnable;
    protected final long timeoutMillis = 15000; // 15s
    /**
     * Guards the progress callback so the page-or-error decision runs once per load; reload sets
     * it back to false.
     */
    private boolean pageLoaded = false;
    private boolean reservedFlag = false;
    private boolean auxiliaryFlag = false;
    protected boolean ready = true;
    /**
     * Set by the progress callback when the device goes offline mid-load and by the timeout
     * runnable, then read at 100% progress to show the error panel instead of the page.
     */
    protected boolean networkError = false;
    /**
     * Set by the timeout runnable; a completion that arrives afterwards clears it and returns
     * early, so the error panel stays up.
     */
    protected boolean timedOut = false;
    protected boolean errorShown = false;
    protected boolean reloadOnFinish = true;
    private void initHandler(){
        // Posting to the main looper lets the timeout runnable change views directly.
        this.handler = new Handler(Looper.getMainLooper());
    }

    private void showWebView() {
        loadingView.setVisibility(View.GONE);
        errorNetLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorNetLayout.setVisibility(View.GONE);
        // The WebView stays visible under the overlay so the page can render while loading.
        webView.setVisibility(View.VISIBLE);
    }

    private void showError() {
        loadingView.setVisibility(View.GONE);
        errorNetLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    public void reload() {
        networkError = false;
        errorShown = false;
        pageLoaded = false;
        timedOut = false;

        showLoading();
        // Removing before posting keeps at most one timeout pending, so pressing retry twice
        // leaves no older timer that fires during the newer load.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Matches only when scheme and host (case-insensitively) and port equal the current URL's;
     * Uri.getPort returns -1 when no port is written, so an origin with an explicit default port
     * does not match a URL that omits it.
     */
    private boolean isPageOrigin(String origin) {
        if (origin == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(url.trim());
        Uri requested = Uri.parse(origin);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(requested.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(requested.getHost())
                && page.getPort() == requested.getPort();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webview_fragment, container, false);
        webView = view.findViewById(R.id.operatorWebview);
        errorNetLayout = view.findViewById(R.id.error_net_region);
        loadingView = view.findViewById(R.id.netLoadingView);
        retryView = view.findViewById(R.id.retryTv);
        loadingView.setVisibility(View.VISIBLE);
        retryView.setOnClickListener(this::onRetryClicked);
        // The runnable and handler are both built before the reload below, so reload's timeout
        // re-arm finds them.
        initTimeoutRunnable();
        initHandler();
        // 恢复Url
        if (savedInstanceState != null) {
            // Read with the same transformed key that onSaveInstanceState writes; a missing or
            // empty value keeps the current URL.
            String url = savedInstanceState.getString(StringTransformUtils.transformString(""));
            if (url != null && url.length() != 0) {
                this.url = url;
            }
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        // The geolocation database goes in an app-private directory named by a transformed string.
        String dir = this.getActivity().getApplicationContext().getDir(StringTransformUtils.transformString(""), Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        WebChromeClient chromeClient = new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // The third argument false means the decision is not retained, so each prompt is
                // checked again against the page origin.
                callback.invoke(origin, isPageOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 首次加载完成时根据网络状态显示页面或错误页
                if (!pageLoaded && newProgress >= 100) {
                    StringTransformUtils.transformString("");
                    StringTransformUtils.transformString("");
                    if(timedOut){ // 超时后加载完成，不再显示页面
                        timedOut = false;
                        return;
                    }
                    pageLoaded = true;
                    if (!networkError) {
                        errorShown = true;  // 隐藏loadingView，显示webview
                        showWebView();
                    }else{
                        networkError = false;
                        showError();
                    }
                    // The load completed before the timeout, so the pending timeout is cancelled.
                    if(handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                }else if (!Machine.isNetworkOK(getContext())) {
                    networkError = true;
                }
            }


            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        };

        webView.setWebChromeClient(chromeClient);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // A blank URL skips loading and leaves the loading overlay shown until setUrl and reload
        // are called.
        if (url.trim().length() != 0) {
            reload();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated fragment restores and reloads the same page.
        outState.putString(StringTransformUtils.transformString(""), url);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    protected void initTimeoutRunnable(){
        // 自定义超时机制----15S超时
        this.timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // 标记超时，显示错误页
                timedOut = true;
                networkError = true;
                // The overlay is made INVISIBLE here, not GONE as in showError; reload shows it
                // again.
                loadingView.setVisibility(View.INVISIBLE);
                errorNetLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        };
    }
    @Override
    public void onFragmentReady() {

    }

    @SensorsDataInstrumented
    private void onRetryClicked(View v) {
        // Retry reuses reload, so it clears every error flag and restarts the timeout.
        reload();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
