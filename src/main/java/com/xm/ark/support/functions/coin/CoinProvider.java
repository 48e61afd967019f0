/*
 * Implements the coin and points-withdraw service as one shared instance that turns each public
 * request into an asynchronous network call and hands the parsed reply back on the UI thread.
 * Every public method first goes through runAfterLogin, which attempts an ad-header login when no
 * user id is cached and then sends the request whether that login succeeded or failed. Each
 * request helper calls CoinNetController or WithdrawNetController with two lambdas: the success
 * one parses the JSON reply with fastjson or org.json and passes it to dispatchSuccess, and the
 * error one goes to dispatchError. Withdrawals add a binding step in which a missing WeChat or
 * Alipay binding triggers an authorization flow, and the withdraw request is sent only after it
 * succeeds.
 */
package com.xm.ark.support.functions.coin;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdStatisticsCache;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

/**
 * 金币系统
 */
public class CoinProvider implements ICoinService {
    /**
     * 后台操作金币的接口
     */
    private final CoinNetController coinNetController;

    /**
     * Serves the withdraw list and withdraw apply requests, while coinNetController serves every
     * coin request; both are built once in the constructor from the SDK application context.
     */
    private final WithdrawNetController withdrawNetController;

    /**
     * The constructor is public, but getInstance returns the single instance held by
     * InnerCoinProvider, so callers that go through getInstance share these two controllers.
     */
    public CoinProvider() {
        coinNetController = new CoinNetController(AdSdkFacade.getApplication());
        withdrawNetController = new WithdrawNetController(AdSdkFacade.getApplication());
    }

