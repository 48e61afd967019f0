/*
 * Adapts a Baidu NativeResponse to the shared NativeAd contract. The text getters read title,
 * description, icon, brand and logo URL straight from the response held in mNativeAdObj.
 * getImageUrlList and getAdvancedView build their results once and cache them for later calls.
 * Registration runs from the single-view doRegister into the list overload, which hands the views
 * to the SDK with a listener. That listener records the impression and notifies the base class of
 * each show and click.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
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

public class BaiduNativeAd extends NativeAd<NativeResponse> {
    private XNativeView nativeView;
    private Context context;
    public BaiduNativeAd(Context context, NativeResponse nativeObj, IAdListener listener) {
        super(nativeObj, listener);
        this.context = context;

    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View view) {

            // The method name checked below comes from StringTransformUtils, not from a literal.
            String meth = StringTransformUtils.transformString("");
            boolean has = false;
            // Delegate to the list overload only when the base class does not declare it
            try {
                // getDeclaredMethod sees only methods declared on NativeAd itself, not inherited
                // ones. If the lookup succeeds, this method registers nothing and returns.
                NativeAd.class.getDeclaredMethod(meth, ViewGroup.class, List.class);
                has = true;
            } catch (NoSuchMethodException e) {
                // A failed lookup is only printed; has stays false, so the single view is
                // registered through the list path below.
                e.printStackTrace();
            }
            if (!has) {
                String method = StringTransformUtils.transformString("");
                // Wrapping the one view in a one-element list lets single-view and multi-view
                // registration share the same SDK call and listener.
                List<View> list = new ArrayList<>();
                list.add(view);
                doRegister(container, list);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

    }

    @Override
    public int getAdTag() {
        // Returns a bundled drawable resource id for the logo, whereas getAdTagUrl returns the
        // remote logo URL supplied by the response.
        int noah$module_sceneadsdk$baidu$ad$logo$ = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return noah$module_sceneadsdk$baidu$ad$logo$;
    }

    @Override
    public String getAdTagUrl() {
        String baiduLogoUrl = mNativeAdObj.getBaiduLogoUrl();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return baiduLogoUrl;
    }

    @Override
    public View getAdvancedView() {
        // The view is created and rendered on the first call only, then reused. Later calls return
        // the same instance without re-rendering. setNativeItem must run before render so the view
        // draws this response; the progress bar is 1dp high, gray on black.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();
        }
        XNativeView view = nativeView;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return view;
    }

    @Override
    public String getBtnText() {
        int btnStringId;
        // Download-style text is chosen when isIsApp reports an app ad; otherwise detail-style
        // text is used. The string is resolved through the application's resources, not the stored
        // context.
        if (isIsApp()) {
            btnStringId = R.string.baidu_ad_btn_ad_download;
        } else {
            btnStringId = R.string.baidu_ad_btn_ad_detail;
        }
        String string = AdSdkFacade.getApplication().getResources().getString(btnStringId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return string;
    }

    @Override
    public String getDescription() {
        String desc = mNativeAdObj.getDesc();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        String iconUrl = mNativeAdObj.getIconUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once into the inherited mImageUrlList and returned as-is afterwards. A
        // single image URL wins over the multi-picture list. For example, an empty image URL with
        // multi-pics [a, b] yields [a, b]. If both are absent, an empty list is cached, so the
        // response is not queried again.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else {
                if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                    mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
                }
            }
        }
        List<String> imageUrlList = mImageUrlList;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return imageUrlList;
    }

    @Override
    public String getSource() {
        String brandName = mNativeAdObj.getBrandName();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return brandName;
    }

    @Override
    public String getSourceType() {
        // The source type is a fixed string from StringTransformUtils and does not depend on the
        // response.
        String method = StringTransformUtils.transformString("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return method;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 counts as an app ad; every other value makes getBtnText pick the
        // detail text.
        boolean isApp = mNativeAdObj.getAdActionType() == 2;
        String brand = Build.BRAND;
        if (brand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isApp;
    }

    @Override
    public void unRegisterView() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {
        // Registration is skipped entirely when there is no response object or the click list is
        // null or empty.
        if (mNativeAdObj != null && clickViewList != null && clickViewList.size() > 0) {
            View exposureView = container;
            // If no container is passed, the first click view is used when it is itself a
            // ViewGroup, otherwise its parent. With no parent, both container and exposure view
            // stay null.
            if (container == null) {
                View view = clickViewList.get(0);
                if (view instanceof ViewGroup) {
                    exposureView = container = (ViewGroup) view;
                } else {
                    if (view.getParent() != null) {
                        exposureView = container = (ViewGroup) view.getParent();
                    } else {
                        exposureView = container = null;
                    }
                }
            }
            // A final copy is needed so the anonymous listener can pass the chosen exposure view
            // to recordImpression.
            final View impressionView = exposureView;
            // The same list is given as both the click views and the creative views.
            mNativeAdObj.registerViewForInteraction(container, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {

                @Override
                public void onADExposed() {
                    String exposureCallback = StringTransformUtils.transformString("");
                    // The impression is recorded with the SDK on the exposure view before
                    // notifyAdShow informs the base class listener.
                    mNativeAdObj.recordImpression(impressionView);
                    notifyAdShow();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClick() {
                    String forwardCallback = StringTransformUtils.transformString("");
                    notifyAdClick();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdUnionClick() {
                    if (67108864L > System.currentTimeMillis()) {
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
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
