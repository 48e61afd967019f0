/*
 * Sends reward-doubling and third-party report requests and announces their progress on the
 * default EventBus. One process-wide instance, built lazily from the application context, owns a
 * single WinningDialogNetController. Each public method posts one event before it starts the
 * request, then posts a second event from the Volley callback. Listeners therefore receive
 * WheelEvent 10 followed by 12 or 11, and ThirdPartyDataEvent 0 followed by 1 or 2.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 请求点击后更新服务器或更新本地数据
 */
public class WinningDialogController {
    private Context appContext;

    private final WinningDialogNetController netController;
    /**
     * Volatile is needed for the double-checked locking in getIns, so that no thread sees a
     * half-built instance.
     */
    private static volatile WinningDialogController instance;

    private WinningDialogController(Context context) {
        // The application context is kept instead of the caller's context, so that the singleton
        // does not hold on to a short-lived context.
        appContext = context.getApplicationContext();
        netController = new WinningDialogNetController(appContext);
    }

    /**
     * Only the context from the first call builds the instance. Contexts passed on later calls are
     * ignored.
     */
    public static WinningDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (WinningDialogController.class) {
                if (instance == null) {
                    instance = new WinningDialogController(context);
                }
            }
        }
        return instance;
    }

    /**
     * On a doubling failure, the error goes to NetErrorHandler and then WheelEvent 11 is posted,
     * so listeners that saw event 10 still get a closing event.
     */
    private void handleError(VolleyError error) {
        NetErrorHandler.handleNetError(appContext, error);

        EventBus.getDefault().post(new WheelEvent(11));
    }

    /**
     * 请求双倍领取
     * @param id
     * @param type
     * @param multiple
     */
    public void requestWheelCoinDouble(long id, int type, int multiple) {
        EventBus.getDefault().post(new WheelEvent(10));
        netController.requestDouble(id, type, multiple, jsonObject -> {
            EventBus.getDefault().post(new WheelEvent(12));
        }, error -> {
            handleError(error);
        });
    }

    /**
     * 请求三方平台回传数据
     * @param data
     */
    public void thirdPartyDouble(String data) {
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        netController.requestThirdParty(data, jsonObject -> {
            EventBus.getDefault().post(new ThirdPartyDataEvent(1, null));
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Third-party failures only post code 2. Unlike the doubling path, they do not go
                // through NetErrorHandler.
                EventBus.getDefault().post(new ThirdPartyDataEvent(2));

            }
        });
    }
}
