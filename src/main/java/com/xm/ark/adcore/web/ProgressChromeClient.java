/*
 * Hands the page's file-picker requests to the hosting container through WebViewContainerCallback.
 * The older single-Uri entry point and the newer multi-Uri override both pass their ValueCallback
 * to the container, which then has to answer it with the chosen file or files.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的选择文件请求交给承载网页的容器
 */
public class ProgressChromeClient extends WebChromeClient {

    private final WebViewContainerCallback mContainerCallback;

    public ProgressChromeClient(WebViewContainerCallback containerCallback) {
        mContainerCallback = containerCallback;
    }

    /**
     * Android 5.0 以下网页选择文件
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        if (mContainerCallback != null) {
            mContainerCallback.openFileChooserCallBack(valueCallback, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true claims the request, so the container owns the callback. Without a
        // container, the default handler returns false and the page gets no chooser.
        if (mContainerCallback != null) {
            mContainerCallback.showFileChooserCallBack(filePathCallback);
            return true;
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    public interface WebViewContainerCallback {
        void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> valueCallback);
    }
}
