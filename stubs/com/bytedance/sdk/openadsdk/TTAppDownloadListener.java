// Stand-in for the Pangle (CSJ, com.bytedance.sdk.openadsdk) ad SDK, which is an ad service and can't be had:
// the listener of an app download. The stand-in's ads download no apps, so it reports nothing here.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
