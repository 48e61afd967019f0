package com.xm.ark.adcore.core;

/**
 * 结果回调
 */
public interface ResultCallback<T> {
    /**
     * 结果返回时的回调
     */
    void onResult(T t);
}
