/*
 * Runs one tier of a tiered ad auction. It starts every loader in its chain, collects their load
 * and price results, and picks the highest-eCPM usable ad. That ad is then compared with an ad
 * offered by a higher-tier controller and an optional bid floor before bidding wins and losses are
 * reported. Loader results arrive through onLoadFailed, onShowFailed and markLoaderProcessed into
 * handleLoaderResult, which either waits or calls scheduleSelect to run selectAndShowAd on the UI
 * thread. Controller events reach update, which re-runs selection or binds the controller. All
 * paths share flags such as isWaiting, cachePending, loaderSkipped and the timeout flags, and one
 * main-thread Handler carries every timeout.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 分层广告加载器基类。
 * <p>
 * 职责包括：
 * - 在本层广告源链表(firstLoader)中选出ECPM最高的广告
 * - 与上级分层控制器的广告比较ECPM及底价，决定竞价胜负
 * - 处理S2S竞价等待及超时
 * - 通过Observer模式接收上层分层控制器(ChainedAdLoader)的事件
 */
public abstract class AbstractStratifyAdLoader extends AdLoaderStratifyGroup implements Observer {

    /** 绑定的上级分层控制器 */
    protected ChainedAdLoader parentController;
    /** 是否已完成本轮选择或正在等待S2S加载结果 */
    protected boolean isWaiting;
    /** 是否已绑定上级控制器（或本身即为首层） */
    protected boolean isControllerBound;
    /** 是否有S2S竞价胜出的广告加载器 */
    private boolean hasS2sBidding;
    /**
     * Set once finishBidding has run; later calls return at once, so this chain's bidders are told
     * their win or loss only a single time per instance.
     */
    private boolean biddingFinished = false;
    /** 满足底价、正在等待S2S加载结果的广告加载器 */
    private AdLoader pendingRetryLoader;
    /** 是否在重新调度时跳过最佳广告选择 */
    private boolean loaderSkipped;
    /** 当前等待S2S加载结果的胜出广告加载器 */
    private AdLoader pendingS2sLoader;
    /**
     * Every timeout of this tier is posted to this handler; removeCallbacksAndMessages(null)
     * cancels all pending ones together, so ending one wait also drops the overall load timeout.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    // why the last loader of this tier failed
    protected String loadFailReason;
    /** 上级控制器当前的广告加载器，作为竞价比较的候选 */
    protected AdLoader candidateLoader;
    /** 加载是否已超时 */
    protected boolean loadTimeout;
    /** S2S等待是否已超时 */
    protected boolean biddingTimeout;
    /** 分层控制器 */
    protected ChainedAdLoader stratifyController;
    /** 是否为首层（无上级控制器或上级控制器无可用广告） */
    protected boolean isFirstLevel;

    /**
     * 构造分层广告加载器
     * @param config 广告请求配置
     */
    public AbstractStratifyAdLoader(AdRequestConfig config) {
        super(config);
    }

