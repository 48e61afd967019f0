/*
 * Base for controllers of one server feature. NetSeverUtils builds each URL from a host, the
 * subclass's feature name and a path, using either the default host or one of the alternate hosts.
 * The request queue comes from NetWorker for the application context, and post passes the built
 * URL to RequestUtil.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.RequestQueue;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.ResultCallback;

/**
 * 服务端功能接口的控制器基类：地址为 主机 + 功能名 + 接口路径
 */
public abstract class BaseNetController {

    protected Context mContext;
    protected RequestQueue mRequestQueue;

    public BaseNetController(Context context) {
        // Keeps only the application context, so a controller does not hold an Activity; a null
        // context throws here.
        mContext = context.getApplicationContext();
        mRequestQueue = NetWorker.getRequestQueue(mContext);
    }

    /**
     * 服务端的功能名
     */
    protected abstract String getFunName();

    /**
     * Overridable default host; getUrl and post use whatever this returns.
     */
    protected String getHost() {
        return NetSeverUtils.getHost2();
    }

    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), path);
    }

    /**
     * 接口路径后接参数部分
     */
    protected String getUrl(String path, String query) {
        // Plain string concatenation, so the query must carry its own separator. For example,
        // "/list" with "?page=1" gives "/list?page=1".
        return getUrl(path + query);
    }

    protected String getNewUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    /**
     * Returns exactly the same URL as getNewUrl.
     */
    protected String getHostCommerceNew(String path) {
        return getNewUrl(path);
    }

    protected String getHostXmsensors(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), path);
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }

    protected Object getTag() {
        // The default tag is the simple class name, so every instance of one controller class
        // shares the same tag.
        return getClass().getSimpleName();
    }

    protected <T> void post(Object tag, String path, Class<T> model, @Nullable ResultCallback<JSONObject> paramFiller,
                            @NonNull ResultCallback<ApiResponse<T>> callback) {
        RequestUtil.post(tag, getUrl(path), model, paramFiller, callback);
    }
}
