/*
 * Builds and reads the intents that open one target activity for each ShortcutType, and reports an
 * analytics event whenever a ShortcutParcel is read back. A parcel travels in one of two forms. It
 * can go whole as one extra under extraParcel, via buildLaunchIntent or notifyParcel. It can also
 * be split into four string extras via buildFullIntent. extractParcel tries the whole form first
 * and falls back to parseParcel for the split form. createPendingIntent wraps the launch intent
 * with a request code chosen per type. Writers and readers share the key fields set once at object
 * initialisation, so both sides must use the same constants.
 */
package com.quavafen.stepaward.business.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.base.utils.SensorsTracker
import com.quavafen.stepaward.base.utils.ext.navigate
import com.obraren.step_obraren.StringTransformUtils
import kotlin.jvm.JvmStatic
import unnamed.AnalyticsReporter

object ShortcutIntents {

    /**
     * Public and a JvmField so Java callers can read the whole-parcel key directly; extractParcel
     * and notifyParcel use the same key.
     */
    @JvmField
    val extraParcel = StringTransformUtils.transformString("")

    private val extraType = StringTransformUtils.transformString("")
    private val extraTitle = StringTransformUtils.transformString("")
    private val extraContent = StringTransformUtils.transformString("")
    private val extraPayload = StringTransformUtils.transformString("")
    /**
     * Looked up reflectively by both build methods, so a wrong name only shows at run time as a
     * null intent.
     */
    private val activityClassName = StringTransformUtils.transformString("")
    // 目前没有被读取的 extra 键
    private val spareExtraKey = StringTransformUtils.transformString("")

    @JvmStatic
    fun buildLaunchIntent(context: Context, parcel: ShortcutParcel): Intent? = try {
        val clazz = Class.forName(activityClassName)
        Intent(context, clazz).apply {
            action = StringTransformUtils.transformString("")
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
            // starts the target in a fresh task instead of on top of existing screens.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(extraParcel, parcel)
        }
    } catch (e: Exception) {
        // Any failure, including a missing class, is logged and becomes null, which every caller
        // must handle.
        e.printStackTrace()
        null
    }

