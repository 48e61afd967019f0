/*
 * Runs one tier of ad loaders and picks the result. dispatchLoad starts every loader in the chain
 * at once and arms a timeout, and each loader's outcome comes back through onLoadFailed or
 * onShowFailed into onLoadResult. The first usable success before the timeout ends the tier
 * through onLoadSucceeded. Later or unusable successes are detached into the cache, and the one
 * with the lowest weight is kept as fallbackLoader. When the tier is empty or all loaders fail,
 * work passes to parentGroup; at the root, finishLoad reports success or failure. The shared flags
 * finished, loadStarted and cachePending pick the branch, and registered observers get AdEvents
 * instead of listener callbacks.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.Observable;

/**
 * 分层广告加载组：同组广告位同时请求，按权重择优；超时或全部失败后交由父分组继续加载。
 */

public abstract class ChainedAdLoader extends AdLoaderStratifyGroup {

    /**
     * Set once a success has been delivered, or once the root tier gives up; after that, new
     * successes are cached rather than reported again.
     */
    protected boolean finished;

    /**
     * This tier's head and next loader, rebuilt by updateLoadState; resolveLoadState may hand out
     * an ancestor's state instead.
     */
    private final LoadState loadState = new LoadState();
    /**
     * The best successful loader that could not be used when it arrived; the lowest getWeightL
     * wins, and it is promoted when a later loader fails before the timeout.
     */
    private AdLoader fallbackLoader;

    /**
     * Holds the pending timeout callback; each removeCallbacksAndMessages(null) cancels it
     * together with anything else posted here.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created on the first addObserver; while it has observers, success, finish and scheduling are
     * published to it instead of adListener.
     */
    protected AdObservable observers;

    public ChainedAdLoader(AdRequestConfig requestConfig) {
        super(requestConfig);
    }

