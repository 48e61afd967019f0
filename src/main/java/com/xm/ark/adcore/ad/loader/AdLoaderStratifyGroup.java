/*
 * Keeps a doubly linked chain of ad loaders for one ad position: head and tail are held here, next
 * and previous links on each loader, and an optional parent group of the same class sits above it.
 * Append, prepend, remove, detach and replace edit that chain, and insertions record this group as
 * the loader's owner so later removals are routed to the owning group. Scans over the chain decide
 * whether a loader may fill ahead of earlier ones and whether every loader has failed or been
 * processed. Load and show failures are posted to the UI thread and reach the subclass hooks at
 * most once per loader.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringTransformUtils;

import unnamed.AdLoaderCache;

/**
 * Loader 链路管理层。
 * <p>
 * 负责维护逻辑层级中的链表关系（{@link #firstLoader} 或 {@link #lastLoader},
 * {@link AdLoader#getNextLoader()}, {@link AdLoader#getPreLoader()}）。
 * 具体的方法需要子类实现自己的业务逻辑（如{@link AbstractStratifyAdLoader} 与 {@link ChainedAdLoader}），只声明通用的方法。
 *
 * @see AbstractStratifyAdLoader
 * @see ChainedAdLoader
 */
public abstract class AdLoaderStratifyGroup {

    // 所属的worker
    protected final AdWorker worker;
    // 广告位id
    protected String positionId;
    // 广告位在配置中的位置
    protected final int positionIndex;
    // 广告来源
    protected final String adSource;
    // 缓存key
    protected final String cacheKey;
    //父链路
    protected AdLoaderStratifyGroup parentGroup;
    /**
     * Head and tail of the chain; both are null when it is empty, and a lone loader is both.
     */
    protected AdLoader firstLoader;
    protected AdLoader lastLoader;
    // 终端回调
    @Nullable
    protected IAdListener2 adListener;
    // 一些业务参数
    protected final AdWorkerParams workerParams;
    protected final Context context;
    // 超时时间
    protected long timeout;
    protected boolean loadStarted;
    private final int cacheCapacity;

    public String logPrefix;
    public String loaderKey;
    /**
     * Set when a cached loader from another worker is installed with no current loader; the show
     * paths clear it when nothing can be shown.
     */
    protected boolean cachePending;
    public AdLoaderStratifyGroup(AdRequestConfig config) {
        this.worker = config.getAdWorker();
        this.positionId = config.getPositionId();
        this.positionIndex = config.getPositionIndex();
        this.adSource = config.getAdSource();
        // The worker's current key at construction; loaders pushed back into the worker cache are
        // stored under it.
        this.cacheKey = worker.getCurrentKey();
        this.adListener = config.getAdListener();
        this.workerParams = config.getWorkerParams();
        this.context = config.getContext();
        this.cacheCapacity = config.getCacheCapacity();
        this.loaderKey = worker.getLogTag() + StringTransformUtils.transformString("");
    }


    //region
    //链路顶层操作
//    ===============================

    public AdWorker getWorker() {
        return worker;
    }

    //在此链路内删除指定loader
    public void removeLoader(AdLoader loader, boolean toDisconnect) {
        removeFromChain(loader, toDisconnect);
    }

    /**
     * Removal runs in the group recorded as the loader's owner; with no owner nothing happens,
     * disconnect included. A loader the owner cannot find by walking from its head leaves the
     * chain unchanged, but it is still disconnected when toDisconnect is set.
     */
    private void removeFromChain(AdLoader removeL, boolean toDisconnect) {
        if (removeL == null) return;
        AdLoaderStratifyGroup parent = removeL.getParentAdLoaderStratifyGroup();
        AdLoader matchLoader = null;
        if (parent != this) {
            // 如果当前不是要移除loader的父级
            // 那么提交给父级执行移除
            if (parent != null) {
                parent.removeFromChain(removeL, toDisconnect);
            }
            return;
        }
        // 到达父级，在自己的链路上开始查找

        //先确定removeL是否处于自己的链路上
        if (removeL != null && removeL != firstLoader) {
            AdLoader l = firstLoader;
            while (l != null && l != removeL) {
                l = l.getNextLoader();
            }
            if (l == firstLoader) {
                l = null;
            }
            matchLoader = l;
        } else {
            //用于移除第一个广告
            matchLoader = removeL;
        }

        if (matchLoader != null) {
            //开始移除
            if (matchLoader == firstLoader) {
                firstLoader = matchLoader.getNextLoader();
                if (firstLoader != null) {
                    firstLoader.setPreLoader(null);
                } else {
                    lastLoader = null;
                }
            } else if (matchLoader == lastLoader) {
                lastLoader = matchLoader.getPreLoader();
                matchLoader.getPreLoader().setNextLoader(null);
            } else {
                matchLoader.getPreLoader().setNextLoader(matchLoader.getNextLoader());
                matchLoader.getNextLoader().setPreLoader(matchLoader.getPreLoader());
            }

            // Clearing the removed loader's links lets it be inserted elsewhere without dragging
            // its old neighbours along; removing a lone loader leaves head and tail null.
            matchLoader.setPreLoader(null);
            matchLoader.setNextLoader(null);
        }

        if (toDisconnect) removeL.disconnect();

    }

