/*
 * Drives one ad position from request to display. Each entry point (refreshAd, refreshPushCache,
 * loadPushCacheSafe, setCacheInfo, setDirectLoader, refreshBidding, requestHighEcpm) clears
 * stateFlags, sets its mode bits and calls dispatchRequest. dispatchRequest turns away an unready
 * SDK, a destroyed worker and a closed position. Outside preload mode it then tries, in turn, a
 * reusable worker from WorkerPool, a cached or pooled loader, a loader handed in directly and a
 * shared cached loader, and only then fetches the position config. AdWorkerListener takes that
 * config, records statistics per session in workerStates, builds and starts the loader chain and
 * schedules a timeout that releases loadingGuard. The AdListenerProxy built in setAdListener
 * releases the guard on each load result, keeps an unshown loader in the cache when the worker was
 * destroyed meanwhile, and reports show results through trackBean.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.data.AdInfoBean;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.listener.PositionConfigListener;
import com.xm.ark.adcore.ad.loader.AbstractStratifyAdLoader;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.SingleLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdPositionLoader;
import com.xm.ark.adcore.ad.loader.AdRequestConfig;
import com.xm.ark.adcore.ad.loader.config.AdConfigHelper;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdEventBean;
import com.xm.ark.adcore.ad.statistics.bean.AdEventStats;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.AdRecord;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdCache;
import unnamed.AdConfigCache;
import unnamed.AdLoaderCache;
import unnamed.AdReportHelper;

/**
 * One worker serves one ad position. Its mode is the set of bits in stateFlags, and its result is
 * loaderChain, which the show, readiness, info and source methods all read through
 * getCurrentLoader.
 */
public class AdWorker {

    @Deprecated
    public static final String TAG = StringTransformUtils.transformString("");

    /**
     * Passed on to AdLoaderFactory and to the clone built by cloneWorker; setAdPath writes the ad
     * path into it.
     */
    private SceneAdRequest request;
    /**
     * 传入的产品ID
     */
    private final String productId;

    /**
     * 广告位ID
     */
    private final String adPosId;

    /**
     * Cache key for this worker's loader. It holds the active position ID, the position-type
     * string in preload mode, or the pool key pickCachedLoader took a loader from. getWorkerCache,
     * putWorkerCache and the destroyed-worker branch of onAdLoaded all key on it.
     */
    protected String currentKey;

    /**
     * Copied from the position config. When non-empty it replaces adPosId as the active position
     * ID (see getActivePosId) and is the key WorkerPool.tryReuse is asked about.
     */
    private String vAdPosId;

    /**
     * Position type from the config, 0 until a config has been read. Its decimal string keys both
     * the high-ecpm pool and the shared worker pool; for example, type 3 gives the key "3".
     */
    private int positionType;

    private String positionTypeName;

    private String logTag;

    //控制广告请求只能串行的锁
    private final AtomicBoolean loadingGuard;

    /**
     * The current loader group. getParentGroup links it to further groups, which
     * isAllLoadersValid, reportStratifyState and getLoaderChainSize walk. It is replaced on every
     * launch.
     */
    private AdLoaderStratifyGroup loaderChain;

    /**
     * Loader supplied through setDirectLoader. It is started only while bit 1<<3 is set.
     */
    private AdLoader directLoader;

    /**
     * Record of the cached ad passed to setCacheInfo. In cache mode, reportLoadFinish compares it
     * with the loader that actually filled.
     */
    private AdRecord cacheInfo;

    /**
     * Config item passed to requestHighEcpm. handleConfigResult feeds it to AdWorkerListener in
     * place of a fetched config, and getBidLimitEcpm reads its cap from it.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    /**
     * In preload mode, handleConfigResult stores this value as the new session's start timestamp.
     */
    private long adEcpm;
    /**
     * In preload mode, AdWorkerListener writes this value as the finish request time of its
     * request beans instead of the current uptime.
     */
    private long adEcpmReveal;
    /**
     * 请求广告需要的上下文对象
     */
    private Context context;

    /**
     * 广告请求回调
     */
    private AdListenerProxy listener;

    /**
     * Created lazily by getWorkerCache on first use and then kept for the worker's life.
     */
    private AdCache workerCache;

    /**
     * Bound to the main looper, so the timeout posted in onConfigLoaded runs on the UI thread
     * whichever thread posted it. It carries only that timeout, and resetLoading clears every
     * message pending on it.
     */
    private final Handler mainHandler;

    private AdWorkerParams workerParams;

    /**
     * Cleared just before a chain starts loading and set by resetLoading when a load result
     * arrives. unlockRequest hands the worker back to WorkerPool only while it is still false,
     * which means the timeout fired before any result.
     */
    private boolean cancelled;

    /**
     * Uptime when dispatchRequest passed its early checks; createLoader subtracts it to get the
     * request time cost.
     */
    private long startTime;

    /**
     * Extra listeners added through addListener; this list is handed to the AdListenerProxy. It is
     * initialised in the declaration, so it already exists when the constructor calls
     * setAdListener.
     */
    private List<IAdListener> adListeners = new CopyOnWriteArrayList<>();

    /**
     * Set only by launchLoader, on this worker and on the worker that produced the launched
     * loader.
     */
    private boolean requested;

    /**
     * 是否已销毁
     */
    private final AtomicBoolean destroyed = new AtomicBoolean();

    /**
     * 标记位，控制不同状态下的逻辑
     */
    private int stateFlags = 0;

    /**
     * One trace record for the worker's whole life. Position fields come from fillTrackFromBean,
     * session and timing fields from trackMPrepare and trackMGet, and show results from the
     * proxy's show callbacks.
     */
    private final AdEventBean trackBean;

    /**
     * 按sessionId保存的请求状态
     */
    private final Map<String, AdEventStats> workerStates = new ConcurrentHashMap<>();

    //是否已经弹出过toast
    private boolean toastShown;

    /**
     * Filled only in debug builds by logAppend; getLogContent reads it.
     */
    private StringBuilder logBuffer;

    public AdWorker(Context context, @NonNull SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams workerParams) {
        this(context, request, workerParams, null);
    }

