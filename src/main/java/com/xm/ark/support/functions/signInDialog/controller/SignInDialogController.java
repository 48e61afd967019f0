/*
 * Lazily creates one shared controller that wraps SignDialogNetController, parses its JSON
 * responses into fastjson beans and publishes each outcome on the default EventBus. The show-ad
 * and double flows post state 0 before the request, then state 1 with the parsed bean on success,
 * or state 2 on error. The three-times award flow posts state 2 with the bean when coins were
 * granted, and state 3 otherwise or on error. Nothing is returned to callers, so results are seen
 * only by subscribers registered on the default EventBus.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到相关请求（领取奖励、倍领、页面弹框等）
 *
 */
public class SignInDialogController {
    /**
     * volatile makes the double-checked locking in getIns publish a fully constructed instance to
     * other threads.
     */
    private volatile static SignInDialogController instance;
    /**
     * Only the application context is kept, so the long-lived singleton does not hold on to an
     * activity.
     */
    private Context appContext;
    private final SignDialogNetController netController;

    private SignInDialogController(Context context) {
        appContext = context.getApplicationContext();
        netController = new SignDialogNetController(appContext);
    }

    /**
     * Double-checked locking takes the lock only while the instance is still null. The context is
     * used only on the very first call, and later calls ignore their argument.
     */
    public static SignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }
        
        final SignInDialogController result = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }


    /**
     * State 0 is posted synchronously before the request is queued, so subscribers can show a
     * loading state before any response arrives.
     */
    public void hasShowCloseAd(int recordType) {
        EventBus.getDefault().post(new SignInShowAdEvent(0));
        netController.requestShowAd(recordType, response -> {
            // The response is parsed from its string form. A parse failure inside this listener is
            // not caught here, so no state 1 event would be posted.
            SignInShowAdBean bean = JSON.parseObject(response.toString(), SignInShowAdBean.class);
            EventBus.getDefault().post(new SignInShowAdEvent(1, bean));
            if (0x04000000 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
            EventBus.getDefault().post(new SignInShowAdEvent(2));
            if (0x04000000 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });


        if (0x04000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Follows the same 0/1/2 event sequence as hasShowCloseAd, using SignInDataEvent and
     * SignInDoubleBean.
     */
    public void postDouble() {
        EventBus.getDefault().post(new SignInDataEvent(0));
        netController.requestDouble(response -> {
            SignInDoubleBean bean = com.alibaba.fastjson.JSON.parseObject(response.toString(), SignInDoubleBean.class);
            EventBus.getDefault().post(new SignInDataEvent(1, bean));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }, error -> {
            EventBus.getDefault().post(new SignInDataEvent(2));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Unlike the other two flows, no start event is posted before this request, so subscribers see
     * only the final state 2 or 3.
     */
    public void postJddSignInThreeTimesAward() {

        netController.requestJddAward(response -> {
            SignInJddAwardBean bean = JSON.parseObject(response.toString(), SignInJddAwardBean.class);
            // A null bean and a coin count of 0 are treated the same way, as no award, and both
            // lead to state 3.
            if (bean != null && (bean.getCoinCount() != 0 )) {
                EventBus.getDefault().post(new SignInJddDataEvent(2, bean));
            } else {
                EventBus.getDefault().post(new SignInJddDataEvent(3));
            }
            if (0x04000000 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
            // A network error is reported with the same state 3 as an empty award, so subscribers
            // cannot tell the two cases apart.
            EventBus.getDefault().post(new SignInJddDataEvent(3));

            for (int i = 0; i < 10; i++) {

            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