    public abstract void dispatchLoad();

    //获取当前的loader
    public abstract AdLoader getCurrentLoader();

    //当前层级链路内是否支持指定loader优先填充
    protected boolean canLoadBefore(AdLoader nextLoader) {
        // Refuses as soon as an earlier loader has no result yet or has already succeeded, and
        // stops with true at the chain end or at the first later loader weighing more than
        // nextLoader. Example: head A has failed, B weighs 9, nextLoader weighs 4: B outweighs it,
        // so the result is true; if B weighed 2 and had no result, the result would be false.
        // Expects a non-empty chain; nextLoader at the head gives true at once.
        AdLoader loader = firstLoader;
        while (loader != nextLoader) {
            // 前边有一个没有结果，就不能填充后边的
            if (!loader.mHasLoadResult) return false;
            // 当前已经有填充成功的
            if (loader.loadSucceed) return false;

            loader = loader.getNextLoader();
            if (loader == null) break;
            // 权重高于指定loader时结束比较
            if (loader.getWeightL() > nextLoader.getWeightL()) break;
        }

        return true;
    }

    // 链路上是否全部找不到成功
    public boolean allLoadedWithoutSuccess() {
        // True for an empty chain; otherwise each loader needs a result and none may have
        // succeeded.
        AdLoader l = firstLoader;
        while (l != null) {
            if (!l.mHasLoadResult) return false;
            if (l.loadSucceed) return false;
            l = l.getNextLoader();
        }
        return true;
    }

    public boolean allParentProcessed() {
        // Loaders are marked by the failure handlers below before their subclass hook runs; an
        // empty chain gives true.
        AdLoader head = firstLoader;
        while (head != null) {
            if (!head.isParentHasProcess()) return false;
            head = head.getNextLoader();
        }
        return true;
    }

    //清除当前层级的链表
    public void clearCurrentLoader(boolean isUse) {
        // Only the head is destroyed, and only when isUse is set; the tail reference stays, and
        // the next append resets it because it sees no head.
        if (firstLoader == null) return;
        if (isUse) firstLoader.destroy();
        firstLoader = null;
    }

    public int getLoaderCount() {
        AdLoader loader = firstLoader;
        int count = 0;
        while (loader != null) {
            loader = loader.getNextLoader();
            count++;
        }

        return count;
    }
    //endregion


    //region
    //   数据相关set/get
//    ==========================
    public String getAdSource() {
        return adSource;
    }

    public AdLoaderStratifyGroup getParentGroup() {
        return parentGroup;
    }

    public void setParentGroup(AdLoaderStratifyGroup group) {
        // The parent must be non-null and of exactly the same runtime class; a subclass instance
        // is rejected.
        if (group.getClass() != getClass()) throw new IllegalArgumentException(StringTransformUtils.
                transformString(""));

        this.parentGroup = group;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
    //endregion

    //region
    //小链中操作
//    ===========================

    //获取loader在链路中的位置
    protected int indexOfLoader(AdLoader loader) {
        // Gives -1 for an empty chain, the zero-based position when found, and the chain length
        // when the loader is absent, e.g. 3 in a three-loader chain.
        AdLoader head = firstLoader;
        if (head == null) return -1;
        int index = 0;
        while (head != null && head != loader) {
            head = head.getNextLoader();
            index++;
        }

        return index;
    }

    //此层级的末尾添加一个loader
    public void appendLoader(AdLoader loader) {
        // The loader should not be linked into another chain; its stored index comes from a walk,
        // so appending to a two-loader chain stores 2.
        if (firstLoader == null) {
            firstLoader = loader;
        } else {
            lastLoader.setNextLoader(loader);
            loader.setPreLoader(lastLoader);
        }
        lastLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOfLoader(loader));
    }


    //在链头插入loader
    public void prependLoader(AdLoader loader) {
        // Removing the loader from its owning group first, without disconnecting, keeps it out of
        // two chains at once; if the old head was alone, it becomes the tail.
        if (loader == firstLoader) return;
        removeLoader(loader, false);
        AdLoader head = firstLoader;
        if (head != null) {
            head.setPreLoader(loader);
            loader.setNextLoader(firstLoader);

            if (firstLoader.getNextLoader() == null) {
                lastLoader = firstLoader;
            }
        } else {
            loader.setPreLoader(null);
            loader.setNextLoader(null);

            lastLoader = loader;
        }
        firstLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        // Only the new head's stored index is set, to 0; loaders behind it keep theirs.
        loader.setCurrentIndex(indexOfLoader(loader));
    }

