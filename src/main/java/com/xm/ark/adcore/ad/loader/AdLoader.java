package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.AdInfoBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdReportHelper;

/**
 * Loads and shows one ad of one source for a position. A platform loader asks its SDK in
 * {@link #loadAfterInit()}, then tells {@link #adListener} that the ad loaded, or calls
 * {@link #loadNext()} and {@link #loadFailStat(String)} when it did not; its group (the tier it is
 * linked into) then decides. Shows go through {@link #toEntity} and the SDK's events reach the
 * worker's listener.
 */
public abstract class AdLoader extends LifeCycleLoader {
    // load modes (bits): 4 won a bid, 8 lost a bid
    public final String AD_LOG_TAG;

    protected final Context context;
    protected final Application application;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected AdWorkerParams params;
    protected final String sdkType;
    private final AdSource adSource;
    // what the platform loader calls: marks the result, passes the rest to the worker's listener
    protected IAdListener adListener;
    private IAdListener targetListener;

    public String positionId;
    public String sceneAdId;
    public String targetCSJPrimeId;
    public int randomCsjSeqId;
    public int adType;
    protected int mutedConfig;
    protected StatisticsAdBean mStatisticsAdBean;
    protected NativeAd<?> nativeAdData;

    public boolean mHasLoadResult;
    public boolean loadSucceed;
    public boolean hasCallBackADLoadORADFailed;
    public Double curADSourceEcpmPrice;
    protected boolean isTimeOut;

    private AdLoader preLoader;
    private AdLoader nextLoader;
    private AdLoaderStratifyGroup parentGroup;
    private int index;
    private boolean parentHasProcess;

