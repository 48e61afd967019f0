// Stand-in for the Baidu Mobads ad SDK, which is an ad service and can't be had.
// No network: a feed or express (template) load answers on the main looper through its listener
// with one ad, or onNoAd when there is no position id.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {

    private static final int NO_AD = 3040002;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;

    public BaiduNativeManager(Context context, String posId) {
        this(context, posId, false);
    }

    public BaiduNativeManager(Context context, String posId, boolean cacheVideoOnlyWifi) {
        this.context = context;
        this.posId = posId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAd(NO_AD, "no position id");
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse()));
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAd(NO_AD, "no position id");
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context)));
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
