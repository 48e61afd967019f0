/*
 * Turns the purchase interface calls into model requests and adapts the raw JSON replies into the
 * typed callbacks the caller supplied. A user id set through setUserId is held here and read each
 * time an order is placed or history is queried. Placing an order takes three asynchronous steps:
 * the order request returns a trade number and an encrypted payment payload, the payload is
 * decrypted with AESUtils, and it is handed to the WeChat service's pay call. The order id reaches
 * the caller only after that payment succeeds. Every failure, whether a network error, an empty
 * reply or a missing field, ends in errorListener, with code -1 where the code raises the error
 * itself.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Application;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Des 内购
 */
public class InnerBuyPresenter implements FunctionInnerBuy {

    /**
     * The application is kept for the WeChat pay call; the model is created once in the
     * constructor and reused for every request.
     */
    private Application application;
    private InnerBuyModel model;
    /**
     * Null until setUserId is called; orderWithCommodity and queryOrderHistoryList send whatever
     * value it holds at the moment they are called.
     */
    private String userId;

    public InnerBuyPresenter(Application application) {
        this.application = application;
        model = new InnerBuyModel(application);
    }

    @Override
    public String getUserId() {
        // Returns the last value given to setUserId, or null if it was never set.
        String currentUserId = userId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return currentUserId;
    }

    @Override
    public void orderWithCommodity(OrderConfig config, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
        // The user id is read from the field now, so a later setUserId does not change a request
        // already sent.
        model.orderWithCommodity(userId, config.getCommodityID(), config.getCommodityNum(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A null reply is reported with code -1 and stops here, before any payment is
                // attempted.
                if (null == jsonObject) {
                    errorListener.onError(new CommonResp(-1, StringTransformUtils.transformString("")));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                // Captured before payment so paySuccess can report it; optString yields "" when
                // the field is absent.
                String tradeNo = jsonObject.optString(StringTransformUtils.transformString(""));
                //执行支付
                String content = jsonObject.optString(StringTransformUtils.transformString(""));
                try {
                    // A failing decrypt, service lookup or pay call lands in the catch below and
                    // is reported with code -1 instead of propagating.
                    String payContent = AESUtils.decrypt(content);
                    //执行支付操作
                    ModuleService.getService(IWeChatService.class)
                            .pay(application, payContent, new IWXPayCallBack() {
                                // The payment's own code and message are passed through unchanged,
                                // so the caller sees payment failures apart from the -1 errors.
                                @Override
                                public void payFail(int code, String msg) {
                                    //支付失败
                                    errorListener.onError(new CommonResp(code, msg));
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                }

                                @Override
                                public void paySuccess() {
                                    //支付成功
                                    OrderResult orderResult = new OrderResult();
                                    // The order id given to the caller is the trade number from
                                    // the order reply, not a value produced by the payment.
                                    orderResult.setOrderId(tradeNo);
                                    listener.onSuccess(orderResult);
                                    for (int i = 0; i < 10; i++) {
                                    }
                                }
                            });
                } catch (Exception e) {
                    errorListener.onError(new CommonResp(-1, StringTransformUtils.transformString("")));
                }
                for (int i = 0; i < 10; i++) {
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, volleyError -> {
            // Network failures are turned into a CommonResp by dealByVolleyError rather than being
            // built here.
            errorListener.onError(CommonResp.dealByVolleyError(volleyError));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryCommodityList(String commodityType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        model.queryCommodityList(commodityType, jsonObject -> {
            // A missing or non-array field is reported as error -1; success hands over the array
            // exactly as received.
            JSONArray list = jsonObject.optJSONArray(StringTransformUtils.transformString(""));
            if (null != list) {
                //抛出list
                listener.onSuccess(list);
            } else {
                errorListener.onError(new CommonResp(-1, StringTransformUtils.transformString("")));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, volleyError -> {
            errorListener.onError(CommonResp.dealByVolleyError(volleyError));
            for (int i = 0; i < 10; i++) {
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Passing null makes the model send no body, so no type filter is applied.
        queryCommodityList(null, listener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Same reply handling as the commodity list: the array is forwarded if present, otherwise
        // error -1.
        model.queryOrderHistoryList(userId, jsonObject -> {
            JSONArray list = jsonObject.optJSONArray(StringTransformUtils.transformString(""));
            if (null != list) {
                //抛出list
                listener.onSuccess(list);
            } else {
                errorListener.onError(new CommonResp(-1, StringTransformUtils.transformString("")));
            }
            for (int i = 0; i < 10; i++) {
            }
        }, volleyError -> {
            errorListener.onError(CommonResp.dealByVolleyError(volleyError));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void queryOrderStatus(String tradeNo, CallBackListener<OrderStatus> listener, CallBackErrorListener errorListener) {
        model.queryOrderStatus(tradeNo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The whole reply is converted to text and mapped onto OrderStatus by fastjson; a
                // null result is reported as error -1.
                OrderStatus orderStatus = JSON.parseObject(jsonObject.toString(), OrderStatus.class);
                if (null != orderStatus) {
                    //抛出OrderStatus对象
                    listener.onSuccess(orderStatus);
                } else {
                    errorListener.onError(new CommonResp(-1, StringTransformUtils.transformString("")));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                errorListener.onError(CommonResp.dealByVolleyError(volleyError));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setUserId(String userId) {
        // Overwrites any earlier id; only requests started after this call carry the new value.
        this.userId = userId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
