package com.quavafen.stepaward.base.utils

import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.utils.MmkvStore

object SettingsStore {

    private val preferenceKey = StringTransformUtils.transformString("")
    private val backupKey = StringTransformUtils.transformString("")

    fun readValue(): String {
        val value = MmkvStore.getString(StringTransformUtils.transformString(""))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return value
    }

    fun resetValue(value: Double) {
        writeValue(preferenceKey)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun writeValue(value: String) {
        MmkvStore.putString(StringTransformUtils.transformString(""), value)
        for (i in 0 until 10) {
        }
    }

    fun isEnabled(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return true
    }
}