    private void dispatchLoaded() {
        String log = logPrefix + StringTransformUtils.transformString("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Runs when the timeout elapses. Setting loadStarted first sends any later result to the cache
     * in onLoadResult. A loader found under cacheKey is moved to the chain head and reported as
     * the success; otherwise control goes to the parent, and a root tier runs scheduleNext first.
     */
    private void checkTimeout() {
        loadStarted = true;
        cachePending = false;
        // cachePending was cleared just above, so only a found loader raises it again and lets
        // pollSucceedLoader return it.
        AdLoader loader = createLoader(cacheKey);
        if (loader != null) {
            String log = logPrefix + StringTransformUtils.transformString("")
                    + loader.getPositionId();
            prependLoader(loader);
            cachePending = true;
            onLoadSucceeded(loader);
            scheduleNext();
        } else {
            String log = logPrefix + StringTransformUtils.transformString("");
            if (parentGroup == null) {
                scheduleNext();
            }
            loadFromParent();//从父节点加载
        }
    }

    /**
     * Posted to the UI thread by finishLoad when neither this tier nor any parent has a current
     * loader.
     */
    private void dispatchFailed() {
        if (worker != null) {
            worker.logAppend(StringTransformUtils.transformString(""));
        }
        String log = logPrefix + StringTransformUtils.transformString("");
        if (adListener != null) {
            adListener.onAdFailed(StringTransformUtils.transformString(""));
        }
    }

    /**
     * Runs on the UI thread from onLoadSucceeded; it logs source type, positionIndex, weight, the
     * request flag and position id before calling onAdLoaded.
     */
    private void reportLoadSuccess(AdLoader loader) {
        if (worker != null) {
            worker.logAppend(StringTransformUtils.transformString("")
                    + loader.getSource().getSourceType());
            worker.logAppend(StringTransformUtils.transformString("") + positionIndex);
            worker.logAppend(StringTransformUtils.transformString("")
                    + loader.getWeightL());
            worker.logAppend(StringTransformUtils.transformString("")
                    + worker.isLoadRequested());
            worker.logAppend(StringTransformUtils.transformString("")
                    + loader.getPositionId());
        }
        String log = logPrefix + StringTransformUtils.transformString("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Walks from firstLoader only while loaders have a result, so it stops at the first pending
     * one. headLoader moves forward while the current head has not succeeded. Example: A failed, B
     * succeeded, C pending gives headLoader B.
     */
    private void updateLoadState() {
        AdLoader loader = firstLoader;
        while (loader != null && loader.mHasLoadResult) {
            if (loadState.headLoader != null) {
                if (!loadState.headLoader.loadSucceed) {
                    //当前头部广告未成功时，由新的广告替换
                    loadState.headLoader = loader;
                }
            } else {
                loadState.headLoader = loader;
            }
            loader = loader.getNextLoader();
        }
        // nextLoader is chosen in this order: fallback, then the loader after the head, then the
        // parent's first loader; if none exists, the earlier value stays.
        if (loadState.headLoader != null) {
            if (fallbackLoader != null) {
                loadState.nextLoader = fallbackLoader;
            } else {
                AdLoader nextLoader = loadState.headLoader.getNextLoader();
                if (nextLoader != null) {
                    loadState.nextLoader = nextLoader;
                } else {
                    if (parentGroup != null && parentGroup.firstLoader != null) {
                        loadState.nextLoader = parentGroup.firstLoader;
                    }
                }
            }
        }
    }

    /**
     * 父分组已有头部广告时优先使用父分组的加载状态，否则使用本组的
     */
    private LoadState resolveLoadState() {
        // Recurses through ChainedAdLoader parents, so the ancestor closest to the root that has a
        // headLoader wins. With root R, parent P and this tier S, the result is R's state if it
        // has a head, else P's, else S's.
        if (parentGroup != null && parentGroup instanceof ChainedAdLoader) {
            ChainedAdLoader parent = (ChainedAdLoader) parentGroup;
            LoadState parentLoadState = parent.resolveLoadState();
            if (parentLoadState.headLoader != null) {
                return parentLoadState;
            } else {
                return loadState;
            }
        } else {
            return loadState;
        }
    }


    @Override
    public void dispatchLoad() {
        // An empty tier hands over at once and never arms a timeout.
        if (isEmpty()) {
            loadFromParent();
            return;
        }

        AdLoader loader = firstLoader;
        // Every loader in the tier is started without waiting for the others, and each start adds
        // one to the worker's request count for positionId.
        while (loader != null) {
            String log = logPrefix + StringTransformUtils.transformString("") + loader.getIndex()
                    + StringTransformUtils.transformString("") + loader.getPositionId()
                    + StringTransformUtils.transformString("") + loader.getSource().getSourceType() + StringTransformUtils.transformString("");
            loader.load();
            getWorker().incrementRequestCount(positionId);
            loader = loader.getNextLoader();
        }

        // The timeout is armed only after all requests are started; postDelayed treats timeout as
        // milliseconds.
        mainHandler.postDelayed(this::checkTimeout, timeout);
        loadState.nextLoader = firstLoader;
    }

    /**
     * 从父分组加载广告，没有父分组时结束加载
     */
    protected void loadFromParent() {
        // At the root there is nowhere left to go, so the final result is reported and the tier is
        // marked finished.
        if (parentGroup != null) {
            String log = logPrefix + StringTransformUtils.transformString("");
            parentGroup.dispatchLoad();
        } else {
            String log = logPrefix + StringTransformUtils.transformString("");
            finishLoad();
            finished = true;
        }
    }

    public void addObserver(AbstractStratifyAdLoader loader) {
        if (observers == null) {
            observers = new AdObservable();
        }
        observers.addObserver(loader);
    }

    @Override
    public void clearListenerChain() {
        // Cancels the pending checkTimeout so it cannot fire after the listener chain is torn
        // down.
        mainHandler.removeCallbacksAndMessages(null);
        super.clearListenerChain();
    }

    /**
     * 加载成功，有观察者时通知观察者，否则回调监听
     */
    protected void onLoadSucceeded(final AdLoader loader) {
        // Observers get an event whose source is this tier. Without observers, the success is
        // reported to the listener on the UI thread and the worker caches cacheKey.
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringTransformUtils.transformString(""));
            event.source = this;
            observers.notifyObservers(event);
        } else {
            tryPreemptLoader(getCurrentLoader());
            String log = logPrefix + StringTransformUtils.transformString("");
            ThreadUtils.runInUIThread(() -> reportLoadSuccess(loader));
            if (worker != null) {
                worker.putWorkerCache(cacheKey);
            }
        }
    }

    @Override
    protected void onShowFailed(AdLoader loader) {
        String log = logPrefix + StringTransformUtils.transformString("") + loader.getIndex()
                + StringTransformUtils.transformString("") + loader.getPositionId() + StringTransformUtils.transformString("");
        // A show failure is treated like a load failure: the same result handling, then
        // scheduling.
        onLoadResult(loader);
        scheduleNext();
    }

    @Override
    protected void onLoadFailed(AdLoader loader) {
        String log = logPrefix + StringTransformUtils.transformString("") + loader.getIndex()
                + StringTransformUtils.transformString("") + loader.getPositionId() + StringTransformUtils.transformString("");
        onLoadResult(loader);
        scheduleNext();
    }

    /**
     * 广告位请求完成，有观察者时通知观察者，否则回调监听
     */
    protected void finishLoad() {
        // Without observers, cachePending is raised before getCurrentLoader is called, because
        // pollSucceedLoader returns nothing while that flag is false.
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringTransformUtils.transformString(""));
            observers.notifyObservers(event);
        } else {
            if (tryPreemptLoader(null)) {
                cachePending = true;
            }

            if (getCurrentLoader() != null) {
                cachePending = true;
                String log = logPrefix + StringTransformUtils.transformString("");
                ThreadUtils.runInUIThread(this::dispatchLoaded);
            } else {
                String log = logPrefix + StringTransformUtils.transformString("");
                ThreadUtils.runInUIThread(this::dispatchFailed);
            }
            if (worker != null) {
                worker.putWorkerCache(cacheKey);
            }
        }
    }

