/*
 * Keeps one shared record of the user's account and coin data and the requests that change it.
 * Each public request calls a method on UserNetController. A success parses the JSON reply into a
 * UserInfoBean with fastjson and stores it if it is not null. Most flows post EventBus UserEvent
 * codes in sets of three: one before the request, one with the bean on success, one on failure.
 * Flows with a caller-supplied callback or listener also deliver the result to it.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringTransformUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.UserInfoCallback;

/**
 * 用户信息管理
 */
public class UserInfoManager {

    /**
     * Created once by getInstance; every later call returns this object whatever context it
     * passes.
     */
    private static UserInfoManager instance;
    /**
     * Holds the application context taken from the first caller, so a passed-in Activity is not
     * kept alive by the singleton.
     */
    private Context appContext;

    private UserNetController netController;

    /**
     * Holds the newest non-null parsed bean. It is written only through setUserInfo, and volatile
     * makes each new reference visible to other threads.
     */
    private volatile UserInfoBean userInfo;

    private UserInfoManager(Context context) {
        appContext = context.getApplicationContext();
        netController = new UserNetController(appContext);
    }

    /**
     * Serves requestUserInfo. It stores the bean and hands it to the listener through
     * NetRequestNotify, without posting any EventBus event.
     */
    private void parseUserInfoAndNotify(ICommonRequestListener listener, JSONObject response) {
        UserInfoBean coinBean = parseUserInfo(response);
        setUserInfo(coinBean);
        NetRequestNotify.success(listener, coinBean);
    }

    /**
     * Double-checked lock on the class, so concurrent first calls build only one instance. The
     * context argument is used only by the call that creates it.
     */
    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The event with code 12 is posted before the callback runs. The callback is then switched
     * onto the UI thread, and a null callback is skipped.
     */
    private void notifySuccessCallback(UserInfoCallback callback, JSONObject response) {
        UserInfoBean userInfoBean = parseUserInfo(response);
        setUserInfo(userInfoBean);
        EventBus.getDefault().post(new UserEvent(12, userInfoBean));
        if (callback != null) {
            ThreadUtils.runInUIThread(() -> {
                callback.onSuccess(userInfoBean);
            });
        }
    }

    /**
     * A null bean leaves the earlier value in place. The lock is on CoinBean.class, a monitor
     * shared with any other code that locks that class.
     */
    private void setUserInfo(UserInfoBean userInfo) {
        synchronized (CoinBean.class) {
            if (userInfo != null) {
                this.userInfo = userInfo;
            }
        }
    }

    /**
     * 任务奖励领取
     */
    public void requestTaskReward(int adTypeSelf, int adPos, String adPath) {
        // Code 21 starts the flow. Success goes through onCoinInfoLoaded (code 22 with the bean),
        // and failure posts code 23 with no payload or message.
        EventBus.getDefault().post(new UserEvent(21));

        netController.postRecordUpdate(adTypeSelf, adPos, adPath,
                response -> onCoinInfoLoaded(response), error -> {

                    EventBus.getDefault().post(new UserEvent(23));

                });
    }

    private void onCoinInfoLoaded(JSONObject response) {
        UserInfoBean userInfoBean = parseUserInfo(response);
        setUserInfo(userInfoBean);
        EventBus.getDefault().post(new UserEvent(22, userInfoBean));
    }

    /**
     * 上报记录并回调结果
     */
    public void requestCoinWithCallback(int adType, int adPos, String adPath, final UserInfoCallback callback) {

        // Code 11 starts the flow. Success goes through notifySuccessCallback (code 12), and
        // failure posts code 13 with the error message, then calls onFail on the UI thread.
        EventBus.getDefault().post(new UserEvent(11));

        netController.postRecord(adType, adPos, adPath,
                response -> notifySuccessCallback(callback, response), error -> {

                    EventBus.getDefault().post(new UserEvent(13, error.getMessage()));

                    if (callback != null) {
                        ThreadUtils.runInUIThread(() -> {
                            callback.onFail(error.getMessage());
                        });
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void requestUserInfo(ICommonRequestListener<UserInfoBean> requestListener) {

        // Posts no EventBus events. The result reaches only the given listener, though a success
        // still replaces the stored bean.
        netController.requestUserSummary(
                response -> {
                    parseUserInfoAndNotify(requestListener, response);
                }, error -> {
                    NetRequestNotify.error(requestListener, error.getMessage());
                });

    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        // Posts code 1 first, then code 2 with the bean on success or code 3 on failure. No caller
        // callback is used.
        EventBus.getDefault().post(new UserEvent(1));

        netController.requestUserSummary(
                response -> {
                    onUserInfoLoaded(response);
                }, error -> {
                    EventBus.getDefault().post(new UserEvent(3));
                });

    }

    /**
     * Turns the org.json reply into text and parses that into the bean, so a null response fails
     * at toString before parsing.
     */
    private UserInfoBean parseUserInfo(JSONObject response) {
        return JSON.parseObject(response.toString(),
                UserInfoBean.class);
    }

    private void onUserInfoLoaded(JSONObject response) {
        UserInfoBean userInfoBean = parseUserInfo(response);
        setUserInfo(userInfoBean);
        EventBus.getDefault().post(new UserEvent(2, userInfoBean));
    }

    /**
     * 请求场景奖励，有奖励金币时弹出对话框
     */
    public void requestSceneAward(SceneAdPath baseSceneAdPath) {
        // Uses the same codes 11, 12 and 13 as requestCoinWithCallback, with ad type 10036 and
        // position 0. Unlike that method, the failure event carries no message.
        EventBus.getDefault().post(new UserEvent(11));
        netController.postRecord(10036,
                0,
                StringTransformUtils.transformString(""),
                response -> handleAwardDialogResponse(baseSceneAdPath, response), error -> {
                    EventBus.getDefault().post(new UserEvent(13));
                });
    }

    private void handleAwardDialogResponse(SceneAdPath baseSceneAdPath, JSONObject response) {
        UserInfoBean userInfoBean = parseUserInfo(response);
        setUserInfo(userInfoBean);
        EventBus.getDefault().post(new UserEvent(12, userInfoBean));
        // The dialog opens only when the reply reports an award above zero. It receives the award
        // amount, the value from getAwarDtime and the caller's scene path.
        if (userInfoBean != null && userInfoBean.getAwardCoin() > 0) {
            ModuleService.getService(ISupportService.class).openJddDialog(appContext, userInfoBean.getAwardCoin(), userInfoBean.getAwarDtime(), baseSceneAdPath);
        }
    }
}
