/*
 * Wraps an SDK NativeResponse as a NativeAd. Title, description, icon, brand and logo are read
 * straight from the wrapped mNativeAdObj. Registration enters through doRegister: the single-view
 * overload may forward to the list overload, which resolves a container, registers the views with
 * the response and relays exposure and click callbacks through notifyAdShow and notifyAdClick.
 * getAdvancedView builds one XNativeView, only for video ads, and reuses it. Image URLs are
 * gathered once and cached in mImageUrlList, and isIsApp decides which label getBtnText returns.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度信息流封装
 */
public class BaiduNativeAd2 extends NativeAd<NativeResponse> {

    /**
     * Created on the first getAdvancedView call for a video ad and returned unchanged on every
     * later call; stays null for non-video ads.
     */
    protected XNativeView adView;
    /**
     * Used only to construct the XNativeView in getAdvancedView.
     */
    private final Context context;

    /**
     * The response and listener go to the NativeAd constructor; the context is kept for building
     * the video view later.
     */
    public BaiduNativeAd2(Context context, NativeResponse nativeResponse, IAdListener iAdListener) {
        super(nativeResponse, iAdListener);
        this.context = context;
    }

    /**
     * Reflection decides whether this overload does anything: when the looked-up method is found,
     * nothing is registered here.
     */
    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        //兼容旧版api，注册方法判断
        boolean hasExist = true;
        try {
            // getDeclaredMethod searches only methods declared directly on NativeAd, not inherited
            // ones, so a matching method in a superclass still counts as absent.
            NativeAd.class.getDeclaredMethod(StringTransformUtils.transform(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasExist = false;
        }
        // Only on a failed lookup is clickView wrapped as a one-element list and passed to the
        // list overload, e.g. clickView becomes [clickView].
        if (!hasExist) {
            StringTransformUtils.transform("");
            List<View> list = new ArrayList<>();
            list.add(clickView);
            doRegister(adContainer, list);
        }
        if (Build.BRAND.equals("noah"))
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
    }


    /**
     * Registers nothing when mNativeAdObj is null or the list is null or empty. A null container
     * is replaced using the first view: the view itself if it is a ViewGroup, else its parent,
     * else null.
     */
    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> list) {
        // The view handed to recordImpression when exposure is reported; it follows any
        // replacement of the container below.
        View viewToMonitor = adContainer;
        if (mNativeAdObj != null) {
            if (list != null && list.size() > 0) {
                if (adContainer == null) {
                    View view = list.get(0);
                    if (view instanceof ViewGroup) {
                        viewToMonitor = adContainer = (ViewGroup) view;
                    } else {
                        if (view.getParent() != null) {
                            viewToMonitor = adContainer = (ViewGroup) view.getParent();
                        } else {
                            viewToMonitor = adContainer = null;
                        }
                    }
                }
                // The same list is passed for both view-list parameters of
                // registerViewForInteraction.
                List<View> target = list;

                // The anonymous listener can only capture effectively final locals, and
                // viewToMonitor is reassigned above, so it is copied here.
                final View finalViewToMonitor = viewToMonitor;
                this.mNativeAdObj.registerViewForInteraction(adContainer, target, target, new NativeResponse.AdInteractionListener() {


                    @Override
                    public void onADExposed() {
                        StringTransformUtils.transform("");
                        // The impression is recorded on the resolved view before the listener is
                        // told the ad was shown.
                        mNativeAdObj.recordImpression(finalViewToMonitor);

                        notifyAdShow();
                        if (67108864L > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");
                    }

                    @Override
                    public void onADExposureFailed(int i) {
                        // The failure code is ignored and nothing is forwarded to the listener.
                        if (67108864L > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");
                    }

                    @Override
                    public void onADStatusChanged() {
                        StringTransformUtils.transform("");
                        if (67108864L > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");
                    }

                    @Override
                    public void onAdClick() {
                        StringTransformUtils.transform("");
                        // Only this click callback reaches the listener; onAdUnionClick forwards
                        // nothing.
                        notifyAdClick();
                        if (67108864L > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");
                    }

                    @Override
                    public void onAdUnionClick() {
                        StringTransformUtils.transform("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                            System.out.println("i am a java");
                    }
                });
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    @Override
    public int getAdTag() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        // Returns a drawable resource id for the logo, not a tag string.
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    /**
     * The value returned is the response's logo URL as is.
     */
    @Override
    public String getAdTagUrl() {
        String prefixedUrl = StringTransformUtils.transform("") + mNativeAdObj.getBaiduLogoUrl();
        for (int i = 0; i < 10; i++); return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public View getAdvancedView() {
        // Both conditions are required: a video URL with duration 0 counts as non-video, so null
        // is returned and no view is built.
        boolean isVideo = !TextUtils.isEmpty(mNativeAdObj.getVideoUrl())
                && mNativeAdObj.getDuration() > 0;
        if (!isVideo) {
            StringTransformUtils.transform("");
            if (67108864L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return null;
        }
        // The progress bar is configured once, at creation; later calls skip this block and return
        // the same view, so render runs once per wrapper.
        if (adView == null) {
            adView = new XNativeView(context);
            //设置进度条控制器是否显示
            adView.setShowProgress(true);
            //设置进度条的颜色
            adView.setProgressBarColor(0xff888888);
            //设置进度条背景色，参数为ARGB格式
            adView.setProgressBackgroundColor(0xff000000);
            //设置进度条高度,单位dp
            adView.setProgressHeightInDp(1);

            // The response is bound to the view before render is called.
            adView.setNativeItem(mNativeAdObj);
            adView.render();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return adView;
    }

    @Override
    public String getBtnText() {
        // Strings come from the application's resources, not the stored context; app ads get the
        // download label and all others the detail label.
        String btnText = AdSdkFacade.getApplication().getResources().getString(isIsApp() ? com.xm.ark.baiducore.R.string.baidu_ad_btn_ad_download :  com.xm.ark.baiducore.R.string.baidu_ad_btn_ad_detail);
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return btnText;
    }

    @Override
    public String getDescription() {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Filled only on the first call. A single image URL wins over the multi-picture list; if
        // neither exists, an empty list is cached and returned from then on.
        if (this.mImageUrlList == null) {
            this.mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                this.mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                this.mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return this.mImageUrlList;
    }

    @Override
    public String getSource() {
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getSourceType() {
        // Returns the same transformed constant for every ad.
        String sourceType = StringTransformUtils.transform("");
        for (int i = 0; i < 10; i++); return sourceType;
    }

    @Override
    public String getTitle() {
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 counts as an app; any other value yields false.
        boolean isApp = mNativeAdObj.getAdActionType() == 2;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        return isApp;
    }

    /**
     * Nothing is detached from the response here, so the interaction listener set in doRegister
     * stays in place.
     */
    @Override
    public void unRegisterView() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

}
