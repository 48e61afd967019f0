// Stand-in for the Pangle (CSJ, com.bytedance.sdk.openadsdk) ad SDK, which is an ad service and can't be had:
// where the ad requests come from.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The token a server-to-server bid request carries; none for a slot without a code id. */
    public String getBiddingToken(AdSlot adSlot, boolean serverBidding, int adType) {
        return TextUtils.isEmpty(adSlot.codeId) ? null : UUID.randomUUID().toString();
    }
}
