/*
 * Opens the top notification dialog activity from the application context. startTopPush passes
 * straight to startTopPushActivity. That method builds an intent carrying the unread flag and the
 * title, then asks for it to be started. It then runs the caller's callback, disables the
 * navigator's service and stores false under a decrypted preference key, in that order.
 */
package com.quavafen.stepaward.module.notify

import android.content.Intent
import com.blankj.utilcode.util.Utils
import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.utils.MmkvStore
import unnamed.Callback
import com.obraren.tool.utils.ActivityUtils2
import unnamed.RouteNavigator

object NotifyTopPushHelper {

    //弹窗标题
    private val extraTitleKey = StringTransformUtils.decrypt("")

    //弹窗内容
    private val extraContentKey = StringTransformUtils.decrypt("")

    private val extraActionKey = StringTransformUtils.decrypt("")

    //记录弹窗拉起时间
    private var lastLaunchTime = 1L


    /**
     * 拉起顶部通知弹窗
     * @param isUnRead 是否是未读消息
     * @param title 消息标题
     * @param callback 回调方法
     */
    fun startTopPush(
        isUnRead: Boolean,
        title: String,
        callback: Callback<Unit>
    ) {
        startTopPushActivity(isUnRead, title, callback)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }



    /**
     * 启动顶部推送DialogActivity
     */
    private fun startTopPushActivity(
        isUnRead: Boolean,
        title: String,
        callback: Callback<Unit>
    ) {
        val adTitle = StringTransformUtils.decrypt("")
        val adContent = StringTransformUtils.decrypt("")
        val intent = Intent(Utils.getApp(), NotifyTopPushActivity::class.java)
        // NEW_TASK is needed because the intent is started from the Application context, not from
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(StringTransformUtils.decrypt(""), isUnRead)
        intent.putExtra(StringTransformUtils.decrypt(""), title)

        // The callback below runs as soon as this call returns, not when the dialog is closed.
        ActivityUtils2.startActivitySafely(Utils.getApp(), intent)

        callback.invoke()
        // This runs after the callback, so the callback still sees the service enabled and the
        // stored flag unchanged.
        RouteNavigator.getInstance().getService().setEnabled(false)
        MmkvStore.putBoolean(StringTransformUtils.decrypt(""), false)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
