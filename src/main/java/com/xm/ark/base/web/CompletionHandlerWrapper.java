package com.xm.ark.base.web;

/**
 * 把结果交回网页调用方的回调
 */
public interface CompletionHandlerWrapper {

    void complete(String result);

    void complete();

    void setProgressData(String data);
}
