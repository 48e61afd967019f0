/*
 * Hosts one page in a SceneSdkWebView taken from the fragment's layout. The URL may be set before
 * or after the view exists, and initData installs the default JS bridge before the first load.
 * Resume, back presses and destruction are passed on to the web view, which is released and
 * dropped at the end.
 */
package com.xm.ark.adcore.web;

import android.text.TextUtils;

import com.xm.ark.R;
import com.xm.ark.base.BaseFragment;
import com.xm.wifi.web.component.SceneSdkWebView;

/**
 * 展示一个网页的 Fragment：网页容器为 SceneSdkWebView，带 SDK 默认的 JS 接口
 */
public class SceneWebFragment extends BaseFragment {

    private String url;
    private SceneSdkWebView webView;

    /**
     * 设置要加载的网页，页面已初始化时立即加载
     */
    public void loadUrl(String url) {
        this.url = url;
        if (webView != null) {
            webView.loadUrl(url, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.override_sceneadsdk_sign_fuli_fragment;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.sign_fuli_webview);
    }

    @Override
    protected void initData() {
        if (webView != null) {
            webView.initDefaultJsBridge();
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url, true);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            return webView.handleBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onPageShown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.release();
            // Clearing the field makes later loadUrl calls only store the URL instead of touching
            // a released view.
            webView = null;
        }
    }
}
