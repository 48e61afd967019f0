package unnamed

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

    @JvmStatic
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

    // What the app keeps about this install and its user: the activity channel, whether it is a
    // natural-channel install, the privacy consent, the review state and the server's switches.
    private const val KEY_TOKEN = "settings_token"
    private const val KEY_CACHED_FLAG = "settings_cached_flag"
    private const val KEY_FLAG = "settings_flag"
    private const val KEY_MODE = "settings_mode"
    private const val KEY_READY = "settings_ready"
    private const val KEY_ENABLED_FLAG = "settings_enabled_flag"

    /** The activity channel that the device activation gave; empty until then. */
    @JvmStatic
    val token: String
        get() = MmkvStore.getString(KEY_TOKEN)

    @JvmStatic
    fun saveToken(token: String) = MmkvStore.putString(KEY_TOKEN, token)

    /** Whether this install came from a natural channel. */
    @JvmStatic
    var cachedFlag: Boolean
        get() = MmkvStore.getBoolean(KEY_CACHED_FLAG)
        set(value) = MmkvStore.putBoolean(KEY_CACHED_FLAG, value)

    /** The server's switch that [setEnabledFlag] saved. */
    @JvmStatic
    val extraFlag: Boolean
        get() = isFlagEnabled()

    /** Whether the user agreed to the privacy terms. */
    @JvmStatic
    fun readFlag(): Boolean = MmkvStore.getBoolean(KEY_FLAG)

    @JvmStatic
    fun saveFlag(flag: Boolean) = MmkvStore.putBoolean(KEY_FLAG, flag)

    /** Whether the first start's activation has been started. */
    @JvmStatic
    fun readEnabled(): Boolean = MmkvStore.getBoolean(KEY_MODE)

    @JvmStatic
    fun saveMode(enabled: Boolean) = MmkvStore.putBoolean(KEY_MODE, enabled)

    /** Whether the server keeps this user in the review state. */
    @JvmStatic
    fun isReady(): Boolean = MmkvStore.getBoolean(KEY_READY)

    @JvmStatic
    fun setReady(ready: Boolean) = MmkvStore.putBoolean(KEY_READY, ready)

    @JvmStatic
    fun isFlagEnabled(): Boolean = MmkvStore.getBoolean(KEY_ENABLED_FLAG)

    @JvmStatic
    fun setEnabledFlag(enabled: Boolean) = MmkvStore.putBoolean(KEY_ENABLED_FLAG, enabled)

    @JvmStatic
    fun isReviewMode(): Boolean = isReady()

    /** Without the privacy consent the app runs in its pure mode. */
    @JvmStatic
    fun isPureMode(): Boolean = !readFlag()

    /** Splash ads are skipped in the review state. */
    @JvmStatic
    fun shouldSkipAd(): Boolean = isReviewMode()
}
