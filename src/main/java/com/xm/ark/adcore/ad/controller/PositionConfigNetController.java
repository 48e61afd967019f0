/*
 * Builds and sends the ad position configuration requests. Each public fetch method picks one of
 * two API addresses by group-package support and resolves it through getNewUrl against the third
 * host. It then posts a JSON body through SecurityNetRequest with a 30 s timeout and 3 retries,
 * routing replies to the caller's listeners. fetchPositionConfig and fetchWithBrandCheck send an
 * empty body, and fetchWithLongValue sends the LongValueStore value. requestPositionConfig sends
 * the position ids, that value, AdConfigCache.getStgId for those ids and an optional flag tied to
 * the registered build version.
 */
package com.xm.ark.adcore.ad.controller;

import static com.obraren.step_obraren.StringTransformUtils.transformString;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.core.AdSdkFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONObject;

import unnamed.AdConfigCache;
import unnamed.LongValueStore;

public class PositionConfigNetController extends BaseNetController {

    private static final String cacheKey = transformString("");


    public PositionConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funcName = transformString("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funcName;
    }

    @Override
    protected String getNewUrl(String apiAddress) {
        // Same address layout as the global configuration controller: third host, then this
        // function name, then the API address.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), apiAddress);
        for (int i = 0; i < 10; i++) {
        }
        return url;
    }

    /**
     * Sends an empty JSON object; exceptions while building or sending are not caught here and
     * reach the caller.
     */
    public void fetchPositionConfig(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Only the address choice depends on group-package support; the rest of the request is the
        // same either way.
        String requestUrl = (AdSdkFacade.getSceneParams().isSupportGroupPackages()
                ? getNewUrl(transformString(""))
                : getNewUrl(transformString("")));
        JSONObject jsonObject = new JSONObject();
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdSdkFacade.getApplication())
                .Url(requestUrl)
                .Json(jsonObject)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 请求新的配置
     *
     * @param positionIds      广告位id
     * @param successListener  成功回调
     * @param errorListener    失败回调
     */
    public void requestPositionConfig(String positionIds, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String requestUrl = (AdSdkFacade.getSceneParams().isSupportGroupPackages()
                ? getNewUrl(transformString(""))
                : getNewUrl(transformString("")));
        // Any exception while building the body or sending the request is reported through
        // errorListener wrapped in a VolleyError, so it does not reach the caller.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(transformString(""), positionIds);
            jsonObject.put(transformString(""), LongValueStore.getInstance().getValue());
            // Looks up the cached stg id for the exact positionIds string passed in.
            jsonObject.put(transformString(""), AdConfigCache.getStgId(positionIds));
            AdVersionRegistry.VersionTarget buildConfig = AdVersionRegistry.loadBuildConfig(transformString(""));
            // The extra true field is added only when a build config is registered and its
            // targetCode is at least 220; for 219, or when no entry is found, the field is left
            // out.
            if(buildConfig != null && buildConfig.targetCode >= 220) {
                jsonObject.put(transformString(""), true);
            }
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdSdkFacade.getApplication())
                    .Url(requestUrl)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build();
            request.request();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError((e)));
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Sends only the LongValueStore value; exceptions are passed to errorListener, as in
     * requestPositionConfig.
     */
    public void fetchWithLongValue(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String requestUrl = (AdSdkFacade.getSceneParams().isSupportGroupPackages()
                ? getNewUrl(transformString(""))
                : getNewUrl(transformString("")));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(transformString(""), LongValueStore.getInstance().getValue());
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdSdkFacade.getApplication())
                    .Url(requestUrl)
                    .Json(jsonObject)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build();
            request.request();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError((e)));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds the same request as fetchPositionConfig: an empty body and no exception handling, so
     * a builder failure reaches the caller.
     */
    public void fetchWithBrandCheck(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String requestUrl = (AdSdkFacade.getSceneParams().isSupportGroupPackages()
                ? getNewUrl(transformString(""))
                : getNewUrl(transformString("")));
        JSONObject jsonObject = new JSONObject();
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdSdkFacade.getApplication())
                .Url(requestUrl)
                .Json(jsonObject)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


}
