/*
 * The setters return IWithdraw so a call chains, as in
 * newRequest().success(listener).fail(listener).withdraw(); the two customizeWithdrawApply forms
 * differ only by the leading customizeId.
 */
package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/**
 * 提现请求：newRequest() 开始一次请求，设置结果回调后发出
 */
public interface IWithdraw {

    IWithdraw newRequest();

    IWithdraw success(ResultListener<JSONObject> listener);

    IWithdraw fail(ResultListener<WithdrawError> listener);

    void withdraw();

    void withdrawTasks();

    void customizeWithdrawApply(int paymentAccount, double title, int version);

    void customizeWithdrawApply(String customizeId, int paymentAccount, double title, int version);
}