    private AdWorker targetWorker;
    private SceneAdRequest sceneAdRequest;
    private String sessionId;
    private long requestConfigTimeCost;
    private int cacheExpireTime;
    private long cacheTime;
    private boolean needRecordShowCount;
    private boolean biddingMode;
    private boolean biddingS2s;
    private boolean s2sGetPriceSuccess;
    private int loadMode;
    private boolean cache;
    private boolean hasTransferShow;
    private boolean highEcpmPoolCache;
    private boolean adCodeSharePoolCache;
    private boolean vADPosIdRequest;
    private int cacheQuoteCount;
    private int impressionOrder;
    private String loadFailMessage;
    private boolean destroyed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loadTimeout = () -> {
        if (!mHasLoadResult) {
            isTimeOut = true;
            loadFailStat("timeout");
            loadNext();
        }
    };

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener listener, AdWorkerParams params, String sdkType) {
        this.context = context;
        this.application = context != null ? (Application) context.getApplicationContext() : null;
        this.adSource = source;
        this.positionConfigItem = positionConfigItem;
        this.params = params;
        this.sdkType = sdkType;
        this.targetListener = listener;
        this.positionId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.adType = positionConfigItem != null ? positionConfigItem.getAdType() : 0;
        this.mutedConfig = positionConfigItem != null ? positionConfigItem.getMuted() : 0;
        this.AD_LOG_TAG = getClass().getSimpleName();
        this.adListener = new LoaderListener();
        mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setSourceId(source != null ? source.getSourceType() : null);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setAdType(adType);
        if (positionConfigItem != null) {
            mStatisticsAdBean.setPriority(String.valueOf(positionConfigItem.getPriorityS()));
            mStatisticsAdBean.setWeight(positionConfigItem.getWeightL());
            mStatisticsAdBean.setAdPosName(positionConfigItem.getAdPosName());
            mStatisticsAdBean.setAdPositionType(positionConfigItem.getAdPositionType());
            mStatisticsAdBean.setAdPositionTypeName(positionConfigItem.getAdPositionTypeName());
            mStatisticsAdBean.setvAdPosId(positionConfigItem.getVAdPosId());
            mStatisticsAdBean.setvAdPosName(positionConfigItem.getVadPosName());
            mStatisticsAdBean.setAdPosDbId(positionConfigItem.getCpAdPosId());
            mStatisticsAdBean.setStgId(positionConfigItem.getStgId());
            mStatisticsAdBean.setStgName(positionConfigItem.getStgName());
            mStatisticsAdBean.setCrowdId(positionConfigItem.getCrowdId());
        }
    }

    /** The platform loader's request to its SDK. */
    protected void loadAfterInit() {
    }

    protected abstract void doShow(Activity activity);

    /** The standard kind of this ad, from its source and the platform's ad type. */
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeMapper.resolveSourceType(this);
    }

    /** The advertiser's details that the platform's ad object holds; null where it holds none. */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /** Puts the advertiser's details into the ad's statistics, once it loaded. */
    protected void setAdvertisersEvent() {
    }

    /** The server bid gave a price but the platform then loaded no ad. */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    /** The user the platform's server-side reward callback names. */
    protected String makeRewardCallbackUserid() {
        return AdSdkFacade.getUserIdentify();
    }

    /** The extra data of the server-side reward callback: which position and session rewarded. */
    protected String makeRewardCallbackExtraData() {
        JSONObject extra = new JSONObject();
        try {
            extra.put("positionId", positionId);
            extra.put("sessionId", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extra.toString();
    }

    // ---- loading ----

    public void load() {
        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
        startCountTime();
        loadAfterInit();
    }

    /** Guards the load with the group's timeout. */
    protected void startCountTime() {
        handler.removeCallbacks(loadTimeout);
        long timeout = parentGroup != null ? parentGroup.getTimeout() : 0;
        if (timeout > 0) {
            handler.postDelayed(loadTimeout, timeout);
        }
    }

    protected void resetLoadAdTimeOutHandler() {
        handler.removeCallbacks(loadTimeout);
    }

    /** The load failed: the group goes on with the next loader. */
    public void loadNext() {
        if (mHasLoadResult || destroyed) {
            return;
        }
        handler.removeCallbacks(loadTimeout);
        mHasLoadResult = true;
        loadSucceed = false;
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        if (parentGroup != null) {
            // the group's result handler reads loadSucceed for either outcome
            parentGroup.postLoadFailed(this);
        } else if (targetListener != null) {
            targetListener.onAdFailed(loadFailMessage);
        }
    }

    private void loadSucceed() {
        if (mHasLoadResult || destroyed) {
            return;
        }
        handler.removeCallbacks(loadTimeout);
        mHasLoadResult = true;
        loadSucceed = true;
        cacheTime = SystemClock.elapsedRealtime();
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        mStatisticsAdBean.setAdEcpm(getEcpm());
        setAdvertisersEvent();
        if (parentGroup != null) {
            parentGroup.postLoadFailed(this);
        } else if (targetListener != null) {
            targetListener.onAdLoaded();
        }
    }

    /** Records why the load failed. */
    public void loadFailStat(String msg) {
        loadFailMessage = msg;
        onLoadAdFailed(msg);
        if (isBiddingModeS2s() && s2sGetPriceSuccess) {
            biddingS2sHadLoadGetNoAD();
        }
    }

    public void loadFailStat(int code, String msg) {
        loadFailStat(code + "-" + msg);
    }

    protected void onLoadAdFailed(String error) {
    }

    public String getLoadFailMessage() {
        return loadFailMessage;
    }

    public void showFailStat(String msg) {
        loadFailMessage = msg;
    }

    public void showFailStat(int code, String msg) {
        showFailStat(code + "-" + msg);
    }

    // ---- the chain ----

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup group) {
        this.parentGroup = group;
    }

    public int getIndex() {
        return index;
    }

    public void setCurrentIndex(int index) {
        this.index = index;
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    /** Leaves the chain (the loader may live on in a cache). */
    public void disconnect() {
        preLoader = null;
        nextLoader = null;
        parentGroup = null;
    }

    /** This loader or the first after it whose ad loaded and was not shown yet. */
    public AdLoader getSucceedLoader() {
        AdLoader loader = this;
        while (loader != null) {
            if (loader.loadSucceed && !loader.hasTransferShow) {
                return loader;
            }
            loader = loader.nextLoader;
        }
        return null;
    }

    /** Like {@link #getSucceedLoader()}, taking a server bid with its price as loaded. */
    public AdLoader getSucceedLoaderConsiderS2S() {
        AdLoader loader = this;
        while (loader != null) {
            if (!loader.hasTransferShow && (loader.loadSucceed
                    || (loader.isBiddingModeS2s() && loader.s2sGetPriceSuccess && !loader.mHasLoadResult))) {
                return loader;
            }
            loader = loader.nextLoader;
        }
        return null;
    }

    // ---- what it is ----

    public AdSource getSource() {
        return adSource;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    public int getAdType() {
        return adType;
    }

    public int getPriorityS() {
        return positionConfigItem != null ? positionConfigItem.getPriorityS() : 0;
    }

    public int getWeightL() {
        return positionConfigItem != null ? positionConfigItem.getWeightL() : 0;
    }

    /** The ad's price: what its SDK or bid gave, else the config's. */
    public double getEcpm() {
        if (curADSourceEcpmPrice != null) {
            return curADSourceEcpmPrice;
        }
        Double thirdEcpm = positionConfigItem != null ? positionConfigItem.getThirdEcpm() : null;
        return thirdEcpm != null ? thirdEcpm : 0;
    }

    public double getEcpmByProperty() {
        return getEcpm();
    }

    public void setCurADSourceEcpmPrice(Double price) {
        this.curADSourceEcpmPrice = price;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.sceneAdRequest = sceneAdRequest;
    }

    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        this.requestConfigTimeCost = requestConfigTimeCost;
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(AdWorker worker, String sceneAdId) {
        this.targetWorker = worker;
        this.sceneAdId = sceneAdId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public AdInfoBean getAdInfo() {
        AdInfoBean info = new AdInfoBean();
        info.setPosId(positionId);
        info.setSourceType(getAdSourceType());
        info.setPlatformName(adSource != null ? adSource.getSourceType() : null);
        info.setPriority(getPriorityS());
        info.setEcpm(getEcpm());
        return info;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public boolean isSupportNativeRender() {
        return nativeAdData != null;
    }

    // ---- cache ----

    /** Minutes the loaded ad stays usable in a cache. */
    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(int minutes) {
        this.cacheExpireTime = minutes;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /** Marks the loader as held by a cache; the cache keeps the loader itself. */
    public AdLoader toCache() {
        cache = true;
        return this;
    }

    public boolean isCache() {
        return cache;
    }

    public boolean isSupportCache() {
        return adSource == null || adSource.canCache(adType);
    }

    public boolean isSupportPreLoad() {
        return isSupportCache();
    }

    public boolean isEnablePutSharePool() {
        return isSupportCache() && !hasTransferShow;
    }

    public boolean isHighEcpmPoolCache() {
        return highEcpmPoolCache;
    }

    public void setHighEcpmPoolCache() {
        highEcpmPoolCache = true;
        toCache();
    }

    public boolean isAdCodeSharePoolCache() {
        return adCodeSharePoolCache;
    }

    public void setAdCodeSharePoolCache() {
        adCodeSharePoolCache = true;
        toCache();
    }

    public boolean isVADPosIdRequest() {
        return vADPosIdRequest;
    }

    public void setVADPosIdRequest() {
        vADPosIdRequest = true;
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
        mStatisticsAdBean.setImpressionOrder(impressionOrder);
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    // ---- limits and bidding ----

    /** Takes the position's limits; an item of its bidding list loads in bidding mode. */
    public void setLimitConfig(PositionConfigBean config) {
        if (config == null) {
            return;
        }
        biddingMode = config.getBidConfigs().contains(positionConfigItem);
        mStatisticsAdBean.setShowLimit(config.getShowLimit());
        mStatisticsAdBean.setEcpmLimit(config.getEcpmLimit());
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isBiddingMode() {
        return biddingMode;
    }

    protected boolean isBiddingModeS2s() {
        return biddingS2s;
    }

    public boolean isMultilevelMode() {
        return !biddingMode;
    }

    public boolean isBiddingStatusS2sGetPriceSuccess() {
        return s2sGetPriceSuccess;
    }

    /** The bid server gave a price: the loader bids server to server. */
    protected void biddingS2SGetPriceSuccess() {
        biddingS2s = true;
        s2sGetPriceSuccess = true;
    }

    protected void biddingECPMWin(AdLoader failLoader) {
    }

    protected void biddingECPMLoss(AdLoader winLoader) {
    }

    protected void addLoadMode(int mode) {
        loadMode |= mode;
    }

    protected void removeLoadMode(int mode) {
        loadMode &= ~mode;
    }

    // ---- show ----

    /** This loader bound to the worker and listener of the request that shows it. */
    public Entity toEntity(Context context, AdWorker worker, AdWorkerParams params, String sceneAdId,
                           IAdListener2 listener) {
        return new Entity(worker, params, sceneAdId, listener);
    }

    public final class Entity {
        private final AdWorker worker;
        private final AdWorkerParams workerParams;
        private final String entitySceneAdId;
        private final IAdListener2 listener;

        Entity(AdWorker worker, AdWorkerParams workerParams, String sceneAdId, IAdListener2 listener) {
            this.worker = worker;
            this.workerParams = workerParams;
            this.entitySceneAdId = sceneAdId;
            this.listener = listener;
        }

        public void show(Activity activity, int code) {
            setTargetWorker(worker, entitySceneAdId);
            if (workerParams != null) {
                params = workerParams;
            }
            if (listener != null) {
                targetListener = listener;
            }
            hasTransferShow = true;
            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            preDoShow(activity);
            doShow(activity);
            AdSourceType sourceType = getAdSourceType();
            postDoShow(params != null ? params.getBannerContainer() : null, sourceType != null ? sourceType.getType() : -1,
                    new AdSourceType[]{AdSourceType.FEED, AdSourceType.BANNER});
        }
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(loadTimeout);
        removeObserver();
        disconnect();
    }

    /**
     * The listener the platform loader reports to: a load result goes to the group (the group
     * tells the worker), the show, click, close and reward events are reported to statistics and go
     * to the worker's listener.
     */
    private final class LoaderListener implements IAdListener2 {
        @Override
        public void onAdLoaded() {
            loadSucceed();
        }

        @Override
        public void onAdFailed(String msg) {
            loadFailStat(msg);
            loadNext();
        }

        @Override
        public void onAdClicked() {
            AdReportHelper.reportAdClick(mStatisticsAdBean);
            if (targetListener != null) {
                targetListener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            AdReportHelper.reportAdImpression(mStatisticsAdBean, 200, "");
            if (targetListener != null) {
                targetListener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (targetListener != null) {
                targetListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (targetListener instanceof IAdListener2) {
                ((IAdListener2) targetListener).onAdShowFailed(errorInfo);
            } else if (targetListener != null) {
                targetListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            AdReportHelper.reportAdClose(mStatisticsAdBean);
            if (targetListener != null) {
                targetListener.onAdClosed();
            }
        }

        @Override
        public void onVideoFinish() {
            if (targetListener != null) {
                targetListener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            AdReportHelper.reportAdRewarded(mStatisticsAdBean);
            if (targetListener != null) {
                targetListener.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (targetListener != null) {
                targetListener.onRewardFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (targetListener != null) {
                targetListener.onSkippedVideo();
            }
        }
    }

    // the style the platform loader renders its native ad in, kept with the ad's statistics
    protected int adStyle;

    // the ad was clicked since it was last shown (platform loaders reset it on each show)
    protected boolean mIsClick;
    // the show event was passed on since the ad was last shown
    protected boolean mIsNotifyShowEvent;

    // whether this ad is a video ad (reward or full-screen video): by its source's rule
    protected boolean isVideo() {
        return adSource != null && adSource.isVideoAd(adType);
    }

    /** A message for the developer: shown only in a debug build. */
    protected void debugToast(String msg) {
        if (AdSdkFacade.isDebug() && context != null) {
            android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** The ad could not be shown: records why and tells the worker's listener. */
    protected void notifyShowFailed(int code, String msg) {
        showFailStat(code, msg);
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    /** A platform's eCPM level (in cents, as text) as the engine's price in yuan; 0 where it gives none. */
    protected double parseEcpmLevel(String ecpmLevel) {
        try {
            return Double.parseDouble(ecpmLevel) / 100;
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** Shows the loaded native ad in the worker's banner container, registered for its show and click. */
    protected void renderNativeView() {
        android.view.ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            notifyShowFailed(-1, loadFailMessage);
            return;
        }
        mStatisticsAdBean.setAdStyle(String.valueOf(adStyle));
        container.removeAllViews();
        container.addView(nativeAdView(container.getContext()));
        nativeAdData.registerView(container, container);
    }

    /** Shows the loaded native ad as an interstitial: a dialog over the activity; closing it closes the ad. */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null || activity.isFinishing()) {
            notifyShowFailed(-1, loadFailMessage);
            return;
        }
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        container.addView(nativeAdView(activity));
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.setContentView(container);
        dialog.setOnDismissListener(d -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        dialog.show();
        nativeAdData.registerView(container, container);
    }

    /** The native ad's own view (a video), else its title. */
    private android.view.View nativeAdView(Context viewContext) {
        android.view.View adView = nativeAdData.getAdvancedView();
        if (adView == null) {
            android.widget.TextView title = new android.widget.TextView(viewContext);
            title.setText(nativeAdData.getTitle());
            adView = title;
        }
        if (adView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) adView.getParent()).removeView(adView);
        }
        return adView;
    }

    // whether this ad was shown
    public boolean isShow() {
        return hasTransferShow;
    }

    // the render a platform loader puts around a native ad's render; by default the render itself
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    // the render a platform loader puts around an interaction ad's render; by default the render itself
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }
}
