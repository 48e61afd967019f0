/*
 * Base for JS interfaces: it holds the context and WebView strongly and the container weakly.
 */
package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * 业务方注册的网页 JS 接口的基类：持有页面、WebView 和网页容器
 */
public class BaseWebInterface {

    protected final Context mContext;

    protected final WebView mWebView;

    /**
     * Because the reference is weak, the interface does not keep a finished container alive, and
     * getContainer can return null once the container is collected.
     */
    protected final WeakReference<IBaseWebViewContainer> mContainerReference;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        mWebView = webView;
        mContainerReference = new WeakReference<>(container);
    }

    protected IBaseWebViewContainer getContainer() {
        return mContainerReference.get();
    }
}
