/*
 * Loads and shows a splash ad from the ad SDK on top of the bidding loader base class.
 * onCountdownStarted builds a slot with buildAdSlot4 and asks the SDK for a splash ad with a 5000
 * ms timeout. A render success stores the ad in splashAd, reports it as loaded and forwards show,
 * click and close events to adListener. A load or render failure moves on to the next source and
 * records the failure. doShow later puts the stored ad into the params' banner container and, in
 * icon mode, registers click-eye handling through SplashClickEyeHelper and the shared
 * SplashClickEyeManager singleton, so a render must succeed before showing or reading media info.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringTransformUtils;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲开屏广告实现
 */
public class SplashAdWorker extends BiddingAdLoader {

    /**
     * Read once from the position config in the constructor. It chooses the slot-building path and
     * decides whether click-eye handling runs when the ad is shown and closed.
     */
    private final boolean useIcon;
    /**
     * Set only in onSplashRenderSuccess. Until then it is null, so doShow shows nothing and
     * getMediaExtraInfo throws NullPointerException.
     */
    private CSJSplashAd splashAd;

    /**
     * Assigned only in setupClickEye, so showClickEyeTip sees null when the ad was not shown in
     * icon mode.
     */
    private SplashClickEyeManager clickEyeManager;

    /**
     * Holds the helper registered on the ad by setupClickEye. Each icon-mode show replaces it.
     */
    private SplashClickEyeHelper clickEyeListener;