    //未绑定微信时先走微信授权，授权成功后再提现
    private void ensureWxBindThenWithdraw(String sequence, String withdrawId, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        // A user who already has WeChat binding info skips authorization and the apply request
        // goes out at once.
        if (ModuleService.getService(IUserService.class).hasBindWxInfo()) {
            applyWithdrawNow(sequence, withdrawId, successListener, errorListener);
        } else {
            // Only onWxLoginAuthorizeResult acts; the other two callbacks are empty, so this
            // branch either sends the withdraw request or reports an error from that one callback.
            AdSdkFacade.loginWithWechat(AdSdkFacade.getApplication(), new IWxCallback() {
                @Override
                public void loginCallback(WxUserLoginResult pWxUserLoginResult) {
                }

                @Override
                public void onResp(BaseResp pResp) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult pWxLoginResult) {
                    // Result code 0 is the only accepted outcome; a null result or any other code
                    // reports a VolleyError built from a transformString message, which
                    // dispatchError turns into a CommonResp for the error listener.
                    if (pWxLoginResult != null && pWxLoginResult.getResultCode() == 0) {
                        applyWithdrawNow(sequence, withdrawId, successListener, errorListener);
                    } else {
                        dispatchError(new VolleyError(transformString("")), errorListener);
                    }
                }
            });
        }
    }

    /**
     * The holder class is initialized on the first call, and the JVM's class-initialization rules
     * create the instance exactly once even if several threads make that first call together.
     */
    public static CoinProvider getInstance() {
        return InnerCoinProvider.instance;
    }

    /**
     * Posts delivery to the UI thread, so network callbacks never call listeners on the thread
     * that received the reply; a null successListener means the result is dropped without notice.
     */
    private <T> void dispatchSuccess(final T info, CallBackErrorListener errorListener, CallBackListener<T> successListener) {
        ThreadUtils.runInUIThread(() -> {
            if (successListener != null) {
                successListener.onSuccess(info);
            }
        });
    }

    /**
     * Sends the subtract request; the reply is parsed by onSubtractCoinResponse and a failure goes
     * through onSubtractCoinError to the error listener.
     */
    private void subtractCoinNow(String sequence, int coinSubType, Double coinSubVolume,
                                 CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener) {
        coinNetController.subtractCoin(sequence, coinSubType, coinSubVolume,
                jsonObject -> onSubtractCoinResponse(errorListener, successListener, jsonObject),
                pVolleyError -> onSubtractCoinError(errorListener, pVolleyError));
    }

    //已登录会在这做，未登录回调中会再做一次（登录失败也会执行）
    private void runAfterLogin(Runnable runnable) {
        // A cached WeChat user with a non-null user id counts as logged in; a missing user or a
        // missing id triggers loginByAdHead first.
        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null) {
            WxUserLoginResult wxUserLoginResult = service.getWxUserInfo();
            if (wxUserLoginResult == null || wxUserLoginResult.getUserId() == null) {
                // Both the success and the error callback run the request, so a failed login still
                // lets the coin call go out, and that call then reports its own success or error
                // to the caller.
                service.loginByAdHead(
                        wxUserLoginResult1 -> {
                            runnable.run();
                        },
                        pVolleyError -> {
                            runnable.run();
                        }
                );
            } else {
                runnable.run();
            }
        }
    }


    //添加点金币
    private void addCoinNow(String sequence, int coinAddType,
                            Double coinAddVolume,
                            CallBackErrorListener errorListener,
                            CallBackListener<OperateCoinInfo> successListener) {
        // Plain add request without ad data, used when addCoin finds no cached ad statistics for
        // the task number.
        coinNetController.addCoin(sequence, coinAddType, coinAddVolume,
                jsonObject -> onAddCoinResponse(errorListener, successListener, jsonObject),
                pVolleyError -> onAddCoinError(errorListener, pVolleyError));
    }

    /**
     * Same add request as addCoinNow plus the ad fields addCoin copied from the cached
     * StatisticsAdBean, with the task number sent as the track id.
     */
    private void addCoinNowWithAd(String sequence, int coinAddType, Double coinAddVolume, String trackId,
                                  double trueEcpm, String adPlacementId, String adPositionType,
                                  String sourceId, String adPosId,
                                  CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener) {

        coinNetController.addCoin(sequence, coinAddType, coinAddVolume,
                trackId, trueEcpm, adPlacementId, adPositionType, sourceId, adPosId,
                jsonObject -> onAddCoinWithAdResponse(errorListener, successListener, jsonObject),
                pVolleyError -> onAddCoinWithAdError(errorListener, pVolleyError));
    }

    private void fetchUserCoinInfo(String sequence, CallBackErrorListener errorListener,
                                   CallBackListener<UserCoinInfo> successListener) {
        // Reply is parsed into a UserCoinInfo by onUserCoinInfoResponse; failures go to
        // onUserCoinError.
        coinNetController.getUserCoinInfo(sequence, jsonObject -> onUserCoinInfoResponse(errorListener, successListener, jsonObject),
                pVolleyError -> onUserCoinError(errorListener, pVolleyError));
    }

    private void fetchCoinConfigList(CallBackErrorListener errorListener,
                                     CallBackListener<List<CoinConfig>> successListener) {
        // Uses anonymous listener classes instead of lambdas, but the flow matches the other
        // helpers: parse on success, dispatchError on failure.
        coinNetController.getCoinConfigList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The value under the key is read as a string and parsed by fastjson into a list
                // of CoinConfig, which is then handed to dispatchSuccess.
                List<CoinConfig> result =
                        JSON.parseArray(jsonObject.optString(transformString("")), CoinConfig.class);
                dispatchSuccess(result, errorListener, successListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dispatchError(volleyError, errorListener);
            }
        });
    }

    private void onSubtractCoinError(CallBackErrorListener errorListener, VolleyError pVolleyError) {
        dispatchError(pVolleyError, errorListener);
    }

    private void onSubtractCoinResponse(CallBackErrorListener errorListener,
                                        CallBackListener<OperateCoinInfo> successListener, JSONObject jsonObject) {

        // The reply is read twice: the value under one key is parsed by fastjson into an
        // OperateCoinInfo, and a nested object is read separately with org.json to fill in the
        // actual coin amount.
        OperateCoinInfo operateCoinInfo =
                JSON.parseObject(jsonObject.optString(transformString("")), OperateCoinInfo.class);

        JSONObject result = jsonObject.optJSONObject(transformString(""));
        if (result != null) {
            // optDouble yields -1 when the field is missing or not numeric, so a listener reading
            // actual coin gets -1 in that case instead of an exception; when the nested object
            // itself is missing, the value fastjson parsed stays in place.
            operateCoinInfo.setActualCoin(result.optDouble(transformString(""), -1));
        }

        dispatchSuccess(operateCoinInfo, errorListener, successListener);
    }

    private void onUserCoinError(CallBackErrorListener errorListener, VolleyError pVolleyError) {
        dispatchError(pVolleyError, errorListener);
    }

    /**
     * Every error handler in this class funnels into dispatchError, so the error listener always
     * receives a CommonResp built by CommonResp.dealByVolleyError.
     */
    private void onAddCoinError(CallBackErrorListener errorListener, VolleyError pVolleyError) {
        dispatchError(pVolleyError, errorListener);
    }

    /**
     * Same two-step parse as onSubtractCoinResponse: fastjson builds the OperateCoinInfo, then the
     * nested object supplies actual coin with -1 as its default.
     */
    private void onAddCoinResponse(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener,
                                   JSONObject jsonObject) {

        OperateCoinInfo operateCoinInfo =
                JSON.parseObject(jsonObject.optString(transformString("")), OperateCoinInfo.class);

        JSONObject result = jsonObject.optJSONObject(transformString(""));

        if (result != null) {
            operateCoinInfo.setActualCoin(result.optDouble(transformString(""), -1));
        }

        dispatchSuccess(operateCoinInfo, errorListener, successListener);
    }

    private void onAddCoinWithAdError(CallBackErrorListener errorListener, VolleyError pVolleyError) {
        dispatchError(pVolleyError, errorListener);
    }

    /**
     * Handles the reply of the ad-carrying add request the same way as onAddCoinResponse, so
     * callers of addCoin see one result shape whichever variant ran.
     */
    private void onAddCoinWithAdResponse(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener,
                                         JSONObject jsonObject) {

        OperateCoinInfo operateCoinInfo =
                JSON.parseObject(jsonObject.optString(transformString("")), OperateCoinInfo.class);

        JSONObject result = jsonObject.optJSONObject(transformString(""));

        if (result != null) {
            operateCoinInfo.setActualCoin(result.optDouble(transformString(""), -1));
        }

        dispatchSuccess(operateCoinInfo, errorListener, successListener);
    }

    private void onUserCoinInfoResponse(CallBackErrorListener errorListener,
                                        CallBackListener<UserCoinInfo> successListener, JSONObject jsonObject) {
        // Only the value under one key is parsed; other fields of the reply are ignored.
        UserCoinInfo userCoinInfo = JSON.parseObject(jsonObject.optString(transformString("")), UserCoinInfo.class);

        dispatchSuccess(userCoinInfo, errorListener, successListener);
    }

    private void fetchUserCoinDetail(String sequence, CallBackErrorListener errorListener,
                                     CallBackListener<JSONArray> successListener) {
        // Reply is reduced to a JSONArray by onUserCoinDetailResponse; failures go to
        // onUserCoinDetailError.
        coinNetController.getUserCoinDetailInfo(sequence, jsonObject -> onUserCoinDetailResponse(errorListener, successListener, jsonObject),
                pVolleyError -> onUserCoinDetailError(errorListener, pVolleyError));
    }

    private void onUserCoinDetailError(CallBackErrorListener errorListener, VolleyError pVolleyError) {
        dispatchError(pVolleyError, errorListener);
    }

    private void onUserCoinDetailResponse(CallBackErrorListener errorListener,
                                          CallBackListener<JSONArray> successListener, JSONObject jsonObject) {
        // optJSONArray returns null when the key is missing or its value is not an array, and that
        // null is passed on to the listener unchanged.
        JSONArray jsonArray = jsonObject.optJSONArray(transformString(""));

        dispatchSuccess(jsonArray, errorListener, successListener);
    }

    private void fetchCoinConfig(String configNo, CallBackErrorListener errorListener,
                                 CallBackListener<CoinConfig> successListener) {
        // Requests a single configuration entry by configNo and parses the reply into one
        // CoinConfig.
        coinNetController.getCoinConfig(configNo, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {

                CoinConfig config = JSON.parseObject(jsonObject.optString(transformString("")), CoinConfig.class);

                dispatchSuccess(config, errorListener, successListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                dispatchError(pVolleyError, errorListener);
            }
        });
    }

    /**
     * getAllWithdrawList passes its memberNo argument in as pageSize, and it is forwarded
     * unchanged to pointsAllWithdrawPage.
     */
    private void fetchAllPointsWithdraw(String pageSize, CallBackErrorListener errorListener,
                                        CallBackListener<JSONArray> successListener) {
        withdrawNetController.pointsAllWithdrawPage(pageSize,
                jsonObject -> onAllPointsWithdrawResponse(errorListener, successListener, jsonObject),
                pVolleyError -> onAllPointsWithdrawError(errorListener, pVolleyError));
    }

    private void onAllPointsWithdrawResponse(CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener,
                                             JSONObject jsonObject) {
        // As with the coin detail list, a missing or non-array value reaches the listener as null.
        JSONArray jsonArray = jsonObject.optJSONArray(transformString(""));

        dispatchSuccess(jsonArray, errorListener, successListener);
    }


    private void fetchPointsWithdraw(String pageSize, CallBackErrorListener errorListener,
                                     CallBackListener<JSONArray> successListener) {
        // Same flow as fetchAllPointsWithdraw but calls pointsWithdrawPage; getWithdrawList
        // likewise passes its memberNo in as pageSize.
        withdrawNetController.pointsWithdrawPage(pageSize,
                jsonObject -> onPointsWithdrawResponse(errorListener, successListener, jsonObject),
                pVolleyError -> onPointsWithdrawError(errorListener, pVolleyError));
    }

    private void generateCoinNow(String switchType, int cardId, CallBackErrorListener errorListener,
                                 CallBackListener<JSONObject> successListener) {
        // Sends switchType and cardId to generateCoin; the reply is not reduced to a bean.
        coinNetController.generateCoin(switchType, cardId,
                jsonObject -> onGenerateCoinResponse(errorListener, successListener, jsonObject),
                pVolleyError -> onGenerateCoinError(errorListener, pVolleyError));
    }

    private void onGenerateCoinError(CallBackErrorListener errorListener, VolleyError pVolleyError) {
        dispatchError(pVolleyError, errorListener);
    }

    private void onGenerateCoinResponse(CallBackErrorListener errorListener,
                                        CallBackListener<JSONObject> successListener, JSONObject jsonObject) {
        // The whole reply object is forwarded untouched, so the caller reads whatever fields it
        // needs.
        dispatchSuccess(jsonObject, errorListener, successListener);
    }

    private void onPointsWithdrawResponse(CallBackErrorListener errorListener,
                                          CallBackListener<JSONArray> successListener, JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray(transformString(""));

        dispatchSuccess(jsonArray, errorListener, successListener);
    }

    private void onPointsWithdrawError(CallBackErrorListener errorListener, VolleyError pVolleyError) {
        dispatchError(pVolleyError, errorListener);
    }

    private void onAllPointsWithdrawError(CallBackErrorListener errorListener, VolleyError pVolleyError) {
        dispatchError(pVolleyError, errorListener);
    }

    //按提现方式（1 微信，2 支付宝）确认绑定后再提现
    private void withdrawByType(int type, String sequence, String withdrawId,
                                CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        // Type 1 takes the WeChat path and type 2 the Alipay path; each sends the request directly
        // when the matching binding exists.
        IUserService service = ModuleService.getService(IUserService.class);
        if (type == 1) {
            if (service.hasBindWxInfo()) {
                applyWithdrawById(type, sequence, withdrawId, successListener, errorListener);
            } else {
                AdSdkFacade.loginWithWechat(AdSdkFacade.getApplication(), new IWxCallback() {
                    @Override
                    public void loginCallback(WxUserLoginResult pWxUserLoginResult) {
                    }

                    @Override
                    public void onResp(BaseResp pResp) {
                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult pWxLoginResult) {
                        // As in ensureWxBindThenWithdraw, only result code 0 sends the request; a
                        // null result or any other code becomes an error.
                        if (pWxLoginResult != null && pWxLoginResult.getResultCode() == 0) {
                            applyWithdrawById(type, sequence, withdrawId, successListener, errorListener);
                        } else {
                            dispatchError(new VolleyError(transformString("")), errorListener);
                        }
                    }
                });
            }
        } else if (type == 2) {
            if (service.hasBindAliInfo()) {
                applyWithdrawById(type, sequence, withdrawId, successListener, errorListener);
            } else {
                // Alipay login is started from the current top Activity, so with no Activity in
                // front the caller gets an error at once and no login is tried.
                if (ActivityUtils.getTopActivity() == null) {
                    dispatchError(new VolleyError(transformString("")), errorListener);
                    return;
                }
                AdSdkFacade.loginWithAli(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                        // Any successful Alipay login sends the request; the AliLoginResult itself
                        // is not inspected.
                        applyWithdrawById(type, sequence, withdrawId, successListener, errorListener);
                    }

                    @Override
                    public void onLoginFailure(String pS) {
                        // The failure text from the Alipay SDK is appended to the transformString
                        // message so the error listener can see why login failed.
                        dispatchError(new VolleyError(transformString("") + pS), errorListener);
                    }
                });
            }
        }
    }

    /**
     * Calls the overload that carries the withdraw type; applyWithdrawNow calls the overload
     * without it, and the two replies go to separate but identical handlers.
     */
    private void applyWithdrawById(int type, String sequence, String withdrawId, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(type, sequence, withdrawId,
                jsonObject -> onWithdrawResultResponse(errorListener, successListener, jsonObject),
                pVolleyError -> onWithdrawError(errorListener, pVolleyError));
    }

    private void applyWithdrawNow(String sequence, String withdrawId,
                                  CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(sequence, withdrawId,
                jsonObject -> onWithdrawApplyResponse(errorListener, successListener, jsonObject),
                pVolleyError -> onWithdrawApplyError(errorListener, pVolleyError));
    }

    private void onWithdrawResultResponse(CallBackErrorListener errorListener,
                                          CallBackListener<CommonResp> successListener, JSONObject jsonObject) {

        // The status code is read with -2 as the default when missing or not an integer, and it is
        // delivered through the success listener without a message, so a rejected withdrawal still
        // arrives as success and the caller must check the code, e.g. a reply lacking the field
        // yields CommonResp with code -2.
        int code = jsonObject.optInt(transformString(""), -2);

        dispatchSuccess(new CommonResp(code, ""), errorListener, successListener);
    }

    private void onWithdrawApplyResponse(CallBackErrorListener errorListener,
                                         CallBackListener<CommonResp> successListener, JSONObject jsonObject) {

        // Same code extraction as onWithdrawResultResponse, with -2 meaning the field was missing
        // or not an integer.
        int code = jsonObject.optInt(transformString(""), -2);

        dispatchSuccess(new CommonResp(code, ""), errorListener, successListener);
    }

    private void onWithdrawApplyError(CallBackErrorListener errorListener, VolleyError pVolleyError) {
        dispatchError(pVolleyError, errorListener);
    }

    private void onWithdrawError(CallBackErrorListener errorListener, VolleyError pVolleyError) {
        dispatchError(pVolleyError, errorListener);
    }

    /**
     * Converts the VolleyError into a CommonResp and calls the error listener on the UI thread,
     * matching how dispatchSuccess delivers results; a null errorListener drops the error.
     */
    private void dispatchError(VolleyError pVolleyError, CallBackErrorListener errorListener) {
        ThreadUtils.runInUIThread(() -> {
            if (errorListener != null) {
                errorListener.onError(CommonResp.dealByVolleyError(pVolleyError));
            }
        });
    }

    /**
     * Each public method defers its request through runAfterLogin, so the network call may start
     * only after an asynchronous login finishes.
     */
    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> successListener,
                                  CallBackErrorListener errorListener) {
        runAfterLogin(() -> fetchCoinConfigList(errorListener, successListener));
    }

    @Override
    public void generateCoin(String switchType, int cardId,
                             CallBackListener<JSONObject> successListener,
                             CallBackErrorListener errorListener) {
        runAfterLogin(() -> generateCoinNow(switchType, cardId, errorListener, successListener));
    }

    @Override
    public void getCoinConfig(String configNo, CallBackListener<CoinConfig> successListener,
                              CallBackErrorListener errorListener) {
        runAfterLogin(() -> fetchCoinConfig(configNo, errorListener, successListener));
    }

    @Override
    public void getUserCoinInfo(String memberNo, CallBackListener<UserCoinInfo> successListener,
                                CallBackErrorListener errorListener) {
        runAfterLogin(() -> fetchUserCoinInfo(memberNo, errorListener, successListener));
    }

    @Override
    public void addCoin(String memberNo, int coinAddType, Double coinAddVolume, String taskNo,
                        CallBackListener<OperateCoinInfo> successListener,
                        CallBackErrorListener errorListener) {
        // Ad statistics are looked up by taskNo in AdStatisticsCache; when the task number is
        // non-null and a bean is cached, its placement, position type, eCPM, source and ad
        // position ids go along with the add request.
        StatisticsAdBean bean = AdStatisticsCache.getInstance().getBean(taskNo);
        // Example: a taskNo with a cached bean takes the addCoinNowWithAd path with taskNo as
        // track id, while a null taskNo or an uncached one takes the plain addCoinNow path.
        if (taskNo != null && bean != null) {
            String adPlacementId = bean.getPlacementId();
            // The numeric position type is converted to text because the network call takes it as
            // a String.
            String adPositionType = String.valueOf(bean.getAdPositionType());
            double trueEcpm = bean.getTrueEcpm();
            String sourceId = bean.getSourceId();
            String adPosId = bean.getAdPosId();
            // The bean's values are read into locals before the login wait, so the request uses
            // the values seen at call time.
            runAfterLogin(() -> addCoinNowWithAd(memberNo, coinAddType, coinAddVolume, taskNo, trueEcpm,
                    adPlacementId, adPositionType, sourceId, adPosId, errorListener, successListener));
        } else {
            runAfterLogin(() -> addCoinNow(memberNo, coinAddType, coinAddVolume, errorListener, successListener));
        }
    }

    @Override
    public void subtractCoin(String memberNo, int coinSubType, Double coinSubVolume,
                             CallBackListener<OperateCoinInfo> successListener,
                             CallBackErrorListener errorListener) {
        // Subtraction has no ad variant and always goes through runAfterLogin then
        // subtractCoinNow.
        runAfterLogin(() -> subtractCoinNow(memberNo, coinSubType, coinSubVolume, errorListener, successListener));
    }

    @Override
    public void getUserCoinDetailInfo(String memberNo, CallBackListener<JSONArray> successListener,
                                      CallBackErrorListener errorListener) {
        runAfterLogin(() -> fetchUserCoinDetail(memberNo, errorListener, successListener));
    }

    @Override
    public void getWithdrawList(String memberNo, CallBackListener<JSONArray> successListener,
                                CallBackErrorListener errorListener) {
        // Lists withdraw records through pointsWithdrawPage, while getAllWithdrawList below uses
        // pointsAllWithdrawPage.
        runAfterLogin(() -> fetchPointsWithdraw(memberNo, errorListener, successListener));
    }

    @Override
    public void getAllWithdrawList(String memberNo, CallBackListener<JSONArray> successListener,
                                   CallBackErrorListener errorListener) {
        runAfterLogin(() -> fetchAllPointsWithdraw(memberNo, errorListener, successListener));
    }

    @Override
    public void withdrawApplyWithdrawId(String memberNo, String applyWithdrawId,
                                        CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        // This overload has no type and always goes through the WeChat binding check before
        // applying.
        runAfterLogin(() -> ensureWxBindThenWithdraw(memberNo, applyWithdrawId, successListener, errorListener));
    }

    @Override
    public void withdrawApplyWithdrawId(int type, String memberNo, String applyWithdrawId, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        // This overload chooses WeChat or Alipay binding from type before applying with the type
        // included.
        runAfterLogin(() -> withdrawByType(type, memberNo, applyWithdrawId, successListener, errorListener));
    }

    /**
     * Lazy holder: the nested class is not initialized until getInstance first reads instance, so
     * the shared provider is created only on first use.
     */
    private static class InnerCoinProvider {
        private static final CoinProvider instance = new CoinProvider();
    }
}
