/*
 * Publishes the dynamic launcher shortcuts, then removes older ones. The five lists are parallel:
 * index i of shortcutIds, shortcutLabels, shortcutExtras, shortcutSubtitles and shortcutTypes
 * together describe one shortcut, so an entry must be added at the same index in all of them. Each
 * shortcut's intent comes from ShortcutIntents.buildFullIntent and is read back later by
 * ShortcutIntents.extractParcel.
 */
package com.quavafen.stepaward.business.shortcut

import android.content.Context
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.quavafen.stepaward.base.utils.ext.isAvailable
import com.obraren.stepaward.business.R
import com.obraren.step_obraren.StringTransformUtils
import kotlin.jvm.JvmStatic

/**
 * 动态快捷方式更新器
 *
 * 为 [shortcutIds] 中有图标的条目添加动态快捷方式，添加成功后移除 [legacyShortcutIds] 中的旧快捷方式。
 */
object ShortcutRefresher {

    private val redPacketShortcutId = StringTransformUtils.transformString("")
    private val queryShortcutId = StringTransformUtils.transformString("")

    /**
     * Removed only when at least one new shortcut was added, so a run that adds nothing leaves
     * these in place.
     */
    private val legacyShortcutIds = arrayListOf(
        StringTransformUtils.transformString(""),
        StringTransformUtils.transformString("")
    )

    private val shortcutIds = arrayListOf(
        StringTransformUtils.transformString(""),
        StringTransformUtils.transformString("")
    )

    private val shortcutLabels = arrayListOf(
        StringTransformUtils.transformString(""),
        StringTransformUtils.transformString("")
    )

    /**
     * Fills the fourth ShortcutParcel argument, which buildFullIntent stores under extraPayload;
     * shortcutExtras fills the third, stored under extraContent.
     */
    private val shortcutSubtitles = arrayListOf(
        "",
        StringTransformUtils.transformString("")
    )

    private val shortcutExtras = arrayListOf(
        StringTransformUtils.transformString(""),
        StringTransformUtils.transformString("")
    )

    private val shortcutTypes = arrayListOf(ShortcutType.SHORTCUT_RED_PACKET, ShortcutType.SHORTCUT_WIFI)

    /**
     * 更新启动器的动态快捷方式。
     *
     * @param context  Context，用于获取 ShortcutManager 和解析图标资源
     */
    @JvmStatic
    fun refreshShortcuts(context: Context) {
        // Nothing changes when isAvailable is false.
        if (!isAvailable) return


        // Entries with no icon or no buildable intent are dropped; for example, index 1 gives a
        // SHORTCUT_WIFI parcel named shortcutLabels[1], which trackShortcutEvent later reports as
        // the event value.
        val newShortcuts = shortcutIds.mapIndexedNotNull { index, id ->
            val icon = getIconResId(id) ?: return@mapIndexedNotNull null
            val destination = ShortcutParcel(shortcutTypes[index], shortcutLabels[index], shortcutExtras[index], shortcutSubtitles[index])
            val intent = ShortcutIntents.buildFullIntent(context,destination) ?: return@mapIndexedNotNull null

            // The same label serves as both the short and the long label.
            ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(shortcutLabels[index])
                .setLongLabel(shortcutLabels[index])
                .setIcon(IconCompat.createWithResource(context, icon))
                .setIntent(intent)
                .build()
        }

        if (newShortcuts.size > 0) {
            ShortcutManagerCompat.addDynamicShortcuts(context, newShortcuts)
            ShortcutManagerCompat.removeDynamicShortcuts(context, legacyShortcutIds)
        }


    }

    /**
     * Only these two ids have icons, so any other id in shortcutIds is never published.
     */
    private fun getIconResId(shortcutId: String): Int? = when (shortcutId) {
        redPacketShortcutId -> R.drawable.traffic_ic_red_packet
        queryShortcutId -> R.drawable.traffic_ic_query
        else -> null
    }
}
