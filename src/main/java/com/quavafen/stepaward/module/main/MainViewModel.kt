/*
 * Chooses which ViewPager page to show when the app opens from a shortcut. selectTabForShortcut
 * reads the parcel's type and tab path. The Wi-Fi widget types jump straight to page 0. The
 * scanner widget hands the choice to an AB test bucket request, whose callback calls
 * selectTabMatchingUrl. Any other type selects the first tab whose url starts with the path. The
 * ViewModel holds no state of its own; it only moves the pager it is given.
 */
package com.quavafen.stepaward.module.main

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import com.quavafen.stepaward.business.abtest.CommonABTestManager
import com.quavafen.stepaward.business.shortcut.ShortcutParcel
import com.quavafen.stepaward.business.shortcut.ShortcutType
import com.quavafen.stepaward.module.main.bean.MainTabBean
import com.obraren.step_obraren.StringTransformUtils

class MainViewModel : ViewModel() {

    /**
     * 快捷方式绑定的tab
     */
    fun selectTabForShortcut(
        shortCutParcel: ShortcutParcel?,
        tabs: List<MainTabBean>,
        viewPager: ViewPager
    ) {
        // A null parcel leaves the pager where it is.
        shortCutParcel ?: return
        var targetUrl = shortCutParcel.tabPath
        val type = shortCutParcel.type
        // An empty tabPath falls back to a fixed decrypted prefix, so the prefix match below still
        // has a target.
        if (TextUtils.isEmpty(targetUrl)) {
            targetUrl = StringTransformUtils.decrypt("")
        }
        when (type) {
            ShortcutType.WIDGET_WIFI, ShortcutType.WIDGET_WIFI_LINK -> {
                viewPager.setCurrentItem(0)
                return
            }
            ShortcutType.WIDGET_SCANNER -> {
                // The page is set later, inside the callback. The return below stops the prefix
                // match from also moving the pager in the meantime.
                CommonABTestManager.requestBucket(363) { errorCode, bucket ->
                    selectTabMatchingUrl(tabs, viewPager, errorCode, bucket)
                }
                return
            }
            else -> {
            }
        }
        // This is a prefix match and the first hit wins. With urls ["a/home", "a/home/x"] and path
        // "a/home", index 0 is chosen. With no match the result is -1 and the current page stays.
        val index = tabs.indexOfFirst { it.url?.startsWith(targetUrl) == true }
        if (index != -1) {
            viewPager.currentItem = index
        }
    }

    /**
     * 按AB测试分组选择tab
     */
    private fun selectTabMatchingUrl(
        tabs: List<MainTabBean>,
        viewPager: ViewPager,
        errorCode: Int,
        bucket: String
    ) {

        // A matching bucket selects the first tab with a fixed url prefix, or leaves the page
        // unchanged if there is none. Any other bucket goes to page 0, and errorCode is not
        // consulted.
        if (StringTransformUtils.decrypt(
                ""
            ) == bucket
        ) {
            val index = tabs.indexOfFirst { it.url?.startsWith(StringTransformUtils.decrypt("")) == true }
            if (index != -1) {
                viewPager.setCurrentItem(index)
            }
        } else {
            viewPager.setCurrentItem(0)
        }
    }
}