    /** 记录当前广告信息并回调外部广告加载成功 */
    private void notifyAdLoaded() {
        AdLoader currentLoader = getCurrentLoader();
        // Logs the chosen loader's source type, priority, weight, request flag and position id to
        // the worker; when worker or current loader is null nothing is logged, but the listener is
        // still told.
        if (worker != null && currentLoader != null) {
            worker.logAppend(StringTransformUtils.transform("") + currentLoader.getSource().getSourceType());
            worker.logAppend(StringTransformUtils.transform("") + currentLoader.getPriorityS());
            worker.logAppend(StringTransformUtils.transform("") + currentLoader.getWeightL());
            worker.logAppend(StringTransformUtils.transform("") + worker.isLoadRequested());
            worker.logAppend(StringTransformUtils.transform("") + currentLoader.getPositionId());
        }
        String msg = logPrefix + StringTransformUtils.transform("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * 核心方法：选出本层最佳广告，与上级控制器的广告比较ECPM及底价，
     * 汇报竞价胜负后回调加载结果。
     */
    private void selectAndShowAd() {
        // Once a result has been delivered or an S2S result is awaited, a repeated selection does
        // not re-run the auction. If a controller candidate exists and is not the ad already
        // current, it is stored in its own parent group's cache under cacheKey, so the unused ad
        // stays available.
        if (isWaiting) {
            if (candidateLoader != null) {
                AdLoader currentLoader = getCurrentLoader();
                final boolean currentLoaderNotNull = currentLoader != null;
                final boolean currentLoaderCacheEqual = currentLoaderNotNull && currentLoader == candidateLoader;
                if (currentLoaderCacheEqual) {
                    return;
                }
                if (candidateLoader.getParentAdLoaderStratifyGroup() != null) {
                    candidateLoader.getParentAdLoaderStratifyGroup().putLoaderCache(cacheKey, candidateLoader);
                    if (candidateLoader.getTargetWorker() != null) {
                        candidateLoader.getTargetWorker().putWorkerCache(cacheKey);
                    }
                }
            }
            return;
        }
        // 加载超时、S2S等待超时或上级分层全部处理完毕时才继续选择
        boolean shouldProceed = loadTimeout || biddingTimeout || allParentProcessed();
        if (!shouldProceed) {
            String waitMsg = logPrefix + StringTransformUtils.transform("");
            return;
        }
        String msg = logPrefix + StringTransformUtils.transform("");
        // After a timed-out wait, onLoaderFinished sets loaderSkipped, so this pass treats the
        // tier as having no ad and takes the empty-tier branch.
        AdLoader bestLoader = loaderSkipped ? null : findBestSucceedLoader();
        if (bestLoader == null) {
            String bestMsg = logPrefix + StringTransformUtils.transform("");
        } else {
            String bestMsg = logPrefix + StringTransformUtils.transform("")
                    + bestLoader.getPositionId() + StringTransformUtils.transform("") + bestLoader.getEcpmByProperty();
        }
        // 未绑定上级控制器时，与分层控制器当前的广告比较ECPM
        AdLoader rivalLoader;
        boolean hasValidLoader;
        // Without a bound controller, the tier's best ad must beat the stratifyController's head
        // ad, or else its next ad, to go on; rivalLoader ends as the ad it beat and is later
        // passed as the price it won against.
        if (!isControllerBound) {
            String compareMsg = logPrefix + StringTransformUtils.transform("");
            if (bestLoader != null) {
                ChainedAdLoader controller = stratifyController;
                if (controller != null) {
                    ChainedAdLoader.LoadState loadState = controller.getLoadState();
                    AdLoader controllerHead = loadState.headLoader;
                    rivalLoader = loadState.nextLoader;
                    double currentCacheEcpm = bestLoader.getEcpm();
                    if (controllerHead != null) {
                        double headEcpm = controllerHead.getEcpm();
                        String headMsg = logPrefix
                                + StringTransformUtils.transform("")
                                + controllerHead.getPositionId() + StringTransformUtils.transform("") + headEcpm;
                        // Worked cases with best eCPM 15: head 12 means best wins with the head as
                        // rival; head 20 already loaded means a loss and return; head 20 not
                        // loaded with next 10 makes next the rival; head 20 not loaded with no
                        // next continues with no rival.
                        if (!(currentCacheEcpm >= headEcpm)) {
                            if (!controllerHead.loadSucceed) {
                                if (rivalLoader == null) {
                                    String resultMsg = logPrefix
                                            + StringTransformUtils.transform("");
                                    controllerHead = null;
                                    hasValidLoader = true;
                                } else {
                                    double nextEcpm = rivalLoader.getEcpm();
                                    String resultMsg = logPrefix
                                            + StringTransformUtils.transform("")
                                            + rivalLoader.getPositionId() + StringTransformUtils.transform("") + nextEcpm;
                                    if (currentCacheEcpm >= nextEcpm) {
                                        String winMsg = logPrefix
                                                + StringTransformUtils.transform("");
                                        controllerHead = rivalLoader;
                                        hasValidLoader = true;
                                    } else {
                                        controllerHead = null;
                                        hasValidLoader = false;
                                    }
                                }
                            } else {
                                controllerHead = null;
                                hasValidLoader = false;
                            }
                        } else {
                            String resultMsg = logPrefix
                                    + StringTransformUtils.transform("");
                            hasValidLoader = true;
                        }
                        rivalLoader = controllerHead;
                    } else if (rivalLoader != null) {
                        double nextEcpm = rivalLoader.getEcpm();
                        String nextMsg = logPrefix + StringTransformUtils.transform("")
                                + rivalLoader.getPositionId() + StringTransformUtils.transform("") + nextEcpm;
                        if (currentCacheEcpm >= nextEcpm) {
                            String resultMsg = logPrefix
                                    + StringTransformUtils.transform("");
                            hasValidLoader = true;
                        } else {
                            rivalLoader = null;
                            hasValidLoader = false;
                        }
                    } else {
                        rivalLoader = null;
                        hasValidLoader = false;
                    }
                } else {
                    rivalLoader = null;
                    hasValidLoader = false;
                }
            } else {
                rivalLoader = null;
                hasValidLoader = false;
            }
            // hasValidLoader is also false when there is no best ad or no controller, so an
            // unbound tier with nothing to offer stops here without any callback.
            if (!hasValidLoader) {
                // 当前结果不优于分层控制器的广告，不做任何改变
                return;
            }
        } else {
            // A bound tier skips the controller comparison; with hasValidLoader false, the
            // candidate check below reduces to whether this tier is first level.
            rivalLoader = null;
            hasValidLoader = false;
        }
        if (bestLoader != null) {
            String selectMsg = logPrefix + StringTransformUtils.transform("");
            // shouldCompare starts as the inverse of the floor switch; with a floor it becomes
            // true only when the floor is unset or met, e.g. floor 10 with best 12 compares, best
            // 8 does not.
            boolean shouldCompare = !worker.isBidLimitEnabled();
            boolean bidLimitEnabled = worker.isBidLimitEnabled();
            Double bidLimitEcpm = worker.getBidLimitEcpm();
            if (bidLimitEnabled) {
                if (bidLimitEcpm != null && bestLoader.getEcpmByProperty() < bidLimitEcpm) {
                    String limitMsg = logPrefix + StringTransformUtils.transform("")
                            + bestLoader.positionId + StringTransformUtils.transform("") + worker.getBidLimitEcpm()
                            + StringTransformUtils.transform("");
                    // 广告不达底价：竞价广告全部汇报竞价失败
                    for (AdLoader loser = bestLoader; loser != null; loser = loser.getNextLoader()) {
                        if (loser.isBiddingMode()) {
                            if (loser.isBiddingModeS2s()) {
                                loser.biddingECPMLoss(bestLoader);
                            } else if (loser.mHasLoadResult && loser.loadSucceed) {
                                loser.biddingECPMLoss(bestLoader);
                            }
                        }
                    }
                    // After missing the floor the tier gives up its own ad: the current loader is
                    // cleared, cachePending is set, and the controller's candidate is taken out of
                    // its group and put at the head here.
                    clearCurrentLoader(false);
                    cachePending = true;
                    hasS2sBidding = false;
                    if (candidateLoader != null) {
                        AdLoaderStratifyGroup parent = candidateLoader.getParentAdLoaderStratifyGroup();
                        if (parent != null) {
                            parent.removeLoader(candidateLoader, false);
                        }
                        prependLoader(candidateLoader);
                    }
                } else {
                    String limitMsg = logPrefix
                            + StringTransformUtils.transform("")
                            + worker.getBidLimitEcpm();
                    shouldCompare = true;
                }
            }
            if (shouldCompare) {
                // For an unbound tier hasValidLoader is already true here, so it goes to the else
                // branch; for a bound tier only a non-first-level one, which took a candidate from
                // its controller, compares against it.
                if (!hasValidLoader && (!isControllerBound || !isFirstLevel)) {
                    // 与候选广告比较ECPM
                    String compareMsg = logPrefix
                            + StringTransformUtils.transform("")
                            + bestLoader.getEcpmByProperty() + StringTransformUtils.transform("")
                            + candidateLoader.getEcpmByProperty();
                    // Ties go to this tier's ad. The price reported as beaten is the candidate's
                    // unless another ready ad in this chain bid higher: best 20, candidate 8 and
                    // another S2S bid 12 gives 12, while a bid of 5 gives 8.
                    if (bestLoader.getEcpmByProperty() >= candidateLoader.getEcpmByProperty()) {
                        String resultMsg = logPrefix
                                + StringTransformUtils.transform("");
                        AdLoader higherLoader = findHigherEcpmLoader(bestLoader);
                        bestLoader.biddingECPMWin(higherLoader == null
                                || !(higherLoader.getEcpmByProperty() > candidateLoader.getEcpmByProperty()) ? candidateLoader
                                : higherLoader);
                        if (bestLoader.isBiddingMode() && bestLoader.isBiddingModeS2s()) {
                            hasS2sBidding = true;
                        }
                        prependLoader(bestLoader);
                    } else {
                        String resultMsg = logPrefix
                                + StringTransformUtils.transform("");
                        // The candidate wins; cachePending lets getCurrentLoader resolve to it
                        // once it is placed at the head below.
                        cachePending = true;
                        // A losing ad that still meets the floor is taken out of the chain and
                        // kept: an S2S bid not yet loaded is awaited through pendingRetryLoader
                        // with its own timeout, and an already loaded ad goes into the cache.
                        if (worker.isBidLimitEnabled() && worker.getBidLimitEcpm() != null
                                && bestLoader.getEcpm() >= worker.getBidLimitEcpm()) {
                            String limitMsg = logPrefix
                                    + StringTransformUtils.transform("")
                                    + worker.getBidLimitEcpm();
                            removeLoader(bestLoader, false);
                            bestLoader.biddingECPMWin(null);
                            if (bestLoader.isBiddingModeS2s()) {
                                // S2S广告尚未加载完成，等待其加载结果
                                if (!bestLoader.loadSucceed) {
                                    isWaiting = true;
                                    pendingRetryLoader = bestLoader;
                                    AdLoader retryLoader = bestLoader;
                                    mainHandler.postDelayed(() -> onBiddingTimeout(retryLoader), timeout);
                                    ((BiddingAdLoader) bestLoader).startBiddingCountdown();
                                }
                            } else if (bestLoader.loadSucceed) {
                                // 已加载成功的广告直接放入缓存
                                String cacheMsg = logPrefix
                                        + StringTransformUtils.transform("");
                                putLoaderCache(cacheKey, bestLoader);
                                reportLoadError(bestLoader);
                            }
                        }
                        if (candidateLoader != null) {
                            AdLoaderStratifyGroup parent = candidateLoader.getParentAdLoaderStratifyGroup();
                            if (parent != null) {
                                parent.removeLoader(candidateLoader, false);
                            }
                        }
                        prependLoader(candidateLoader);
                    }
                } else {
                    if (hasValidLoader) {
                        String reasonMsg = logPrefix + StringTransformUtils.transform("");
                    }
                    if (isControllerBound && isFirstLevel) {
                        String reasonMsg = logPrefix + StringTransformUtils.transform("");
                    }
                    // The price passed as beaten is rivalLoader unless it is missing, has no load
                    // result, or is not above the best other bid in this chain. Rival 10 loaded
                    // and another bid of 7 gives 10, while another bid of 12 gives 12. With
                    // neither a rival nor another bid, null is passed.
                    AdLoader higherLoader = findHigherEcpmLoader(bestLoader);
                    bestLoader.biddingECPMWin(rivalLoader == null || !rivalLoader.mHasLoadResult
                            || higherLoader != null && !(rivalLoader.getEcpmByProperty() > higherLoader.getEcpmByProperty())
                            ? higherLoader : rivalLoader);
                    if (bestLoader.isBiddingMode() && bestLoader.isBiddingModeS2s()) {
                        hasS2sBidding = true;
                    }
                    prependLoader(bestLoader);
                }
            }
        } else {
            // 本层无可用广告
            String emptyMsg = logPrefix + StringTransformUtils.transform("");
            // A first-level tier has no ad from above to fall back on, so it ends the request
            // here: a current loader still present gives the success callback, otherwise the
            // failure callback, and either way the tier enters waiting mode.
            if (isFirstLevel) {
                tryPreemptLoader(null);
                if (getCurrentLoader() != null) {
                    String resultMsg = logPrefix
                            + StringTransformUtils.transform("");
                    ThreadUtils.runInUIThread(() -> notifyFirstLevelAdLoaded());
                } else {
                    String resultMsg = logPrefix
                            + StringTransformUtils.transform("")
                            + loadFailReason;
                    String failMsg = logPrefix + StringTransformUtils.transform("");
                    ThreadUtils.runInUIThread(() -> notifyAdFailed());
                }
                checkAndNotifyResult();
                isWaiting = true;
                if (worker != null) {
                    worker.putWorkerCache(cacheKey);
                }
                return;
            }
            // A lower tier with nothing of its own serves the controller's candidate instead,
            // moved to the head with cachePending set.
            String skipMsg = logPrefix + StringTransformUtils.transform("") + loadFailReason;
            cachePending = true;
            if (candidateLoader != null) {
                AdLoaderStratifyGroup parent = candidateLoader.getParentAdLoaderStratifyGroup();
                if (parent != null) {
                    parent.removeLoader(candidateLoader, false);
                }
            }
            prependLoader(candidateLoader);
        }
        // finishBidding acts only when cachePending is set and the chain is non-empty, because
        // getBiddingWinner returns null otherwise.
        finishBidding();
        // 胜出的S2S广告尚未加载完成时，等待其加载结果
        if (hasS2sBidding) {
            // Only a BiddingAdLoader can start the countdown, so other winners skip the wait;
            // onS2sTimeout fires after timeout unless handleLoaderResult sees the winner's result
            // first and clears the handler.
            AdLoader biddingWinner = getBiddingWinner();
            if (biddingWinner instanceof BiddingAdLoader && biddingWinner.isBiddingMode() && biddingWinner.isBiddingModeS2s() && !biddingWinner.loadSucceed) {
                pendingS2sLoader = biddingWinner;
                isWaiting = true;
                mainHandler.postDelayed(() -> onS2sTimeout(), timeout);
                ((BiddingAdLoader) pendingS2sLoader).startBiddingCountdown();
                return;
            }
        }

        // Success path: subclasses see the switch only for bidding or multilevel ads, then the
        // finish report, preemption with the chosen loader and the UI-thread callback follow, and
        // isWaiting makes later selections only cache.
        AdLoader currentLoader = getCurrentLoader();
        if (currentLoader != null && (currentLoader.isBiddingMode() || currentLoader.isMultilevelMode())) {
            onLoaderSwitch(currentLoader, candidateLoader);
        }
        checkAndNotifyResult();
        tryPreemptLoader(currentLoader);
        String loadedMsg = logPrefix + StringTransformUtils.transform("");
        // 回调外部广告加载成功
        ThreadUtils.runInUIThread(() -> notifyAdLoaded());
        isWaiting = true;
        if (worker != null) {
            worker.putWorkerCache(cacheKey);
        }
    }

    /** 记录当前广告信息并回调外部广告加载成功（S2S等待结束时使用） */
    private void notifyAdLoadedWorker() {
        // Used when an awaited S2S winner finishes loading; logs the same fields as notifyAdLoaded
        // before telling the listener.
        if (worker != null) {
            AdLoader currentLoader = getCurrentLoader();
            if (currentLoader != null) {
                worker.logAppend(StringTransformUtils.transform("") + currentLoader.getSource().getSourceType());
                worker.logAppend(StringTransformUtils.transform("") + currentLoader.getPriorityS());
                worker.logAppend(StringTransformUtils.transform("") + currentLoader.getWeightL());
                worker.logAppend(StringTransformUtils.transform("") + worker.isLoadRequested());
                worker.logAppend(StringTransformUtils.transform("") + currentLoader.getPositionId());
            }
        }
        if (adListener != null) {
            String msg = logPrefix + StringTransformUtils.transform("");
            adListener.onAdLoaded();
        }
    }

    /** 竞价完成，向未胜出的广告汇报竞价失败，并将胜利广告放到链表头部 */
    private void finishBidding() {
        if (biddingFinished) {
            return;
        }
        String msg = logPrefix + StringTransformUtils.transform("");
        if (firstLoader == null) {
            return;
        }
        AdLoader winner = getBiddingWinner();
        if (winner == null) {
            return;
        }
        // 汇报所有未胜出的广告为竞价失败
        AdLoader loser = firstLoader;
        // Unlike the floor branch, this walks the whole chain from firstLoader; non-S2S bidders
        // are told they lost only if they loaded successfully.
        while (loser != null) {
            if (loser != winner && loser.isBiddingMode()) {
                if (loser.isBiddingModeS2s()) {
                    loser.biddingECPMLoss(winner);
                } else if (loser.mHasLoadResult && loser.loadSucceed) {
                    loser.biddingECPMLoss(winner);
                }
            }
            loser = loser.getNextLoader();
        }

        // Clearing and then prepending leaves the winner at the head of the chain, where
        // getCurrentLoader and getBiddingWinner start their search.
        clearCurrentLoader(false);
        prependLoader(winner);
        String doneMsg = logPrefix + StringTransformUtils.transform("");
        biddingFinished = true;
    }

    /**
     * 绑定上级分层控制器，并将其当前广告作为候选广告。
     * @param controller 上级控制器，null表示首层
     */
    private void bindController(ChainedAdLoader controller) {
        // Marking the tier bound lets checkAndNotifyResult report and skips the controller
        // comparison in selectAndShowAd. A controller with current ad X makes X the candidate and
        // the tier non-first-level. A controller with none makes the tier first level.
        this.parentController = controller;
        this.isControllerBound = true;
        if (controller == null) {
            this.isFirstLevel = true;
        } else {
            // 上级控制器无可用广告时视为首层
            candidateLoader = controller.getCurrentLoader();
            this.isFirstLevel = (candidateLoader != null) ? false : true;
        }
        // If this tier's loaders are all processed already, selection starts now; otherwise a
        // later loader result triggers it.
        if (allParentProcessed()) {
            scheduleSelect();
        } else {
            String msg = logPrefix + StringTransformUtils.transform("");
        }
    }

    /** 判定是否所有广告都已失败（无S2S取价成功，且全部已有结果并加载失败）。*/
    private boolean isAllBiddingFailed() {
        // An empty chain counts as all failed. Example: A failed and B an S2S bid with a price
        // gives false, A failed and B still loading gives false, A and B both failed gives true.
        AdLoader loader = firstLoader;
        while (loader != null) {
            // S2S取价成功则可能仍可用
            if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess()) {
                return false;
            }
            // 加载必须完成且失败
            if (!loader.mHasLoadResult) {
                return false;
            }
            if (loader.loadSucceed) {
                return false;
            }
            loader = loader.getNextLoader();
        }
        return true;
    }

    /**
     * 找出除指定广告外，有报价的S2S广告或已加载成功的广告中ECPM最高的一个，
     * 作为竞价比较对象。
     */
    private AdLoader findHigherEcpmLoader(AdLoader bestLoader) {
        // Ties keep the first loader met, since only a strictly higher price replaces it; loaders
        // with a null price are never chosen, so the result can be null even when the chain has
        // other loaders.
        if (firstLoader == null) {
            return null;
        }
        AdLoader highest = null;
        AdLoader loader = firstLoader;
        while (loader != null) {
            if (loader == bestLoader) {
                loader = loader.getNextLoader();
                continue;
            }
            // An S2S bidder counts by its quoted price even before it loads; loaded ads are
            // handled by the second check, which also covers an S2S bidder that has loaded.
            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                if (highest == null && loader.curADSourceEcpmPrice != null) {
                    highest = loader;
                }
                if (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > highest.curADSourceEcpmPrice) {
                    highest = loader;
                }
            }
            if (loader.mHasLoadResult && loader.loadSucceed) {
                if (highest == null && loader.curADSourceEcpmPrice != null || loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > highest.curADSourceEcpmPrice) {
                    highest = loader;
                }
            }
            loader = loader.getNextLoader();
        }
        return highest;
    }

