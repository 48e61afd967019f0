/*
 * Shows an ad from the filled loader that pollSucceedLoader yields, and when this group has none,
 * hands both the check and the show to the parent group. A loader drawn from a cache or pool that
 * is flagged for transfer is swapped for a replacement picked from the worker. The replacement is
 * placed at the head of the chain, and the same method then runs again.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.obraren.step_obraren.StringTransformUtils;

/**
 * 从链路中取出已填充成功的loader进行展示，需要转移展示时切换到缓存中的loader；
 * 当前链路没有可展示的loader时交给父链路展示。
 */
public class CacheShowStratifyGroup extends ChainedAdLoader {

    public CacheShowStratifyGroup(AdRequestConfig config) {
        super(config);
        logPrefix = StringTransformUtils.transformString("") + adSource
                + StringTransformUtils.transformString("") + config.getRequestKey()
                + StringTransformUtils.transformString("") + positionIndex
                + StringTransformUtils.transformString("");
    }

    @Override
    public boolean tryShow() {
        // Transfer applies to isCache, isVADPosIdRequest or high-ecpm pool loaders flagged for
        // transfer show; a high-ecpm pool loader asks the worker for a VIP pick. The recursive
        // call polls again with the replacement now at the head.
        AdLoader loader = pollSucceedLoader();
        int i = 0;
        if (loader != null) {
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                AdLoader target = obtainLoader(loader.isHighEcpmPoolCache());
                if (target != null) {
                    String log = logPrefix + StringTransformUtils.transformString("") + target.getPositionId();
                    detachLoader(loader);
                    prependLoader(target);
                    boolean result = tryShow();
                    for (; i < 10; i++) {}
                    return result;
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Also reached when transfer was needed but no replacement was found, so this method
            // can report true in a state where showAd reports a show failure.
            return true;
        } else {
            // Without a parent, an empty chain answers false.
            if (parentGroup != null) {
                boolean result = parentGroup.tryShow();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return result;
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
    }

    @Override
    public void showAd(Activity activity, int code) {
        String log = logPrefix + StringTransformUtils.transformString("");
        AdLoader loader = pollSucceedLoader();
        int i = 0;
        if (loader != null) {
            String showLog = logPrefix + StringTransformUtils.transformString("");
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                String transferLog = logPrefix + StringTransformUtils.transformString("") + loader.getPositionId();
                AdLoader target = obtainLoader(loader.isHighEcpmPoolCache());
                if (target != null) {
                    String switchLog = logPrefix + StringTransformUtils.transformString("") + target.getPositionId();
                    detachLoader(loader);
                    prependLoader(target);
                    showAd(activity, code);
                } else {
                    String failLog = logPrefix + StringTransformUtils.transformString("");
                    // Without a replacement, the original loader records a failure statistic and
                    // the listener, if any, gets onAdShowFailed; nothing is shown.
                    loader.showFailStat(StringTransformUtils.transformString(""));
                    if (adListener != null) adListener.onAdShowFailed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }

            // The loader is turned into a showable entity bound to this group's context, worker,
            // params, position and listener.
            loader.toEntity(context, getWorker(), workerParams, positionId, adListener)
                    .show(activity, code);
        } else if (parentGroup != null) {
            String parentLog = logPrefix + StringTransformUtils.transformString("");
            parentGroup.showAd(activity, code);
        } else {
            String failLog = logPrefix + StringTransformUtils.transformString("");
            // Only the topmost group, the one with no parent, clears cachePending and reports the
            // failure.
            cachePending = false;
            if (adListener != null) adListener.onAdShowFailed();
        }
        for (; i < 10; i++) {}
    }
}
