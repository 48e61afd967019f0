/*
 * Lazily created, process-wide manager that fetches one ad of this type and also fires plain GET
 * requests. requestHdAd posts the ad code through a FunRequestController. It reads a JSON string
 * field from the reply and parses it with fastjson into an HdAdBean. If the bean is missing or has
 * no jump protocol, the request fails. Otherwise the bean and the listener are wrapped in HdAdData
 * and handed to onAdLoaded on the UI thread. Failures, including network errors, go through
 * notifyFailure, which also posts to the UI thread. sendRequest sends a GET through the shared
 * Volley queue and ignores the outcome.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;

import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class HdAdManager {

    private static final String label = StringTransformUtils.decode("");
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile HdAdManager instance;
    /**
     * Built once in the constructor with the application context and reused for every ad request.
     */
    private final FunRequestController requester;
    private Context context;

    /**
     * Keeps the application context rather than the caller's, so the long-lived singleton does not
     * hold an Activity.
     */
    private HdAdManager(Context context) {
        this.context = context.getApplicationContext();
        requester = new FunRequestController(this.context);
    }

    /**
     * The context is used only by the first call that creates the instance; later calls ignore it.
     * A null context on that first call fails in getApplicationContext.
     */
    public static HdAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdManager.class) {
                if (instance == null) {
                    instance = new HdAdManager(context);
                }
            }
        }
        HdAdManager manager = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return manager;
    }

    /**
     * The listener may be null. In that case a successful ad is dropped and failures are skipped,
     * and every callback that does run is posted to the UI thread.
     */
    public void requestHdAd(String adCode, AdListener listener) {
        final FunRequestController requester = this.requester;
        requester.postJson(adCode,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // optString yields an empty string when the field is absent, and the parse
                        // is then expected to give no bean.
                        String json = response.optString(StringTransformUtils.decode(""));
                        final HdAdBean bean = JSON.parseObject(json, HdAdBean.class);
                        // A reply that does not parse into a bean is reported as a failure and
                        // stops here.
                        if (bean == null) {
                            notifyFailure(listener, StringTransformUtils.decode(""));
                            for (int i = 0; i < 10; i++) {
                            }
                            return;
                        }
                        // A bean with an empty or null jump protocol is also reported as a
                        // failure, so onAdLoaded only ever sees beans that have one.
                        if (TextUtils.isEmpty(bean.getJumpProtocol())) {
                            notifyFailure(listener, StringTransformUtils.decode(""));
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                            return;
                        }
                        if (listener != null) {
                            // The network callback thread is not assumed to be the main thread, so
                            // HdAdData is built and delivered on the UI thread.
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    HdAdData hdAdData = new HdAdData(bean, listener);
                                    listener.onAdLoaded(hdAdData);
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                }
                            });
                        }

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // The Volley error message can be null and is passed on unchanged.
                        notifyFailure(listener, error.getMessage());
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Does nothing for a null listener; otherwise onFail runs on the UI thread, matching the
     * success path.
     */
    private void notifyFailure(final AdListener listener, final String message) {
        if (listener == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onFail(message);

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void sendRequest(String url) {
        // A null or empty URL returns without queueing anything.
        if (TextUtils.isEmpty(url)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // The shared queue comes from NetWorker and is built from the stored application context.
        RequestQueue queue = NetWorker.getRequestQueue(this.context);
        queue.add(
                new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        StringTransformUtils.decode("");
                        StringTransformUtils.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringTransformUtils.decode("");
                        String message = StringTransformUtils.decode("")
                                + error.getMessage();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
