/*
 * Contract for objects that send a request and report the result to an IResponse. Since the
 * executor is itself a NetworkRequest, an implementation may return itself.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;

import unnamed.AdRequestInfo;
import unnamed.NetworkRequest;

public interface RequestExecutor extends NetworkRequest {

    /**
     * 发送网络请求
     *
     * @param info 请求信息
     * @param response 响应接口
     */
    public abstract <T> NetworkRequest execute(AdRequestInfo info, IResponse<T> response);
}
