/*
 * Completes a dsbridge CompletionHandler with no value, ending the JavaScript call waiting on it.
 */
package com.quavafen.stepaward.business.web;

import wendu.dsbridge.CompletionHandler;

/**
 * 抖音页面的网页 JS 接口
 */
public class DouYinWebInterface {

    /**
     * 抖音页面关闭后，结束网页等待中的调用
     */
    static void access$4200(CompletionHandler handler) {
        handler.complete();
    }
}
