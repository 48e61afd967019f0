/*
 * Sends the in-app purchase network calls: placing an order, listing commodities, listing order
 * history and checking one order's status. Each public method builds a JSON body from its
 * arguments, resolves its endpoint path through getUrl and posts it with SecurityNetRequest. The
 * caller's Volley listeners go to the request unchanged, so every result arrives asynchronously
 * and none is returned. getHost and getFunName override BaseNetController hooks with the commerce
 * host and a function name. The methods share no state apart from the context given to the
 * constructor.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Des 内购接口请求
 */
public class InnerBuyModel extends BaseNetController {

    /**
     * Endpoint paths, resolved once when the class loads; each of the four is used by exactly one
     * request method below, this one by queryCommodityList.
     */
    private static final String commodityListPath = StringTransformUtils.transformString("");

    private static final String orderPath = StringTransformUtils.transformString("");

    private static final String orderStatusPath = StringTransformUtils.transformString("");

    private static final String orderHistoryPath = StringTransformUtils.transformString("");

    /**
     * Protected, so only this package or a subclass can create it; InnerBuyPresenter builds one
     * from its Application.
     */
    protected InnerBuyModel(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Resolved again on every call rather than cached in a field like the path constants.
        String functionInnerBuy = StringTransformUtils.transformString("");
        for (int i = 0; i < 10; i++) {
        }
        return functionInnerBuy;
    }

    @Override
    protected String getHost() {
        // The host comes from NetSeverUtils on every call, so the value current at request time is
        // the one used.
        String hostCommerceNew = NetSeverUtils.getHostCommerceNew();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hostCommerceNew;
    }


    /**
     * 购买商品
     *
     * @param channelUserId  渠道用户id
     * @param commodityId    商品id
     * @param commodityNum   商品数量
     * @param listener       回调
     * @param errorListener  错误回调
     */
    public void orderWithCommodity(String channelUserId, String commodityId, int commodityNum, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) {
        // The endpoint is resolved before the body is built, but nothing is sent until request()
        // runs below.
        String url = getUrl(orderPath);
        JSONObject jsonObj = new JSONObject();
        try {
            // The user field is added only for a non-empty id, so a null or "" user id sends a
            // body with just the commodity fields.
            if (!TextUtils.isEmpty(channelUserId)) {
                jsonObj.put(StringTransformUtils.transformString(""), channelUserId);
            }
            // Commodity id and count are always put; with org.json a null commodityId removes the
            // key instead of writing null.
            jsonObj.put(StringTransformUtils.transformString(""), commodityId);
            jsonObj.put(StringTransformUtils.transformString(""), commodityNum);
        } catch (JSONException e) {
        }
        // Always a POST; listener receives the parsed JSON reply and errorListener any failure,
        // both called later by the request.
        SecurityNetRequest build = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObj)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        build.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取商品列表
     *
     * @param commodityType 商品类型
     * @param listener      回调
     * @param errorListener 错误回调
     */
    public void queryCommodityList(String commodityType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(commodityListPath);
        // The body stays null unless a type is given, so an empty or null commodityType reaches
        // Json(null) with no filter field at all.
        JSONObject jsonObj = null;
        if (!TextUtils.isEmpty(commodityType)) {
            jsonObj = new JSONObject();
            try {
                jsonObj.put(StringTransformUtils.transformString(""), commodityType);
            } catch (JSONException e) {
            }
        }

        SecurityNetRequest build = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObj)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        build.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取历史订单列表
     *
     * @param channelUserId 渠道用户id
     * @param listener      回调
     * @param errorListener 错误回调
     */
    public void queryOrderHistoryList(String channelUserId, Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) {
        String url = getUrl(orderHistoryPath);
        // Unlike the list and status queries, the body here is always an object, so an empty user
        // id sends an empty {} rather than null.
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(channelUserId)) {
                jsonObj.put(StringTransformUtils.transformString(""), channelUserId);
            }
        } catch (JSONException e) {
        }
        SecurityNetRequest build = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObj)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        build.request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 查询订单状态
     *
     * @param tradeNo       订单号
     * @param listener      回调
     * @param errorListener 错误回调
     */
    public void queryOrderStatus(String tradeNo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(orderStatusPath);
        // A null or empty tradeNo leaves the body null, so the request goes out without any order
        // number field.
        JSONObject jsonObj = null;
        if (!TextUtils.isEmpty(tradeNo)) {
            jsonObj = new JSONObject();
            try {
                jsonObj.put(StringTransformUtils.transformString(""), tradeNo);
            } catch (JSONException e) {
            }
        }

        SecurityNetRequest build = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObj)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        build.request();
        for (int i = 0; i < 10; i++) {
        }
    }
}
