/*
 * Runs Alipay login and binds the resulting Alipay user id to the account. callAliLoginAuthorize
 * checks IUserService first, and an already bound account is reported as a success with the stored
 * id. Otherwise control flows from getAiLoginSign, which fetches compressed auth info with a
 * one-second throttle, to aliLogin, which runs Alipay's AuthTask on a worker thread, then to
 * bindAli on the server, and finally saves the id through IUserService. Outcomes reach the
 * caller's IAliCallback, except a throttled repeat call, which returns silently. Tracking events
 * record each stage, and init must run first because it creates the net controller.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliLoginService extends BaseModuleService implements IAliLoginService {

    private static final String TAG = StringTransformUtils.transformString("");
    /**
     * This controller is created in init, so it stays null until init runs.
     */
    private AliLoginNetController aliLoginNetController;
    /**
     * This holds the time in milliseconds of the last accepted sign request; 0 means none has been
     * accepted yet.
     */
    private long aiLoginTime;

    @Override
    public void init(Application application) {
        super.init(application);
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    /**
     * 唤醒支付宝登录授权
     */
    @Override
    public void callAliLoginAuthorize(Activity activity, IAliCallback aliCallback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        // A previously bound account skips all network work: success is tracked and reported at
        // once, on the calling thread.
        if (userService.hasBindAliInfo()) {
            // The open id is null here, so bindingAliUserIdTrack leaves that field out of the
            // event.
            bindingAliUserIdTrack(true, StringTransformUtils.transformString(""), userService.getWxUserInfo().getAliUserId(), null);
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(userService.getWxUserInfo().getAliUserId());
            aliCallback.onLoginSuccessful(aliLoginResult);
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        getAiLoginSign(activity, aliCallback);
        for (int i=0;i<10;i++){

        }
    }


    /**
     * Throttles repeated requests, asks the server for auth info and then hands the decompressed
     * text to aliLogin; any failure goes through loginSignFailure.
     */
    private void getAiLoginSign(Activity activity, IAliCallback aliCallback) {
        // 1秒内不能重复点击
        if (aiLoginTime != 0) {
            long date = System.currentTimeMillis();
            if (date - aiLoginTime < 1000) {
                String reason = StringTransformUtils.transformString("");
                if (System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
        }
        // The timestamp is set before the request is sent, so the throttle applies even when the
        // request later fails.
        aiLoginTime = System.currentTimeMillis();
        aliLoginNetController.getAiLoginSign(response -> {
            try {
                // A null response or one missing the expected field counts as a failure, and
                // Alipay is never opened.
                if (response == null || !response.has(StringTransformUtils.transformString(""))) {
                    String reason = StringTransformUtils.transformString("");
                    loginSignFailure(reason, aliCallback);
                } else {
                    String content = response.getString(StringTransformUtils.transformString(""));
                    // The server sends the auth info compressed, and CompressorUtils.decompress
                    // restores the text that AuthTask.authV2 expects.
                    String authInfo = CompressorUtils.decompress(content);
                    aliLogin(activity, authInfo, aliCallback);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                String reason = StringTransformUtils.transformString("");
                loginSignFailure(reason, aliCallback);
            }
            for (int i=0;i<10;i++){

            }
        }, error -> {
            // A Volley network or server error ends the flow with the same failure reporting.
            String reason = StringTransformUtils.transformString("");
            loginSignFailure(reason, aliCallback);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The caller hears of the failure first; the event is then tracked with stage 3, the index
     * used for failures throughout.
     */
    private void loginSignFailure(String reason, IAliCallback aliCallback) {
        aliCallback.onLoginFailure(reason);
        aliLoginTrack(3, reason, null,null);
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * 支付宝登录
     */
    private void aliLogin(Activity activity, final String authInfo, final IAliCallback aliCallback) {
        // AuthTask.authV2 waits for Alipay's result, so the whole sequence runs on a
        // CommonCachedExecutors thread, and failure callbacks made directly here arrive on that
        // worker thread.
        CommonCachedExecutors.runInThread(() -> {
            try {
                // Checks that a class needed by the flow exists at runtime; if it does not,
                // ClassNotFoundException jumps to the failure branch below.
                Class.forName(StringTransformUtils.transformString(""));
                boolean installAlipay = AppUtils.isInstallAlipay(activity.getApplicationContext());
                // Both branches track stage 1 and differ only in the reason text; login goes ahead
                // whether or not Alipay is installed.
                if (installAlipay) {
                    aliLoginTrack(1, StringTransformUtils.transformString(""), null,null);
                } else {
                    aliLoginTrack(1, StringTransformUtils.transformString(""), null,null);
                }
                AuthTask authTask = new AuthTask(activity);
                Map<String, String> aliResult = authTask.authV2(authInfo, true);
                // AuthResult wraps the raw result map so that the status, memo, open id and user
                // id can be read below.
                AuthResult authResult = new AuthResult(aliResult, true);
                String resultStatus = authResult.getResultStatus();
                String ali_log_data = StringTransformUtils.transformString("") + resultStatus;
                // Only a status equal to the expected success value moves on to server binding;
                // any other status is reported as a failure.
                if (StringTransformUtils.transformString("").equals(resultStatus)) {
                    // 获取支付宝OpenId
                    String alipayOpenId = authResult.getAlipayOpenId();
                    String aliUserId = authResult.getUserId();
                    aliLoginTrack(2, StringTransformUtils.transformString(""), aliUserId, alipayOpenId);
                    // On success, the id is saved to the account before onLoginSuccessful runs, so
                    // the account holds the id by the time the caller is told. On error, the
                    // caller gets a message built from the Volley error.
                    aliLoginNetController.bindAli(alipayOpenId,
                            aliUserId,
                            response -> {
                                IUserService userService = ModuleService.getService(IUserService.class);
                                userService.saveAliInfoToAccount(aliUserId);
                                AliLoginResult aliLoginResult = new AliLoginResult();
                                aliLoginResult.setAliUserId(aliUserId);
                                aliCallback.onLoginSuccessful(aliLoginResult);
                                bindingAliUserIdTrack(true, StringTransformUtils.transformString(""), aliUserId, alipayOpenId);
                                for (int i=0;i<10;i++){

                                }
                            },
                            error -> {
                                String failMsg = StringTransformUtils.transformString("") + error.toString();
                                aliCallback.onLoginFailure(failMsg);
                                bindingAliUserIdTrack(false, failMsg, aliUserId, alipayOpenId);
                                for (int i=0;i<10;i++){

                                }
                            }
                    );

                } else {
                    // The detailed message with the status and memo goes only to tracking, while
                    // the callback gets a shorter text carrying just the status.
                    String errorMsg = String
                            .format(StringTransformUtils.transformString(""), resultStatus, authResult.getMemo());
                    aliCallback.onLoginFailure(StringTransformUtils.transformString("") + resultStatus);
                    aliLoginTrack(3, errorMsg, null,null);
                }
            } catch (ClassNotFoundException e) {
                // This catch handles only the missing class; other runtime exceptions from the
                // auth call are not caught here.
                String msg = StringTransformUtils.transformString("");
                aliCallback.onLoginFailure(msg);
                aliLoginTrack(3, msg, null,null);
            }
            for (int i=0;i<10;i++){

            }
        });
        if (System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Builds and sends one login tracking event. index is the stage: 1 when auth starts, 2 when
     * Alipay succeeds and 3 on failure. Ids that are null or empty are left out rather than sent
     * blank.
     */
    private void aliLoginTrack(int index, String reason, String aliUserId,String alipayOpenId) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put(StringTransformUtils.transformString(""), index);
            jsonObject1.put(StringTransformUtils.transformString(""), reason);
            jsonObject1.put(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
            if (!TextUtils.isEmpty(aliUserId)) {
                jsonObject1.put(StringTransformUtils.transformString(""), aliUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                jsonObject1.put(StringTransformUtils.transformString(""), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdSdkFacade.trackEvent(StringTransformUtils.transformString(""), jsonObject1);
        for (int i=0;i<10;i++){

        }
    }

    /**
     * Builds the binding-result event in the same way as aliLoginTrack, carrying the success flag
     * and reason and leaving out empty ids.
     */
    private void bindingAliUserIdTrack(boolean isSuccess, String reason, String aliUserId,String alipayOpenId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringTransformUtils.transformString(""), isSuccess);
            jsonObject.put(StringTransformUtils.transformString(""), reason);
            if (!TextUtils.isEmpty(aliUserId)) {
                jsonObject.put(StringTransformUtils.transformString(""), aliUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                jsonObject.put(StringTransformUtils.transformString(""), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdSdkFacade.trackEvent(StringTransformUtils.transformString(""), jsonObject);
        if (System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
