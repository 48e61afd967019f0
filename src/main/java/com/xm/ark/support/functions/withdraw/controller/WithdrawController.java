/*
 * Runs the one-tap withdrawal through a single shared controller. withdraw reads the user identity
 * from AdSdkFacade and passes it to a WithdrawNetController request. It reports progress as
 * EventBus WithdrawEvent posts: 1 before the request, 2 with the parsed WithdrawBean on success
 * and 3 on failure. Both the stored context and the net controller use the application context.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WithdrawController {

    private Context appContext;
    private static volatile WithdrawController instance;
    private WithdrawNetController netController;

    private WithdrawController(Context context){
        this.appContext = context.getApplicationContext();
        this.netController = new WithdrawNetController(context.getApplicationContext());
    }

    /**
     * Double-checked locking on the volatile field builds the instance once, so only the context
     * of the first call is kept and later contexts are ignored.
     */
    public static WithdrawController getIns(Context context) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    instance = new WithdrawController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 一键提现调用
     */
    public void withdraw(){
        String userIdentify = AdSdkFacade.getUserIdentify();
        // Posted before the request is sent, so subscribers always see event 1 ahead of event 2 or
        // 3.
        EventBus.getDefault().post(new WithdrawEvent(1));
        netController.withDraw(userIdentify, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                WithdrawBean withdrawBean = JSON.parseObject(response.toString(), WithdrawBean.class);
                // The success event is posted before the toast, whether or not the message is
                // empty.
                EventBus.getDefault().post(new WithdrawEvent(2, withdrawBean));
                if (!TextUtils.isEmpty(withdrawBean.getMsg()))
                    ToastUtils.makeText(appContext, withdrawBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The shared error handler runs first and event 3 is posted after it.
                NetErrorHandler.handleNetError(appContext, volleyError);
                EventBus.getDefault().post(new WithdrawEvent(3));
            }
        });

    }


}
