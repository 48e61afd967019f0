package com.obraren.tool.network.response;

/**
 * 网络请求的回调，泛型参数即 ResponseBean 中 data 的解析类型
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
