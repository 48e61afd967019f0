/*
 * Turns statistics events into network posts. report and flush go to a QueuedEventReporter that is
 * built around this controller, which also serves as that reporter's ReportConfig and
 * EventReporter. postJson sends a JSON body to the URL that a subclass returns from getHost, using
 * a StatCacheRequest from createRequestBuilder. Every request from that builder first hands the
 * JSON it sent back to the queue's cacheEvent, and only then runs the caller's success listener.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.QueuedEventReporter;
import unnamed.ReportConfig;

abstract class AbstractStatCacheController extends BaseNetController implements ReportConfig, EventReporter {
    /**
     * Created during field initialization with this controller as its argument, so it exists
     * before any subclass constructor body runs; it is the one shared queue behind report, flush
     * and cacheEvent.
     */
    private final QueuedEventReporter delegate = new QueuedEventReporter(this);

    protected AbstractStatCacheController(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    protected final String getFunName() {
        return StringTransformUtils.transformString("");
    }

    /**
     * Final, so subclasses cannot bypass the queue: every event enters through the delegate rather
     * than being posted directly.
     */
    @Override
    public final void report(String key, JSONObject params) {
        this.delegate.report(key, params);
    }

    /**
     * Returns a builder that already has the first listener set, and callers add the URL, body,
     * method and their own listeners. Any request built from it reports back to the same delegate.
     */
    protected final StatCacheRequest.StatCacheRequestBuilder createRequestBuilder() {
        return (new StatCacheRequest.StatCacheRequestBuilder(this.mContext))
                .setFirstListener(new Response.Listener<JSONObject>() {
                    
                    public void handleResponse(JSONObject response) {
                        // StatCacheRequest calls this listener with the JSON captured in its
                        // transformJson, which is the request body as sent and not the server
                        // reply, so the queue gets back what was posted.
                        AbstractStatCacheController.this.delegate.cacheEvent(response);
                        
                        for (int i = 0; i < 10; ++i) {}
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                        
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });
    }

    /**
     * Posts the given JSON to getHost(), which is read fresh on each call; method 1 is POST in
     * Volley's Request.Method numbering.
     */
    @Override
    public void postJson(JSONObject postJson) {
        this.createRequestBuilder()
                .setUrl(this.getHost())
                .setJson(postJson)
                .setMethod(1)
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    
                    public void handleResponse(JSONObject response) {
                        StringTransformUtils.transformString("");
                        StringTransformUtils.transformString("");
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                        
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringTransformUtils.transformString("");
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringTransformUtils.transformString(""));
                        sb.append(error.getMessage());
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .build()
                .request();
    }

    /**
     * Supplies the target URL for postJson; it is called once per post.
     */
    protected abstract String getHost();
}
