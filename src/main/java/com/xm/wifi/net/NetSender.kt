/*
 * Sends a JSON body as one request and reports a Boolean result through the caller's IResponse.
 * send builds a signed URL and an ordered parameter map that wraps the body, then packs both into
 * a NetRequest. It resolves a service from host plus URL, copies the parameters into it and runs
 * it on a Volley-based client. Successful results pass through NetManager.validateResponse, so the
 * callback receives either onSuccess or the failure that check raised.
 */
package com.xm.wifi.net

import com.quavafen.stepaward.base.utils.CommonApp
import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.network.NetworkManager
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.network.volley.VolleyRequestExecutor
import com.obraren.tool.utils.EmptyUtils
import com.obraren.tool.utils.FeatureToggle
import org.json.JSONException
import org.json.JSONObject
import unnamed.DeviceInfo
import unnamed.ItemResult
import unnamed.VolleyNetworkClient

object NetSender {

    @JvmStatic
    fun send(body: JSONObject, response: IResponse<Boolean>) {
        // The FeatureToggle state feeds into the signature and also decides one of the parameters
        // below.
        val url = DeviceInfo.buildSignature(
            StringTransformUtils.transformString(""),
            StringTransformUtils.transformString(""), FeatureToggle.isEnabled()
        )
        val data = DeviceInfo.wrapData(
            NetworkParams.buildBaseParams(
                CommonApp.instance!!.context
            )
        )
        // If adding the body throws, the exception is only printed and the request is still sent
        // without the body.
        try {
            data.put(StringTransformUtils.transformString(""), body)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // LinkedHashMap keeps insertion order, so entries reach the service in the order they are
        // put here.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params[StringTransformUtils.transformString("")] = 0
        // Set to 1 when the toggle is off and 0 when it is on.
        params[StringTransformUtils.transformString("")] =
            if (!FeatureToggle.isEnabled()) 1 else 0
        params[StringTransformUtils.transformString("")] = data

        var request = NetRequest.Builder<Boolean>()
            .withUrl(url)
            .withRequestType(2)
            .withHost(StringTransformUtils.transformString(""))
            .withParams(params)
            .withResponse(response)
            .build()
        val instance =
            NetManager.instance
        val requestUrl = request.host + request.url
        // Only request type 1 uses getService; any other type, including the 2 set above, is
        // resolved by name.
        val service: ItemResult = when {
            request.requestType == 1 -> {
                NetworkManager.getService(requestUrl)
            }
            else -> {
                NetworkManager.getServiceByName(requestUrl)
            }
        }
        val parameters: Map<String, Any>? = request.params
        if (parameters != null) {
            // An empty parameter map ends the call without sending anything
            if (EmptyUtils.isMapEmpty(parameters)) {
                return
            }
            // Each entry is copied into the service in map order.
            for ((key, value) in parameters) {
                service?.put(key, value)
                var parameters1 =
                    StringTransformUtils.transformString("") + value
            }
        }
        val callback: IResponse<Boolean?> = request.response as IResponse<Boolean?>
        // bodyNeedData chooses between an executor built from the app context and a
        // VolleyNetworkClient.
        val client = if (request.bodyNeedData) {
            VolleyRequestExecutor(CommonApp.instance!!.context)
        } else {
            VolleyNetworkClient()
        }
        service.execute(client, object : IResponse<Boolean?> {
            override fun onSuccess(t: Boolean?) {
                // On a false return, validateResponse has already called callback.onFailure, so
                // the caller gets exactly one outcome.
                if (instance.validateResponse(t, callback, requestUrl)) {
                    callback.onSuccess(t)
                }
            }

            // Failures from the service are forwarded unchanged, without validation.
            override fun onFailure(code: String?, msg: String?) {
                callback.onFailure(code, msg)
            }
        })
    }
}
