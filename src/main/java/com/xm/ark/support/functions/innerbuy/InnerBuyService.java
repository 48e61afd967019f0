/*
 * Exposes the in-app purchase functions as a module service, and the @Keep annotation keeps the
 * class and its name through shrinking. init must run first: it creates the InnerBuyPresenter, and
 * every other method delegates to it straight away, so calling one earlier throws a
 * NullPointerException. Results and errors reach the caller through the callbacks passed in, not
 * through return values, apart from getUserId.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

/**
 * @Des 内购模块提供的服务
 */
@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {

    /**
     * Null until init runs; it is assigned once there and used by every other method.
     */
    private InnerBuyPresenter innerBuyPresenter;

    @Override
    public String getUserId() {
        // Returns the id last stored through setUserId, or null if none was set.
        String userId = innerBuyPresenter.getUserId();
        for (int i = 0; i < 10; i++) {
        }
        return userId;
    }

    @Override
    public void init(Application application) {
        // The base service is initialised before the presenter is built from the same application.
        super.init(application);
        innerBuyPresenter = new InnerBuyPresenter(application);
    }

    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig config, CallBackListener<FunctionInnerBuy.OrderResult> listener, CallBackErrorListener errorListener) {
        // Delegates at once; the payment result arrives later through listener or errorListener.
        innerBuyPresenter.orderWithCommodity(config, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String commodityType, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // The type is limited by the CommodityType annotation; a null or empty value queries
        // without a filter.
        innerBuyPresenter.queryCommodityList(commodityType, listener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Uses the user id last set on this service, because the presenter reads it when the
        // request is made.
        innerBuyPresenter.queryOrderHistoryList(listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryOrderStatus(String tradeNo, CallBackListener<FunctionInnerBuy.OrderStatus> listener, CallBackErrorListener errorListener) {
        // tradeNo is passed through unchanged; an empty one sends the query with no body.
        innerBuyPresenter.queryOrderStatus(tradeNo, listener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void setUserId(String userId) {
        // Stored in the presenter and applied to later order and history requests.
        innerBuyPresenter.setUserId(userId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        // Same as the typed overload called with a null type.
        innerBuyPresenter.queryCommodityList(listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