    public SplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String sceneId) {
        super(ctx, adSource, positionConfigItem, adListener, workerParams, sceneId);
        useIcon = positionConfigItem.isUseIcon();

    }

    /**
     * In icon mode this builds its own slot with a 1080x1920 default image size. A measured banner
     * container overrides that size. A container that is not yet laid out (width or height 0) uses
     * the app screen size instead. Without a container the default stays. For example, a 720x1280
     * container gives 720x1280, and an unmeasured container on a 1080x2340 screen gives 1080x2340.
     * Otherwise the inherited buildAdSlot is used. Loading and bid-token requests both call this,
     * so both describe the same slot.
     */
    private AdSlot buildAdSlot4() {
        final AdSlot slot;
        if (useIcon) {
            AdSlot.Builder builder = (new AdSlot.Builder())
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            ViewGroup container = params.getBannerContainer();
            if (null != container) {
                int expectWidth = container.getWidth();
                int expectHeight = container.getHeight();
                if (expectWidth > 0 && expectHeight > 0) {
                    builder.setImageAcceptedSize(expectWidth, expectHeight);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // A token is attached only when non-empty, so a load without a bid sends none.
            if (!TextUtils.isEmpty(bidToken)) {
                builder.withBid(bidToken);
            }
            applyPrimeConfig(builder);
            slot = builder.build();
        } else {
            slot = buildAdSlot();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return slot;
    }


    /**
     * Runs on every close. In icon mode after a show, it checks whether click-eye support was
     * reported. In a debug build it shows a short toast only when support is missing. In non-icon
     * mode it only builds a message.
     */
    private void showClickEyeTip() {
        if (useIcon && clickEyeManager != null) {
            final boolean showClickEyeIcon = clickEyeManager.isClickEyeSupported();
            String msg = StringTransformUtils.transformString("") + showClickEyeIcon;
            if (AdSdkFacade.isDebug() && !showClickEyeIcon) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            String msg = StringTransformUtils.transformString("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Does nothing unless a rendered ad exists and the params carry a banner container. The splash
     * view is attached first. In icon mode, the view returned by getSplashView after that attach
     * is passed to setupClickEye.
     */
    @Override
    protected void doShow(Activity ctx) {
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                String msg = StringTransformUtils.transformString("");
                setupClickEye(ctx, splashAd, splashAd.getSplashView());
            } else {
                String msg = StringTransformUtils.transformString("");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Always reports SPLASH as the source type.
     */
    @Override
    protected AdSourceType getAdSourceType() {

        AdSourceType adSourceType = AdSourceType.SPLASH;

        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return adSourceType;
    }


    /**
     * Returns the JSON from getMediaExtraInfo. Any reflection failure reaches the caller through
     * the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        JSONObject mediaExtraTemp = getMediaExtraInfo();

        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return mediaExtraTemp;
    }

    /**
     * Builds the slot at call time, so the bid token and container size current at that moment are
     * used. The last argument passes a 5000 ms timeout to the SDK load.
     */
    @Override
    protected void onCountdownStarted() {
        final AdSlot slot = buildAdSlot4();

        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            // Load success is not reported. Only the render callback supplies the CSJSplashAd that
            // doShow needs, so the worker waits for it.
            @Override
            public void onSplashLoadSuccess() {
                if (android.os.Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // The next source is requested before this failure is recorded.
                loadNext();


                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }


                // The message is the SDK error code, then a separator string, then the SDK
                // message.
                final String msg = error.getCode() + StringTransformUtils.transformString("") + error.getMsg();

                loadFailStat(msg);


                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                String some = StringTransformUtils.transformString("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Stores the ad before adListener.onAdLoaded, so a listener that shows immediately
            // finds splashAd set.
            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd2) {

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                String dd = StringTransformUtils.transformString("");

                splashAd = splashAd2;


                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                // Request ids are taken from the rendered ad's own media extra data before
                // listeners hear that the ad loaded.
                applyRequestIds(splashAd2.getMediaExtraInfo());

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                if (adListener != null) {

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                    adListener.onAdLoaded();
                }

                // Only download-type ads get an AdDownloadListener, and it is bound to this
                // worker.
                if (splashAd2.getInteractionType() == com.bytedance.sdk.openadsdk.TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    splashAd2.setDownloadListener(new AdDownloadListener(SplashAdWorker.this));
                }



                // Forwards the shown ad's lifecycle to adListener. Each forward is skipped when
                // adListener is null.
                splashAd2.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd splashAd3) {


                        if (android.os.Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                        StringTransformUtils.transformString("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        if (adListener != null) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            adListener.onAdShowed();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }


                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd splashAd3) {

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        StringTransformUtils.transformString("");

                        if (android.os.Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }


                        if (adListener != null) {
                            int j = 0;
                            while (j < 10) {
                                j++;
                            }
                            adListener.onAdClicked();
                        }

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }

                    // closeType 1, 3 and any unlisted value report onAdClosed. Values 2 and 4
                    // report only onVideoFinish, not onAdClosed. For example, closeType 4 ends
                    // with onVideoFinish alone. The click-eye tip check runs before this mapping,
                    // and the singleton cleanup runs after it.
                    @Override
                    public void onSplashAdClose(CSJSplashAd splashAd3, int closeType) {
                        int j = 0;
                        while (j < 10) {
                            j++;
                        }
                        String msg = StringTransformUtils.transformString("") + closeType;

                        showClickEyeTip();


                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        if (1 == closeType) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            msg = StringTransformUtils.transformString("");
                            int i = 0;
                            while (i < 10) {
                                i++;
                            }
                            if (adListener != null) {
                                int k = 0;
                                while (k < 10) {
                                    k++;
                                }
                                adListener.onAdClosed();
                            }
                        } else if (2 == closeType || 4 == closeType) {


                            {

                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                StringTransformUtils.transformString("");
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                                if (adListener != null) {


                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                    adListener.onVideoFinish();
                                }


                            }
                        } else if (3 == closeType) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            String dd = StringTransformUtils.transformString("");
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            if (adListener != null) {
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                adListener.onAdClosed();
                            }

                        } else {
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            if (adListener != null) {
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                adListener.onAdClosed();
                            }

                        }

                        // Reads the singleton directly instead of the clickEyeManager field, which
                        // stays null when setupClickEye never ran.
                        final boolean showClickEyeIcon = SplashClickEyeManager.getInstance().isClickEyeSupported();
                        int i = 0;
                        while (i < 10) {
                            i++;
                        }
                        // In icon mode without click-eye support, the stored splash data is
                        // dropped. With support it is kept, because the helper clears it after its
                        // animation ends or when the click-eye closes.
                        if (useIcon && !showClickEyeIcon) {
                            SplashClickEyeManager.getInstance().clearSplashData();
                        }

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }


                });

                int i = 0;
                while (i < 10) {
                    i++;
                }


            }

            // Handled like a load failure. splashAd stays unset, so a later doShow does nothing.
            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd2, CSJAdError error) {
                loadNext();


                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }


                final String msg = error.getCode() + StringTransformUtils.transformString("") + error.getMsg();

                loadFailStat(msg);


                if (android.os.Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }


                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                StringTransformUtils.transformString("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

        }, 5000);
        int i = 0;
        while (i < 10) {
            i++;
        }
    }

    /**
     * Uses the same buildAdSlot4 slot as the load path. In icon mode that slot already carries the
     * current bidToken field when it is non-empty.
     */
    @Override
    protected String getBidToken() {
        final AdSlot slot = buildAdSlot4();
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(slot, true, 3);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return bidToken;
    }


    /**
     * Exposes the rendered ad for inherited reflection-based reads. It is null before a render
     * succeeds.
     */
    @Override
    protected Object getAdReflectionTarget() {


        Object object = splashAd;


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


        return object;
    }

    /**
     * Uses two steps of reflection. It reads a declared field of the ad class's direct superclass,
     * then calls a no-argument method declared on that field value's runtime class and casts the
     * result to JSONObject. getDeclaredField and getDeclaredMethod do not search further
     * ancestors. A missing field or method raises NoSuchFieldException or NoSuchMethodException,
     * and a result of another type raises ClassCastException. All of these propagate to the
     * caller.
     */
    protected JSONObject getMediaExtraInfo() throws Throwable {
        final Field field = splashAd.getClass().getSuperclass()
                .getDeclaredField(StringTransformUtils.transformString(""));

        // The declared field may not be public, so access checks are turned off before reading it.
        field.setAccessible(true);

        Object adO = field.get(splashAd);

        Method method = adO.getClass().getDeclaredMethod(StringTransformUtils.transformString(""));

        final JSONObject mediaExtraTempO = (JSONObject) method.invoke(adO);

        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        return mediaExtraTempO;
    }

    /**
     * Returns without changing any state when the ad or view is null. Otherwise it creates a
     * helper with the params' banner container and animation flag, registers it on the ad, and
     * stores the ad, the view and the activity's decor view in the shared manager for the later
     * close and animation steps.
     */
    private void setupClickEye(Activity activity, CSJSplashAd splashAd, View splashView) {
        if (null == splashAd || splashView == null) {
            return;
        }

        clickEyeListener = new SplashClickEyeHelper(activity, splashAd, params.getBannerContainer(),
                splashView,
                params.isShouldShowTTSplashAnim());

        splashAd.setSplashClickEyeListener(clickEyeListener);

        clickEyeManager = SplashClickEyeManager.getInstance();
        clickEyeManager.setSplashInfo(splashAd,
                splashView, activity.getWindow().getDecorView());
    }


    /**
     * Receives the SDK's click-eye callbacks for one shown ad. When the SDK is ready, it marks
     * support on the manager. If animation is enabled, it runs the manager's animation and shows
     * the click-eye view in the container when the animation ends. The activity is held through a
     * SoftReference, and once it is cleared, showClickEye returns without acting.
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {

        private static final String logTag = StringTransformUtils.transformString("");
        private View clickEyeView;
        private ViewGroup container;
        private SoftReference<Activity> activityRef;

        private CSJSplashAd splashAd;

        /**
         * When false, showClickEye displays nothing even though support has already been marked.
         */
        private boolean showAnim = false;

        public SplashClickEyeHelper(Activity activity, CSJSplashAd splashAd,
                                    ViewGroup container, View clickEyeView, boolean showAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.clickEyeView = clickEyeView;
            this.showAnim = showAnim;
        }

        /**
         * Support is marked before showClickEye, so the close handler keeps the stored data even
         * if showing bails out early.
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd clickEyeAd) {
            String msg = StringTransformUtils.transformString("");
            final SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance();
            clickEyeManager.setClickEyeSupported(true);
            showClickEye(clickEyeAd);

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Bails out when the activity reference is cleared, or when the ad or container is null.
         */
        private void showClickEye(CSJSplashAd clickEyeAd) {
            if (activityRef.get() == null || splashAd == null || container == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }


            if (!showAnim) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else {
                SplashClickEyeManager.getInstance().startClickEyeAnimation(clickEyeView, container,
                        new SplashClickEyeManager.ClickEyeCallback() {
                            @Override
                            public void onAnimationEnd() {
                                // The click-eye view goes into the same container only after the
                                // animation ends. The manager's stored splash data is then cleared
                                // because nothing else reads it.
                                clickEyeAd.showSplashClickEyeView(container);
                                SplashClickEyeManager.getInstance().clearSplashData();

                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }

                            @Override
                            public void onAnimationStart(int totalTimes) {
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }
                        });

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        }

        @Override
        public void onSplashClickEyeClick() {
            String msg = StringTransformUtils.transformString("");


            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Drops the manager's stored splash data once the click-eye view closes. The support query
         * result is not used.
         */
        @Override
        public void onSplashClickEyeClose() {
            final String msg = StringTransformUtils.transformString("");
            final SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance();
            clickEyeManager.isClickEyeSupported();
            clickEyeManager.clearSplashData();

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
