/*
 * Sends the sign-in double-claim and close-ad queries through one SignDialogNetController and
 * reports them on EventBus instead of returning results. Each call first posts its event with code
 * 0. The network callback then posts code 1 with the response parsed by fastjson into the matching
 * bean, or code 2 on error, so subscribers can drive progress and results from the codes alone.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.controller.SignDialogNetController;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 赚金提现签到相关请求（倍领、关闭时是否展示广告）
 */
public class ZjtxSignInDialogController {

    private volatile static ZjtxSignInDialogController instance;

    private final SignDialogNetController netController;

    private ZjtxSignInDialogController(Context context) {
        // Holding the application context lets the singleton's net controller outlive whichever
        // screen first asked for it.
        netController = new SignDialogNetController(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static ZjtxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (ZjtxSignInDialogController.class) {
                if (instance == null) {
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void hasShowCloseAd(int recordType) {
        EventBus.getDefault().post(new ZjtxSignInShowAdEvent(0));
        netController.requestShowAd(recordType, response -> {
            SignInShowAdBean bean = JSON.parseObject(response.toString(), SignInShowAdBean.class);
            EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1, bean));
        }, error -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2)));
    }

    public void postDouble() {
        EventBus.getDefault().post(new ZjtxSignInDataEvent(0));
        netController.requestDouble(response -> {
            SignInDoubleBean bean = JSON.parseObject(response.toString(), SignInDoubleBean.class);
            EventBus.getDefault().post(new ZjtxSignInDataEvent(1, bean));
        }, error -> EventBus.getDefault().post(new ZjtxSignInDataEvent(2)));
    }
}
