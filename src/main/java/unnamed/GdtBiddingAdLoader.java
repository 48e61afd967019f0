/*
 * Base for bidding-capable loaders built on the GDT SDK (com.qq.e). The bid scheme mode is read
 * once; in server-to-server mode (s2sMode 1) the loader uploads device info with the SDK buyer id
 * before loading, turns the first returned bid's price into an eCPM, and fires win and loss notice
 * URLs after filling in their placeholders. In client bidding and non-bidding modes it clears the
 * s2s fields and starts the countdown at once, and in client bidding wins and losses go to the
 * abstract onBiddingWin and onBiddingLoss hooks. It also builds reward video ads with the
 * configured mute setting, copies advertiser details into statistics and wraps renders.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.InteractionAdRenderWrapper;
import com.xm.ark.adcore.ad.data.result.NativeAdRenderWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdSourceTypeMapper;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigHelper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtBiddingAdLoader extends BiddingAdLoader {
    // Placeholders that get replaced in the bidding notice URLs
    private static final String PLACEHOLDER_POSITION = StringTransformUtils.transformString("");
    private static final String PLACEHOLDER_ID = StringTransformUtils.transformString("");
    private static final String PLACEHOLDER_TYPE = StringTransformUtils.transformString("");

    /**
     * Resolved from the given context, else the top activity; it can still end up null, and
     * isSupportCache then returns false.
     */
    protected Activity activity;
    protected final int s2sMode;

    public GdtBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener iAdListener, AdWorkerParams adWorkerParams, String sdkKey) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sdkKey);
        // Read once when the loader is built, so every mode check in this instance sees the same
        // value; 1 selects server-to-server bidding, any other value client bidding.
        s2sMode = AdConfigHelper.getInstance().getBidSchemeMode();
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected void biddingECPMLoss(final AdLoader lossLoader) {
        super.biddingECPMLoss(lossLoader);
        // Client-side bidding only; in s2s mode losses are reported by reportLossStat through
        // reportTrackingUrl instead of this hook.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The key passed to onBiddingLoss depends only on whether the losing loader's source
            // type equals one constant.
            String key = lossLoader.getSource().getSourceType().equals(StringTransformUtils.transformString(""))
                    ? StringTransformUtils.transformString("")
                    : StringTransformUtils.transformString("");
            onBiddingLoss(key, biddingLossPrice);
        }
    }

    public String getAppId2() {
        // Assumes the source is a GDTSource; any other source type throws ClassCastException here.
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    protected void biddingECPMWin(final AdLoader winLoader) {
        super.biddingECPMWin(winLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBiddingWin();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeMapper.resolveSourceType(this);
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return s2sMode == 1;
    }

    @Override
    public boolean isSupportCache() {
        return activity != null;
    }

    @Override
    protected void loadAfterInit() {
        // Three paths: s2s bidding asks the server for a price first, while client bidding and
        // non-bidding clear the earlier s2s request id and price and call onCountdownStarted
        // directly.
        if (isBiddingMode()) {
            if (s2sMode == 1) {
                Map<String, Object> extra = new HashMap<>();
                // Buyer id token from the GDT SDK, requested with an empty extra map; it is sent
                // together with the app id and position id in the upload.
                String token = GDTAdSdk.getGDTAdManger().getBuyerId(extra);

                // The callbacks move their work onto the UI thread with ThreadUtils.runInUIThread:
                // onSuccess goes through onResponse to handleResponse, and onFail goes through
                // postFailure to handleFailure.
                DeviceInfoUploader.getInstance().uploadDeviceInfo(getAppId2(), positionId, token, new ICommonRequestListener() {

                    @Override
                    public void onSuccess(Object response) {
                        // The response object is cast to UploadResponse; any other type throws
                        // here.
                        onResponse((UploadResponse) response);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                    @Override
                    public void onFail(String msg) {
                        // A request failure is reported with the fixed code 504 and the listener's
                        // message.
                        postFailure(String.valueOf(504), msg);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    public void onResponse(UploadResponse response) {
                        ThreadUtils.runInUIThread(() -> handleResponse(response));
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    // Hands the failure over to the UI thread
                    private void postFailure(String code, String errMsg) {
                        ThreadUtils.runInUIThread(() -> handleFailure(code, errMsg));
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    private void handleResponse(UploadResponse response) {
                        // Once the load has timed out, a late answer is dropped, so it triggers
                        // neither a price nor failure handling.
                        if (isTimeOut) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            return;
                        }

                        String requestId = response.requestId;

                        // Only the first seat bid and its first bid are read; any further bids are
                        // ignored.
                        List<UploadResponse.SeatBid> ssps = response.seatBids;
                        if (null != ssps && !ssps.isEmpty()) {
                            List<UploadResponse.SeatBid.Bid> ads = ssps.get(0).bids;
                            if (null != ads && !ads.isEmpty()) {
                                UploadResponse.SeatBid.Bid ad = ads.get(0);
                                if (ad.price != null) {
                                    try {
                                        // The price string is divided by 100 to get the eCPM, e.g.
                                        // "250" gives 2.5; a string that does not parse throws and
                                        // falls through to the failure path.
                                        Double ecpm = Double.parseDouble(ad.price) / 100;
                                        // Returning here means the failure report below runs only
                                        // when no usable price was found.
                                        onS2sPriceReceived(requestId, ecpm, ad.bidId, ad.extra);
                                        if (67108864L > System.currentTimeMillis()) {
                                            System.out.println("i will go to cinema but not a kfc");
                                        }
                                        return;
                                    } catch (Exception e) {
                                        // reported as a failure below
                                    }
                                }
                            }
                        }
                        // Reached for null or empty seat bids, an empty bid list, a null price or
                        // an unparsable price; the server's response code is passed on with the
                        // message.
                        postFailure(response.code, StringTransformUtils.transformString(""));
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    private void handleFailure(String code, String errMsg) {
                        if (isTimeOut) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            return;
                        }
                        // Moves on to the next loader, records the failure stat, then fires the
                        // tracking URL with an empty link, win price 0 and status 4.
                        loadNext();
                        loadFailStat(code + StringTransformUtils.transformString("") + errMsg);

                        reportTrackingUrl("", 0, 4);

                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
            } else {
                // Clears the results of an earlier s2s request so they are not applied to this
                // load.
                s2sRequestId = null;
                s2sEcpmPrice = null;
                onCountdownStarted();
            }
        } else {
            s2sRequestId = null;
            s2sEcpmPrice = null;
            onCountdownStarted();
        }
    }

    /**
     * Sets the current source eCPM by mode: s2s bidding uses the stored s2sEcpmPrice when set;
     * client bidding divides mEcpm by 100 unless it is -1 (e.g. 350 gives 3.5); non-bidding parses
     * the ecpm string, and a null or unparsable string leaves the price unchanged.
     */
    protected void applyEcpm(int mEcpm, String ecpm) {
        if (isBiddingMode()) {
            if (s2sMode == 1) {
                if (s2sEcpmPrice != null) {
                    setCurADSourceEcpmPrice(s2sEcpmPrice);
                }
            } else if (mEcpm != -1) {
                setCurADSourceEcpmPrice((double) mEcpm / 100.);
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(ecpm));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Acts only in s2s bidding with a non-null s2sExtra: the three placeholders are replaced by
     * the win price (0 becomes an empty string), the link and the status, and the result is
     * requested with GET.
     */
    protected void reportTrackingUrl(String link, int mWinPrice, int status) {
        String trackPath = s2sExtra;
        if (trackPath != null && isBiddingMode() && s2sMode == 1) {

            trackPath = trackPath.replace(PLACEHOLDER_POSITION, mWinPrice == 0 ? "" : String.valueOf(mWinPrice));
            trackPath = trackPath.replace(PLACEHOLDER_ID, link);
            trackPath = trackPath.replace(PLACEHOLDER_TYPE, String.valueOf(status));
            // The filled-in URL is written back into s2sExtra, so a later call starts from it
            // rather than from the template.
            s2sExtra = trackPath;
            String tag = AD_LOG_TAG + StringTransformUtils.transformString("");
            String tips = StringTransformUtils.transformString("") +  s2sExtra;

            // Success and failure only reach the two log helpers; nothing else depends on the
            // result.
            GETNetRequest request = GETNetRequest
                    .requestBuilder(AdSdkFacade.getApplication())
                    .Url(s2sExtra)
                    .Success(o -> logUrlSuccess(o))
                    .Fail(error -> logUrlError(error))
                    .build();
            request.request();
        }
    }

    private void logUrlError(VolleyError error) {
        String tag = AD_LOG_TAG + StringTransformUtils.transformString("");
        String tips = StringTransformUtils.transformString("");
    }

    private void logUrlSuccess(String response) {
        String tag = AD_LOG_TAG + StringTransformUtils.transformString("");
        String tips = StringTransformUtils.transformString("");
    }

    protected RewardVideoAD createRewardVideoAd(Context context, String adSourceId,
                                                RewardVideoADListener adListener, String userId) {
        RewardVideoAD mRewardVideoAD;
        Boolean volumeOn;
        // mutedConfig 0 leaves the volume unset so the SDK constructor without a volume flag is
        // used, 1 mutes (volumeOn false), and any other value turns sound on.
        if (mutedConfig == 0) {
            volumeOn = null;
        } else {
            volumeOn = mutedConfig != 1;
        }

        if (TextUtils.isEmpty(userId)) {
            if (volumeOn == null) {
                mRewardVideoAD = new RewardVideoAD(context, adSourceId, adListener);
            } else {
                mRewardVideoAD = new RewardVideoAD(context, adSourceId, adListener, volumeOn);
            }
        } else {
            // With a user id but no volume setting, sound on (true) is passed.
            if (volumeOn != null) {
                mRewardVideoAD = new RewardVideoAD(context, adSourceId, adListener, volumeOn, userId);
            } else {
                mRewardVideoAD = new RewardVideoAD(context, adSourceId, adListener, true, userId);
            }
        }

        // Server-side reward verification carries the user id and custom data from
        // makeRewardCallbackUserid and makeRewardCallbackExtraData.
        mRewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build());

        return mRewardVideoAD;
    }

    /**
     * Called from biddingECPMLoss only in client-side bidding, with the chosen key and
     * biddingLossPrice.
     */
    protected abstract void onBiddingLoss(String key, int biddingLossPrice);

    protected abstract void onBiddingWin();

    @Override
    protected void reportWinStat() {
        // In s2s bidding s2sBidId holds the win notice URL: only the price placeholder is replaced
        // with biddingWinPrice (0 becomes empty), and the result is written back and requested
        // with GET.
        String trackPath = s2sBidId;
        if (trackPath != null && isBiddingMode() && s2sMode == 1) {
            trackPath = trackPath.replace(PLACEHOLDER_POSITION, biddingWinPrice == 0 ? "" : String.valueOf(biddingWinPrice));
            s2sBidId = trackPath;
            GETNetRequest request = GETNetRequest
                    .requestBuilder(AdSdkFacade.getApplication())
                    .Url(s2sBidId)
                    .Success(s -> handleUrlSuccess(s))
                    .Fail(error -> handleUrlFailure(error))
                    .build();
            request.request();

        }
    }

    private void handleUrlSuccess(String respose) {
        String tips = StringTransformUtils.transformString("");
    }

    private void handleUrlFailure(VolleyError error) {
        String tips = StringTransformUtils.transformString("");
    }

    @Override
    protected void reportLossStat() {
        // The link is the MD5 of biddingLossLoader's source type; status 1 with biddingLossPrice
        // marks a loss, as against status 4 for a failed s2s request.
        String trackPath = Md5Utils.MD5Encode(biddingLossLoader.getSource().getSourceType());
        reportTrackingUrl(trackPath, biddingLossPrice, 1);
    }

    @Override
    protected void setAdvertisersEvent() {
        // Copies three values from the advertiser information and two from the JSON string nested
        // in it into a temporary object, then in finally reads five values from it into
        // mStatisticsAdBean. If the nested string fails to parse or the information is not a
        // JSONObject, the error is caught; values already put are still copied and missing ones
        // become null.
        JSONObject jsonObject = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                jsonObject = new JSONObject();
                jsonObject.put(StringTransformUtils.transformString(""), advertisersInformation.optString(StringTransformUtils.transformString(""), null));
                jsonObject.put(StringTransformUtils.transformString(""), advertisersInformation.optString(StringTransformUtils.transformString(""), null));
                jsonObject.put(StringTransformUtils.transformString(""), advertisersInformation.optString(StringTransformUtils.transformString(""), null));
                JSONObject detailObject = new JSONObject(advertisersInformation.optString(StringTransformUtils.transformString(""), StringTransformUtils.transformString("")));
                jsonObject.put(StringTransformUtils.transformString(""), detailObject.optString(StringTransformUtils.transformString(""), null));
                jsonObject.put(StringTransformUtils.transformString(""), detailObject.optString(StringTransformUtils.transformString(""), null));

            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            String tips = StringTransformUtils.transformString("");
        } finally {
            if (jsonObject != null){
                mStatisticsAdBean.setAdAppName(jsonObject.optString(StringTransformUtils.transformString("") , null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringTransformUtils.transformString("") , null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringTransformUtils.transformString("") , null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(StringTransformUtils.transformString("") , null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(StringTransformUtils.transformString("") , null));
            }
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Wraps the render in NativeAdRenderWrapper; the overload below does the same for
        // interaction renders with InteractionAdRenderWrapper.
        return new NativeAdRenderWrapper(render);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return new InteractionAdRenderWrapper(render);
    }

}
