/*
 * Abstract base for bidding ad loaders built on the openadsdk TTAdSdk library. In bidding mode,
 * loadAfterInit sends the subclass's getBidToken value through RemoteConfigController. A parsed
 * reply stores the ad markup in bidToken and passes the price and the win and loss notice URL
 * lists to onS2sPriceReceived. Every failure goes through reportFailOnUiThread3. buildAdSlot later
 * attaches bidToken with withBid, and startBiddingCountdown writes the winning price into it
 * first. reportWinStat and reportLossStat send GET requests to the notice URLs held in
 * mS2SBIdRequestURL and s2sExtra. Bid callbacks and failure reports run on the UI thread and are
 * dropped once isTimeOut is set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.BaseAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigHelper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

// 穿山甲竞价广告加载器基类
public abstract class BiddingAdLoader extends com.xm.ark.adcore.ad.loader.BiddingAdLoader {
    /**
     * Written by the bid callback with the response's ad markup, then rewritten in
     * startBiddingCountdown, which calls replace on it and so needs it non-null by then;
     * buildAdSlot passes it to withBid only when it is non-empty.
     */
    protected String bidToken;

    /**
     * Defaults to false; when true, buildAdSlot calls supportRenderControl() on the AdSlot
     * builder.
     */
    protected boolean supportRenderControl;

    protected BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        List adInfoResponse = JSON.parseArray(s2sExtra, String.class);
        if (adInfoResponse != null) {
            for (String url : (List<String>) adInfoResponse) {
                String replace = url.replace(StringTransformUtils.transformString(""),
                        StringTransformUtils.transformString(""));
                String logTag = AD_LOG_TAG + StringTransformUtils.transformString("");
                String logMessage = StringTransformUtils.transformString("") + replace;
                GETNetRequest.requestBuilder(AdSdkFacade.getApplication()).Url(replace)
                        .Success(response -> onS2sLoadSuccess(response))
                        .Fail(volleyError -> onS2sLoadFail(volleyError)).build().request();
            }
        }
    }

    @Override
    protected void loadAfterInit() {
        // Bidding mode needs a server-side bid before loading; other modes skip straight to
        // onCountdownStarted.
        if (isBiddingMode()) {
            // Without a token no bid request can be made, so the loader fails with code "504" and
            // returns before any network call.
            if (TextUtils.isEmpty(getBidToken())) {
                reportFailOnUiThread3(String.valueOf(504), StringTransformUtils.transformString(""));
                return;
            }
            RemoteConfigController.getInstance().requestConfig(getBidToken(), BiddingAdLoader.this.sceneAdId, BiddingAdLoader.this.positionId, new ICommonRequestListener() {
                // The reply is posted to the UI thread so that onBidResult reads isTimeOut and
                // writes bidToken on the same thread as reportFailOnUiThread3.
                public void handleBidResult(final BidResponse bidResponse) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            onBidResult(bidResponse);
                        }
                    });
                }

                private void onBidResult(BidResponse bidResponse) {
                    // A bid that arrives after the timeout is ignored, so neither a price nor a
                    // failure is reported for it.
                    if (BiddingAdLoader.this.isTimeOut) {
                        return;
                    }
                    String adMarkup = bidResponse.adMarkup;
                    // bidToken is overwritten even when adMarkup is empty; after a failed bid,
                    // buildAdSlot therefore skips withBid.
                    BiddingAdLoader.this.bidToken = adMarkup;
                    if (!TextUtils.isEmpty(adMarkup)) {
                        // parseDouble throws on a null or non-numeric price; for example "12.5"
                        // passes 12.5 on, while "abc" lands in the catch. Exceptions thrown inside
                        // onS2sPriceReceived land there too. Either way control falls through to
                        // the failure report below.
                        try {
                            Double price = Double.valueOf(Double.parseDouble(bidResponse.price));
                            List<String> winNoticeUrls = bidResponse.winNoticeUrls;
                            List<String> lossNoticeUrls = bidResponse.lossNoticeUrls;
                            BiddingAdLoader biddingAdLoader = BiddingAdLoader.this;

                            // Both notice URL lists are serialized back to JSON array strings
                            // before they are handed on.
                            biddingAdLoader.onS2sPriceReceived(biddingAdLoader.bidToken, price, JSON.toJSONString(winNoticeUrls), JSON.toJSONString(lossNoticeUrls));
                            return;
                        } catch (Exception ignored) {
                        }
                    }
                    String statusCode = bidResponse.statusCode;
                    String desc = bidResponse.desc;
                    // An empty desc is replaced by a fixed message, so the failure stat always
                    // carries some text.
                    reportFailOnUiThread3(statusCode, TextUtils.isEmpty(desc) ? StringTransformUtils.transformString("") : desc);
                }

                @Override
                public void onFail(String message) {
                    // A transport failure is reported with the same code "504" used for a missing
                    // token.
                    reportFailOnUiThread3(String.valueOf(504), message);
                }

                @Override
                public void onSuccess(Object result) {
                    // The listener's result is cast straight to BidResponse; any other type throws
                    // ClassCastException here.
                    handleBidResult((BidResponse) result);
                }
            });
        } else {
            onCountdownStarted();
        }
    }

    /**
     * Runs on the UI thread and does nothing once timed out. Otherwise it calls loadNext so the
     * next loader runs, logs code and message joined by a separator, and then sends the loss
     * notices.
     */
    private void reportFailOnUiThread3(String code, String message) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (BiddingAdLoader.this.isTimeOut) {
                    return;
                }
                BiddingAdLoader.this.loadNext();
                BiddingAdLoader.this.loadFailStat(code + StringTransformUtils.transformString("") + message);
                BiddingAdLoader.this.reportLossStat();
            }
        });
    }

    private void onS2sLoadSuccess(String response) {
        String logTag = AD_LOG_TAG + StringTransformUtils.transformString("");
        StringTransformUtils.transformString("");
    }

    private void onS2sLoadFail(VolleyError volleyError) {
        String logTag = AD_LOG_TAG + StringTransformUtils.transformString("");
        StringTransformUtils.transformString("");
    }

    private void onCallbackSuccess(String response) {
        StringTransformUtils.transformString("");
    }

    private void onCallbackFail(VolleyError volleyError) {
        StringTransformUtils.transformString("");
    }

    private void onReportSuccess(String response) {
        String logTag = AD_LOG_TAG + StringTransformUtils.transformString("");
        StringTransformUtils.transformString("");
    }

    private void onReportFail(VolleyError volleyError) {
        String logTag = AD_LOG_TAG + StringTransformUtils.transformString("");
        StringTransformUtils.transformString("");
    }

    /**
     * Supplied by each subclass; an empty value makes bidding-mode loads fail at once with "504".
     */
    protected abstract String getBidToken();

    /**
     * Copies one key's value into both the CSJ and placement request ids, and only when it is a
     * String; a null map, a missing key or a non-String value leaves the stats bean untouched.
     */
    protected void applyRequestIds(Map<String, Object> adInfoResponse) {
        Object requestId;
        if (adInfoResponse != null && (requestId = adInfoResponse.get(StringTransformUtils.transformString(""))) != null && (requestId instanceof String)) {
            this.mStatisticsAdBean.setCsjRequestId((String) requestId);
            this.mStatisticsAdBean.setPlacementRequestId((String) requestId);
        }
    }

    /**
     * Only when prime rit is enabled in AdConfigHelper does the builder get targetCSJPrimeId and
     * randomCsjSeqId; otherwise it is left as is.
     */
    protected void applyPrimeConfig(AdSlot.Builder builder) {
        if (AdConfigHelper.getInstance().isPrimeRitEnabled()) {
            String logMessage = StringTransformUtils.transformString("") + this.positionId
                    + StringTransformUtils.transformString("")
                    + this.targetCSJPrimeId + StringTransformUtils.transformString("") + this.randomCsjSeqId;
            builder.setPrimeRit(this.targetCSJPrimeId).setAdloadSeq(this.randomCsjSeqId);
        } else {
            String logMessage = StringTransformUtils.transformString("") + this.positionId
                    + StringTransformUtils.transformString("");
        }
    }

    @Override
    protected void startBiddingCountdown() {
        // biddingWinPrice is divided by 1000 here and by 100 below, by 100000 in total; for
        // example 250000 gives 250.0, and the string "2.5" is substituted into bidToken.
        double d = (biddingWinPrice) / 1000.0;
        this.bidToken = this.bidToken.replace(StringTransformUtils.transformString(""), String.valueOf(d / 100.0d));
        // The token is rewritten before the base countdown starts, so the price is already in
        // place when the base class continues.
        super.startBiddingCountdown();
    }

    /**
     * Requests one vertical ad with deep links, sized to the app screen, with the user id and
     * extra data from the reward-callback helpers. It then adds prime config, render control and
     * the bid token when each applies.
     */
    protected AdSlot buildAdSlot() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder codeId = new AdSlot.Builder()
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(TTAdConstant.VERTICAL);
        applyPrimeConfig(codeId);
        if (this.supportRenderControl) {
            codeId.supportRenderControl();
        }
        if (!TextUtils.isEmpty(this.bidToken)) {
            codeId.withBid(this.bidToken);
        }
        // Splash ads use the banner container's measured size; with no params or no container, the
        // screen size set above stays.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            ViewGroup viewGroup = null;
            if (this.params != null) {
                viewGroup = this.params.getBannerContainer();
            }

            if (viewGroup != null) {
                int width = viewGroup.getWidth();
                int height = viewGroup.getHeight();

                // A container not yet laid out reports 0, so the screen size is used; a laid-out
                // 1080x1920 container gives 1080x1920.
                if (width > 0 && height > 0) {
                    codeId.setImageAcceptedSize(width, height);
                } else {
                    codeId.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

        }

        return codeId.build();
    }

    protected Object getAdReflectionTarget() {
        // Returns null, so setAdvertisersEvent records no abnormal class name unless a subclass
        // overrides this.
        return null;
    }

    protected TTAdNative createAdNative2() {
        // Each call asks the TTAdSdk ad manager for a new TTAdNative bound to this loader's
        // context.
        return TTAdSdk.getAdManager().createAdNative(this.context);
    }

    /**
     * 上报竞胜信息
     */
    @Override
    protected void reportWinStat() {
        // Nothing is sent outside bidding mode or without a URL list; each URL in
        // mS2SBIdRequestURL is requested unchanged.
        if (mS2SBIdRequestURL == null || !isBiddingMode()) {
            return;
        }
        List<String> gsonData = JSON.parseArray(mS2SBIdRequestURL, String.class);
        if (gsonData != null) {
            for (String url : gsonData) {
                GETNetRequest.requestBuilder(AdSdkFacade.getApplication()).Url(url)
                        .Success(response -> onCallbackSuccess(response))
                        .Fail(volleyError -> onCallbackFail(volleyError)).build().request();
            }
        }
    }

    /**
     * 上报竞败信息
     */
    @Override
    protected void reportLossStat() {
        // Outside bidding mode or without s2sExtra, no loss notice is sent.
        if (this.s2sExtra == null || !isBiddingMode()) {
            return;
        }
        String winnerSourceCode;
        // With no biddingLossLoader the winner code stays empty.
        if (this.biddingLossLoader != null) {
            String sourceType = this.biddingLossLoader.getSource().getSourceType();
            char c = 65535;
            // Switching on hashCode and then checking equals means only an exact source-type
            // string sets c; c stays 65535 when nothing matches, which yields an empty winner
            // code.
            switch (sourceType.hashCode()) {
                case -1818601297:
                    if (sourceType.equals(StringTransformUtils.transformString(""))) {
                        c = 5;
                        break;
                    }
                    break;
                case -660666483:
                    if (sourceType.equals(StringTransformUtils.transformString(""))) {
                        c = 4;
                        break;
                    }
                    break;
                case 70423:
                    if (sourceType.equals(StringTransformUtils.transformString(""))) {
                        c = 0;
                        break;
                    }
                    break;
                case 72581929:
                    if (sourceType.equals(StringTransformUtils.transformString(""))) {
                        c = 1;
                        break;
                    }
                    break;
                case 93498907:
                    if (sourceType.equals(StringTransformUtils.transformString(""))) {
                        c = 2;
                        break;
                    }
                    break;
                case 1202078029:
                    if (sourceType.equals(StringTransformUtils.transformString(""))) {
                        c = 3;
                        break;
                    }
                    break;
            }
            if (c == 0) {
                winnerSourceCode = StringTransformUtils.transformString("");
            } else if (c == 1) {
                winnerSourceCode = StringTransformUtils.transformString("");
            } else if (c == 2) {
                winnerSourceCode = StringTransformUtils.transformString("");
            } else if (c == 3) {
                winnerSourceCode = StringTransformUtils.transformString("");
            } else if (c == 4) {
                winnerSourceCode = StringTransformUtils.transformString("");
            } else if (c == 5) {
                winnerSourceCode = StringTransformUtils.transformString("");
            } else {
                winnerSourceCode = "";
            }
        } else {
            winnerSourceCode = "";
        }
        // Each URL gets three substitutions in turn: a fixed one, the text of biddingLossPrice,
        // and the winner code; the result is sent as a GET request.
        List<String> gsonData = JSON.parseArray(this.s2sExtra, String.class);
        if (gsonData != null) {
            for (String url : gsonData) {
                String replace = url.replace(StringTransformUtils.transformString(""), StringTransformUtils.transformString(""));
                String replace1 = replace.replace(StringTransformUtils.transformString(""), String.valueOf(this.biddingLossPrice));
                String replace2 = replace1.replace(StringTransformUtils.transformString(""), winnerSourceCode);
                String logTag = AD_LOG_TAG + StringTransformUtils.transformString("");
                String logMessage = StringTransformUtils.transformString("")
                        + String.valueOf(this.biddingLossPrice)
                        + StringTransformUtils.transformString("") + winnerSourceCode;
                GETNetRequest.requestBuilder(AdSdkFacade.getApplication()).Url(replace2)
                        .Success(response -> onReportSuccess(response))
                        .Fail(volleyError -> onReportFail(volleyError)).build().request();
            }
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        // The advertiser information must be an org.json JSONObject. When it has the expected key,
        // that key's string is parsed as nested JSON and two further fields are copied into it.
        JSONObject adInfo = null;
        try {
            JSONObject information = (JSONObject) getAdvertisersInformation();
            if (information != null && information.has(StringTransformUtils.transformString(""))) {
                adInfo = new JSONObject(information.optString(StringTransformUtils.transformString(""), StringTransformUtils.transformString("")));
                adInfo.put(StringTransformUtils.transformString(""), information.optString(StringTransformUtils.transformString(""), null));
                adInfo.put(StringTransformUtils.transformString(""), information.optString(StringTransformUtils.transformString(""), null));
            }
        } catch (Throwable e) {
            StringTransformUtils.transformString("");
            if (getAdReflectionTarget() != null) {
                this.mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdReflectionTarget().getClass().getName());
            }
        } finally {
            // Runs even after an exception, so a partly filled adInfo still has its fields copied;
            // optString with a null default leaves missing fields as null.
            if (adInfo != null) {
                this.mStatisticsAdBean.setAdAppName(adInfo.optString(StringTransformUtils.transformString(""), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(adInfo.optString(StringTransformUtils.transformString(""), null));
                this.mStatisticsAdBean.setAdAppPackageName(adInfo.optString(StringTransformUtils.transformString(""), null));
                this.mStatisticsAdBean.setAdDesc(adInfo.optString(StringTransformUtils.transformString(""), null));
                this.mStatisticsAdBean.setAdTitle(adInfo.optString(StringTransformUtils.transformString(""), null));
            }
        }
    }
}
