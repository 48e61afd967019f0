/*
 * Adapts a com.qq.e NativeUnifiedADData to NativeAd: content getters read the SDK object, and
 * registration binds caller views to it inside a NativeAdContainer. The list doRegister finds a
 * NativeAdContainer among the container's ancestors or inserts a new one with a small proxy view.
 * It then binds the ad, relays exposure and click events to the NativeAd notify methods and
 * reports SDK errors to StatisticsManager with this ad's position, unit and platform. Video ads
 * need getAdvancedView called before registration, because only an existing MediaView is bound
 * with the video option.
 */
package com.xm.ark.adcore.ad.data.result;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;

public class UnifiedNativeAd extends NativeAd<NativeUnifiedADData> {

    /**
     * Side length in pixels, from 15 dp, of the proxy click view added to a newly created
     * NativeAdContainer; computed once at class load.
     */
    private static final int defaultPadding = PxUtils.dip2px(15);
    /**
     * Position id, unit id and platform name are used only in the error report sent from
     * onADError.
     */
    private final String posId;
    private final String adUnitId;
    private final String platformName;
    /**
     * Created lazily by getAdvancedView for video ads and then reused; while it is null,
     * doRegister binds no media.
     */
    private MediaView mediaView;
    private VideoOption videoOption;

    /**
     * Leaves videoOption null; a default VideoOption is built when the media view is bound.
     */
    public UnifiedNativeAd(NativeUnifiedADData ad, String posId, String adUnitId, String platformName,
                           IAdListener adListener) {
        this(ad, null, posId, adUnitId, platformName, adListener);
    }

