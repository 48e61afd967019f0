/*
 * A frame around a full-size ObservableWebView that keeps a refresh state. autoRefresh marks a
 * refresh as running and calls the callback, and the caller ends it with finishRefresh. In this
 * class, a refresh starts only through autoRefresh.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AdConfig;
import unnamed.RefreshCallback;

/**
 * 可下拉刷新的 WebView 容器，刷新的是其中的 {@link ObservableWebView}
 */
public class CommonPullToRefreshWebView extends FrameLayout implements AdConfig {

    private final ObservableWebView mWebView;

    private RefreshCallback mRefreshCallback;

    private boolean mPullEnabled = true;

    private boolean mRefreshing;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The web view is created here rather than inflated, and callers reach it through
        // getRefreshableView().
        mWebView = new ObservableWebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ObservableWebView getRefreshableView() {
        return mWebView;
    }

    /**
     * 设置刷新回调
     */
    public void setRefreshCallback(RefreshCallback refreshCallback) {
        mRefreshCallback = refreshCallback;
    }

    /**
     * 是否允许下拉刷新
     */
    public void setRefreshEnabled(boolean enable) {
        // Disabling blocks later autoRefresh calls only. A refresh already running continues until
        // finishRefresh.
        mPullEnabled = enable;
    }

    /**
     * 是否允许上拉加载
     */
    public void setLoadMoreEnabled(boolean enable) {
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        mRefreshing = false;
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // A call made while a refresh is running is ignored, so the callback fires once per
        // refresh. If finishRefresh is never called, no further refresh can start.
        if (!mPullEnabled || mRefreshing) {
            return;
        }
        // The flag is set before the callback runs, so an autoRefresh made from inside onRefresh
        // returns early. The flag stays set even when no callback is registered.
        mRefreshing = true;
        if (mRefreshCallback != null) {
            mRefreshCallback.onRefresh(this);
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }
}
