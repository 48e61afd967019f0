/*
 * In-app purchase service that combines the module service lifecycle with FunctionInnerBuy's
 * commodity, order and user-id operations, plus the EmptyService fallback. The fallback answers
 * every commodity, order-status, history and order call through the error callback, never the
 * success one, while still storing the user id.
 */
package com.xm.ark.base.services;

import android.app.Application;

import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;

/**
 * 内购服务
 */
public interface IInnerBuyService extends IModuleService, FunctionInnerBuy {

    /**
     * 没有内购模块时使用：每个请求都以失败回调，不下单
     */
    class EmptyService implements IInnerBuyService {

        /**
         * Kept so that getUserId returns what setUserId stored, even without a purchase module.
         */
        private String userId;

        @Override
        public void init(Application application) {
        }

        @Override
        public void queryCommodityList(CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback) {
            fail(errorCallback);
        }

        @Override
        public void queryCommodityList(String subjectType, CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback) {
            fail(errorCallback);
        }

        @Override
        public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> callback, CallBackErrorListener errorCallback) {
            fail(errorCallback);
        }

        @Override
        public void queryOrderHistoryList(CallBackListener<JSONArray> callback, CallBackErrorListener errorCallback) {
            fail(errorCallback);
        }

        @Override
        public void orderWithCommodity(OrderConfig config, CallBackListener<OrderResult> listener, CallBackErrorListener errorCallback) {
            fail(errorCallback);
        }

        @Override
        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        /**
         * A null error callback is skipped, so such a caller gets no reply at all.
         */
        private static void fail(CallBackErrorListener errorCallback) {
            if (errorCallback != null) {
                // Reports code -1 with a null payload for every failed call.
                errorCallback.onError(new CommonResp(-1, null));
            }
        }
    }
}