    protected void onLoadResult(AdLoader loader) {
        // Results that arrive after the tier has emptied are ignored.
        if (isEmpty()) {
            String log = logPrefix + StringTransformUtils.transformString("");
            return;
        }
        updateLoadState();
        if (loader.loadSucceed) {//请求成功
            reportLoadError(loader);
            // The timeout already fired, so this late success goes to the cache instead of being
            // reported.
            if (loadStarted) {//超时后才返回，放入缓存池
                String log = logPrefix + StringTransformUtils.transformString("") + loader.getIndex()
                        + StringTransformUtils.transformString("") + loader.getPositionId() + StringTransformUtils.transformString("")
                        + loader.getPositionId();
                detachLoader(loader);
                putLoaderCache(cacheKey, loader);
            } else {
                // A success counts only if no success was delivered yet and canLoadBefore accepts
                // it.
                boolean canUse = canLoadBefore(loader);
                if (!finished && canUse) {
                    // Cancelling the timeout stops checkTimeout from reporting a second result.
                    mainHandler.removeCallbacksAndMessages(null);
                    cachePending = true;
                    String log = logPrefix + StringTransformUtils.transformString("") + loader.getIndex()
                            + StringTransformUtils.transformString("") + loader.getPositionId() + StringTransformUtils.transformString("")
                            + loader.getPositionId();
                    onLoadSucceeded(loader);
                    finished = true;
                } else {//可能其他广告位已成功，或者不可用，放入缓存候选
                    // Keeps the lighter loader: with a fallback weight of 3, a new weight of 1
                    // replaces it, while a new weight of 5 leaves it in place.
                    if (fallbackLoader == null
                            || fallbackLoader.getWeightL() > loader.getWeightL()) {
                        fallbackLoader = loader;
                    }
                    String log = logPrefix + StringTransformUtils.transformString("") + loader.getIndex()
                            + StringTransformUtils.transformString("") + loader.getPositionId() + StringTransformUtils.transformString("")
                            + loader.getPositionId();
                    detachLoader(loader);
                    putLoaderCache(cacheKey, loader);
                }
            }
        } else {
            if (loadStarted) {
                String log = logPrefix + StringTransformUtils.transformString("");
            } else {
                // A failure before the timeout promotes the stored fallback, if it is still
                // acceptable, and ends the tier with it.
                if (fallbackLoader != null && !finished && canLoadBefore(fallbackLoader)) {
                    mainHandler.removeCallbacksAndMessages(null);
                    cachePending = true;
                    String log = logPrefix + StringTransformUtils.transformString("") + fallbackLoader.getIndex()
                            + StringTransformUtils.transformString("") + fallbackLoader.getPositionId() + StringTransformUtils.transformString("")
                            + fallbackLoader.getPositionId();
                    prependLoader(fallbackLoader);
                    onLoadSucceeded(fallbackLoader);
                    finished = true;
                } else {
                    // Only when every loader has finished without success and no fallback exists
                    // does the tier cancel its timeout, drop its current loader and move on to the
                    // parent.
                    if (allLoadedWithoutSuccess() && fallbackLoader == null) {
                        mainHandler.removeCallbacksAndMessages(null);
                        cachePending = false;
                        clearCurrentLoader(true);
                        if (!loadStarted) {//如果都失败了，从父组继续
                            String log = logPrefix + StringTransformUtils.transformString("");
                            loadFromParent();
                        }
                    }
                }
            }
        }
    }

