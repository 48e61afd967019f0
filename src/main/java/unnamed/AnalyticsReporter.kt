/*
 * Builds a JSON property object from an event name and optional extra strings, formats it with
 * logPayload, then sends it to the shared SensorsDataAPI instance under an event name from
 * StringTransformUtils. All three public methods use the same path. They differ only in how many
 * properties they add. A JSONException raised while building is printed, and it skips the track
 * call for that event.
 */
package unnamed

import android.os.Build
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.step_obraren.StringTransformUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Sensors Data analytics reporter utility
 * Static methods for tracking various analytics events
 */
object AnalyticsReporter {
    
    /**
     * Keeps a string from StringTransformUtils.str; no method shown in this object reads it.
     */
    private val tagName = StringTransformUtils.str("")
    
    /**
     * Reports an event with one required and up to three optional properties
     */
    @JvmOverloads
    @JvmStatic
    fun trackEvent(eventName: String, firstExtra: String? = null, secondExtra: String? = null, thirdExtra: String? = null) {
        try {
            val actionDetail = JSONObject()
            actionDetail.put(StringTransformUtils.str(""), eventName)
            
            // A null extra is left out of the object rather than stored as a null value, so the
            // keys present vary with the arguments.
            firstExtra?.let {
                actionDetail.put(StringTransformUtils.str(""), it)
            }
            
            secondExtra?.let {
                actionDetail.put(StringTransformUtils.str(""), it)
            }
            
            thirdExtra?.let {
                actionDetail.put(StringTransformUtils.str(""), it)
            }
            
            // The payload is formatted before tracking, so a logging step sees exactly the object
            // that is sent.
            logPayload(actionDetail, StringTransformUtils.str(""))
            SensorsDataAPI.sharedInstance().track(StringTransformUtils.str(""), actionDetail)
        } catch (e: JSONException) {
            // Printing the trace swallows the failure, and the caller gets no signal that the
            // event was dropped.
            e.printStackTrace()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
    
    /**
     * Reports an event with two properties
     */
    @JvmStatic
    fun trackEventWithValue(eventName: String, eventValue: String) {
        try {
            val actionDetail = JSONObject()
            actionDetail.put(StringTransformUtils.str(""), eventName)
            // Both properties are required here, unlike the optional extras of trackEvent.
            actionDetail.put(StringTransformUtils.str(""), eventValue)
            
            logPayload(actionDetail, StringTransformUtils.str(""))
            SensorsDataAPI.sharedInstance().track(StringTransformUtils.str(""), actionDetail)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
    
    /**
     * Reports a simple event with a single property
     */
    @JvmStatic
    fun trackSimpleEvent(eventName: String) {
        try {
            val actionDetail = JSONObject()
            actionDetail.put(StringTransformUtils.str(""), eventName)
            
            logPayload(actionDetail, StringTransformUtils.str(""))
            SensorsDataAPI.sharedInstance().track(StringTransformUtils.str(""), actionDetail)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
    
    /**
     * Joins the tag and the JSON text with a colon, for example "t:{\"k\":\"v\"}".
     */
    private fun logPayload(json: JSONObject, tag: String) {
        val logMessage = "$tag:$json"
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
