/*
 * Connects this SDK's login and payment flows to the WeChat Open SDK. A login registers its
 * callback in one of two lists by origin, then answers at once from a stored binding, reports a
 * missing app, or sends an authorization request. Later responses arrive through notifyOnResp or
 * notifyResult and are routed by origin through the selector. A payment keeps one pending callback
 * that notifyOnResp consumes and clears.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {


    /**
     * Callbacks for logins whose origin is not 1, passed by reference to the selector below.
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<>();
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();
    /**
     * 网页拉取微信登录后回调
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();
    /**
     * Field initializers run in declaration order, so the two lists and the proxy must stay above
     * this line or the selector is built with nulls. Reassigning the proxy field later would not
     * reach the selector; change the wrapped callback through setWebWxLoginCallback instead.
     */
    private final CallbackSelector mSelector = new CallbackSelector(
            mWebCallback,
            mLoginCallbackList,
            mWebApplicationCallbackProxy
    );


    /**
     * 微信支付回调
     */
    private IWXPayCallBack mIWXPayCallback;

    /**
     * The callback is registered first, so even the early returns below, which report through
     * notifyResult, come after registration. A bound user with stored info is answered with code 0
     * and no SDK call; a missing app yields code -1; otherwise an authorization request is sent.
     */
    @Override
    public void callWxLoginAuthorize(Context context, int from, IWxCallback iWxCallback) {
        if (from == 1) {
            mLoginCallbackList.add(iWxCallback);
        } else {
            mWebCallback.add(iWxCallback);
        }
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService.hasBindWxInfo()) {
            WxUserLoginResult wxUserLoginResult = userService.getWxUserInfo();
            if (wxUserLoginResult != null) {
                notifySuccess(from, wxUserLoginResult);
                return;
            }
        }

        if (!AppUtils.isAppInstall(context, StringTransformUtils.transformString(""))) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringTransformUtils.transformString(""));
            notifyResult(from, result);
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, AdSdkFacade.getSceneParams().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringTransformUtils.transformString("");
        req.state = StringTransformUtils.transformString("");
        api.sendReq(req);
        // Set only after sendReq, and in a static field, so a second login started before the
        // first answers overwrites it.
        WXEntryActivity.tempFrom = from;
    }

    /**
     * Maps the stored binding into a code-0 result, using head image as icon and name as nickname,
     * and sets hasBindBefore because no fresh authorization took place.
     */
    private void notifySuccess(int tempFrom, WxUserLoginResult wxUserLoginResult) {
        WxLoginResult wxLoginResult = new WxLoginResult();
        wxLoginResult.setResultCode(0);
        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(wxUserLoginResult.getSex());
        userInfo.setIconUrl(wxUserLoginResult.getHeadImgUrl());
        userInfo.setNickName(wxUserLoginResult.getWeixinName());
        wxLoginResult.setUserInfo(userInfo);
        wxLoginResult.setAccessToken(wxUserLoginResult.getAccessToken());
        wxLoginResult.setUnionId(wxUserLoginResult.getWeixinUnionId());
        wxLoginResult.setOpenId(wxUserLoginResult.getWeixinOpenId());
        wxLoginResult.setHasBindBefore(true);
        StringTransformUtils.transformString("");
        WeChatService.this.notifyResult(tempFrom, wxLoginResult);
    }

    /**
     * 将本地的 from 转换成接口的 from
     */
    public static int toFrom(int from) {
        // Origin 1 maps to 1 and any other value maps to 2; toFrom(0) and toFrom(3) both return 2.
        return from == 1 ?
                1
                : 2;
    }


    /**
     * @param tempFrom 根据tempFrom进行不同的回调设置
     */
    @Override
    public void notifyOnResp(int tempFrom, BaseResp resp) {
        // A pay-type response takes the payment branch only while a pay() call has left a pending
        // callback; otherwise it is routed like a login response.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (mIWXPayCallback == null) {
                //非支付
                mSelector.select(tempFrom).onResp(resp);
                return;
            }

            //支付code 0成功；-1错误；-2取消
            int code;
            String errMessage = StringTransformUtils.transformString("");
            // Maps SDK codes to this service's scale: success 0, user cancel 1, communication
            // error 2, anything else 3, which carries the SDK's errStr when it is non-empty.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    code = 0;
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    errMessage = StringTransformUtils.transformString("");
                    code = 1;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    errMessage = StringTransformUtils.transformString("");
                    code = 2;
                    break;
                default:
                    code = 3;
                    if (resp.errStr != null && !("").equals(resp.errStr)) {
                        errMessage = resp.errStr;
                    } else {
                        errMessage = StringTransformUtils.transformString("");
                    }

                    break;

            }
            if (code == 0) {
                mIWXPayCallback.paySuccess();
            } else {
                mIWXPayCallback.payFail(code, errMessage);
            }
            // Clearing makes each pay() answered once; a later pay response goes to the selector
            // instead.
            mIWXPayCallback = null;
            return;
        }

        mSelector.select(tempFrom).onResp(resp);
    }


    @Override
    public void notifyResult(int tempFrom, WxLoginResult wxLoginResult) {
        // Callbacks never get null from here: a missing result becomes a code -1 error result.
        if (wxLoginResult == null) {
            wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(StringTransformUtils.transformString(""));
        }
        mSelector.select(tempFrom).onWxLoginAuthorizeResult(wxLoginResult);
    }

    /**
     * A missing app or an SDK level below the required minimum fails with code 2 before the
     * callback is stored, so nothing stays pending; a failed sendReq reports code 3 and clears it
     * again. A second pay() before the first response replaces the pending callback.
     */
    @Override
    public void pay(Context context, String payParamsJson, IWXPayCallBack payCallBack) {
        AppWXPayBean appWXPayBean = JSON.parseObject(payParamsJson, AppWXPayBean.class);
        if (!AppUtils.isAppInstall(context, StringTransformUtils.transformString(""))) {
            payCallBack.payFail(2, StringTransformUtils.transformString(""));
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, appWXPayBean.appid, false);
        // 支付所需的最低微信版本
        if (api.getWXAppSupportAPI() < 570425345) {
            payCallBack.payFail(2, StringTransformUtils.transformString(""));
            return;
        }
        mIWXPayCallback = payCallBack;
        PayReq request = new PayReq();
        request.appId = appWXPayBean.appid;
        request.partnerId = appWXPayBean.partnerId;
        request.prepayId = appWXPayBean.prepayId;
        request.packageValue = appWXPayBean.replacePackage;
        request.nonceStr = appWXPayBean.nonceStr;
        request.timeStamp = appWXPayBean.timestamp;
        request.sign = appWXPayBean.sign;
        if (!api.sendReq(request)) {
            mIWXPayCallback.payFail(3, StringTransformUtils.transformString(""));
            mIWXPayCallback = null;
        }
    }


    /**
     * Replaces the callback inside the proxy that was given to the selector; passing null makes
     * the proxy drop web results.
     */
    @Override
    public void setWebWxLoginCallback(IWxCallback callback) {
        mWebApplicationCallbackProxy.setIWxCallback(callback);
    }

}
