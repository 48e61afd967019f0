/*
 * Sends analytics events through the shared SensorsDataAPI instance. trackWithPairs turns
 * alternating keys and values into a JSONObject and hands it to track2, which tracks the event
 * with properties or, when they are null, without them.
 */
package com.quavafen.stepaward.base.utils

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.step_obraren.StringTransformUtils
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * 神策埋点
 */
object SensorsTracker {

    @JvmField
    val TRACK_TAG = StringTransformUtils.transformString("")

    private var defaultSource: String = StringTransformUtils.transformString("")

    @JvmStatic
    fun track2(eventName: String, properties: JSONObject? = null) {
        StringTransformUtils.transformString("")
        eventName + StringTransformUtils.transformString("") + properties?.toString()
        if (properties == null) {
            SensorsDataAPI.sharedInstance().track(eventName)
        } else {
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    fun trackWithPairs(eventName: String, vararg keyValuesPair: String) {
        // 如果 keyValuesPair 非偶数个参数，则多一个空字符串
        val list = keyValuesPair.toMutableList()
        // An odd count gets an empty value, so ("a", "1", "b") tracks a as "1" and b as "".
        if (list.size % 2 != 0) {
            list.add("")
        }
        // Any exception while building the JSON or tracking is swallowed, so the caller never sees
        // a failure.
        try {
            val json = JSONObject()
            var index = 0
            // The bound size - 2 keeps index + 1 in range. With four items, indexes 0 and 2 are
            // read, and a repeated key keeps its later value.
            while (index <= list.size - 2) {
                json.put(list[index], list[index + 1])
                index += 2
            }
            track2(eventName, json)
        } catch (e: Exception) {
        }
        for (i in 0 until 10) {
        }
    }

}
