/*
 * Loads and plays a full-screen video ad from the ad SDK as a BiddingAdLoader, while reporting it
 * to the ad core as an interaction ad. onCountdownStarted requests the ad for the slot from
 * buildAdSlot. When it loads, the ad is stored, its request ids are applied, and a download
 * listener and the interaction listener are attached before onAdLoaded is reported. A load error
 * records the failure and moves to the next source. doShow attaches both listeners again and plays
 * the ad, while getBidToken and getAdvertisersInformation serve the bidding flow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 全屏视频广告加载器
 */
public class FullScreenInteractionAdWorker extends BiddingAdLoader {

    /**
     * Null until the load callback stores an ad, and null again after destroy; doShow and
     * readAdvertiserInfo both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per load and kept, so doShow can attach the same listener again.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;

    public FullScreenInteractionAdWorker(Context context, AdSource adResultBean, PositionConfigBean.PositionConfigItem requestInfo, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adResultBean, requestInfo, listener, adWorkerParams, sceneAdId);
    }


    @Override
    protected AdSourceType getAdSourceType() {
        // Always INTERACTION, even though the ad is a full-screen video.
        AdSourceType type = AdSourceType.INTERACTION;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always false for this loader.
        return false;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject advertiserInfo = readAdvertiserInfo();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return advertiserInfo;
    }

    /**
     * Reads a private field of the loaded ad by reflection, calls a no-argument method on that
     * field's value and casts the result to JSONObject. It needs a loaded ad, and any reflection
     * or cast error is thrown on to the caller.
     */
    protected JSONObject readAdvertiserInfo() throws Throwable {
        // 通过反射读取广告对象内部字段，再调用其方法取得广告主信息
        Field mAdFields = fullScreenVideoAd.getClass().getDeclaredField(StringTransformUtils.transformString(""));
        mAdFields.setAccessible(true);
        Object mClientBidObj = mAdFields.get(fullScreenVideoAd);
        //noinspection ConstantConditions
        Method m = mClientBidObj.getClass().getDeclaredMethod(StringTransformUtils.transformString(""));
        JSONObject advertiserInfo = (JSONObject) m.invoke(mClientBidObj);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return advertiserInfo;
    }

    @Override
    protected String getBidToken() {
        // Asks the SDK's ad manager for a bidding token for the same slot the load uses.
        String rd = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return rd;

    }

    @Override
    protected void onCountdownStarted() {
        TTAdNative adNative = createAdNative2();
        adNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                String temp =
                        toString()
                                + StringTransformUtils.transformString("")
                                + sceneAdId
                                + StringTransformUtils.transformString("")
                                + positionId
                                + StringTransformUtils.transformString("")
                                + i +
                                StringTransformUtils.transformString("")
                                + s;
                // An error passes on to the next source and records the code and message, joined,
                // as the failure reason.
                loadNext();
                loadFailStat(i + StringTransformUtils.transformString("") + s);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                String msgVideoInfo =
                        toString()
                                + StringTransformUtils.transformString("")
                                + sceneAdId + StringTransformUtils.transformString("")
                                + positionId;
                // The ad is stored first, so the listeners, doShow and readAdvertiserInfo all use
                // this instance.
                fullScreenVideoAd = ad;
                // The request ids are taken from the ad's media extra info.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenInteractionAdWorker.this));

                fullScreenListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        String msgShow =
                                StringTransformUtils.transformString("")
                                        + sceneAdId
                                        + StringTransformUtils.transformString("")
                                        + positionId;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The float controller shows the video tip from params, or an empty string
                        // when params is null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringTransformUtils.transformString("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        StringTransformUtils.transformString("");
                        if (adListener != null) {
                            // Every close reports onRewardFinish before onAdClosed, without any
                            // completion check.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onVideoComplete() {
                        StringTransformUtils.transformString("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }


                        // The tip shown on show is hidden when the video completes.
                        VideoAdFloatController.getIns(application).hideTip();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringTransformUtils.transformString("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                };

                // The interaction listener is attached before onAdLoaded is reported, so a show
                // started from the load event already has its callbacks.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                String msgCached = toString()
                        + StringTransformUtils.transformString("");
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 展示全屏视频广告
     * @param callback 用于展示广告的Activity
     */
    @Override
    protected void doShow(Activity callback) {
        // Nothing happens unless an ad is loaded and an activity is given. Both listeners are set
        // again before each show, and the ad plays with the GAME_GIFT_BONUS scene.
        if (fullScreenVideoAd != null && callback != null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));

            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
            fullScreenVideoAd.showFullScreenVideoAd(callback, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 销毁广告对象
     */
    @Override
    public void destroy() {
        // The base class cleans up first; then the ad is dropped, so a later doShow does nothing.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