    /**
     * Decides which ID is the position ID. When the request's product ID is mapped in
     * AdConfigHelper, it is kept as productId and the position ID is looked up from it. Otherwise
     * productId stays null and the request's ID is used directly as adPosId.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams workerParams, IAdListener listener) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        if (AdConfigHelper.getInstance().isMappedProduct(request.getAdProductId())) {
            productId = request.getAdProductId();
            adPosId = AdConfigHelper.getInstance().getPosIdByProduct(productId);
        } else {
            productId = null;
            adPosId = request.getAdProductId();
        }
        this.workerParams = workerParams;
        // Runs before request and trackBean are assigned. The proxy it builds touches trackBean
        // only inside callback bodies, so the later assignment is not a problem at this point.
        setAdListener(listener);
        this.request = request;
        logTag = StringTransformUtils.transformString("") + adPosId;
        loadingGuard = new AtomicBoolean(false);
        trackBean = new AdEventBean();
        trackBean.setAdPosId(adPosId);
    }

    /**
     * Reached from a CommonCachedExecutors task in preload mode. It returns straight to the UI
     * thread, so handleConfigResult and the listener calls it makes run there.
     */
    private void runLoadOnUiThread() {
        ThreadUtils.runInUIThread(() -> handleConfigResult());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Copies the position, virtual position, strategy and crowd fields of the config into
     * trackBean. Both the direct-load branch of dispatchRequest and onConfigLoaded call it before
     * any loader starts, so later trace reports carry the current config.
     */
    private void fillTrackFromBean(PositionConfigBean bean) {
        trackBean.setAdPosId(adPosId);
        trackBean.setAdPosName(bean.getAdPosName());
        trackBean.setAdPositionType(bean.getAdPositionType());
        trackBean.setAdPositionTypeName(bean.getAdPositionTypeName());
        trackBean.setVAdPosId(bean.getVAdPosId());
        trackBean.setVadPosName(bean.getVadPosName());
        trackBean.setStgId(bean.getStgId());
        trackBean.setStgName(bean.getStgName());
        trackBean.setCrowdId(bean.getCrowdId());
    }

    /**
     * True only when every bit of flag is set. Example: with stateFlags = 2 | 128 = 130,
     * hasStateFlag(128) is true and hasStateFlag(4) is false.
     */
    private boolean hasStateFlag(int flag) {
        boolean result = (stateFlags & flag) == flag;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Each session ID gets one AdEventStats, created on first lookup. Every getter taking a
     * session key therefore creates an entry for an unknown key rather than returning null. A new
     * entry starts with its clicked flag set to whether caching is enabled for adPosId;
     * isStateReady returns that flag.
     */
    private AdEventStats getOrCreateState(String sessionId) {
        AdEventStats state;
        if (workerStates.containsKey(sessionId)) {
            state = workerStates.get(sessionId);
        } else {
            state = new AdEventStats();
            state.setClicked(AdConfigHelper.getInstance().isCacheEnabled(adPosId));
            workerStates.put(sessionId, state);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return state;
    }

    /**
     * Starts a loader taken from a cache or pool as a one-loader group under the given session.
     * The loader's target worker, the worker that produced it, is marked requested. If that worker
     * was in preload mode, the loader's statistics get this position's module and type fields. If
     * it was in neither cache nor preload mode, the loader's strategy type is set according to
     * whether the config is a local cache config.
     */
    private void launchLoader(PositionConfigBean bean, AdLoader loader, String sessionId) {
        AdRequestConfig config = new AdRequestConfig();
        config.setWorker(this);
        config.setAdPosId(adPosId);
        config.setListener(listener);
        config.setContext(context);
        config.setWorkerParams(workerParams);
        config.setStgId(bean.getStgId());
        config.setPositionType(bean.getAdPositionType());
        config.setSessionId(sessionId);
        AdWorker shareWorker = loader.getTargetWorker();
        if (shareWorker != null) {
            shareWorker.requested = true;
            if (shareWorker.isCacheMode() || shareWorker.isPreloadMode()) {
                if (shareWorker.isPreloadMode()) {
                    loader.getStatisticsAdBean().setAdModule(bean.getModuleId());
                    loader.getStatisticsAdBean().setAdModuleName(bean.getModuleName());
                    loader.getStatisticsAdBean().setAdPosName(bean.getAdPosName());
                    loader.getStatisticsAdBean().setAdPositionType(bean.getAdPositionType());
                    loader.getStatisticsAdBean().setAdPositionTypeName(bean.getAdPositionTypeName());
                }
            } else {
                if (bean.isLocalCacheConfig()) {
                    loader.getStatisticsAdBean().setStgType(StringTransformUtils.transformString(""));
                } else {
                    loader.getStatisticsAdBean().setStgType(StringTransformUtils.transformString(""));
                }
            }
        }
        // Unlike createLoader, this replaces loaderChain without calling clearListenerChain on the
        // previous chain.
        this.loaderChain = SingleLoaderStratifyGroup.createAndLoad(config, loader);
        this.requested = true;
        logAppend(StringTransformUtils.transformString("") + loader.getSource().getSourceType());
        logAppend(StringTransformUtils.transformString("") + loader.getPriorityS());
        logAppend(StringTransformUtils.transformString("") + loader.getWeightL());
        logAppend(StringTransformUtils.transformString(""));
        logAppend(StringTransformUtils.transformString("") + loader.getPositionId());
        // trackMPrepare sets posType to -1, and only this path changes it to 1, when a loader from
        // a cache or pool is started.
        trackBean.setPosType(1);
        loaderChain.dispatchLoad();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void submitTrack() {
        AdReportHelper.reportAdInfo(trackBean);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Starts the loader given to setDirectLoader. It reuses that loader's own session ID instead
     * of creating a new one. Unlike launchLoader, it neither marks any worker requested nor
     * changes trackBean's posType.
     */
    private void launchPrefetchedLoader(PositionConfigBean bean, AdLoader source) {
        AdRequestConfig config = new AdRequestConfig();
        config.setWorker(this);
        config.setAdPosId(adPosId);
        config.setListener(listener);
        config.setContext(context);
        config.setWorkerParams(workerParams);
        config.setStgId(bean.getStgId());
        config.setPositionType(bean.getAdPositionType());
        config.setSessionId(source.getSessionId());
        this.loaderChain = SingleLoaderStratifyGroup.createAndLoad(config, source);
        logAppend(StringTransformUtils.transformString("") + source.getSource().getSourceType());
        logAppend(StringTransformUtils.transformString("") + source.getPriorityS());
        logAppend(StringTransformUtils.transformString("") + source.getWeightL());
        logAppend(StringTransformUtils.transformString(""));
        logAppend(StringTransformUtils.transformString("") + source.getPositionId());
        loaderChain.dispatchLoad();
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Single request path behind every mode entry point. The checks run in order: an unready SDK
     * fails through the listener, a destroyed worker returns silently, and a position in the
     * global close list fails. Preload mode leaves here for handleConfigResult. After that, each
     * branch may end the request early. Only when none does is the position config fetched with an
     * AdWorkerListener bound to a new session ID.
     */
    private void dispatchRequest() {
        if (!AppConfig.isSdkReady()) {
            if (listener != null) {
                listener.onAdFailed(StringTransformUtils.transformString(""));
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (isDestroyed()) {
            StringTransformUtils.transformString("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The global config may be absent, in which case the close list stays null and no position
        // counts as closed.
        GlobalConfigBean globalConfigBean = AdConfigCache.loadGlobalConfig();
        List<String> closeAdList = null;
        if (globalConfigBean != null) {
            closeAdList = globalConfigBean.closePositionList;
        }
        String closePostions = StringTransformUtils.transformString("") + GlobalConfigBean.listToString(closeAdList);
        if (closeAdList != null && closeAdList.size() > 0 && closeAdList.contains(adPosId)) {
            StringTransformUtils.transformString("");
            StringTransformUtils.transformString("");
            if (listener != null) {
                listener.onAdFailed(StringTransformUtils.transformString(""));//广告位已被关闭
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Preload mode neither reads the cached config nor fetches one here; the item given to
        // requestHighEcpm is passed to AdWorkerListener as the config.
        if (isPreloadMode()) {
            CommonCachedExecutors.getInstance().execute(() -> runLoadOnUiThread());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Preload mode never reaches this line, so in that mode startTime keeps the value from an
        // earlier request, or 0.
        startTime = SystemClock.uptimeMillis();
        // Config from the local cache. It may be null, in which case every branch below that needs
        // it is skipped and the request falls through to a fresh fetch.
        PositionConfigBean bean = AdConfigCache.loadPositionConfig(adPosId);
        // Each dispatch opens a new session, and every statistics record for this request is keyed
        // by it.
        String sessionId = AdReportHelper.createSessionId();
        // Bit 1 is set only by refreshAd. It enables WorkerPool reuse, the loadingGuard and the
        // cached-loader lookup.
        if (isDirectLoadEnabled()) {
            StatisticsAdBean bean2 = new StatisticsAdBean();
            bean2.setAdPosId(adPosId);
            bean2.setSessionId(sessionId);
            // The position request is reported before any reuse or cache decision, so it is
            // counted even when a shortcut ends the request.
            AdReportHelper.reportAdPosition(bean2);
            if (bean != null) {
                vAdPosId = bean.getVAdPosId();
                positionType = bean.getAdPositionType();
                positionTypeName = bean.getAdPositionTypeName();
                fillTrackFromBean(bean);
                currentKey = getActivePosId();
                if (!TextUtils.isEmpty(vAdPosId)) {
                    boolean canReuse = WorkerPool.getInstance().tryReuse(vAdPosId, this);
                    // When WorkerPool accepts the reuse, the request ends here without taking
                    // loadingGuard and without calling the listener.
                    if (canReuse) {
                        String adposids = adPosId + " " + vAdPosId + StringTransformUtils.transformString("");
                        if (Build.BRAND.equals("noah")) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                        return;
                    } else {
                        String adposids = adPosId + " " + vAdPosId + StringTransformUtils.transformString("");
                    }
                }
            }
            // Only the direct-load path takes the guard. A second refreshAd while one request is
            // in flight returns here without any callback. resetLoading releases the guard on a
            // load result, and unlockRequest releases it on timeout.
            boolean canRequest = loadingGuard.compareAndSet(false, true);
            if (!canRequest) {
                //已有请求在进行中
                StringTransformUtils.transformString("");
                for (int i = 0; i < 10; i++) {

                }
                return;
            }
            // isAllLoadersValid is false when some group in the chain has not finished with every
            // loader failed. If the chain's current loader has not been shown yet, it is reported
            // as loaded again instead of starting a new request. That onAdLoaded call goes through
            // the proxy, which also releases the guard.
            if (!isAllLoadersValid()) {
                AdLoader currLoader = getCurrentLoader();
                if (currLoader != null && !currLoader.isHasTransferShow()) {
                    StringTransformUtils.transformString("");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
            }
            if (bean != null) {
                vAdPosId = bean.getVAdPosId();
                positionType = bean.getAdPositionType();
                positionTypeName = bean.getAdPositionTypeName();
                AdLoader loader = pickCachedLoader(bean);//先读缓存
                if (loader != null) {
                    launchLoader(bean, loader, sessionId);
                    // The config is still requested, but with a null listener, so no
                    // AdWorkerListener callback follows this path.
                    PositionConfigManager.getInstance(context).loadPositionConfig(productId, adPosId, null);
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    return;
                }
            }
        }
        // With a cached config, direct-loader mode always ends here; the prefetched loader starts
        // only when setDirectLoader supplied one. Without a cached config, onConfigLoaded makes
        // the same decision after the fetch.
        if (isDirectLoaderMode() && bean != null) {
            vAdPosId = bean.getVAdPosId();
            positionType = bean.getAdPositionType();
            positionTypeName = bean.getAdPositionTypeName();
            currentKey = getActivePosId();
            if (directLoader != null) {
                launchPrefetchedLoader(bean, directLoader);
                String adposids = adPosId + " " + vAdPosId + StringTransformUtils.transformString("");
            }
            int aaa = 12;
            if (Math.floorDiv(aaa, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Cache-share mode, set together with push cache by loadPushCacheSafe, only checks whether
        // the loader cache holds a loader for the active position. If it does, the listener is
        // told loaded at once and nothing starts. Otherwise the request falls through to a normal
        // fetch.
        if (isCacheShareMode() && bean != null) {
            vAdPosId = bean.getVAdPosId();
            String activePosId = getActivePosId();
            AdLoader shareLoader = AdLoaderCache.getLoaderProvider().findLoader(activePosId);
            if (shareLoader != null) {
                String adposids = adPosId + " " + vAdPosId + StringTransformUtils.transformString("");
                if (listener != null) {
                    listener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                return;
            }
        }
        String requestInfo = StringTransformUtils.transformString("") + adPosId + StringTransformUtils.transformString("");
        // Records when the config fetch began. onConfigFailed uses it for the cost, and
        // onConfigLoaded uses it as the start time of the request report.
        AdEventStats state = getOrCreateState(sessionId);
        state.setTimestamp(SystemClock.uptimeMillis());
        PositionConfigManager.getInstance(context).loadPositionConfig(productId, adPosId, new AdWorkerListener(this, sessionId));
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Clears every mode bit, including the fullscreen bit from setFullscreenMode, so each entry
     * point runs with only its own bits.
     */
    private void resetState() {
        stateFlags = 0;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Builds a fresh worker for the same request and params. destroyWorker nulls the old worker's
     * context, so in that case the application context is used. The params' event data is reset
     * before being shared. The clone has no IAdListener until setAdListener is called on it.
     */
    public static AdWorker cloneWorker(AdWorker oldWorker) {
        //从旧的拷贝数据到新的
        Context context = oldWorker.context;
        if (context == null) {
            context = AppConfig.getApplication();
        }
        AdWorkerParams workerParams = oldWorker.workerParams;
        if (workerParams != null) {
            workerParams.resetEventDataJsonObject();
        }
        AdWorker worker = new AdWorker(context, oldWorker.request, oldWorker.workerParams);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return worker;
    }

    /**
     * 处理高价位配置
     */
    private void handleConfigResult() {
        // Preload-mode replacement for the config fetch. A new session is opened with adEcpm
        // stored as its start timestamp. highEcpmItem is then handed to AdWorkerListener, as a
        // loaded config when it reports success, or as a failure with code -1 and its error
        // message otherwise. Without an item, the listener is told the load failed.
        if (highEcpmItem != null) {
            String sessionId = AdReportHelper.createSessionId();
            AdEventStats state = getOrCreateState(sessionId);
            state.setTimestamp(adEcpm);
            if (highEcpmItem.isSuccess()) {
                new AdWorkerListener(this, sessionId).onConfigLoaded(highEcpmItem);
            } else {
                new AdWorkerListener(this, sessionId).onConfigFailed(-1, highEcpmItem.errorMsg);
            }
        } else {
            if (listener != null) {
                listener.onAdFailed(StringTransformUtils.transformString(""));
            }
        }

        int aaa = 12;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The destroyed flag is set first, so AdWorkerListener callbacks still in flight are ignored
     * and the proxy's onAdLoaded keeps an unshown loader in the cache. A loader is destroyed here
     * only if it has already been shown and WorkerPool contains this worker; an unshown loader is
     * left alive. Context and params are dropped last.
     */
    private void destroyWorker() {
        String destroyInfo = this + StringTransformUtils.transformString("");
        destroyed.set(true);
        if (listener != null) {
            // Listeners hear the reset before the loader is touched.
            listener.onAdReset(null);
        }
        AdLoader currLoader = getCurrentLoader();
        if (currLoader != null) {
            boolean contains = WorkerPool.getInstance().contains(this);
            if (!contains) {
                String adposids = this + StringTransformUtils.transformString("");
            } else {
                boolean displayed = currLoader.isHasTransferShow();
                if (displayed) {
                    String adposids = this + StringTransformUtils.transformString("") + currLoader;
                    destroyLoader(currLoader);
                }
            }
        }
        context = null;
        workerParams = null;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Looks in up to three places. The high-ecpm pool is searched by position type only if the
     * config enables it, and when it is empty AdPositionLoader is asked to preload that type. The
     * shared worker pool is searched by position type. The loader cache is searched by active
     * position ID only if caching is enabled. The highest ecpm wins through pickHigherEcpm, with
     * ties going to the earlier pool.
     */
    private AdLoader pickCachedLoader(PositionConfigBean bean) {
        String activePosId = getActivePosId();
        String positionTypeKey = getPositionTypeKey();
        String positionTypeText = getPositionTypeText();
        AdLoader tempLoader;
        if (bean.isEnableCacheHighEcpmAdPool()) {
            StringTransformUtils.transformString("");
            tempLoader = AdLoaderCache.getCacheProvider().findLoader(positionTypeKey);
            if (tempLoader != null) {
                String val = StringTransformUtils.transformString("") + tempLoader.getPositionId();
                String ecpm = StringTransformUtils.transformString("") + tempLoader.getEcpm();
            } else {
                StringTransformUtils.transformString("");
                AdPositionLoader.getInstance().preloadPositionByType(positionTypeKey);
            }
        } else {
            StringTransformUtils.transformString("");
            tempLoader = null;
        }
        AdLoader shareLoader = AdLoaderCache.getWorkerProvider().findLoader(positionTypeText);
        // Tells whether the shared pool may serve the active position; it decides below whether a
        // shared-pool-only hit is used.
        boolean canShare = AdLoaderCache.getWorkerProvider().matchesLoader(activePosId, positionTypeText);
        if (shareLoader != null) {
            String val = StringTransformUtils.transformString("") + shareLoader.getPositionId();
            String ecpm = StringTransformUtils.transformString("") + shareLoader.getEcpm();
        } else {
            StringTransformUtils.transformString("");
        }
        AdLoader cacheLoader;
        if (bean.isEnableCache()) {
            StringTransformUtils.transformString("");
            cacheLoader = AdLoaderCache.getLoaderProvider().findLoader(activePosId);
            if (cacheLoader != null) {
                String val = StringTransformUtils.transformString("") + cacheLoader.getPositionId();
                String ecpm = StringTransformUtils.transformString("") + cacheLoader.getEcpm();
            } else {
                StringTransformUtils.transformString("");
            }
        } else {
            StringTransformUtils.transformString("");
            cacheLoader = null;
        }
        //选出ecpm最高的加载器
        AdLoader bestLoader = pickHigherEcpm(pickHigherEcpm(tempLoader, shareLoader), cacheLoader);
        // A loader found only in the shared pool is dropped unless matchesLoader allowed sharing.
        // Example: high-ecpm pool off, cache off, shared pool holds ecpm 80 but canShare is false,
        // so null is returned and a fresh request follows.
        if (tempLoader == null && cacheLoader == null && !canShare) {
            bestLoader = null;
        }
        if (bestLoader != null) {
            // When the high-ecpm pool's loader lost, it records its own ecpm and the winning ecpm
            // in its statistics.
            if (tempLoader != null && bestLoader != tempLoader) {
                tempLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(tempLoader.getEcpm());
                double ecpm = bestLoader.getEcpm();
                tempLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(ecpm);
            }
            String val = StringTransformUtils.transformString("") + bestLoader.getPositionId();
            // The winner is taken from the pool it came from, and currentKey is set to that pool's
            // key so later cache calls use it. The value returned is whatever takeLoader gives for
            // that key, not bestLoader itself.
            if (bestLoader.isHighEcpmPoolCache()) {
                currentKey = positionTypeKey;
                AdLoader result = AdLoaderCache.getCacheProvider().takeLoader(positionTypeKey);
                int aaa = 12;
                if (Math.floorDiv(aaa, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return result;
            }
            if (bestLoader.isAdCodeSharePoolCache()) {
                currentKey = positionTypeText;
                AdLoader result = AdLoaderCache.getWorkerProvider().takeLoader(positionTypeText);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return result;
            }
            currentKey = activePosId;
            AdLoader result = AdLoaderCache.getLoaderProvider().takeLoader(activePosId);
            int aaa = 12;
            if (Math.floorDiv(aaa, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }
        int aaa = 12;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    /**
     * Collects debug lines. In a non-debug build nothing is stored and a fixed string is returned.
     * In debug, each call appends the line and a newline and returns the whole buffer so far.
     */
    public String logAppend(String log) {
        if (!AppConfig.isDebug()) {
            String result = StringTransformUtils.transformString("");
            int aaa = 12;
            if (Math.floorDiv(aaa, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }
        if (logBuffer == null) {
            logBuffer = new StringBuilder("");
        }
        logBuffer.append(log);
        logBuffer.append("\n");
        String result = logBuffer.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    //释放请求锁并取消超时
    private void resetLoading() {
        // Called from the proxy's onAdLoaded and onAdFailed, so any load result ends the pending
        // timeout. cancelled = true records that a result arrived.
        mainHandler.removeCallbacksAndMessages(null);
        loadingGuard.compareAndSet(true, false);
        cancelled = true;
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * A null loader is ignored; otherwise the loader is destroyed, while the chain that holds it
     * stays in place.
     */
    private void destroyLoader(AdLoader currLoader) {
        if (currLoader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        currLoader.getParentAdLoaderStratifyGroup();
        currLoader.destroy();

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    //请求超时后释放锁
    private void unlockRequest() {
        // Runs when the timeout posted in onConfigLoaded fires. cancelled is still false only if
        // no load result has arrived since the chain started, and only then is the worker handed
        // back to WorkerPool.
        loadingGuard.compareAndSet(true, false);
        if (!cancelled) {
            WorkerPool.getInstance().releaseWorker(this);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Classifies the chain for statistics. It walks the groups from loaderChain through
     * getParentGroup, noting whether any group has fewer than two loaders and whether any has two
     * or more, and stops once both are seen. One of four labels is chosen from the multi-loader
     * flag and from whether loaderChain is an AbstractStratifyAdLoader. The label is stored as the
     * session's adSource, later returned by getStateName and reported as the unit request type.
     */
    private void reportStratifyState(String sessionId) {
        //上报聚合状态
        AdLoaderStratifyGroup lastGroup = loaderChain;
        boolean isStratify = loaderChain instanceof AbstractStratifyAdLoader;
        boolean hasSingleLoaderGroup = false;
        boolean hasMultiLoaderGroup = false;
        while (lastGroup != null) {
            if (lastGroup.getLoaderCount() < 2) {
                if (!hasSingleLoaderGroup) {
                    hasSingleLoaderGroup = true;
                }
            } else {
                if (!hasMultiLoaderGroup) {
                    hasMultiLoaderGroup = true;
                }
            }
            if (hasSingleLoaderGroup && hasMultiLoaderGroup) {
                break;
            }
            lastGroup = lastGroup.getParentGroup();
        }
        String posId;
        if (hasMultiLoaderGroup) {
            if (isStratify) {
                posId = StringTransformUtils.transformString("");
            } else {
                posId = StringTransformUtils.transformString("");
            }
        } else {
            if (isStratify) {
                posId = StringTransformUtils.transformString("");
            } else {
                posId = StringTransformUtils.transformString("");
            }
        }
        AdEventStats state = getOrCreateState(sessionId);
        state.setAdSource(posId);
    }

    /**
     * Builds a new chain from the config through AdLoaderFactory. It returns without touching
     * loaderChain when the config has no ad items.
     */
    private void createLoader(String sessionId, PositionConfigBean bean) {
        //通过广告配置创建加载器
        if (bean.getAdConfig() == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        boolean preLoad = false;
        if (loaderChain != null) {
            // In debug builds, a toast warns when a new chain replaces a loader that was never
            // shown, unless the proxy's onAdClosed set toastShown. The flag is then reset for the
            // next chain.
            if (AppConfig.isDebug()) {
                AdLoader currLoader = getCurrentLoader();
                if (currLoader != null) {
                    if (!currLoader.isHasTransferShow()) {
                        if (!toastShown) {
                            StringTransformUtils.transformString("");
                            StringTransformUtils.transformString("");
                            ToastUtils.showShort(StringTransformUtils.transformString(""));
                        }
                    }
                }
            }
            toastShown = false;
            loaderChain.clearListenerChain();//使得原来任务不能执行
        }
        // Example: dispatch at 10 000 ms uptime and a config arriving at 10 350 ms give 350 ms.
        long requestTimeCost = SystemClock.uptimeMillis() - startTime;
        // Push cache, cache, bidding and preload requests are all built as preloads; only
        // refreshAd, direct-loader and cache-share-only requests are not.
        if (isPushCache() || isCacheMode() || isBiddingMode() || isPreloadMode()) {
            preLoad = true;
        }
        AdLoaderFactory.AdRequestParams params = new AdLoaderFactory.AdRequestParams();
        // The session ID travels in the factory's positionId field.
        params.positionId = sessionId;
        params.preLoad = preLoad;
        params.context = context;
        params.worker = this;
        params.positionConfig = bean;
        params.sceneAdRequest = request;
        params.requestTimeCost = requestTimeCost;
        this.loaderChain = AdLoaderFactory.requestAds(params);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Runs on the UI thread. A destroyed worker, or one without a chain, shows nothing and tells
     * no listener.
     */
    private void showAdInternal(Activity activity, int layoutId) {
        if (!isDestroyed()) {
            if (loaderChain != null) {
                loaderChain.showAd(activity, layoutId);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Maximum by ecpm that accepts nulls, with ties going to poolLoader. Examples: pool 50 against
     * cache 50 gives pool; pool 30 against cache 40 gives cache; a null pool gives cache; both
     * null gives null.
     */
    private AdLoader pickHigherEcpm(AdLoader poolLoader, AdLoader cacheLoader) {
        AdLoader result = null;
        if (cacheLoader != null) {
            if (poolLoader != null) {
                if (poolLoader.getEcpm() >= cacheLoader.getEcpm()) {
                    result = poolLoader;
                    for (int i = 0; i < 10; i++) {

                    }
                    return result;
                } else {
                    result = cacheLoader;
                    if (Build.BRAND.equals("noah")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
            } else {
                result = cacheLoader;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        } else {
            result = poolLoader;
            int aaa = 12;
            if (Math.floorDiv(aaa, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        return result;//返回ecpm高的加载器
    }

    /**
     * Bit 32 is set only by refreshBidding.
     */
    public boolean isBiddingMode() {
        boolean ret = hasStateFlag(32);
        for (int i = 0; i < 10; i++) {

        }
        return ret;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
        int aaa = 12;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Copies request IDs, source, placement, ecpm and the share flag from a loader's statistics
     * into the session's request bean. That bean exists only after onConfigLoaded stored it for
     * the session. Calls made before then change nothing except creating the session entry.
     */
    public void syncStatistics(String sessionId, AdLoader adLoader) {
        AdEventStats eventState = getOrCreateState(sessionId);
        StatisticsAdBean stAdBean = adLoader.getStatisticsAdBean();
        StatisticsAdBean eventBean = eventState.getAdBean();
        if (eventBean != null) {
            eventBean.setCsjRequestId(stAdBean.getCsjRequestId());
            eventBean.setPlacementRequestId(stAdBean.getPlacementRequestId());
            eventBean.setSourceId(stAdBean.getSourceId());
            eventBean.setPlacementId(stAdBean.getPlacementId());
            eventBean.setAdEcpm(stAdBean.getAdEcpm());
            eventBean.setAdEcpmReveal(stAdBean.getTrueEcpm());
            eventBean.setOpenShare(stAdBean.isOpenShare());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Enters preload mode (bit 1<<6). The item and both ecpm values are stored before
     * dispatchRequest, because its preload branch hands control to handleConfigResult, which reads
     * them.
     */
    public void requestHighEcpm(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem adconfig, long ecpm, final long ecpmReveal) {
        resetState();
        addStateFlag(1 << 6);
        this.highEcpmItem = adconfig;
        this.adEcpm = ecpm;
        this.adEcpmReveal = ecpmReveal;
        dispatchRequest();
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Returns the chain label stored by reportStratifyState, or whatever a new state holds if that
     * has not run for the session.
     */
    public String getStateName(String sessionId) {
        AdEventStats eventStats = getOrCreateState(sessionId);
        String adSource = eventStats.getAdSource();
        for (int i = 0; i < 10; i++) {

        }
        return adSource;
    }

    @Keep
    public boolean isReady() {
        // The chain's tryShow decides readiness; before any chain exists the answer is false.
        if (loaderChain != null) {
            boolean ready = loaderChain.tryShow();
            for (int i = 0; i < 10; i++) {

            }
            return ready;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Keep
    public void loadPushCacheSafe() {
        // Sets the push cache and cache share bits together. In dispatchRequest, the cache-share
        // check then reports loaded at once if the loader cache already holds a loader for the
        // active position.
        resetState();
        addStateFlag(1 << 1);
        addStateFlag(1 << 7);
        dispatchRequest();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 设置缓存信息
     */
    public void setCacheInfo(AdRecord cacheInfo) {
        // cacheInfo is stored before dispatchRequest, since reportLoadFinish reads its fields in
        // cache mode.
        resetState();
        addStateFlag(1 << 2);
        this.cacheInfo = cacheInfo;
        dispatchRequest();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Raises the session's adType counter; reportLoadFinish reports that count as the fill count.
     */
    public void incrementRetryCount(String sessionId) {
        AdEventStats eventStats = getOrCreateState(sessionId);
        eventStats.setAdType(eventStats.getAdType() + 1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 保存加载器
     */
    public void saveLoaderToCache(String cacheKey, AdLoader saveloader) {
        // Adds to this worker's own AdCache, which is created on first use with the currentKey of
        // that moment.
        AdCache workerCache = getWorkerCache();
        workerCache.addLoader(cacheKey, saveloader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null path is ignored and the request's path stays as it was.
     */
    public void setAdPath(SceneAdPath adPath) {
        if (adPath == null) {
            String adposid = StringTransformUtils.transformString("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String info = StringTransformUtils.transformString("") + adPath.getActivityEntrance() + StringTransformUtils.transformString("") + adPath.getActivitySource();
        request.setAdPath(adPath);
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Bit 1 is set only by refreshAd.
     */
    public boolean isDirectLoadEnabled() {
        boolean should = hasStateFlag(1);
        for (int i = 0; i < 10; i++) {

        }
        return should;
    }

    /**
     * 添加监听回调
     */
    void addListener(IAdListener listener) {
        // Adds to the same list that was handed to the AdListenerProxy.
        adListeners.add(listener);
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Stays 0 until a position config has been read.
     */
    public int getPositionType() {
        int posType = positionType;
        int aaa = 12;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return posType;
    }

    public AdLoaderStratifyGroup getLoaderChain() {
        int aaa = 12;
        AdLoaderStratifyGroup result = loaderChain;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 保存缓存
     */
    public void putWorkerCache(String cacheKey) {
        // Publishes this worker's cache under cacheKey: to the cache provider in preload mode and
        // to the loader provider otherwise, the same split that getWorkerCache and onAdLoaded use.
        AdCache workerCache = getWorkerCache();
        if (isPreloadMode()) {
            AdLoaderCache.getCacheProvider().putCache(cacheKey, workerCache);
        } else {
            AdLoaderCache.getLoaderProvider().putCache(cacheKey, workerCache);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 在主线程销毁
     */
    public void destroyOnUiThread() {
        ThreadUtils.runInUIThread(() -> destroyWorker(), false);
        int aaa = 12;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The close callback goes out before the current loader is destroyed.
     */
    public void closeAd() {
        if (listener != null) {
            listener.onAdClosed();
        }
        AdLoader currLoader = getCurrentLoader();
        if (currLoader != null) {
            destroyLoader(currLoader);
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Bit 16 is set only by setFullscreenMode and cleared by every entry point's resetState, so it
     * holds only from setFullscreenMode until the next entry point.
     */
    public boolean isFullscreenMode() {
        boolean result = hasStateFlag(16);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public String getCurrentKey() {
        String result = currentKey;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * The loader is stored before dispatchRequest, so both the cached-config branch there and
     * onConfigLoaded can start it through launchPrefetchedLoader.
     */
    public void setDirectLoader(AdLoader directLoader) {
        resetState();
        addStateFlag(1 << 3);
        this.directLoader = directLoader;
        dispatchRequest();
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Polls this worker's own cache, creating it first if needed.
     */
    public AdLoader getLoaderFromPool(String posId, String key) {
        AdCache workerCache = getWorkerCache();
        AdLoader pollLoader = workerCache.pollLoader(posId, key);
        int aaa = 12;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return pollLoader;
    }

    public AdWorkerParams getWorkerParams() {
        AdWorkerParams result = workerParams;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public boolean isDirectLoaderMode() {
        boolean v = hasStateFlag(1 << 3);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return v;
    }

    public String getLogTag() {
        String result = logTag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isCacheMode() {
        // Bit 1<<2 is set only by setCacheInfo.
        boolean result = hasStateFlag(1 << 2);
        for (int i = 0; i < 10; i++) {

        }
        return result;
    }

    public void setFullscreenMode() {
        addStateFlag(1 << 4);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns the session's status counter, the one raised by incrementRequestCount; an unknown
     * key gets a new state first.
     */
    public int getRequestCount(String key) {
        AdEventStats state = getOrCreateState(key);
        int status = state.getStatus();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return status;
    }

    public String getAdPosId() {
        String result = adPosId;
        int aaa = 12;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Null when no cache record was given through setCacheInfo.
     */
    public Double getCacheEcpm() {
        if (cacheInfo == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        Double ecpm = cacheInfo.getEcpm();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ecpm;
    }

    public boolean isCacheShareMode() {
        // Bit 1<<7 is set only by loadPushCacheSafe.
        boolean result = hasStateFlag(1 << 7);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return result;
    }

    /**
     * Sets the push cache bit alone, without cache share, so dispatchRequest goes straight to a
     * config fetch with preLoad true.
     */
    public void refreshPushCache() {
        resetState();
        addStateFlag(1 << 1);
        dispatchRequest();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean isNativeRenderSupported() {
        // False when there is no current loader.
        boolean result = getCurrentLoader() != null && getCurrentLoader().isSupportNativeRender();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public boolean isStateReady(String key) {
        // Returns the clicked flag, which a new state takes from whether caching is enabled for
        // adPosId.
        AdEventStats eventState = getOrCreateState(key);
        boolean result = eventState.isClicked();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 重置竞价
     */
    public void refreshBidding() {
        // With bit 32 set, createLoader builds the chain as a preload.
        resetState();
        addStateFlag(32);
        dispatchRequest();
        int aaa = 12;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean isLoadRequested() {
        boolean ret = requested;
        for (int i = 0; i < 10; i++) {

        }
        return ret;
    }

    public IAdListener2 getListener() {
        IAdListener2 result = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * True when there is no chain, or when every group up to the last parent reports
     * allLoadedWithoutSuccess; false as soon as one group does not. dispatchRequest reads false as
     * a sign that the current chain may still hold a loadable ad.
     */
    public boolean isAllLoadersValid() {
        if (loaderChain == null) {
            int aaa = 12;
            if (Math.floorDiv(aaa, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        AdLoaderStratifyGroup current = loaderChain;
        while (current != null) {
            boolean validate = current.allLoadedWithoutSuccess();
            if (!validate) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
            current = current.getParentGroup();
        }
        int aaa = 12;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    public AdSource getCurrentSource() {
        AdLoader currLoader = getCurrentLoader();
        AdSource adSource = null;
        if (currLoader != null) {
            adSource = currLoader.getSource();
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return adSource;
    }

    public boolean isPushCache() {
        boolean result = hasStateFlag(1 << 1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 刷新广告
     */
    public void refreshAd() {
        // Normal request mode (bit 1), the only mode that uses WorkerPool reuse, loadingGuard and
        // the cached-loader lookup in dispatchRequest.
        String adposids = this + StringTransformUtils.transformString("");
        resetState();
        addStateFlag(1 << 0);
        dispatchRequest();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void incrementRequestCount(String key) {
        //广告请求的次数
        AdEventStats eventState = getOrCreateState(key);
        // reportLoadFinish reports this status value as the unit request number.
        eventState.setStatus(eventState.getStatus() + 1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void addStateFlag(int flag) {
        // Bits in use: 1 direct load, 1<<1 push cache, 1<<2 cache, 1<<3 direct loader, 1<<4
        // fullscreen, 32 bidding, 1<<6 preload, 1<<7 cache share.
        stateFlags |= flag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 展示广告
     */
    public void showAd(Activity activity) {
        // Layout ID -1 and no new params are passed to the chain's showAd.
        showAdWithParams(activity, -1, null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getVAdPosId() {
        String result = vAdPosId;
        for (int i = 0; i < 10; i++) {

        }
        return result;
    }

    /**
     * A null or empty vAdPosId gives adPosId; any other value of vAdPosId is returned as it is.
     */
    public String getActivePosId() {
        int aaa = 12;
        if (TextUtils.isEmpty(vAdPosId)) {
            String warmlogmainfortest = adPosId;
            if (Math.floorDiv(aaa, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return warmlogmainfortest;
        }
        String vAdPosId = this.vAdPosId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return vAdPosId;
    }

    /**
     * In a non-debug build logAppend never fills the buffer, so this returns the empty buffer
     * created here.
     */
    public String getLogContent() {
        if (logBuffer == null) {
            logBuffer = new StringBuilder("");
        }
        String result = logBuffer.toString();
        for (int i = 0; i < 10; i++) {

        }
        return result;
    }

    /**
     * 选择ecpm最高的缓存加载器
     */
    public AdLoader pickLoader(boolean preLoad) {
        // Compares three caches by ecpm. The cache provider is searched by position type only when
        // preLoad is true, then the shared pool by position type, then the loader cache by active
        // position ID. The pool loader replaces the cache loader when that is null or strictly
        // higher. The loader-cache loader is kept only when the running winner is null or it is
        // strictly higher. Example: cache 10, pool 20, loader cache 20 gives the pool's loader.
        String activePosId = getActivePosId();
        String positionTypeKey = getPositionTypeKey();
        String positionTypeText = getPositionTypeText();
        AdLoader cacheLoader = null;
        if (preLoad) {
            cacheLoader = AdLoaderCache.getCacheProvider().findLoader(positionTypeKey);
        }
        AdLoader poolLoader = AdLoaderCache.getWorkerProvider().findLoader(positionTypeText);
        AdLoader shareLoader = AdLoaderCache.getLoaderProvider().findLoader(activePosId);

        if (cacheLoader == null || poolLoader != null && poolLoader.getEcpm() > cacheLoader.getEcpm()) {
            cacheLoader = poolLoader;
        }
        if (shareLoader == null || cacheLoader != null && !(shareLoader.getEcpm() > cacheLoader.getEcpm())) {
            shareLoader = cacheLoader;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return shareLoader;
    }

    /**
     * Wraps the given listener, which may be null, together with adListeners in an
     * AdListenerProxy. Its overrides add this worker's bookkeeping around forwarding each
     * callback.
     */
    public void setAdListener(IAdListener listener) {
        this.listener = new AdListenerProxy(listener, adListeners) {

            // Reports a show only when trackMPrepare has given trackBean a session ID. The current
            // loader's ecpm values are copied first, and success is recorded as code 200 with an
            // empty message.
            private void onShowSuccess() {
                if (trackBean.getSessionId() != null) {
                    AdLoader loader = getCurrentLoader();
                    if (loader != null) {
                        trackBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
                        trackBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
                    }
                    trackBean.setShowSuccess(true);
                    trackBean.setResultCode(200);
                    trackBean.setResultMessage("");
                    submitTrack();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Same report as onShowSuccess, but marked failed and carrying the error's code and
            // message.
            private void onShowFailure(ErrorInfo info) {
                if (trackBean.getSessionId() != null) {
                    AdLoader loader = getCurrentLoader();
                    if (loader != null) {
                        trackBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
                        trackBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
                    }
                    trackBean.setShowSuccess(false);
                    trackBean.setResultCode(info.getCode());
                    trackBean.setResultMessage(info.getMessage());
                    submitTrack();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClosed() {
                // Marks that the ad was closed, so the next createLoader does not warn about an
                // unshown loader.
                toastShown = true;
                super.onAdClosed();
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onAdFailed(String error) {
                String destroyInfo = AdWorker.this + StringTransformUtils.transformString("");
                // The guard is released and the timeout cancelled before listeners hear of the
                // failure.
                resetLoading();
                super.onAdFailed(error);
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onAdLoaded() {
                String destroyInfo = AdWorker.this + StringTransformUtils.transformString("");
                resetLoading();
                super.onAdLoaded();

                // If the worker was destroyed while loading, the loaded loader is kept instead of
                // dropped. It must be unshown, not itself from a cache and of non-zero priority.
                // It is put under currentKey into the cache provider in preload mode and the
                // loader provider otherwise.
                if (isDestroyed()) {
                    AdLoader currLoader = getCurrentLoader();
                    if (currLoader != null) {
                        if (!currLoader.isHasTransferShow() && !currLoader.isCache() && currLoader.getPriorityS() != 0) {
                            if (isPreloadMode()) {
                                AdLoaderCache.getCacheProvider().putLoader(currentKey, currLoader);
                            } else {
                                AdLoaderCache.getLoaderProvider().putLoader(currentKey, currLoader);
                            }
                        }
                    }
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo info) {
                // The trace report is posted to the UI thread, while forwarding to listeners
                // happens on the calling thread.
                ThreadUtils.runInUIThread(() -> onShowFailure(info));
                super.onAdShowFailed(info);
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onAdShowed() {
                ThreadUtils.runInUIThread(() -> onShowSuccess());
                super.onAdShowed();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /** The high-ecpm pool config of this request caps the bids. */
    public boolean isBidLimitEnabled() {
        return getBidLimitEcpm() != null;
    }

    /** A request for showing (not a preload) tells its listener when there is nothing to show. */
    public boolean shouldFailOnShow() {
        return !isPreloadMode();
    }

    /**
     * Null when requestHighEcpm supplied no item, or when the item carries no cap.
     */
    public Double getBidLimitEcpm() {
        Double price = null;
        if (highEcpmItem == null) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return price;
        }
        price = highEcpmItem.bidLimitEcpm;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return price;
    }

    public boolean isPreloadMode() {
        // Bit 1<<6 is set only by requestHighEcpm.
        boolean result = hasStateFlag(1 << 6);
        int aaa = 12;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Null until a chain exists; after that, the chain decides which loader is current.
     */
    public AdLoader getCurrentLoader() {
        if (loaderChain != null) {
            AdLoader result = loaderChain.getCurrentLoader();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return null;
    }

    /**
     * 上报本次请求的结果
     */
    public synchronized void reportLoadFinish(String sessionId) {
        // Reports a session's outcome once. The state's success flag marks it reported, so later
        // calls for the same session only publish the worker cache. With a current loader, its
        // statistics bean is reported, or the session's request bean when the loader came from the
        // shared pool under another session. With no loader, the session's request bean is
        // reported with fill count 0. Being synchronized, two concurrent calls cannot both see
        // success as false.
        AdEventStats eventState = getOrCreateState(sessionId);
        boolean success = eventState.isSuccess();
        int adType = eventState.getAdType();
        int requestCount = eventState.getStatus();
        String adSource = eventState.getAdSource();
        StatisticsAdBean loaderStatBean = null;

        StatisticsAdBean bean = eventState.getAdBean();
        if (!success) {
            AdLoader currLoader = getCurrentLoader();
            if (currLoader != null) {
                // A loader taken from the shared pool still carries the session of the worker that
                // loaded it, so this session's own request bean is reported instead, stamped with
                // the current finish time.
                if (currLoader.isAdCodeSharePoolCache() && !currLoader.getSessionId().equals(sessionId)) {
                    StringTransformUtils.transformString("");
                    String msg = StringTransformUtils.transformString("") + adPosId;
                    StringTransformUtils.transformString("");
                    loaderStatBean = bean;
                    loaderStatBean.setFinishRequestTime(SystemClock.uptimeMillis());
                } else {
                    loaderStatBean = currLoader.getStatisticsAdBean();
                }
                // Cache mode is entered only through setCacheInfo, which stores cacheInfo first.
                // cacheTake is the loader's cache time minus the record's, for example 5 000 − 2
                // 000 = 3 000.
                if (isCacheMode()) {
                    loaderStatBean.setStgType(StringTransformUtils.transformString(""));
                    loaderStatBean.setCachePlacementId(cacheInfo.getPlacementId());
                    loaderStatBean.setCacheSourceId(cacheInfo.getSourceId());
                    loaderStatBean.setCachePlacementEcpm(cacheInfo.getEcpm());
                    loaderStatBean.setCachePlacementPriority(cacheInfo.getPriority());
                    loaderStatBean.setCurrentPlacementId(currLoader.getPositionId());
                    loaderStatBean.setCurrentSourceId(currLoader.getSource().getSourceType());
                    loaderStatBean.setCurrentPlacementEcpm(currLoader.getEcpm());
                    loaderStatBean.setCurrentPlacementPriority(currLoader.getStatisticsAdBean().getPriority());
                    loaderStatBean.setCacheTake(currLoader.getCacheTime() - cacheInfo.getCacheTime());
                } else if (isPreloadMode()) {
                    loaderStatBean.setStgType(StringTransformUtils.transformString(""));
                }
                loaderStatBean.setFillCount(adType);
                loaderStatBean.setUnitRequestNum(requestCount);
                loaderStatBean.setUnitRequestType(adSource);
                loaderStatBean.setOpenShare(currLoader.getStatisticsAdBean().isOpenShare());
                // eventTime is set by onConfigLoaded. If the bean has no finish time after it,
                // elapsed uptime is used. Example: eventTime 1 000 and finish time 0 give −1 000,
                // so the duration becomes now − 1 000.
                long earliestTime = eventState.getEventTime();
                long duration = loaderStatBean.getFinishRequestTime() - earliestTime;
                if (duration <= 0) {
                    duration = SystemClock.uptimeMillis() - earliestTime;
                }
                AdReportHelper.reportAdFullInfo(loaderStatBean, duration);
                eventState.setSuccess(true);
            } else if (bean != null) {
                if (isCacheMode()) {
                    bean.setStgType(StringTransformUtils.transformString(""));
                } else if (isPreloadMode()) {
                    bean.setStgType(StringTransformUtils.transformString(""));
                }
                bean.setFillCount(0);
                bean.setUnitRequestNum(requestCount);
                bean.setUnitRequestType(adSource);
                bean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdReportHelper.reportAdFullInfo(bean, bean.getAdRequestTake());
                eventState.setSuccess(true);
            }
        }
        // Runs whether or not anything was reported, publishing this worker's cache under the
        // current key.
        putWorkerCache(currentKey);
        int aaa = 12;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Counts linked groups. A stratify chain is counted from its stratify controller instead of
     * from itself. Example: three groups linked through getParentGroup give 3. A null chain, or a
     * stratify chain whose controller is null, gives 0.
     */
    public int getLoaderChainSize() {
        AdLoaderStratifyGroup lastGroup = loaderChain;
        if (loaderChain instanceof AbstractStratifyAdLoader) {
            lastGroup = ((AbstractStratifyAdLoader) loaderChain).getStratifyController();
        }
        int size = 0;
        while (lastGroup != null) {
            lastGroup = lastGroup.getParentGroup();
            size++;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return size;
    }

    public AdInfoBean getAdInfo() {
        // Null when no chain or no current loader exists.
        AdLoader currentLoader = getCurrentLoader();
        if (currentLoader != null) {
            AdInfoBean info = currentLoader.getAdInfo();
            int aaa = 12;
            if (Math.floorDiv(aaa, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return info;
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return null;
    }

    public void showAdAt(Activity activity, int layoutId) {
        // Same as showAd, but with the caller's layout ID.
        showAdWithParams(activity, layoutId, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void showAdWithParams(Activity activity, int layoutId, AdWorkerParams workerParams) {
        // Params are replaced only when given; the show itself runs through runInUIThread.
        if (workerParams != null) {
            this.workerParams = workerParams;
        }
        ThreadUtils.runInUIThread(() -> showAdInternal(activity, layoutId));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public AdCache getWorkerCache() {
        // Created once. Whether it comes from the cache provider or the loader provider, and under
        // which key, depends on the preload bit and on currentKey at the first call; later changes
        // to either have no effect.
        if (workerCache != null) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return workerCache;
        }
        if (isPreloadMode()) {
            workerCache = AdLoaderCache.createCacheProvider(currentKey);
        } else {
            workerCache = AdLoaderCache.createLoaderProvider(currentKey);
        }
        AdCache cache = workerCache;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return cache;
    }

    public String getStateFlagsBinary() {
        // Used as the load mode in request reports; for example, flags 130 give "10000010".
        String binary = Integer.toBinaryString(stateFlags);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return binary;
    }

    public boolean isDestroyed() {
        boolean result = destroyed.get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public String getPositionTypeText() {
        // Gives the same string as getPositionTypeKey; the two keys differ only in which pool they
        // are used with.
        String val = String.valueOf(positionType);
        int aaa = 12;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return val;
    }

    public String getPositionTypeKey() {
        String key = String.valueOf(positionType);
        int aaa = 12;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return key;
    }

    @Keep
    public void trackMGet() {
        // Records when the ad was fetched for display and whether a loader was present, together
        // with its ecpm, then reports the trace.
        trackBean.setGetTime(SystemClock.uptimeMillis());
        AdLoader currLoader = getCurrentLoader();
        if (currLoader != null) {
            trackBean.setHasLoaded(true);
            trackBean.setAdEcpm(currLoader.getStatisticsAdBean().getAdEcpm());
            trackBean.setAdEcpmReveal(currLoader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            trackBean.setHasLoaded(false);
        }
        AdReportHelper.reportAdTrace(trackBean);
        int aaa = 12;
        if (Math.floorDiv(aaa, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Keep
    public void trackMPrepare() {
        // Starts a new trace session: prepare time, scene from the params if any, posType -1 and a
        // fresh session ID, which the show callbacks require before they report.
        trackBean.setPrepareTime(SystemClock.uptimeMillis());
        if (workerParams != null) {
            trackBean.setAdScene(workerParams.getAdScene());
        }
        trackBean.setPosType(-1);
        trackBean.setSessionId(SceneUtil.newSessionId());
        AdReportHelper.reportAdSessionSummary(trackBean);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Continues a request on the given worker once the position config for one session arrives.
     * handleConfigResult also builds instances directly in preload mode. Both callbacks first
     * return if the worker has been destroyed.
     */
    private static class AdWorkerListener implements PositionConfigListener {

        private final AdWorker worker;

        private final String sessionId;

        public AdWorkerListener(AdWorker worker, String sessionId) {
            super();
            this.sessionId = sessionId;
            this.worker = worker;
        }

        /**
         * Logs the message and fails the request through the worker's listener.
         */
        private void notifyAdFailed(String msg) {
            worker.logAppend(msg);
            if (worker.listener != null) {
                worker.listener.onAdFailed(msg);
            }
            int aaa = 12;
            if (Math.floorDiv(aaa, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        private void notifyAdFailedWithBean(PositionConfigBean bean) {
            worker.logAppend(bean.getAdPosName());
            if (worker.listener != null) {
                worker.listener.onAdFailed(bean.getAdPosName() + StringTransformUtils.transformString(""));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * In cache mode the session is reported through reportLoadFinish before the failure is
         * announced.
         */
        private void notifyConfigFailed() {
            if (worker.isCacheMode()) {
                StringTransformUtils.transformString("");
                worker.reportLoadFinish(sessionId);
            }
            if (worker.listener != null) {
                worker.listener.onAdFailed(StringTransformUtils.transformString("") + worker.productId + StringTransformUtils.transformString("") + worker.adPosId + StringTransformUtils.transformString(""));
            }
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        @Override
        public void onConfigFailed(int resultCode, String msg) {
            if (worker == null || worker.isDestroyed()) {
                //worker已销毁，忽略回调
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // Start time recorded by dispatchRequest, or adEcpm when handleConfigResult opened the
            // session.
            long startTimestamp = worker.getOrCreateState(sessionId).getTimestamp();
            if (resultCode == -2) {
                StringTransformUtils.transformString("");
                String showLogStr = StringTransformUtils.transformString("") + worker.adPosId
                        + StringTransformUtils.transformString("") + resultCode + " " + msg
                        + StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
            } else {
                String showLogStr = worker.adPosId + StringTransformUtils.transformString("") + resultCode + " " + msg;
            }
            long costTime = SystemClock.uptimeMillis() - startTimestamp;
            String showLogStr = StringTransformUtils.transformString("") + worker.adPosId + StringTransformUtils.transformString("") + costTime;
            StatisticsAdBean bean = new StatisticsAdBean();
            bean.setSessionId(sessionId);
            bean.setAdPosId(worker.adPosId);
            bean.setStartRequestTime(startTimestamp);
            // In preload mode the finish time is adEcpmReveal instead of the current uptime.
            if (this.worker.isPreloadMode()) {
                bean.setFinishRequestTime(worker.adEcpmReveal);
            } else {
                bean.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            if (this.worker.isCacheMode()) {
                bean.setStgType(StringTransformUtils.transformString(""));
            } else if (this.worker.isPreloadMode()) {
                bean.setStgType(StringTransformUtils.transformString(""));
            } else {
                bean.setStgType(StringTransformUtils.transformString(""));
            }
            bean.setConfigResultCode(resultCode);
            bean.setConfigResultMessage(msg);
            // The active mode bits travel with the report as a binary string.
            bean.setLoadMode(worker.getStateFlagsBinary());
            if (worker.workerParams != null) {
                bean.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
            }
            AdReportHelper.reportAdRequest(bean);
            StatisticsManager.getInstance(worker.context).reportAdStat(3, worker.adPosId, "", "", msg);
            // The failure reaches listeners on the UI thread, after the reports above.
            ThreadUtils.runInUIThread(() -> notifyAdFailed(msg));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onConfigLoaded(PositionConfigBean bean) {
            if (worker == null || worker.isDestroyed()) {
                //worker已销毁，忽略回调
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            // The fresh config overrides what dispatchRequest took from the local cache. In
            // preload mode currentKey is the position-type string, for example "3" for type 3,
            // matching the key pickCachedLoader uses for the high-ecpm pool.
            worker.vAdPosId = bean.getVAdPosId();
            worker.positionType = bean.getAdPositionType();
            worker.positionTypeName = bean.getAdPositionTypeName();
            worker.fillTrackFromBean(bean);
            if (worker.isPreloadMode()) {
                worker.currentKey = String.valueOf(bean.getAdPositionType());
            } else {
                worker.currentKey = worker.getActivePosId();
            }
            // Repeats the direct-load shortcuts of dispatchRequest with the fresh config: worker
            // reuse first, then a cached loader.
            if (worker.isDirectLoadEnabled()) {
                if (!TextUtils.isEmpty(worker.vAdPosId)) {
                    boolean canReuse = WorkerPool.getInstance().tryReuse(worker.vAdPosId, worker);
                    if (canReuse) {
                        String adposids = StringTransformUtils.transformString("") + worker.adPosId + StringTransformUtils.transformString("") + worker.vAdPosId + StringTransformUtils.transformString("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    } else {
                        String adposids = StringTransformUtils.transformString("") + worker.adPosId + StringTransformUtils.transformString("") + worker.vAdPosId + StringTransformUtils.transformString("");
                    }
                }
                AdLoader loader = worker.pickCachedLoader(bean);
                if (loader != null) {
                    worker.launchLoader(bean, loader, sessionId);
                    for (int i = 0; i < 10; i++) {

                    }
                    return;
                }
            }
            if (worker.isDirectLoaderMode() && worker.directLoader != null) {
                worker.launchPrefetchedLoader(bean, worker.directLoader);
                String adposids = worker.adPosId + " " + worker.vAdPosId + StringTransformUtils.transformString("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // Here cache share checks currentKey, which equals the active position ID outside
            // preload mode.
            if (worker.isCacheShareMode() && AdLoaderCache.getLoaderProvider().findLoader(worker.currentKey) != null) {
                String adposids = worker.adPosId + " " + worker.vAdPosId + StringTransformUtils.transformString("");
                if (worker.listener != null) {
                    worker.listener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            int stratifyType = bean.getAdPositionType();
            // The retry count of the stratify config for this position type is what gets reported
            // as the best waiting value.
            int stratifyTimeoutVersion3 = AdConfigHelper.getInstance().getStratifyConfig(stratifyType).retryCount;
            AdEventStats eventState = worker.getOrCreateState(sessionId);
            long startTimestamp = eventState.getTimestamp();
            //配置为空但有策略ID
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                // Reported as a completed config request with code 0, then failed with the
                // position name; no loader is built.
                StatisticsAdBean bessBean = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
                AdReportHelper.applyPositionLimits(bessBean, bean);
                bessBean.setSessionId(sessionId);
                bessBean.setAdPosId(worker.adPosId);
                bessBean.setStartRequestTime(SystemClock.uptimeMillis());

                if (this.worker.isCacheMode()) {
                    bessBean.setStgType(StringTransformUtils.transformString(""));
                } else if (this.worker.isPreloadMode()) {
                    bessBean.setStgType(StringTransformUtils.transformString(""));
                } else {
                    bessBean.setStgType(bean.isCache() ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""));
                }
                bessBean.setUseLocalStg(bean.isCache());
                if (this.worker.isPreloadMode()) {
                    bessBean.setFinishRequestTime(worker.adEcpmReveal);
                } else {
                    bessBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                bessBean.setFinishRequestTime(SystemClock.uptimeMillis());
                bessBean.setConfigResultCode(0);
                bessBean.setStratifyBestWaiting(stratifyTimeoutVersion3);
                bessBean.setLoadMode(this.worker.getStateFlagsBinary());
                if (worker.workerParams != null) {
                    bessBean.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
                }
                AdReportHelper.reportAdRequest(bessBean);
                String adposids = worker.adPosId + " " + worker.vAdPosId + StringTransformUtils.transformString("");
                ThreadUtils.runInUIThread(() -> notifyAdFailedWithBean(bean));

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            long timestamp = SystemClock.uptimeMillis();
            // reportLoadFinish measures the request duration from this timestamp.
            eventState.setEventTime(timestamp);
            StatisticsAdBean bean1 = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
            bean1.setSessionId(sessionId);
            bean1.setAdPosId(worker.adPosId);
            bean1.setStartRequestTime(timestamp);
            if (this.worker.isCacheMode()) {
                bean1.setStgType(StringTransformUtils.transformString(""));
            } else if (this.worker.isPreloadMode()) {
                bean1.setStgType(StringTransformUtils.transformString(""));
            } else {
                bean1.setStgType(bean.isCache() ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""));
            }
            long bestWaiting = stratifyTimeoutVersion3;
            bean1.setStratifyBestWaiting(bestWaiting);
            bean1.setUseLocalStg(bean.isCache());
            ArrayList<PositionConfigBean.PositionConfigItem> positionConfigItems = bean.getAdConfig();
            if (positionConfigItems != null && positionConfigItems.size() > 0) {
                // Priority of the last config item; for example, items with priorities 1, 2 and 5
                // report "5".
                bean1.setPriority(String.valueOf(positionConfigItems.get(positionConfigItems.size() - 1).getPriorityS()));
            }
            bean1.setLoadMode(this.worker.getStateFlagsBinary());
            if (worker.workerParams != null) {
                bean1.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
            }
            AdReportHelper.applyPositionLimits(bean1, bean);
            // Stored as the session's request bean; syncStatistics and reportLoadFinish update and
            // report it later.
            eventState.setAdBean(bean1);
            // A second bean is reported right away, starting at the time the fetch began rather
            // than at config arrival.
            StatisticsAdBean bessBean2 = StatisticsAdBean.makeCommonStatisticsAdBean(bean);
            AdReportHelper.applyPositionLimits(bessBean2, bean);
            bessBean2.setSessionId(sessionId);
            bessBean2.setAdPosId(worker.adPosId);
            bessBean2.setStartRequestTime(startTimestamp);
            if (this.worker.isCacheMode()) {
                bessBean2.setStgType(StringTransformUtils.transformString(""));
            } else if (this.worker.isPreloadMode()) {
                bessBean2.setStgType(StringTransformUtils.transformString(""));
            } else {
                bessBean2.setStgType(bean.isCache() ? StringTransformUtils.transformString("") : StringTransformUtils.transformString(""));
            }
            bessBean2.setUseLocalStg(bean.isCache());
            if (this.worker.isPreloadMode()) {
                bessBean2.setFinishRequestTime(worker.adEcpmReveal);
            } else {
                bessBean2.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            bessBean2.setConfigResultCode(0);
            bessBean2.setStratifyBestWaiting(bestWaiting);
            bessBean2.setLoadMode(this.worker.getStateFlagsBinary());
            if (worker.workerParams != null) {
                bessBean2.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
            }
            AdReportHelper.reportAdRequest(bessBean2);
            worker.logAppend(StringTransformUtils.transformString("") + worker.productId);
            worker.logAppend(StringTransformUtils.transformString("") + worker.adPosId);
            worker.logAppend(StringTransformUtils.transformString("") + bean.getCpAdPosId());
            worker.logAppend(StringTransformUtils.transformString("") + bean.getVAdPosId());
            worker.logAppend(StringTransformUtils.transformString("") + bean.getAdPosName());
            worker.logAppend(StringTransformUtils.transformString("") + bean.getStgId());
            String adposids = StringTransformUtils.transformString("") + worker.productId + StringTransformUtils.transformString("") + worker.adPosId + StringTransformUtils.transformString("");

            String dynlog = StringTransformUtils.transformString("") + worker.productId + StringTransformUtils.transformString("") + worker.adPosId + StringTransformUtils.transformString("") + bean.getVAdPosId();
            // Called only after all reporting above, so a missing chain is still preceded by a
            // request report.
            worker.createLoader(this.sessionId, bean);
            // A null chain means no loader was built; the failure goes out on the UI thread.
            if (worker.loaderChain == null) {
                String failInfo = StringTransformUtils.transformString("") + worker.productId + StringTransformUtils.transformString("") + worker.adPosId + StringTransformUtils.transformString("");
                ThreadUtils.runInUIThread(() -> notifyConfigFailed());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            worker.reportStratifyState(sessionId);
            String respPosId = StringTransformUtils.transformString("") + worker.adPosId;

            // Cleared before loading starts, so a timeout with no result returns the worker to
            // WorkerPool.
            worker.cancelled = false;
            worker.loaderChain.dispatchLoad();
            // The timeout scales with the chain length: for example, a 5 000 ms group timeout and
            // three groups give 15 000 ms. Pending messages are removed first, so only the latest
            // timeout can fire.
            int loaderChainSize = this.worker.getLoaderChainSize();
            worker.mainHandler.removeCallbacksAndMessages(null);
            //超时后释放请求锁
            worker.mainHandler.postDelayed(worker::unlockRequest, worker.loaderChain.getTimeout() * loaderChainSize);
            for (int i = 0; i < 10; i++) {

            }
        }
    }

}
