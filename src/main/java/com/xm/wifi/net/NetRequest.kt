/*
 * Request description with read-only properties, made through the nested Builder. The with methods
 * set the url, request type, host, params and response handler and return the builder for
 * chaining, and build copies them into a NetRequest. A new Builder starts with an empty url,
 * request type 1, null params, and the host that NetworkParams.getBaseUrl gives for the
 * FeatureToggle state at creation.
 */
package com.xm.wifi.net

import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.FeatureToggle

/**
 *描述：请求
 */
class NetRequest<T> private constructor(
    val url: String, val requestType: Int,
    val params: Map<String, Any>?, val host: String, val bodyNeedData: Boolean,
    val response: IResponse<T>
) {

    companion object {}

    override fun toString(): String {
        var parameters = StringTransformUtils.transformString("") + url + StringTransformUtils.transformString("") + requestType + StringTransformUtils.transformString(
            ""
        ) + params + StringTransformUtils.transformString("") + host + StringTransformUtils.transformString("") + response +")"
        return parameters
    }

    /**
     * build() goes through this constructor; since the primary constructor is also private, the
     * Builder is the only way to make a request.
     */
    private constructor(builder: Builder<T>) : this(
        builder.url, builder.requestType, builder.params, builder.host,
        builder.bodyNeedData, builder.response
    )



    class Builder<T> {
         var url=""

        var requestType = 1
        var host: String = NetworkParams.getBaseUrl(FeatureToggle.isEnabled())
        var bodyNeedData = false
            private set
        // Because response is lateinit, build() throws UninitializedPropertyAccessException unless
        // withResponse ran first.
        lateinit var response: IResponse<T>

        var params: Map<String, Any>? = null

        fun withHost(s: String): Builder<T> {
            host = s
            return this
        }

        fun withRequestType(i: Int): Builder<T> {
            requestType = i
            return this
        }

        fun withResponse(response: IResponse<T>): Builder<T> {
            this.response = response
            return this
        }

        fun build(): NetRequest<T> {
            return NetRequest(this)
        }

        fun withUrl(s: String): Builder<T> {
            url = s
            return this
        }

        fun withParams(map: Map<String, Any>): Builder<T> {
            params=map
            return this
        }


    }

}
