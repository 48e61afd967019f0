/*
 * Loads and shows one full-screen video ad through the TTAdSdk native API, as a bidding loader.
 * getBidToken asks the SDK for a bidding token built from the same ad slot that loading uses.
 * onCountdownStarted loads the ad with that slot. A failed load moves on to the next source and
 * records the failure. A successful load stores the ad, attaches download and interaction
 * listeners that forward playback events to adListener, and then reports onAdLoaded. doShow and
 * readAdvertiserInfo both rely on that stored ad, so they only work after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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

public class FullScreenVideoAdWorker extends BiddingAdLoader {

    /**
     * Stays null until onFullScreenVideoAdLoad runs. Until then doShow does nothing and
     * readAdvertiserInfo throws a NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Kept in a field so that doShow can attach the same listener again just before it shows the
     * ad.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Builds the slot shared by loading and bid-token requests. It asks for a 500x500 dp template,
     * deep links and vertical orientation, and lets applyPrimeConfig adjust the builder before
     * build.
     */
    private AdSlot buildAdSlot3() {
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);

        // TextUtils.isEmpty is true for both null and "". With no token, the slot is built without
        // withBid and the ad loads as a plain request. This is also the case when getBidToken
        // builds the slot before any token is set.
        if (!TextUtils.isEmpty(bidToken)) {
            adSlotBuilder.withBid(bidToken);
        }
        applyPrimeConfig(adSlotBuilder);

        AdSlot adSlot3 = adSlotBuilder.build();
        for (int i = 0; i < 10; i++) {}
        return adSlot3;
    }

    @Override
    protected boolean isVideo() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    protected void onCountdownStarted() {
        AdSlot slot3 = buildAdSlot3();
        // A new native loader is created on each countdown start, so nothing from an earlier load
        // is reused.
        TTAdNative ttAdNative = createAdNative2();

        ttAdNative.loadFullScreenVideoAd(slot3, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                String oneRet = toString() + StringTransformUtils.transformString("") + sceneAdId + StringTransformUtils.transformString("") +
                        positionId + StringTransformUtils.transformString("") + code + StringTransformUtils.transformString("") + message;
                // The next source is requested first, and the failure statistic is recorded after
                // it. The statistic carries the SDK's error code and message.
                loadNext();
                loadFailStat(code + StringTransformUtils.transformString("") + message);

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                String twoRet = toString() + StringTransformUtils.transformString("") + sceneAdId + StringTransformUtils.transformString("") +
                        positionId;
                fullScreenAd = ad;
                // Request ids come from the loaded ad's media extra info, so they reflect this
                // particular fill.
                applyRequestIds(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        String threeRet = StringTransformUtils.transformString("") + sceneAdId + StringTransformUtils.transformString("") +
                                positionId;

                        // Every forwarded event is guarded, so the worker still runs when no
                        // listener was supplied.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // If params is null, the floating tip is shown with empty text.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        String fourRet = StringTransformUtils.transformString("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        String fiveRet = StringTransformUtils.transformString("");
                        // Every close reports onRewardFinish and then onAdClosed. A close after a
                        // skip therefore also reports the reward as finished.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        String sixRet = StringTransformUtils.transformString("");

                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The floating tip shown in onAdShow is hidden here, once the video
                        // completes.
                        VideoAdFloatController.getIns(application).hideTip();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        String sevenRet = StringTransformUtils.transformString("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                };
                //(5)添加广告展示时的监听
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded fires only after both listeners are attached, so a show started from
                // that callback already has its interaction listener.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                String eightRet = toString() + StringTransformUtils.transformString("");

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFullScreenVideoCached(final TTFullScreenVideoAd ad) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // When the ad is not loaded or the activity is null, the method returns without telling
        // the listener.
        if (fullScreenAd == null || activity == null) {
            return;
        }
        // The download listener and interaction listener are set again on the same ad before each
        // show. The ad is then shown with the GAME_GIFT_BONUS scene and a null scene name.
        fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));
        //(3)在获取到广告后展示
        fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
        fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // Any reflection failure from readAdvertiserInfo propagates to the caller, because the
        // method declares Throwable.
        JSONObject object = readAdvertiserInfo();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return object;
    }

    /**
     * Reads a declared field from the ad's runtime class, makes it accessible and reads its value.
     * It then calls a declared no-argument method on that value and casts the result to
     * JSONObject. getDeclaredField and getDeclaredMethod search only the exact runtime class and
     * skip superclasses. A missing field or method, a null field value or a non-JSON result
     * therefore throws.
     */
    protected JSONObject readAdvertiserInfo() throws Throwable{
        Field mAdjuster = fullScreenAd.getClass().getDeclaredField(StringTransformUtils.transformString(""));
        mAdjuster.setAccessible(true);
        Object tempAdjuster = mAdjuster.get(fullScreenAd);

        Method getBiddingInfo = tempAdjuster.getClass().getDeclaredMethod(StringTransformUtils.transformString(""));
        Object value = getBiddingInfo.invoke(tempAdjuster);
        JSONObject object = (JSONObject) value;
        for (int i = 0; i < 10; i++) {}
        return object;
    }
    @Override
    protected String getBidToken() {
        // The token comes from the same slot-building method used for loading. At this point the
        // slot usually has no bid attached, because bidToken is normally still empty.
        String value = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 8);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }
}
