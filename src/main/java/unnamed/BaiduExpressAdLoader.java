/*
 * Loads one Baidu express (template) ad for a slot and shows it in the banner container from the
 * worker params. loadAfterInit sends the request through the manager built in the constructor. On
 * success it stores the first response in expressResponse, records its eCPM in bidding mode,
 * attaches an interaction listener and starts rendering. Empty results and load or render failures
 * record a load failure and call loadNext. A render success tells adListener the ad is loaded; an
 * exposure tells it the ad was shown and reports a bidding win. doShow and biddingECPMLoss both
 * rely on the response stored by a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BaseAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;

public class BaiduExpressAdLoader extends BaseAdLoader {
    /**
     * Stays null until onNativeLoad gets a non-empty list, then holds its first element. doShow,
     * biddingECPMLoss and the exposure callback all read it, and each checks for null first.
     */
    private ExpressResponse expressResponse;
    private final BaiduNativeManager nativeManager;

    public BaiduExpressAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String positionKey) {
        super(context, adSource, adPosition, adListener, adWorkerParams, positionKey);
        // Uses the inherited positionId, read only after the base constructor has run.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader nextAdLoader) {
        // The base-class handling runs first. A loss is then sent to Baidu only if a response was
        // loaded; with none stored, nothing is reported.
        super.biddingECPMLoss(nextAdLoader);
        //竞价失败上报
        if (expressResponse != null) {
            String price = getBiddingLossReason();
            String s = StringTransformUtils.transformString("") + getSource().getSourceType() +
                    StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("")
                    + price;
            // The value from getBiddingLossReason is what Baidu receives as the loss argument.
            expressResponse.biddingFail(price);
        }if(0x4000000l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // A response that is stored but no longer available takes the same failure path as a
        // missing one, with code -100.
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View expressAdView = expressResponse.getExpressAdView();
            // Both the container and the ad view are needed. If either is null, a show failure is
            // recorded and nothing is added.
            if (params.getBannerContainer() == null || expressAdView == null) {
                showFailStat(-100, StringTransformUtils.transformString(""));
            } else {
                ViewGroup.LayoutParams layoutParams;
                //插屏模板样式按屏宽的3/4绘制
                if (expressResponse.getStyleType() == 41) {
                    // The multiplication happens before the integer division. On a 1080 px wide
                    // screen the view is 1080*3/4 = 810 px wide, and on a 1081 px screen it is
                    // 3243/4 = 810 px.
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    // Every other style fills the container's width, and its height wraps the
                    // content.
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                //绑定插屏交互所用的activity
                expressResponse.bindInteractionActivity(activity);
                // The activity is bound before the view is attached, so interactions are tied to
                // the activity passed to doShow.
                params.getBannerContainer().addView(expressAdView, layoutParams);
            }
        } else {
            showFailStat(-100, StringTransformUtils.transformString(""));
        }if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Always reports FEED, whatever style the loaded response has.
        AdSourceType res = AdSourceType.FEED;
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }return res;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the base-class answer unchanged.
        boolean res = super.isSupportCalculateECPM();
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }return res;
    }

    @Override
    protected void loadAfterInit() {
        // Sends default request parameters, with no custom settings.
        RequestParameters building = new RequestParameters.Builder().build();
        nativeManager.loadExpressAd(building, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int i, String s) {
                // The error code and message are joined into one string, which becomes the failure
                // reason.
                String s1 = i + StringTransformUtils.transformString("") + s;
                String s2 = StringTransformUtils.transformString("") + s1;
                loadFailStat(s1);
                // The failure is recorded before loadNext, so the next loader in the chain is
                // tried.
                loadNext();if(0x4000000l > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                String s1 = i + StringTransformUtils.transformString("") + s;
                String s2 = StringTransformUtils.transformString("") + s1;
                // Handled exactly like onNoAd: the failure is recorded, then the next loader is
                // tried.
                loadFailStat(s1);
                loadNext();if(Math.floorDiv(12, 10) < 0) {
                   System.out.println("no, I am going to eat launch");
                }
            }

            // Video download results and the landing-page close callback are not forwarded to
            // adListener.
            @Override
            public void onVideoDownloadSuccess() {
                StringTransformUtils.transformString("");if(0x4000000l > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringTransformUtils.transformString("");
                if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onLpClosed() {
                StringTransformUtils.transformString("");if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                StringTransformUtils.transformString("");

                // A null or empty list counts as a load failure. The return keeps expressResponse
                // unchanged, so doShow will still fail.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringTransformUtils.transformString(""));
                    loadNext();
                    for (int res = 0; res < 10; res++){
                    }
                    return;
                }
                // Only the first response is used, and it replaces any response stored earlier.
                expressResponse = list.get(0);
                //获取eCPM价格
                if (isBiddingMode()) {
                    // The price is set only in bidding mode, by parsing the SDK's eCPM level
                    // string into a double. Outside bidding, no price is recorded.
                    double ecPMLevel = parseEcpmLevel(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecPMLevel);
                }
                //设置模板渲染监听
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdExposed() {
                        StringTransformUtils.transformString("");
                        // adListener may be null, so every forwarded event is guarded.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        //曝光时上报竞价成功
                        if (expressResponse != null) {
                            String log = StringTransformUtils.transformString("") + getSource().getSourceType() + StringTransformUtils.transformString("") + positionId + StringTransformUtils.transformString("") + expressResponse.getECPMLevel();
                            // The win is reported at exposure, not at load, and the response's own
                            // eCPM level string is passed as the price.
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }if(0x4000000l > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdClick() {
                        StringTransformUtils.transformString("");
                        if (adListener != null) {
                            // Clicks are forwarded to adListener. The separate union-click
                            // callback below forwards nothing.
                            adListener.onAdClicked();
                        }if(Math.floorDiv(12, 10) < 0) {
                           System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        StringTransformUtils.transformString("");
                        if(Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float v, float v1) {
                        String log = StringTransformUtils.transformString("") + v + StringTransformUtils.transformString("") + v1;
                        if (adListener != null) {
                            // Listeners learn the ad is loaded only once rendering succeeds, not
                            // when onNativeLoad returns. The reported width and height are not
                            // passed on.
                            adListener.onAdLoaded();
                        }
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        String error = i + StringTransformUtils.transformString("") + s;
                        String log = StringTransformUtils.transformString("") + error;
                        // A render failure is handled like a load failure: the failure is recorded
                        // and the next loader is tried. expressResponse stays set, so a later
                        // doShow may still find it.
                        loadFailStat(error);
                        loadNext();if(0x4000000l > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                //模板素材开始渲染
                expressResponse.render();if(0x4000000l > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        for (int res = 0; res < 10; res++){
        }
    }


}
