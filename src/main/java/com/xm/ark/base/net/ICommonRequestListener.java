/*
 * Generic result callback: the parsed value on success, a message on failure.
 */
package com.xm.ark.base.net;

/**
 * 网络请求结果的通用回调
 */
public interface ICommonRequestListener<T> {

    void onSuccess(T t);

    void onFail(String msg);
}