    //从链路中移除并断开loader
    public void detachLoader(AdLoader loader) {
        removeLoader(loader, true);
    }
    //endregion

    //region
//  小链中替换
//    ==========================

    //将指定loader设为链路中唯一的loader
    public void setFirstLoader(AdLoader newLoader) {
        // Both ends are overwritten, dropping the previous chain; a loader owned by another group
        // is detached there first, which also disconnects it.
        firstLoader = newLoader;
        lastLoader = newLoader;
        if (firstLoader.getParentAdLoaderStratifyGroup() != this) {
            //不在本链路中则从原链路摘除后加入
            detachLoader(firstLoader);
            firstLoader = newLoader;
            lastLoader = newLoader;
            newLoader.setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup.this);
        }
    }

    //从worker获取指定key的loader
    protected AdLoader createLoader(String cacheKey) {
        return worker.getLoaderFromPool(cacheKey, positionId);
    }
    //endregion


    //region
//杂类工具区
//    ==========================

    protected AdLoader obtainLoader(boolean isVIPRequest) {
        return worker.pickLoader(isVIPRequest);
    }

    protected boolean tryPreemptLoader(AdLoader curLoader) {
        if (worker == null || !worker.isDirectLoadEnabled()) {
            return false;
        }
        // Only a cached loader of a different worker can preempt, looked up by the worker's
        // position type key; take may still return null, which leaves the chain unchanged.
        AdLoader workerCache = AdLoaderCache.getWorkerProvider().findLoader(this.worker.getPositionTypeKey());
        if (workerCache != null && workerCache.getTargetWorker() != worker) {
            String log = logPrefix + StringTransformUtils.transformString("");
            if (curLoader != null) {
                // 缓存中的广告ecpm更高时，用其替换当前loader
                if (curLoader.getEcpm() < workerCache.getEcpm()) {
                    String preemptLog = logPrefix + StringTransformUtils.transformString("");
                    AdLoader cached = AdLoaderCache.getWorkerProvider().takeLoader(this.worker.getPositionTypeKey());
                    if (cached != null) {
                        // The displaced loader is disconnected, saved to the worker cache under
                        // this group's key and has its statistics synced through its own target
                        // worker, before the cached loader becomes the only one in the chain.
                        detachLoader(curLoader);
                        putLoaderCache(cacheKey, curLoader);
                        if (curLoader.getTargetWorker() != null) {
                            curLoader.getTargetWorker().syncStatistics(curLoader.getSessionId(), curLoader);
                        }
                        setFirstLoader(cached);
                        return true;
                    }
                }
            } else {
                AdLoader cached = AdLoaderCache.getWorkerProvider().takeLoader(this.worker.getPositionTypeKey());
                if (cached != null) {
                    String preemptLog = logPrefix + StringTransformUtils.transformString("");
                    setFirstLoader(cached);
                    cachePending = true;
                    return true;
                }
            }
        }
        return false;
    }

    public void clearListenerChain() {
        // Recurses up the parent links, so no ancestor group gets later callbacks.
        adListener = null;
        if (parentGroup != null) {
            parentGroup.clearListenerChain();
        }
    }

    protected boolean isEmpty() {
        return firstLoader == null;
    }

    protected void reportLoadError(AdLoader loader) {
        getWorker().incrementRetryCount(positionId);
    }

    //设置loader数据缓存
    public void putLoaderCache(String key, AdLoader loader) {
        worker.saveLoaderToCache(key, loader);
    }
    //endregion

    public abstract boolean tryShow();

    public abstract void showAd(Activity activity, int code);

    protected void notifyShowFailed(ErrorInfo errorInfo) {
        if (adListener == null) return;

        adListener.onAdShowFailed(errorInfo);
    }

    //region
    //        失败回调切换到UI线程处理
    protected void postLoadFailed(AdLoader loader) {
        ThreadUtils.runInUIThread(() -> {
            handleLoadFailed(loader);
        }, false);
    }

    protected void postShowFailed(AdLoader loader) {
        ThreadUtils.runInUIThread(() -> {
            handleShowFailed(loader);
        }, false);
    }
    //endregion

    private void handleLoadFailed(AdLoader l) {
        // One flag on the loader covers both load and show failure, so only the first of them
        // reaches a subclass hook; marking the loader processed beforehand lets allParentProcessed
        // count it.
        if (l.hasCallBackADLoadORADFailed) return;
        l.markParentHasProcess();
        onLoadFailed(l);
        l.hasCallBackADLoadORADFailed = true;
    }

    private void handleShowFailed(AdLoader l) {
        if (l.hasCallBackADLoadORADFailed) return;
        l.markParentHasProcess();
        onShowFailed(l);
        l.hasCallBackADLoadORADFailed = true;
    }

    abstract protected void onShowFailed(AdLoader loader);

    abstract protected void onLoadFailed(AdLoader loader);
}
