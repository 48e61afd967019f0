/*
 * Builds a debug page for trying ads with a typed value: three edit fields launch a splash test
 * screen, a feed test screen, or a load-and-show of an ad, and a copy field shows the log of the
 * last ad loaded. The load field creates an AdWorker, keeps it in adWorker and calls refreshAd.
 * Its listener shows the ad on the topmost activity once loaded and asks the copy field to
 * refresh, and the copy field reads its text from that same adWorker. All items are built in the
 * constructor, so every showDebugPanel call reuses them and the current adWorker.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.listener.AdInteractionListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.DebugTools;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringTransformUtils;

class AdShowDebug {

    /**
     * Edit items for the three test actions; only showDebugPanel reads them after construction.
     */
    private DebugModelItem splashItem;
    private DebugModelItem adLoadItem;
    private DebugModelItem feedItem;
    /**
     * Typed as the concrete copy item so the load callbacks can reach getUpdateListener and make
     * it read its text again.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy copyItem;
    /**
     * Worker from the most recent load; each new load replaces it, and the copy item reads its log
     * from whichever worker is current.
     */
    private AdWorker adWorker;
    private Activity activity;

    AdShowDebug(final Activity activity) {
        this.activity = activity;
        splashItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

                    @Override
                    public String showTitle() {
                        return StringTransformUtils.transformString("");

                    }

                    @Override
                    public String defaultValue() {
                        return StringTransformUtils.transformString("");
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        try {
                            SplashTestActivity.launch(context, value);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return true;
                    }
                });
        adLoadItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

                    @Override
                    public String showTitle() {
                        return StringTransformUtils.transformString("");

                    }

                    @Override
                    public String defaultValue() {
                        return StringTransformUtils.transformString("");
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        try {
                            // The worker gets the application context, while the ad is shown on
                            // whatever activity is on top when loading ends, which need not be
                            // this page's activity.
                            adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(value), null, new AdInteractionListener() {
                                @Override
                                public void onAdFailed(String errorMessage) {
                                    super.onAdFailed(errorMessage);
                                    Toast.makeText(activity, StringTransformUtils.transformString("") + errorMessage, Toast.LENGTH_SHORT).show();
                                    // Makes the copy item read its text from adWorker again.
                                    copyItem.getUpdateListener().update();
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // Showing is chained to the load callback, so one submitted
                                    // value both loads and displays the ad.
                                    adWorker.showAd(ActivityUtils.getTopActivity());
                                    copyItem.getUpdateListener().update();
                                }

                                @Override
                                public void onAdShowFailed() {
                                    super.onAdShowFailed();
                                    // A show failure only raises a toast; unlike the other two
                                    // callbacks, the copy item is not refreshed here.
                                    Toast.makeText(activity, StringTransformUtils.transformString(""), Toast.LENGTH_SHORT).show();
                                }
                            });
                            // Starts loading and leaves the rest to the listener; only an
                            // exception thrown while building the worker or calling refreshAd
                            // makes this return false.
                            adWorker.refreshAd();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return true;
                    }
                });

        feedItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

                    @Override
                    public String showTitle() {
                        return StringTransformUtils.transformString("");

                    }

                    @Override
                    public String defaultValue() {
                        return StringTransformUtils.transformString("");
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        try {
                            // Launches from the captured activity rather than the context passed
                            // in, unlike the splash item.
                            FeedTestDialogActivity.launch(activity, value);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return true;
                    }
                });

        // The cast is needed because the factory returns a DebugModelItem. This item is built
        // last, but the load callbacks that use it only run after a value is submitted, by which
        // time the constructor has finished.
        copyItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        return StringTransformUtils.transformString("");

                    }

                    @Override
                    public String defaultValue() {
                        // Empty text until a load has been started.
                        String adLogContent = "";
                        if (adWorker != null) {
                            adLogContent = adWorker.getLogContent();
                        }
                        return adLogContent;
                    }
                });
    }

    /**
     * Order on the page is splash, feed, load, then the log copy item.
     */
    public void showDebugPanel() {
        DebugTools.with(Utils.getApp())
                .addModel(DebugModel.newDebugModel(
                        Utils.getApp(), StringTransformUtils.transformString(""))
                        .appendItem(splashItem)
                        .appendItem(feedItem)
                        .appendItem(adLoadItem)
                        .appendItem(copyItem)
                )
                .show();
    }
}