    /** 回调外部广告加载失败 */
    private void notifyAdFailed() {
        if (worker != null) {
            worker.logAppend(StringTransformUtils.transform(""));
        }
        String msg = logPrefix + StringTransformUtils.transform("");
        if (adListener != null) {
            adListener.onAdFailed(StringTransformUtils.transform(""));
        }
    }

    /** 等待中的S2S广告超时，移除该广告后重新选择 */
    private void onBiddingTimeout(AdLoader loader) {
        // biddingTimeout lets the next selection proceed without every loader being processed; the
        // timed-out loader is detached so it cannot be picked again.
        biddingTimeout = true;
        String msg = logPrefix
                + StringTransformUtils.transform("");
        onLoaderFinished(loader);
    }

    /** 在链表中找出所有可用广告中ECPM最高的 */
    private AdLoader findBestSucceedLoader() {
        // Example: A ready at 10, B not ready at 30, C ready at 15, D ready at 15 gives C, because
        // B is skipped and D only ties; null prices are never picked.
        if (firstLoader == null) {
            return null;
        }
        AdLoader best = null;
        AdLoader loader = firstLoader;
        while (loader != null) {
            if (isLoaderReady(loader)) {
                if (best == null && loader.curADSourceEcpmPrice != null || loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > best.curADSourceEcpmPrice) {
                    best = loader;
                }
            }
            loader = loader.getNextLoader();
        }
        return best;
    }

