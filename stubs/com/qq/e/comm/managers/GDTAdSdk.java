// Stand-in for the GDT (Tencent Youlianghui) ad SDK, which is an ad service and can't be had:
// init succeeds and the buyer id is made here. No network.
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class GDTAdSdk {

    private static final GDTAdSdk MANAGER = new GDTAdSdk();

    private String appId;
    private String buyerId;

    public static void init(Context context, String appId) {
        MANAGER.appId = appId;
    }

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    /** The token the media's server sends with a server-to-server bid request; empty before init. */
    public synchronized String getBuyerId(Map<String, Object> extra) {
        if (appId == null) {
            return "";
        }
        if (buyerId == null) {
            buyerId = UUID.randomUUID().toString();
        }
        return buyerId;
    }
}
