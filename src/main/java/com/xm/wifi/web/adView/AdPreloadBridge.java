/*
 * Manages preloaded ads for a web page, keyed by an ad key read from the page's JSON request.
 * preload creates or reuses a PreLoadAdWorker for the key, marks the key as not loaded, attaches a
 * fresh listener and starts loading. Each listener event writes a numeric status into one shared
 * result JSON, sends it back through the DSBridge CompletionHandler and also pushes it into the
 * WebView. showLoaded later shows the worker on the UI thread only once its key has been marked
 * loaded. destroy sets a flag that load callbacks and showWorker check, then destroys and drops
 * every worker.
 */
package com.xm.wifi.web.adView;

import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringTransformUtils;
import com.obraren.tool.utils.ThreadUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class AdPreloadBridge {

    /**
     * One worker per ad key, so repeated preload calls for the same key reuse the same worker
     * instead of creating another; cleared and set to null by destroy.
     */
    HashMap<String, PreLoadAdWorker> workers = new HashMap<>();
    /**
     * Whether the worker for each key has reported onAdLoaded since its last preload call;
     * showLoaded shows an ad only when this is true.
     */
    HashMap<String, Boolean> loadStates = new HashMap<>();
    /**
     * Set once by destroy and never reset, so after destruction late load callbacks are ignored
     * and pending shows destroy their worker instead.
     */
    private boolean destroyed = false;

    /**
     * Runs on the UI thread, posted there by showLoaded. Because the post is asynchronous, destroy
     * may already have run, so the flag is checked here rather than only in showLoaded.
     */
    private void showWorker(final PreLoadAdWorker worker, JSONObject json) {
        if (destroyed) {
            worker.destroyOnUiThread();
            return;
        }
        // The two show parameters come from the same request JSON that showLoaded received, so
        // each show call can carry its own values.
        worker.setShowParams(
                json.optString(StringTransformUtils.transformString("")),
                json.optString(StringTransformUtils.transformString(""))
        );
        worker.showAd(ActivityUtils.getTopActivity());
    }

    // Ad events are reported to the page as status codes:
    // 1 loaded, 2 failed, 3 clicked, 4 showed, 5 show failed, 6 closed,
    // 7 video finished, 8 stimulate success, 9 reward finished.
    public void preload(
            final JSONObject json,
            CompletionHandler handler,
            WebView webView
    ) throws JSONException {
        StringTransformUtils.transformString("");
        // The key, entrance and source are read with optString, so missing fields give empty
        // strings rather than exceptions. Entrance and source are used only when a new worker is
        // built; a reused worker keeps the request it was created with.
        final String key = json.optString(StringTransformUtils.transformString(""));
        String activityEntrance = json.optString(StringTransformUtils.transformString(""));
        String activitySource = json.optString(StringTransformUtils.transformString(""));
        // One result object per preload call is shared by every callback below; each event
        // overwrites the same status field, so the page always receives the key plus the latest
        // status.
        JSONObject result = new JSONObject();
        result.put(StringTransformUtils.transformString(""), key);
        PreLoadAdWorker adWorker = workers.get(key);
        // Resetting to false before loading means a worker that loaded for an earlier call cannot
        // be shown until this new load finishes. Example: preload key A, load completes (true),
        // preload A again gives false until the next onAdLoaded.
        loadStates.put(key, false);
        if (adWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(key);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);
            adWorker = new PreLoadAdWorker(
                    ActivityUtils.getTopActivity(),
                    adRequest,
                    null,
                    null);
            workers.put(key, adWorker);
        }
        // Replaces any listener from an earlier preload call on this worker, so only the latest
        // handler and WebView receive events for this key.
        adWorker.setAdListener(new IAdListener() {
            @Override
            public void onAdLoaded() {
                // destroy sets loadStates to null, so returning here keeps the put below from
                // running on a destroyed bridge.
                if (destroyed) {
                    return;
                }
                loadStates.put(key, true);
                StringTransformUtils.transformString("");
                StringTransformUtils.transformString("");
                try {
                    // Events sent with setProgressData (loaded, clicked, showed, video finished,
                    // stimulate success, reward finished) leave the bridge call open for further
                    // events; close, load failure and show failure use complete instead.
                    result.put(StringTransformUtils.transformString(""), 1);
                    handler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    // The status JSON is placed between two fixed strings and loaded into the
                    // WebView, and the same call is reported to the Sensors auto-track helper so
                    // both paths see identical content.
                    String uu = StringTransformUtils.transformString("")
                            + result.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(uu);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, uu);
                }
            }

            @Override
            public void onAdClicked() {
                StringTransformUtils.transformString("");
                try {
                    result.put(StringTransformUtils.transformString(""), 3);
                    handler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String uu = StringTransformUtils.transformString("")
                            + result.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(uu);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, uu);
                }

            }

            @Override
            public void onAdClosed() {
                StringTransformUtils.transformString("");
                try {
                    result.put(StringTransformUtils.transformString(""), 6);
                    // complete ends the bridge call, so the page gets no progress data through
                    // this handler after a close, a load failure or a show failure.
                    handler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String uu = StringTransformUtils.transformString("")
                            + result.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(uu);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, uu);
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                String qu = StringTransformUtils.transformString("") + errMsg;
                try {
                    result.put(StringTransformUtils.transformString(""), 2);
                    handler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String uu = StringTransformUtils.transformString("")
                            + result.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(uu);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, uu);
                }
            }

            @Override
            public void onAdShowFailed() {
                StringTransformUtils.transformString("");
                try {
                    result.put(StringTransformUtils.transformString(""), 5);
                    handler.complete(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String uu = StringTransformUtils.transformString("")
                            + result.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(uu);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, uu);
                }
            }


            @Override
            public void onAdShowed() {
                StringTransformUtils.transformString("");
                try {
                    result.put(StringTransformUtils.transformString(""), 4);
                    handler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String uu = StringTransformUtils.transformString("")
                            + result.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(uu);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, uu);
                }
            }

            @Override
            public void onRewardFinish() {
                StringTransformUtils.transformString("");
                try {
                    result.put(StringTransformUtils.transformString(""), 9);
                    handler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String uu = StringTransformUtils.transformString("")
                            + result.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(uu);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, uu);
                }
            }

            @Override
            public void onStimulateSuccess() {
                StringTransformUtils.transformString("");
                try {
                    result.put(StringTransformUtils.transformString(""), 8);
                    handler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String uu = StringTransformUtils.transformString("")
                            + result.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(uu);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, uu);
                }
            }

            @Override
            public void onVideoFinish() {
                StringTransformUtils.transformString("");
                try {
                    result.put(StringTransformUtils.transformString(""), 7);
                    handler.setProgressData(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webView != null) {
                    String uu = StringTransformUtils.transformString("")
                            + result.toString() + StringTransformUtils.transformString("");
                    webView.loadUrl(uu);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, uu);
                }
            }

            @Override
            public void onSkippedVideo() {

            }
        });
        // Always starts a new load, even for a reused worker; the result arrives through the
        // listener set above.
        adWorker.refreshAd();
    }

    public void showLoaded(JSONObject json) {
        // Looks up the worker by the same key field preload used; a key that was never preloaded
        // finds no worker and nothing is shown.
        final String key = json.optString(StringTransformUtils.transformString(""));
        final PreLoadAdWorker adWorker = workers.get(key);
        if (adWorker != null && loadStates.get(key)) {
            // The ad is shown on the UI thread; showWorker checks the destroyed flag again when
            // the posted task runs.
            ThreadUtils.runOnUiThread(() -> {
                showWorker(adWorker, json);
            });
        }
    }


    public void destroy() {
        // The flag is set before the maps are cleared so that callbacks or posted shows running
        // afterwards see the bridge as destroyed.
        destroyed = true;
        loadStates.clear();
        loadStates = null;

        if (workers != null) {
            // Workers are iterated as AdWorker and each is destroyed on the UI thread; null
            // entries are skipped.
            for (AdWorker worker : workers.values()) {
                if (worker == null) {
                    continue;
                }
                worker.destroyOnUiThread();
            }
            workers.clear();
            workers = null;
        }
    }


}
