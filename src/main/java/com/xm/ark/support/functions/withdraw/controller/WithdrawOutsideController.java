/*
 * Fluent, stateful withdrawal client. A caller starts with newRequest, which creates a fresh
 * builder and empty params, then adds fields with param and listeners with success and fail. The
 * chain ends with withdraw, withdrawTasks or customizeWithdrawApply, which POST the params to a
 * commerce-host URL under this controller's function name. Calling param, a terminal method, or a
 * setter with a non-null listener before newRequest throws NullPointerException through
 * ensureNotNull. Builder, params and listeners live in fields, so one instance serves one chain at
 * a time.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawOutsideController extends BaseNetController implements IWithdraw {

    /**
     * Set by newRequest and reset to null by sendRequest, so it is null between chains.
     */
    private NetRequest.NetRequestBuilder requestBuilder;
    private JSONObject params;
    /**
     * The Volley wrappers read these fields when the response arrives, so a later success or fail
     * call on this instance also redirects a request still in flight.
     */
    private ResultListener<WithdrawError> failListener;
    private ResultListener<JSONObject> successListener;

    public WithdrawOutsideController(Context context) {
        super(context);
    }

    private void ensureNotNull(@Nullable Object reference) {
        if (reference == null) {
            throw new NullPointerException(StringTransformUtils.transformString(""));
        }
    }

    private void sendRequest(String url) {
        requestBuilder.Method(Request.Method.POST)
                .Url(url)
                .Json(params)
                .build()
                .request();
        // Builder and params are cleared after dispatch, so the next chain must call newRequest;
        // the listener fields are kept.
        requestBuilder = null;
        params = null;
    }

    @Override
    public void customizeWithdrawApply(int paymentAccount, double title, int version) {
        // Delegates with a null customizeId, so the optional id field is left out.
        customizeWithdrawApply(null, paymentAccount, title, version);
    }

    @Override
    public WithdrawOutsideController fail(ResultListener<WithdrawError> failResultListener) {
        // A null listener returns at once and leaves the builder untouched, even when no request
        // is open.
        if (failResultListener == null)
            return this;
        ensureNotNull(requestBuilder);
        failListener = failResultListener;

        requestBuilder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (failListener != null) {
                    // Any Volley error maps to WithdrawError code 11 with the error's message,
                    // which can be null.
                    failListener.onResult(new WithdrawError(11, error.getMessage()));
                }
            }
        });
        return this;
    }

    @Override
    protected String getFunName() {
        return StringTransformUtils.transformString("");
    }

    @Override
    protected String getNewUrl(String key) {
        // Overrides the base URL rule: commerce host, then getFunName, then the endpoint key.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), key);
    }

    @Override
    public WithdrawOutsideController newRequest() {
        requestBuilder = requestBuilder();
        params = new JSONObject();
        return this;
    }

    public WithdrawOutsideController param(String key, Object value) {
        ensureNotNull(params);
        try {
            // If put throws JSONException, for example on a NaN double, the field is dropped and
            // the chain continues.
            params.put(key, value);
        } catch (JSONException e) {
            StringTransformUtils.transformString("");
        }
        return this;
    }

    @Override
    public WithdrawOutsideController success(ResultListener<JSONObject> jsonObjectResultListener) {
        if (jsonObjectResultListener == null)
            return this;
        ensureNotNull(requestBuilder);
        successListener = jsonObjectResultListener;

        requestBuilder.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (successListener != null) {
                    successListener.onResult(response);
                }
            }
        });
        return this;
    }

    @Override
    public void withdraw() {
        ensureNotNull(requestBuilder);
        // Sends exactly the fields collected through param, unchanged.
        String url = getNewUrl(StringTransformUtils.transformString(""));
        sendRequest(url);
    }

    @Override
    public void withdrawTasks() {
        ensureNotNull(requestBuilder);
        String url = getNewUrl(StringTransformUtils.transformString(""));
        sendRequest(url);
    }

    @Override
    public void customizeWithdrawApply(String customizeId, int paymentAccount, double title, int version) {
        ensureNotNull(requestBuilder);
        // paymentAccount, title and version always go into an inner object, and customizeId is
        // added only when it is non-empty.
        String url = getNewUrl(StringTransformUtils.transformString(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringTransformUtils.transformString(""), paymentAccount);
            jsonObject.put(StringTransformUtils.transformString(""), title);
            jsonObject.put(StringTransformUtils.transformString(""), version);
            if (!TextUtils.isEmpty(customizeId)) {
                jsonObject.put(StringTransformUtils.transformString(""), customizeId);
            }
            // the apply parameters are sent encrypted as a single field
            String enStr = AESUtils.encrypt(jsonObject.toString());
            // The encrypted field is added beside any fields already set through param.
            params.put(StringTransformUtils.transformString(""), enStr);
        } catch (Exception e) {
            // If building or encryption fails, the request is still sent below with whatever
            // params already held.
            e.printStackTrace();
        }
        sendRequest(url);
    }
}