    /**
     * Same target and flags as buildLaunchIntent, but the parcel is flattened into string extras
     * that parseParcel reverses: the type's enum name under extraType, the name under extraTitle,
     * jumpPath under extraContent and tabPath under extraPayload.
     */
    @JvmStatic
    fun buildFullIntent(context: Context, parcel: ShortcutParcel): Intent? = try {
        val clazz = Class.forName(activityClassName)
        Intent(context, clazz).apply {
            action = StringTransformUtils.transformString("")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(extraType, parcel.type.name)
            putExtra(extraTitle, parcel.name)
            putExtra(extraContent, parcel.jumpPath)
            putExtra(extraPayload, parcel.tabPath)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Gives each PendingIntent-backed type its own request code, so their PendingIntents never
     * match and one FLAG_UPDATE_CURRENT call can't overwrite another's extras; for example
     * WIDGET_WIFI gets 2009 and NOTIFY_IMAGE gets 1999.
     */
    private fun requestCodeFor(parcel: ShortcutParcel): Int = when (parcel.type) {
        ShortcutType.WIDGET_WIFI -> 2009
        ShortcutType.WIDGET_SCANNER -> 2003
        ShortcutType.WIDGET_SCANNER_RED_PACKET -> 2010
        ShortcutType.WIDGET_TRAFFIC_RED_PACKET -> 2011
        ShortcutType.WIDGET_WIFI_LINK -> 2012
        ShortcutType.NOTIFY_IMAGE -> 1999
        else -> {
            // Any other type, such as the SHORTCUT_ types, throws here, and createPendingIntent
            // does not catch it.
            throw IllegalArgumentException(StringTransformUtils.transformString(""))
        }
    }

    /**
     * Reports at most one event, chosen by type; a null parcel reports nothing. NOTIFY_IMAGE sends
     * its configId, the widget types and SHORTCUT_WIFI/SHORTCUT_SCANNER send the parcel name, and
     * SHORTCUT_RED_PACKET sends only fixed values.
     */
    @JvmStatic
    fun trackShortcutEvent(intent: Intent?, parcel: ShortcutParcel?) {
        if (parcel != null) {
            when (parcel.type) {
                ShortcutType.NOTIFY_IMAGE -> {
                    AnalyticsReporter.trackEvent(
                        StringTransformUtils.transformString(""),
                        parcel.configId.toString()
                    )
                }

                ShortcutType.WIDGET_SCANNER,
                ShortcutType.WIDGET_WIFI,
                ShortcutType.WIDGET_SCANNER_RED_PACKET,
                ShortcutType.WIDGET_TRAFFIC_RED_PACKET,
                ShortcutType.WIDGET_WIFI_LINK -> {
                    SensorsTracker.trackWithPairs(
                        StringTransformUtils.transformString(""),
                        StringTransformUtils.transformString(""),
                        parcel.name,
                        StringTransformUtils.transformString(""),
                        StringTransformUtils.transformString(""),
                        StringTransformUtils.transformString(""),
                        ""
                    )
                }

                ShortcutType.SHORTCUT_RED_PACKET -> {
                    AnalyticsReporter.trackEvent(
                        StringTransformUtils.transformString(""),
                        StringTransformUtils.transformString("")
                    )
                }

                ShortcutType.SHORTCUT_WIFI,
                ShortcutType.SHORTCUT_SCANNER -> {
                    AnalyticsReporter.trackEvent(StringTransformUtils.transformString(""), parcel.name)
                }

                else -> {
                    // Other shortcut types don't emit analytics here.
                }
            }
        }
    }

    /**
     * Each call reports an event through trackShortcutEvent, so reading the same intent twice
     * records two events.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun extractParcel(intent: Intent?): ShortcutParcel? {
        // The single-argument getParcelableExtra is deprecated on newer platforms, hence the
        // suppression; a null intent falls through to parseParcel, which also returns null.
        val parsed = intent?.getParcelableExtra<ShortcutParcel>(extraParcel)
            ?: parseParcel(intent)
        trackShortcutEvent(intent, parsed)
        return parsed
    }

    /**
     * Opens jumpPath, or a fixed fallback route when jumpPath is null or empty, and passes the
     * parcel under extraParcel so the receiver can use extractParcel.
     */
    @JvmStatic
    fun notifyParcel(parcel: ShortcutParcel) {
        val jump = if (!TextUtils.isEmpty(parcel.jumpPath)) {
            parcel.jumpPath
        } else {
            StringTransformUtils.transformString("")
        }
        navigate(jump, extraParcel to parcel)
    }

    /**
     * 从 Intent 的各个字段解析出 ShortcutParcel（类型或标题缺失时返回 null）
     */
    @JvmStatic
    fun parseParcel(intent: Intent?): ShortcutParcel? {
        val parcel = intent?.run {
            val typeName = getStringExtra(extraType)
            val title = getStringExtra(extraTitle)
            // Missing jump and tab values become empty strings, so only type and title decide
            // whether a parcel is built.
            val jump = getStringExtra(extraContent) ?: ""
            val tab = getStringExtra(extraPayload) ?: ""
            if (typeName != null && title != null) {
                // valueOf throws for a name that is not a ShortcutType constant, and nothing here
                // catches it.
                ShortcutParcel(ShortcutType.valueOf(typeName), title, jump, tab)
            } else null
        }
        return parcel
    }


    @JvmStatic
    fun createPendingIntent(context: Context, parcel: ShortcutParcel): PendingIntent? {
        var pendingIntent: PendingIntent? = null

        // Stays null when buildLaunchIntent fails.
        buildLaunchIntent(context, parcel)?.let { intent ->
            val requestCode = requestCodeFor(parcel)
            // FLAG_IMMUTABLE is required on Android 12 and later; FLAG_UPDATE_CURRENT keeps a
            // matching PendingIntent but replaces its extras.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            intent.let {
                // The Sensors SDK hooks receive the same request code, intent and flags, one
                // before creation and one with the created PendingIntent.
                PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, it, flags)
            }

            pendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                flags
            )

            pendingIntent?.let {
                context?.let { it1 ->
                    intent.let { it2 ->
                        PushAutoTrackHelper.hookPendingIntentGetActivity(
                            it, it1, requestCode, it2,
                            flags
                        )
                    }
                }
            }
        }

        return pendingIntent
    }
}
