/*
 * Base loader for KsAdSDK ad positions that can bid server to server. In bidding mode,
 * loadAfterInit asks the load manager for a bid token and sends it with positionId through
 * NetController. It takes the first bid's eCPM and passes the price, the serialized response and
 * the win URL to onS2sPriceReceived. Outside bidding mode it goes straight to onCountdownStarted.
 * The serialized response is kept in bidResponse so that buildSceneBuilder can attach it to the
 * scenes subclasses build, and every bidding failure path ends in handleLoadFailure on the UI
 * thread.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快手竞价广告加载器基类
 */
public abstract class KsBiddingAdLoader extends BiddingAdLoader {

    public KsBiddingAdLoader(Context context, AdSource remoteAdBean, PositionConfigBean.PositionConfigItem positionConfigItemBean,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, remoteAdBean, positionConfigItemBean, adListener, adWorkerParams, requestId);
    }

    private void handleLoadFailure(String errorCode, String errorMsg) {
        // A failure that arrives once isTimeOut is set is dropped, so loadNext and the stats are
        // not repeated for a load already given up on.
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(errorCode + StringTransformUtils.transformString("") + errorMsg);
        reportLossStat();
    }

    private void failOnUiThread(String errorCode, String errorMsg) {
        ThreadUtils.runInUIThread(() -> handleLoadFailure(errorCode, errorMsg));
    }

    private String getBidToken() {
        // With no load manager no token can be requested; returning null sends loadAfterInit down
        // its empty-token failure path.
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        // The scene is built from the current fields, so on a first load bidResponse is still
        // empty and no bid response goes into the token request.
        return KsAdSDK.getLoadManager().getBidRequestToken(buildSceneBuilder().build());
    }

    private void logError(String msg) {
        String tag = AD_LOG_TAG + StringTransformUtils.transformString("");
        StringTransformUtils.transformString("");
    }

    private void onVolleyError(VolleyError volleyError) {
        String tag = AD_LOG_TAG + StringTransformUtils.transformString("");
        StringTransformUtils.transformString("");
    }

    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            String token = getBidToken();
            // A missing SDK and an empty token fail the load with the same 504 code as the other
            // bidding failure paths.
            if (TextUtils.isEmpty(token)) {
                failOnUiThread(String.valueOf(504), StringTransformUtils.transformString(""));
                return;
            }
            NetController.getInstance().sendRequest(token, positionId, new ICommonRequestListener() {
                @Override
                public void onFail(String errorMessage) {
                    failOnUiThread(String.valueOf(504), errorMessage);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onSuccess(Object responseObject) {
                    handleResponse((KsBidResponse) responseObject);
                    for (int i = 0; i < 10; i++) {
                    }
                }

                public void handleResponse(KsBidResponse ksBidResponse) {
                    KsBidResponse.KsOriginResponse originResponse = ksBidResponse.ksOriginResponse;
                    try {
                        if (originResponse != null) {
                            List<KsBidResponse.KsOriginResponse.KsAdBid> adBidList = originResponse.adBids;
                            // Only the first bid is used, and only when its ecpm string is
                            // non-empty. A missing response, an empty list or an empty ecpm falls
                            // through to the failure below.
                            if (adBidList != null && !adBidList.isEmpty()) {
                                KsBidResponse.KsOriginResponse.KsAdBid adBean = adBidList.get(0);
                                if (!TextUtils.isEmpty(adBean.ecpm)) {
                                    adBean.bidEcpm = adBean.ecpm;
                                    if (adBean.winNoticeUrl != null) {
                                        // A marker in the win notice URL is replaced with the bid
                                        // price before the URL is passed to onS2sPriceReceived.
                                        adBean.winNoticeUrl = adBean.winNoticeUrl.replace(StringTransformUtils.transformString(""),
                                                adBean.bidEcpm);
                                    }
                                    // ecpm is divided by 100 to get the price: an ecpm of "1500"
                                    // gives 15.0. A non-numeric value throws
                                    // NumberFormatException, which the catch turns into a failure.
                                    Double price = (Double.parseDouble(adBean.ecpm) / 100);
                                    // bidResponse is set before onS2sPriceReceived, so any scene
                                    // built after that call carries the bid.
                                    bidResponse = JSON.toJSONString(originResponse);
                                    KsBiddingAdLoader.this.onS2sPriceReceived(bidResponse, price, adBean.winNoticeUrl, null);
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                    return;
                                }
                            }
                        }
                        failOnUiThread(String.valueOf(504), StringTransformUtils.transformString(""));
                    } catch (Exception e) {
                        failOnUiThread(String.valueOf(504), StringTransformUtils.transformString(""));
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        } else {
            onCountdownStarted();
        }
    }

    protected void runIfSdkReady(Runnable r) {
        // Subclasses wrap their SDK calls in this, so a missing load manager hands over to the
        // next source instead of running r.
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringTransformUtils.transformString(""));
        } else {
            r.run();
        }
    }

    @Override
    protected void reportLossStat() {
    }

    @Override
    protected void reportWinStat() {
        // s2sBidId is used as a URL template. A marker in it is replaced by the eCPM from
        // getEcpmByProperty, and the result is requested with GET.
        if (s2sBidId != null) {
            String winUrl = s2sBidId.replace(StringTransformUtils.transformString(""),
                    String.valueOf(getEcpmByProperty()));
            String tag = AD_LOG_TAG + StringTransformUtils.transformString("");
            String infoMessage = StringTransformUtils.transformString("") + winUrl;
            GETNetRequest request = GETNetRequest.requestBuilder(AdSdkFacade.getApplication())
                    .Url(winUrl)
                    .Success(json -> logError(json))
                    .Fail(error -> onVolleyError(error))
                    .build();
            request.request();
        }
    }

    protected KsScene.Builder buildSceneBuilder() {
        // positionId must be numeric, because Long.parseLong throws NumberFormatException
        // otherwise. The reward callback user id and extra data are attached on every build.
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> extraData = new HashMap<>();
        extraData.put(StringTransformUtils.transformString(""), makeRewardCallbackUserid());
        extraData.put(StringTransformUtils.transformString(""), makeRewardCallbackExtraData());
        sceneBuilder.rewardCallbackExtraData(extraData);
        // The bid response is attached only after loadAfterInit has received one, so loads outside
        // bidding mode get a plain scene.
        if (!TextUtils.isEmpty(bidResponse)) {
            sceneBuilder.setBidResponse(bidResponse);
        }
        return sceneBuilder;
    }

    protected String bidResponse;

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
            // With no advertiser data, or when reading it throws, nothing is recorded; in the
            // throwing case the stack trace is printed.
            if (adInfo == null) {
                return;
            }
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                StringTransformUtils.transformString("");
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        if (adInfo.adBaseInfo != null) {

            // An ad with an app name records name, developer and package, and any other ad records
            // only its product name. The description is set in both cases.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }
}
