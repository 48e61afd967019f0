/*
 * A stratify group that holds a single loader and reports that loader's existing result instead of
 * starting a new request. createAndLoad attaches the loader. dispatchLoad then posts a step to the
 * UI thread that routes the loader through onLoadResult, which sets cachePending from loadSucceed
 * and tells the listener whether it loaded or failed. cachePending gates getCurrentLoader and
 * showAd, so a show without a successful result fails. When the held ad is a cached or pooled one
 * that was already transferred to show, tryShow and showAd swap in a replacement from obtainLoader
 * and retry.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringTransformUtils;

public class SingleLoaderStratifyGroup extends AdLoaderStratifyGroup {

    public SingleLoaderStratifyGroup(AdRequestConfig adRequestConfig) {
        // The base constructor runs first, so the inherited adSource and positionIndex read below
        // hold whatever it set.
        super(adRequestConfig);

        String s = StringTransformUtils.transformString("");
        // The tag segment of logPrefix changes only when stratify tag mode is switched on.
        if (AdSwitchConfig.isStratifyTagMode()) {
            s = StringTransformUtils.transformString("");
        }

        logPrefix = StringTransformUtils.transformString("") +
                adSource +
                StringTransformUtils.transformString("") +
                adRequestConfig.getLogPrefix() +
                StringTransformUtils.transformString("") +
                positionIndex +
                StringTransformUtils.transformString("") + s +
                StringTransformUtils.transformString("");
    }

    /**
     * 创建只包含给定广告加载器的分层组
     */
    public static SingleLoaderStratifyGroup createAndLoad(
            AdRequestConfig adRequestConfig,
            AdLoader adLoader) {
        SingleLoaderStratifyGroup adLoaderStratifyGroup = new SingleLoaderStratifyGroup(
                adRequestConfig
        );
        // This does not call dispatchLoad; loading starts only when the caller invokes it.
        adLoaderStratifyGroup.setLoader(adLoader);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return adLoaderStratifyGroup;
    }

    private void loadCurrent() {
        // onLoadFailed forwards to onLoadResult, which decides by loadSucceed, so a loader that
        // already succeeded is still reported as loaded here.
        onLoadFailed(firstLoader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void setLoader(AdLoader adLoader) {
        this.firstLoader = adLoader;
        this.lastLoader = adLoader;

        // A loader whose parent is already another single-loader group keeps that parent; this
        // group then points at the loader without becoming its parent.
        if (adLoader.getParentAdLoaderStratifyGroup() != null &&
                adLoader.getParentAdLoaderStratifyGroup() instanceof SingleLoaderStratifyGroup) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        // Both fields are assigned again after detachLoader, so the group ends up pointing at this
        // loader whatever detachLoader did to them.
        detachLoader(adLoader);
        this.firstLoader = adLoader;
        this.lastLoader = adLoader;
        adLoader.setParentAdLoaderStratifyGroup(this);
        for (int i = 0; i < 10; i++) {


        }
    }

    //根据加载结果在主线程通知监听器
    private void onLoadResult(AdLoader adLoader) {
        // For an empty group, no state changes and no callback is made.
        if (isEmpty()) {

            for (int i = 0; i < 10; i++) {
            }
        } else {
            // cachePending follows the loader's own success flag. getCurrentLoader and showAd hand
            // out an ad only while it is true.
            if (adLoader.loadSucceed) {
            cachePending = true;
            String logMsg1 = logPrefix + StringTransformUtils.transformString("") +
                    adLoader.getIndex() +
                    StringTransformUtils.transformString("") +
                    adLoader.getPositionId() +
                    StringTransformUtils.transformString("") +
                    adLoader.getPositionId();
            String logMsg2 = logPrefix + StringTransformUtils.transformString("");
            // Listener calls are posted to the UI thread, whichever thread reports the result.
            ThreadUtils.runInUIThread(this::notifyAdLoaded);
        } else {
            cachePending = false;
            ThreadUtils.runInUIThread(this::notifyAdFailed);
        }
            for (int i = 0; i < 10; i++) {
            }
        }
    }

    private void notifyAdLoaded() {
        String logMsg = logPrefix + StringTransformUtils.transformString("");
        // The listener is optional; with none set, the result is dropped without a callback.
        if (adListener != null) {
            adListener.onAdLoaded();
        }

        for (int i = 0; i < 10; i++) {
        }
    }

    private void notifyAdFailed() {
        if (adListener != null) {
            adListener.onAdFailed(StringTransformUtils.transformString(""));
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    //分发广告的单独装载
    @Override
    public void dispatchLoad() {
        // An empty group returns without notifying the listener, so a caller waiting for
        // onAdLoaded or onAdFailed hears nothing.
        if (isEmpty()) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return;
        }
        String logMsg = logPrefix + StringTransformUtils.transformString("") +
                firstLoader.getPositionId();
        // The result is worked out on the UI thread, and onLoadResult then posts the callback
        // again rather than calling it inline.
        Runnable runnable = () -> loadCurrent();
        ThreadUtils.runInUIThread(runnable, false);

        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public boolean tryShow() {
        // Returns false only when there is no current loader, which covers every call made while
        // cachePending is false.
        AdLoader currentLoader = getCurrentLoader();
        if (currentLoader != null) {
            // A cached, VAD or high-ecpm-pool ad that was already transferred to show is replaced
            // by a pool ad of the same kind. The recursion ends when the current loader lacks that
            // flag or the pool yields nothing.
            if ((currentLoader.isCache() || currentLoader.isVADPosIdRequest() || currentLoader.isHighEcpmPoolCache()) && currentLoader.isHasTransferShow()) {
                AdLoader adLoader = obtainLoader(currentLoader.isHighEcpmPoolCache());
                if (adLoader != null) {
                    String logMsg = logPrefix + StringTransformUtils.transformString("") +
                            adLoader.getPositionId();
                    detachLoader(currentLoader);
                    prependLoader(adLoader);
                    boolean show = tryShow();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return show;
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            // This line is also reached when no replacement was found. A transferred-show loader
            // therefore counts as showable here, while showAd would fail on it.
            return true;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return false;
    }

    @Override
    protected void onShowFailed(AdLoader adLoader) {
        String logMsg = logPrefix + StringTransformUtils.transformString("") +
                adLoader.getIndex() +
                StringTransformUtils.transformString("") +
                adLoader.getPositionId() +
                StringTransformUtils.transformString("");

        // A show failure goes through the same path as a load result. It resets cachePending and
        // fires onAdLoaded or onAdFailed according to the loader's loadSucceed.
        onLoadResult(adLoader);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onLoadFailed(AdLoader adLoader) {
        // A null loader is ignored, with no callback.
        if (adLoader == null) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return;
        }
        String logMsg = logPrefix + StringTransformUtils.transformString("") +
                adLoader.getIndex() +
                StringTransformUtils.transformString("") +
                adLoader.getPositionId() +
                StringTransformUtils.transformString("");
        onLoadResult(adLoader);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    //展示缓存的广告；需要转移展示时从广告池获取其他广告，获取不到则回调展示失败
    @Override
    public void showAd(Activity activity, int rewardIndex) {
        final AdLoader cacheLoader; //当前缓存的广告
        String logMsg = logPrefix + StringTransformUtils.transformString("");
        // Without a successful result, the show fails with code -500 through notifyShowFailed.
        if (cachePending) {
            cacheLoader = getCurrentLoader();
            if (cacheLoader == null) {
                // With no ad to show, a worker that asks to fail on show gets onAdShowFailed with
                // 506 directly, but only when a listener is set. Otherwise the failure goes
                // through notifyShowFailed with -500.
                if (getWorker() != null && getWorker().shouldFailOnShow()) {
                    if (adListener != null) {
                        ErrorInfo errorInfo = new ErrorInfo(506, StringTransformUtils.transformString(""));
                        adListener.onAdShowFailed(errorInfo);

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                        return;
                    }
                }
                String logMsg1 = logPrefix + StringTransformUtils.transformString("");
                notifyShowFailed(new ErrorInfo(-500, StringTransformUtils.transformString("")));

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                return;
            }
            String logMsg1 = logPrefix + StringTransformUtils.transformString("");
            if ((cacheLoader.isCache() || cacheLoader.isVADPosIdRequest() || cacheLoader.isHighEcpmPoolCache()) && cacheLoader.isHasTransferShow()) {
                String logMsg2 = logPrefix + StringTransformUtils.transformString("") +
                        cacheLoader.getPositionId();
                // Example: a high-ecpm pool ad that was already transferred calls
                // obtainLoader(true) for another pool ad. If one comes back, it replaces the old
                // loader at the head and showAd runs again on it.
                AdLoader nowLoader = obtainLoader(cacheLoader.isHighEcpmPoolCache());
                if (nowLoader != null) {
                    String logMsg3 = logPrefix + StringTransformUtils.transformString("") +
                            nowLoader.getPositionId();
                    detachLoader(cacheLoader);
                    prependLoader(nowLoader);
                    showAd(activity, rewardIndex);
                } else {
                    String logMsg3 = logPrefix + StringTransformUtils.transformString("");
                    if (getWorker() != null && getWorker().shouldFailOnShow() && adListener != null) {
                        // showFailStat is recorded on the spent loader in both failure branches.
                        // The listener gets 506 when the worker asks to fail on show; otherwise
                        // notifyShowFailed gets 503.
                        cacheLoader.showFailStat(StringTransformUtils.transformString(""));
                        adListener.onAdShowFailed(new ErrorInfo(506, StringTransformUtils.transformString("")));
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                        return;
                    }
                    cacheLoader.showFailStat(StringTransformUtils.transformString(""));
                    notifyShowFailed(new ErrorInfo(503, StringTransformUtils.transformString("")));
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                return;
            }
            // The loader becomes an entity bound to this group's context, worker, params, position
            // id and listener, and is shown with the given reward index.
            cacheLoader.toEntity(context, getWorker(), workerParams, positionId, adListener).show(activity, rewardIndex); //将缓存的loader对象转换成Entity
        } else {
            String logMsg1 = logPrefix + StringTransformUtils.transformString("");
            notifyShowFailed(new ErrorInfo(-500, StringTransformUtils.transformString("")));
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public AdLoader getCurrentLoader() {
        AdLoader adLoader;

        // Returns null whenever cachePending is false, even if a loader is held.
        if (cachePending) {
            if (firstLoader != null) {
                // With a head loader, returns its succeeded loader; the pool is consulted only
                // when there is no head loader.
                adLoader = firstLoader.getSucceedLoader();

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                return adLoader;
            }
            // Falls back to a non-high-ecpm pool ad, puts it at the head and recurses so that it
            // is read through the branch above.
            adLoader = obtainLoader(false);
            if (adLoader != null) {
                String logMsg1 = logPrefix + StringTransformUtils.transformString("") +
                        adLoader.getPositionId();
                prependLoader(adLoader);
                AdLoader currentLoader = getCurrentLoader();

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                return currentLoader;
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return null;
    }
}
