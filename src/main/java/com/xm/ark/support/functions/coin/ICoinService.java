/*
 * Asynchronous coin API. Every method returns void and reports through a success listener typed to
 * its result and a shared error listener. Member-scoped calls take memberNo first. List-style
 * results come back as raw JSONArray, and single results as beans.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 金币系统：金币配置、加减金币、用户金币信息与明细、提现
 */
public interface ICoinService {

    void getCoinConfigList(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener);

    void generateCoin(String switchType, int cardId, CallBackListener<JSONObject> successListener, CallBackErrorListener errorListener);

    void getCoinConfig(String configNo, CallBackListener<CoinConfig> successListener, CallBackErrorListener errorListener);

    void getUserCoinInfo(String memberNo, CallBackListener<UserCoinInfo> successListener, CallBackErrorListener errorListener);

    /**
     * The volume is a boxed Double, so null can be passed. How null is treated depends on the
     * implementation.
     */
    void addCoin(String memberNo, int coinAddType, Double coinAddVolume, String taskNo, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener);

    /**
     * Unlike addCoin, takes no taskNo.
     */
    void subtractCoin(String memberNo, int coinSubType, Double coinSubVolume, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener);

    void getUserCoinDetailInfo(String memberNo, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    void getWithdrawList(String memberNo, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    void getAllWithdrawList(String memberNo, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    /**
     * Overload without the leading int type taken by the next method.
     */
    void withdrawApplyWithdrawId(String memberNo, String applyWithdrawId, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener);

    void withdrawApplyWithdrawId(int type, String memberNo, String applyWithdrawId, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener);
}