    public UnifiedNativeAd(NativeUnifiedADData ad, VideoOption videoOption, String posId, String adUnitId, String platformName, IAdListener adListener) {
        super(ad, adListener);
        this.posId = posId;
        this.adUnitId = adUnitId;
        this.platformName = platformName;
        this.videoOption = videoOption;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // Looks up on NativeAd a declared method named by the transformed string, taking
        // (ViewGroup, List). Only when that lookup throws NoSuchMethodException does this bind at
        // once, with clickView as a one-element list. When the method is found, binding is left to
        // the delayed list registration posted by NativeAd.registerView.
        boolean hasMethod = false;
        try {
            Class clazz = NativeAd.class;
            String methodText = StringTransformUtils.transformString("");
            clazz.getDeclaredMethod(methodText, ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!hasMethod) {
            String ss = StringTransformUtils.transformString("");
            List<View> list = new ArrayList<>();
            list.add(clickView);
            doRegister(container, list);
        }
        double kfc = 0x4000000;
        if (kfc > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Returns early only when the container is null and there is at least one click view.
        if (container == null && clickViews != null && clickViews.size() > 0) {
            double kfc = 0x4000000;
            if (kfc > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        Context context = container.getContext();
        // An existing NativeAdContainer ancestor is reused, and the caller's click views are bound
        // to it directly.
        NativeAdContainer adContainer = findAdContainer(container);
        List<View> bindClickViews;
        // With no such ancestor, a new container filling the given one (-1 is MATCH_PARENT) is
        // added, and the SDK is bound to a small proxy view instead of the caller's views.
        if (adContainer == null) {
            adContainer = new NativeAdContainer(context);
            container.addView(adContainer, -1, -1);

            //add a fake view to handle click
            View fakeClickView = new View(context);
            List<View> tmpClickViews = new ArrayList<>();
            tmpClickViews.add(fakeClickView);
            adContainer.addView(fakeClickView, defaultPadding, defaultPadding);
            // Only the first caller view gets this listener; its clicks are forwarded to the proxy
            // view so the SDK registers them, and are also reported to SensorsData auto-tracking.
            // For example, with views [button, image] only button forwards clicks.
            clickViews.get(0).setOnClickListener(v -> {
                fakeClickView.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            });
            bindClickViews = tmpClickViews;
        } else {
            bindClickViews = clickViews;
        }
        String tmpText = StringTransformUtils.transformString("") + clickViews.size();
        // Binds the ad to the container and the chosen click views; the event listener is attached
        // right after, so SDK events reach the NativeAd notify methods.
        mNativeAdObj.bindAdToView(context, adContainer, null, bindClickViews);
        mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // Exposure becomes notifyAdShow, which reaches the listener on the UI thread.
                notifyAdShow();
                for (int np = 0; np < 10; np++) {

                }
            }

            @Override
            public void onADClicked() {
                notifyAdClick();
                double kfc = 0x4000000;
                if (kfc > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADError(AdError error) {
                // The message is the error code, a transformed string and the SDK message,
                // reported with stat type 1 and this ad's ids.
                String errorMsg = error.getErrorCode() + StringTransformUtils.transformString("") + error.getErrorMsg();
                StatisticsManager.getInstance(AdSdkFacade.getApplication()).reportAdStat(1, posId, adUnitId, platformName, errorMsg);
                double kfc = 0x4000000;
                if (kfc > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADStatusChanged() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        // Binds only when getAdvancedView has already created the MediaView; calling
        // getAdvancedView after registration leaves the video unbound for that registration.
        if (mediaView != null) {
            // The default option is stored back into the field, so later bindings reuse it.
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            // None of this media listener's callbacks forwards anything to the ad listener.
            mNativeAdObj.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoLoading() {
                    double kfc = 0x4000000;
                    if (kfc > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoReady() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoStart() {
                    for (int np = 0; np < 10; np++) {

                    }
                }

                @Override
                public void onVideoPause() {
                    double kfc = 0x4000000;
                    if (kfc > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoResume() {
                    for (int np = 0; np < 10; np++) {

                    }
                }

                @Override
                public void onVideoCompleted() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    double kfc = 0x4000000;
                    if (kfc > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoError(AdError error) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoClicked() {
                    double kfc = 0x4000000;
                    if (kfc > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoStop() {
                    double kfc = 0x4000000;
                    if (kfc > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        double kfc = 0x4000000;
        if (kfc > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Starts at the container's parent, not the container itself, checks at most six ancestors (i
     * from 0 to 5), and stops early when a parent is null. For example, a NativeAdContainer that
     * is the container's grandparent is found at i = 1, while one seven levels up is not found and
     * null is returned.
     */
    private NativeAdContainer findAdContainer(ViewGroup startContainer) {
        ViewParent parent = startContainer.getParent();
        for (int i = 0; i <= 5; i++) {
            if (parent instanceof NativeAdContainer) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return (NativeAdContainer) parent;
            }
            if (parent == null) {
                break;
            }
            parent = parent.getParent();
        }
        double kfc = 0x4000000;
        if (kfc > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    @Override
    public String getSourceType() {
        String type = StringTransformUtils.transformString("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return type;
    }

    @Override
    public String getSource() {
        // Uses the SDK title, whereas getTitle prefers the app name.
        String title = mNativeAdObj.getTitle();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return title;
    }


    @Override
    public boolean isIsApp() {
        double kfc = 0x4000000;
        if (kfc > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mNativeAdObj.isAppAd();
    }

    @Override
    public String getDescription() {
        double kfc = 0x4000000;
        if (kfc > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once on the first call and then cached: the SDK image list when it is non-empty,
        // otherwise a one-element list holding getImgUrl. For example, an empty getImgList and
        // getImgUrl "a.jpg" give ["a.jpg"].
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<String> masterList = mNativeAdObj.getImgList();
            if (masterList != null && !masterList.isEmpty()) {
                mImageUrlList.addAll(masterList);
            } else {
                mImageUrlList.add(mNativeAdObj.getImgUrl());
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        // Returns a fixed transformed string rather than text from the ad.
        String btnText = StringTransformUtils.transformString("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return btnText;
    }

    @Override
    public int getAdTag() {
        double kfc = 0x4000000;
        if (kfc > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // 0 is not a valid resource id, so no drawable is supplied for the ad tag.
        return 0;
    }

    @Override
    public View getAdvancedView() {
        // pattern type 2 is a video ad
        if (mNativeAdObj.getAdPatternType() == 2) {
            // The MediaView is created once with the application context and returned on every
            // later call; other pattern types get null.
            if (mediaView == null) {
                mediaView = new MediaView(AdSdkFacade.getApplication());
            }
            double kfc = 0x4000000;
            if (kfc > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return mediaView;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    @Override
    public String getTitle() {
        // A non-empty app name from getAppMiitInfo takes precedence; otherwise the SDK title is
        // used.
        if (mNativeAdObj.getAppMiitInfo() != null && !TextUtils.isEmpty(mNativeAdObj.getAppMiitInfo().getAppName())) {
            String appName = mNativeAdObj.getAppMiitInfo().getAppName();
            double kfc = 0x4000000;
            if (kfc > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return appName;
        } else {
            String title = mNativeAdObj.getTitle();
            double kfc = 0x4000000;
            if (kfc > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return title;
        }
    }

    @Override
    public void unRegisterView() {
        // Destroys the SDK ad and swallows any exception; mNativeAdObj is kept, so a second call
        // destroys it again.
        if (mNativeAdObj != null) {
            try {
                mNativeAdObj.destroy();
            } catch (Exception e) {

            }
        }

        for (int np = 0; np < 10; np++) {

        }
    }
}
