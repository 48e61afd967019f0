/*
 * Looks up a promotion link by numeric id and either hands it to a callback or opens it. getLink
 * turns down ids of zero or less and answers ids it has already fetched from an in-memory map. For
 * any other id it asks PromoteNetController, stores the response value and passes it to
 * deliverLink, which reports failure when the link is empty or equals a fixed transformed string.
 * jumpLink uses getLink: on success it wraps the link in fixed prefix and suffix strings and hands
 * it to LaunchDispatcher, otherwise it shows a short toast.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringTransformUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PromoteManager {

    private static volatile PromoteManager instance;


    private PromoteNetController netController;

    /**
     * Holds the link text per id once a response arrives, even an empty one, so a later getLink
     * for that id makes no network call and deliverLink decides success.
     */
    private Map<Integer, String> links = new HashMap<>();

    private Context appContext;

    public PromoteManager(Context context) {
        netController = new PromoteNetController(context);
        this.appContext = context.getApplicationContext();
    }

    /**
     * Lazy creation with a second null check under the lock; only the first caller's context is
     * ever used, and later contexts are ignored.
     */
    public static PromoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(context);
                }
            }
        }
        return instance;
    }

    public void getLink(final int id, final IPromoteCallback callback) {
        // For example, getLink(0, cb) calls cb.getLinkResult(false, null) at once and sends no
        // request.
        if (id <= 0) {
            callback.getLinkResult(false, null);
            return;
        }

        if (links.containsKey(id)) {
            deliverLink(links.get(id), callback);
            return;
        }


        netController.getPromoteLink(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                // optString returns an empty string rather than null when the key is absent, so
                // deliverLink still receives a value and reports failure.
                String link = data.optString(StringTransformUtils.transformString(""));
                links.put(id, link);
                deliverLink(link, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.getLinkResult(false, null);
            }
        });

    }

    private void deliverLink(String link, IPromoteCallback callback) {
        if (TextUtils.isEmpty(link) || link.equals(StringTransformUtils.transformString(""))) {
            callback.getLinkResult(false, null);
            return;
        }
        callback.getLinkResult(true, link);
    }

    public void jumpLink(int id) {
        getLink(id, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean isSuc, String link) {
                if (isSuc) {
                    LaunchDispatcher.launchFromJson(appContext,
                            StringTransformUtils.transformString("") + link + StringTransformUtils.transformString(""));
                } else {
                    ToastUtils.makeText(appContext, StringTransformUtils.transformString(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
