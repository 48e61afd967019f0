/*
 * Fetches reward data for the web view layer, passing the request, parsing and the function name
 * from getFunName to BaseNetController.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;

import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringTransformUtils;

import unnamed.ApiResponse;
import unnamed.ResultCallback;

/**
 * net Controller
 */
public class WebViewNetController extends BaseNetController {
    public WebViewNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringTransformUtils.transformString("");
    }

    /**
     * 请求奖励数据
     *
     * @param resultCallback 请求回调
     */
    public void requestAward(ResultCallback<ApiResponse<Award>> resultCallback) {
        // Sends no request body (null), and the base class parses the response as Award for
        // resultCallback.
        post(getTag(),
                StringTransformUtils.transformString(""),
                Award.class,
                null, resultCallback);
    }
}
