// Stand-in for the Baidu Mobads ad SDK, which is an ad service and can't be had:
// the feed ad the SDK hands out.
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse extends NativeResponse {

    XAdNativeResponse() {
    }

    /** The stand-in's ads are no videos: there is nothing to preload. */
    public void preloadVideoMaterial() {
    }
}
