/*
 * Lets a web page shown with this interface close the web container that holds it. The container
 * is whatever the base web interface returns from getContainer().
 */
package com.xm.ark.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;

/**
 * 互动广告落地页的 JS 接口：页面可关闭承载它的网页容器
 */
public class TuiAHdWebInterface extends BaseWebInterface {

    public TuiAHdWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        super(context, webView, container);
    }

    /**
     * The annotation makes close() callable from page script. When getContainer() returns null,
     * the call does nothing.
     */
    @JavascriptInterface
    public void close() {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }
}