    /** 检查链表中是否有可用广告 */
    private boolean hasSucceedLoader() {
        AdLoader best = findBestSucceedLoader();
        return best != null;
    }

    /** S2S胜出广告等待超时，移除该广告后重新选择 */
    private void onS2sTimeout() {
        // Works on the pendingS2sLoader field; once biddingTimeout is set, handleLoaderResult
        // ignores that loader's late result.
        biddingTimeout = true;
        String msg = logPrefix
                + StringTransformUtils.transform("");
        onLoaderFinished(pendingS2sLoader);
    }

    /** 全部加载超时回调，触发选择 */
    private void onLoadTimeout() {
        // After loadTimeout, plain loader results are ignored by handleLoaderResult, so this
        // forced pass decides with whatever has arrived so far.
        loadTimeout = true;
        String msg = logPrefix + StringTransformUtils.transform("");
        // 超时时，如果链表中已有可用广告，标记cachePending
        cachePending = hasSucceedLoader();
        scheduleSelect();
    }

    /** 首层无可用新广告但已有当前广告时，回调外部加载成功 */
    private void notifyFirstLevelAdLoaded() {
        String msg = logPrefix + StringTransformUtils.transform("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /** 从链表摘除广告加载器，重置等待状态后重新选择 */
    private void onLoaderFinished(AdLoader loader) {
        // Resetting isWaiting reopens selectAndShowAd, clearing cachePending drops the old current
        // ad, and loaderSkipped makes the next pass skip choosing a best ad; loaderSkipped also
        // lets checkAndNotifyResult report after an S2S wait.
        if (loader != null) {
            detachLoader(loader);
        }
        isWaiting = false;
        cachePending = false;
        loaderSkipped = true;
        scheduleSelect();
    }

    @Override
    public void dispatchLoad() {
        // 如果有分层控制器，转发dispatchLoad
        if (stratifyController != null) {
            // The controller is started before this tier's own loaders; without one the tier binds
            // itself as first level, so it can report without any controller event.
            stratifyController.dispatchLoad();
        } else {
            // 无分层控制器，视为首层
            this.isFirstLevel = true;
            this.isControllerBound = true;
        }

        // An empty chain does not start the load timeout; resetAndSchedule sends selection
        // straight to the no-ad path.
        if (isEmpty()) {
            resetAndSchedule();
            return;
        }
        AdLoader loader = firstLoader;
        while (loader != null) {
            String msg = logPrefix + StringTransformUtils.transform("") + loader.getIndex()
                    + StringTransformUtils.transform("") + loader.getPositionId() + StringTransformUtils.transform("")
                    + loader.getSource().getSourceType() + StringTransformUtils.transform("");
            loader.load();
            // Each started loader adds one request for positionId to the worker's count.
            getWorker().incrementRequestCount(positionId);
            loader = loader.getNextLoader();
        }
        // 启动全部加载超时保护（最多等 timeout ms）
        mainHandler.postDelayed(() -> onLoadTimeout(), timeout);
    }

    /** 获取当前分层的竞价胜利广告（考虑S2S） */
    public AdLoader getBiddingWinner() {
        // Returns null unless cachePending is set, so finishBidding and the S2S wait only act
        // after a result or timeout has marked the chain as usable.
        if (cachePending && firstLoader != null) {
            return firstLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    /** 获取分层控制器 */
    public ChainedAdLoader getStratifyController() {
        return stratifyController;
    }

    /** 在绑定完成且上级分层处理完毕时，上报加载结束 */
    protected void checkAndNotifyResult() {
        // With a parent controller, reporting waits for binding and for that controller's own
        // loaders to be processed; without one, binding alone is enough.
        if (parentController != null) {
            if (!isControllerBound || !parentController.allParentProcessed()) {
                return;
            }
        } else if (!isControllerBound) {
            return;
        }
        // When an S2S winner is involved, a waiting tier with a current ad reports at once;
        // otherwise reporting waits until a timeout or failure has set loaderSkipped.
        if (hasS2sBidding) {
            if (isWaiting && getCurrentLoader() != null) {
                getWorker().reportLoadFinish(positionId);
                return;
            }
            if (!loaderSkipped) {
                return;
            }
        }
        if (!allParentProcessed()) {
            return;
        }

        getWorker().reportLoadFinish(positionId);
    }

    @Override
    public void clearListenerChain() {
        super.clearListenerChain();
        // The controller's listener chain is cleared with this one, and pending timeouts are
        // dropped so none fires after teardown.
        if (stratifyController != null) {
            stratifyController.clearListenerChain();
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onShowFailed(AdLoader loader) {
        // Show failures take the same route as load failures: handle the result, then try to
        // report the finish.
        String msg = logPrefix + StringTransformUtils.transform("") + loader.getIndex() + StringTransformUtils.transform("")
                + loader.getPositionId() + StringTransformUtils.transform("");
        handleLoaderResult(loader);
        checkAndNotifyResult();
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onLoadFailed(AdLoader loader) {
        // Kept for the no-ad log messages that selectAndShowAd builds when the tier ends up empty.
        loadFailReason = loader.getLoadFailMessage();
        String.format(StringTransformUtils.transform(""),
                logPrefix, loader.getIndex(),
                loader.curADSourceEcpmPrice,
                loader.getPositionId(),
                loader.getSource().getSourceType());
        handleLoaderResult(loader);
        checkAndNotifyResult();
    }

    /**
     * 判断广告加载器是否可参与竞价。
     * S2S: getPrice成功且尚未回调加载结果; 否则: mHasLoadResult且loadSucceed。
     */
    protected boolean isLoaderReady(AdLoader loader) {
        // An S2S bidder with a price counts as ready before loading, but once it has called back
        // any load result only a successful load keeps it ready.
        if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess()
                && !loader.hasCallBackADLoadORADFailed) {
            return true;
        }
        return loader.mHasLoadResult && loader.loadSucceed;
    }

    /** 在UI线程调度选择流程 */
    public void scheduleSelect() {
        // selectAndShowAd is invoked only through here, so every selection pass is queued to the
        // UI thread.
        ThreadUtils.runInUIThread(() -> selectAndShowAd(), false);
    }

    /** 处理单个广告加载器的加载结果，决定是否触发选择 */
    protected void handleLoaderResult(AdLoader loader) {
        // Checks run in order: awaited S2S winner, awaited floor-passing retry, load timeout, then
        // the normal case; most return before the later ones are reached.
        if (isEmpty()) {
            return;
        }

        // ── 等待中的S2S胜出广告返回结果 ──
        if (pendingS2sLoader != null && loader == pendingS2sLoader) {
            if (biddingTimeout) {
                String msg = logPrefix + StringTransformUtils.transform("");
                return;
            }
            if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                // Cancels the S2S timeout, and any other pending timeout, before acting, so
                // onS2sTimeout cannot start a second selection.
                mainHandler.removeCallbacksAndMessages(null);
                if (!loader.loadSucceed) {
                    String msg = logPrefix
                            + StringTransformUtils.transform("")
                            + pendingS2sLoader.getPositionId();
                    String failMsg = logPrefix + StringTransformUtils.transform("") + pendingS2sLoader.getPositionId();
                    onLoaderFinished(pendingS2sLoader);
                } else {
                    // On success this path delivers the ad itself, without another selection pass.
                    reportLoadError(loader);
                    onLoaderSwitch(loader, candidateLoader);
                    tryPreemptLoader(getCurrentLoader());
                    String msg = logPrefix + StringTransformUtils.transform("");
                    ThreadUtils.runInUIThread(() -> notifyAdLoadedWorker());
                    isWaiting = true;
                    if (worker != null) {
                        worker.putWorkerCache(cacheKey);
                    }
                    return;
                }
            }
        }

        // ── 满足底价的S2S广告返回结果：成功则放入缓存 ──
        if (pendingRetryLoader != null) {
            if (loader == pendingRetryLoader && loader.loadSucceed) {
                mainHandler.removeCallbacksAndMessages(null);
                putLoaderCache(cacheKey, loader);
                pendingRetryLoader = null;
                String msg = logPrefix
                        + StringTransformUtils.transform("");
            } else {
                String msg = logPrefix
                        + StringTransformUtils.transform("");
            }
            return;
        }
        // ── 加载已超时，不再处理 ──
        if (loadTimeout) {
            String msg = logPrefix + StringTransformUtils.transform("");
            return;
        }
        // A ready result moves the best ready ad to the head at once; selection is scheduled only
        // when all loaders are processed, otherwise the load timeout or a later result triggers
        // it.
        if (isLoaderReady(loader)) {
            if (loader.loadSucceed) {
                reportLoadError(loader);
            }
            // 将当前最佳广告移到链表头部
            AdLoader best = findBestSucceedLoader();
            if (best != null) {
                String msg = logPrefix
                        + StringTransformUtils.transform("");
                removeLoader(best, false);
                prependLoader(best);
            }
            boolean allDone = allParentProcessed();
            if (allDone) {
                mainHandler.removeCallbacksAndMessages(null);
                if (best != null) {
                    cachePending = true;
                    String msg = logPrefix + best.getPositionId() + StringTransformUtils.transform("")
                            + best.getSource().getSourceType();
                }
                scheduleSelect();
            } else {
                String msg = logPrefix
                        + StringTransformUtils.transform("");
            }
            return;
        }
        // For a result that is not ready: if everything is processed and some ad is ready, select
        // now; if every loader has failed, clear and re-select, which lands on the no-ad path.
        boolean allParentDone = allParentProcessed();
        if (allParentDone && hasSucceedLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            cachePending = true;
            scheduleSelect();
            return;
        }
        if (isAllBiddingFailed()) {
            mainHandler.removeCallbacksAndMessages(null);
            String msg = logPrefix + StringTransformUtils.transform("");
            clearCurrentLoader(true);
            resetAndSchedule();
        }
    }

    /** 获取当前已加载成功的广告 */
    @Override
    public AdLoader getCurrentLoader() {
        // Without cachePending no ad is exposed; with an empty chain one is taken from
        // obtainLoader, put at the head, and read back through the recursive call.
        if (cachePending) {
            if (firstLoader != null) {
                return firstLoader.getSucceedLoader();
            }
            AdLoader loader = obtainLoader(false);
            if (loader != null) {
                String msg = logPrefix + StringTransformUtils.transform("")
                        + loader.getPositionId();
                prependLoader(loader);
                return getCurrentLoader();
            }
        }
        return null;
    }

    /** 清除可用标记后重新调度选择流程 */
    protected void resetAndSchedule() {
        // Clearing cachePending first makes getCurrentLoader and getBiddingWinner return null
        // during the next pass.
        cachePending = false;
        scheduleSelect();
    }

    /**
     * Must be set before dispatchLoad, which otherwise treats this tier as first level and bound.
     */
    public void setStratifyController(ChainedAdLoader stratifyController) {
        this.stratifyController = stratifyController;
    }

    /** 标记父级已处理后再处理加载结果 */
    protected void markLoaderProcessed(AdLoader loader) {
        loader.markParentHasProcess();
        handleLoaderResult(loader);
    }

    /** 接收上级分层控制器的事件 */
    @Override
    public void update(Observable o, Object arg) {
        // Only AdEvent payloads from the observed controller are handled; one event type re-runs
        // selection and the finish check, the other binds event.source as the controller.
        if (arg instanceof ChainedAdLoader.AdEvent) {
            ChainedAdLoader.AdEvent event = (ChainedAdLoader.AdEvent) arg;
            if (StringTransformUtils.transform("").equals(event.type)) {
                scheduleSelect();
                checkAndNotifyResult();
            } else if (StringTransformUtils.transform("").equals(event.type)) {
                bindController(event.source);
            }
        }
    }

    /** 选出广告后回调，由子类实现 */
    protected abstract void onLoaderSwitch(AdLoader oldLoader, AdLoader newLoader);
}
