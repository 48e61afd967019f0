/*
 * Sends the POST request that fetches the promotion link for one id. getPromoteLink builds the URL
 * from urlPath through the base class's getUrl. It adds the product id and the requested id to a
 * JSON body and hands the caller's listeners straight to the request builder. getFunName overrides
 * the base class method with a fixed transformed string.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringTransformUtils;

import org.json.JSONObject;

public class PromoteNetController extends BaseNetController {

    String urlPath = StringTransformUtils.transformString("");

    protected PromoteNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringTransformUtils.transformString("");
    }

    protected void getPromoteLink(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(urlPath);
        // If building the body or the request throws, the exception is only printed and neither
        // listener is called.
        try {
            JSONObject json = new JSONObject();
            // The product id comes from whatever IModuleSceneAdService ModuleService has
            // registered.
            IModuleSceneAdService slotIdService = ModuleService.getService(IModuleSceneAdService.class);
            json.put(StringTransformUtils.transformString(""), slotIdService.getPrdId());
            json.put(StringTransformUtils.transformString(""), id);
            requestBuilder().Url(url).Json(json).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