    /**
     * 是否有观察者
     *
     * @return true-有观察者，false-无观察者
     */
    protected boolean hasObservers() {
        Observable observable = this.observers;
        return observable != null && observable.countObservers() > 0;
    }

    @Override
    public AdLoader getCurrentLoader() {
        // Prefers this tier's succeeded loader, then asks the parent chain; returns null at the
        // root when nothing succeeded.
        AdLoader loader = pollSucceedLoader();
        if (loader != null) return loader;
        if (parentGroup != null) {
            return parentGroup.getCurrentLoader();
        }
        return null;
    }

    protected LoadState getLoadState() {
        return resolveLoadState();
    }

    /**
     * Decides whether the worker's load-finish report for positionId is sent now. Root tiers
     * report when everything failed or no cache is pending. Child tiers report after the timeout
     * if a current loader exists, or once every parent is processed.
     */
    protected void scheduleNext() {
        if (hasObservers()) {
            AdEvent event = new AdEvent(StringTransformUtils.transformString(""));
            observers.notifyObservers(event);
        } else {
            //此广告位请求都是失败
            if (allLoadedWithoutSuccess()) {
                //只有顶级节点上报
                if (parentGroup == null) {
                    getWorker().reportLoadFinish(positionId);
                }
            } else {
                //没有缓存，所有父节点都处理完成。
                if (allParentProcessed() && !cachePending) {
                    //只有顶级节点上报
                    if (parentGroup == null) {
                        getWorker().reportLoadFinish(positionId);
                    }
                } else {
                    if (loadStarted) {
                        if (getCurrentLoader() != null) {//这里考虑了缓存的情况
                            getWorker().reportLoadFinish(positionId);
                        } else {
                            //只有顶级节点上报
                            if (parentGroup == null) {
                                getWorker().reportLoadFinish(positionId);
                            } else if (allParentProcessed()) {
                                getWorker().reportLoadFinish(positionId);
                            }
                        }
                    } else {
                        if (allParentProcessed()) {// 父节点都处理完成了，但没有结果
                            getWorker().reportLoadFinish(positionId);
                        }
                    }
                }
            }
        }
    }

    public AdLoader pollSucceedLoader() {
        // Gives results only while cachePending is set. An empty chain is refilled from
        // obtainLoader(false), and the call then repeats with that loader prepended.
        if (cachePending) {
            if (firstLoader != null) {
                return firstLoader.getSucceedLoader();
            }
            AdLoader loader = obtainLoader(false);
            if (loader != null) {
                String log = logPrefix + StringTransformUtils.transformString("")
                        + loader.getPositionId();
                prependLoader(loader);
                return pollSucceedLoader();
            }
        }
        return null;
    }

    /**
     * type carries one of the code constants; source is filled in only by onLoadSucceeded.
     */
    public static final class AdEvent {

        public static final String CODE_PRIMARY = StringTransformUtils.transformString("");
        public static final String CODE_SECONDARY = StringTransformUtils.transformString("");

        public final String type;

        public ChainedAdLoader source;

        public AdEvent(String type) {
            this.type = type;
        }
    }

    public static final class AdObservable extends Observable {

        @Override
        public void notifyObservers(Object data) {
            // java.util.Observable notifies nobody unless the changed flag is set, and the flag is
            // cleared after each notification, so every call has to set it again.
            setChanged();
            super.notifyObservers(data);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * A mutable pair handed out by reference through getLoadState, so callers see later updates
     * from updateLoadState.
     */
    public static final class LoadState {
        public AdLoader headLoader;
        public AdLoader nextLoader;
    }
}
