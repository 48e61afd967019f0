/*
 * Fetches the server's timestamp: getServerTimestamp builds a network service from a host-prefixed
 * name that StringTransformUtils produces and executes it, handing the result or the failure to
 * the caller's callback.
 */
package com.quavafen.web.handle.ecpm.model;

import android.content.Context;

import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.network.NetworkManager;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;

/**
 * ecpm 相关的服务端请求
 */
public class EcpmModel {

    private final Context context;

    public EcpmModel(Context context) {
        this.context = context;
    }

    /**
     * 取服务端的时间戳
     */
    public void getServerTimestamp(IResponse<Long> callback) {
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.transformString("")))
                .execute(callback);
    }
}
