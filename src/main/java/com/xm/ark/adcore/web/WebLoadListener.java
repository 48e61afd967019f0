/*
 * Receives a loading page's progress, title, navigated URLs and completion.
 */
package com.xm.ark.adcore.web;

/**
 * 网页加载过程的监听
 */
public interface WebLoadListener {

    void onComplete();

    void onProgressChanged(int progress);

    void onReceivedTitle(String title);

    void onUrlLoading(String url);
}
