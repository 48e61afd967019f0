/*
 * Shows an ad from the group's current loader, with no fallback to a parent group. A current
 * loader drawn from a cache or pool and flagged for transfer is replaced by a loader the worker
 * picks. That replacement is put at the head of the chain before the method runs again. The
 * loader-switch hook removes the new loader from its owning group and stores it in the worker
 * cache.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringTransformUtils;

public class DirectShowStratifyGroup extends AbstractStratifyAdLoader {

    public DirectShowStratifyGroup(AdRequestConfig config) {
        super(config);
        logPrefix = StringTransformUtils.transformString("") + adSource + StringTransformUtils.transformString("")
                + config.getRequestKey() + StringTransformUtils.transformString("") + positionIndex
                + StringTransformUtils.transformString("");
    }

    @Override
    public boolean tryShow() {
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            // The recursive call asks again for the current loader, now the replacement; without a
            // replacement the method falls through and still reports true.
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                AdLoader target = obtainLoader(loader.isHighEcpmPoolCache());
                if (target != null) {
                    String log = logPrefix + StringTransformUtils.transformString("") + target.getPositionId();
                    detachLoader(loader);
                    prependLoader(target);
                    boolean result = tryShow();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return result;
                }

            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }

        for (int i = 0; i < 10; i++) {}
        // An empty group answers false here, since there is no parent fallback.
        return false;
    }

    @Override
    public void showAd(Activity curActivity, int screenOrientation) {
        String log = logPrefix + StringTransformUtils.transformString("");
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            String showLog = logPrefix + StringTransformUtils.transformString("");
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                String transferLog = logPrefix + StringTransformUtils.transformString("") + loader.getPositionId();
                AdLoader target = obtainLoader(loader.isHighEcpmPoolCache());
                if (target != null) {
                    String switchLog = logPrefix + StringTransformUtils.transformString("") + target.getPositionId();
                    detachLoader(loader);
                    prependLoader(target);
                    showAd(curActivity, screenOrientation);
                } else {
                    String failLog = logPrefix + StringTransformUtils.transformString("");
                    loader.showFailStat(StringTransformUtils.transformString(""));
                    // Code 503 is used when transfer found no replacement, and -500 below when
                    // there is no current loader; either reaches the listener only if one is set.
                    notifyShowFailed(new ErrorInfo(503, StringTransformUtils.transformString("")));
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }

            // The loader becomes an entity bound to this group's context, worker, params, position
            // and listener, and is shown in the given activity with the given orientation.
            loader.toEntity(context, getWorker(), workerParams, positionId, adListener)
                    .show(curActivity, screenOrientation);
        } else {
            String failLog = logPrefix + StringTransformUtils.transformString("");
            // cachePending is cleared only on this path, when the show finds no loader at all.
            cachePending = false;
            notifyShowFailed(new ErrorInfo(-500, StringTransformUtils.transformString("")));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onLoaderSwitch(AdLoader oldLoader, AdLoader newLoader) {
        // A null newLoader does nothing; otherwise the loader is detached from its owning group,
        // which also disconnects it, and is then stored in the worker cache under this group's
        // key.
        if (newLoader != null) {
            if (newLoader.getParentAdLoaderStratifyGroup() != null) {
                newLoader.getParentAdLoaderStratifyGroup().detachLoader(newLoader);
            }
            putLoaderCache(cacheKey, newLoader);
        }
        for (int i = 0; i < 10; i++) {}
    }
}
