/*
 * Shows and refreshes an ongoing custom-layout notification with the user's remaining reward
 * amount, fetched in two chained network calls. showNotification, refreshNotification and the
 * throttled scheduleNotify/scheduleQuickNotify all funnel into requestRemain, which creates the
 * channel and requests the remain data. RemainCallback then starts the guide-reward request, and
 * RewardInfoCallback picks a layout type, builds the RemoteViews and posts them under one fixed
 * notification ID. The singleton's mutable layoutName is written while a layout is chosen and read
 * when the post is tracked, so a layout must be built before it is posted.
 */
package com.quavafen.stepaward.module.notify

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.TimeUtils
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.utils.SensorsTracker
import com.quavafen.stepaward.base.utils.Timer
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils
import com.quavafen.stepaward.module.lauch.LaunchActivity
import com.quavafen.stepaward.module.lauch.LaunchAdActivity
import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.network.NetworkManager
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore

import kotlin.jvm.JvmStatic

import unnamed.NotificationSettingsHelper
import unnamed.SettingsStore

object StepNotifyHelper {
    /**
     * Exposed as a plain static field so Java callers can read it; used as the extra key carrying
     * NOTIFICATION_ID on the launch intents.
     */
    @JvmField
    val extraType: String = StringTransformUtils.decode("")
    /**
     * Click-target codes passed to createTargetIntent; any value other than 0, 1 or 2 (including
     * 14) falls through to the NotifyTransplantActivity intent.
     */
    private const val NOTIFY_CLICK_TYPE_HOME = 0
    private const val NOTIFY_CLICK_TYPE_LAUNCH_AD = 1
    private const val NOTIFY_CLICK_TYPE_FOR_CASH = 2
    private const val NOTIFY_CLICK_TYPE_CLOSE = 14
    /**
     * Layout types passed to createRemoteViews and getLayoutId; RewardInfoCallback picks one of
     * these three.
     */
    private const val GUIDE_TYPE_OLD = 10
    private const val GUIDE_TYPE_NEW = 11
    private const val TYPE_TRAFFIC = 13

    /**
     * Serves both as the notification ID and as the request code of every PendingIntent, so
     * posting again replaces the same notification and cancelNotification removes it.
     */
    private const val NOTIFICATION_ID = 30
    private val channelId: String = StringTransformUtils.decode("")
    private val groupId: String = StringTransformUtils.decode("")
    private val notifyTag: String = StringTransformUtils.decode("")
    private var stepText: String = StringTransformUtils.decode("")
    /**
     * Name of the most recently chosen layout, set as a side effect of getLayoutId and read by
     * getLayoutName for tracking; holds "" until the first layout is built.
     */
    private var layoutName = ""

    /**
     * Second step of the chain: RemainCallback calls this with the remain data, and the
     * guide-reward request carries that data on to RewardInfoCallback.
     */
    @JvmStatic
    fun triggerGuideReward(helper: StepNotifyHelper, context: Context, bean: RemainBean) {
        helper.requestGuideReward(context, bean)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 请求新手引导接口
     */
    private fun requestGuideReward(context: Context, bean: RemainBean) {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        // Asynchronous; the notification is only posted later from RewardInfoCallback.onSuccess.
        NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.decode("")))
            .request(
                RewardInfoCallback(
                    bean,
                    context
                )
            )
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * When showGuideNotification is false nothing happens, so no channel is created and no request
     * is sent; an existing notification is left as it is.
     */
    private fun requestRemain(context: Context, showGuideNotification: Boolean) {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        // Channels are created before the request so the channel exists by the time
        // postNotification uses channelId on API 26 and above.
        if (showGuideNotification) {
            createChannels(context)
            val rangeService =
                NetworkManager.getServiceByName(NetworkParams.withHostPrefix(StringTransformUtils.decode("")))
            rangeService.request(RemainCallback(context))
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Registers the group and a high-importance channel; creating them again with the same IDs
     * does not add duplicates.
     */
    private fun createChannels(context: Context) {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = NotificationManagerCompat.from(context)
            // The group ID doubles as its display name.
            val group = NotificationChannelGroup(groupId, groupId)
            nm.createNotificationChannelGroup(group)
            val channel = NotificationChannel(
                channelId, StringTransformUtils.decode(""), NotificationManager.IMPORTANCE_HIGH
            )
            channel.group = groupId
            nm.createNotificationChannel(channel)
        }
        for (i in 0 until 10) {
        }
    }


    /**
     * First callback of the chain; a null body on success ends the chain without posting anything.
     */
    class RemainCallback(private val context: Context) : IResponse<RemainBean> {
        override fun onSuccess(o: RemainBean?) {
            o?.let {
                triggerGuideReward(StepNotifyHelper, context, it)
            }
            for (i in 0 until 10) {
            }
        }

        /**
         * A failed remain request changes nothing, so any notification already shown stays up.
         */
        override fun onFailure(code: String?, msg: String?) {
            for (i in 0 until 10) {
            }
        }
    }

    /**
     * Holds the remain data from the first request so it can be shown once the guide-reward info
     * arrives.
     */
    class RewardInfoCallback(
        private val bean: RemainBean,
        private val context: Context
    ) : IResponse<GuideRewardInfo> {
        override fun onSuccess(o: GuideRewardInfo?) {
            o?.let {
                StringTransformUtils.decode("")
                // Example: notNew() false gives old=false, so the first branch below uses
                // GUIDE_TYPE_OLD; notNew() true with withdrawSum 5 gives TYPE_TRAFFIC; notNew()
                // true with withdrawSum 0 gives GUIDE_TYPE_NEW.
                val old = it.notNew()
                val no = it.withdrawSum != 0
                StringTransformUtils.decode("") + !old + StringTransformUtils.decode("") + no +
                        StringTransformUtils.decode("") + bean.remain

                // The guide-finished flag is stored from notNew() before the view is built.
                GuideRewardUtils.setIsFinishGuide(old)
                // Removes the current notification before the new one is posted under the same ID.
                cancelNotification(context)
                postNotification(
                    context,
                    when {
                        // Branch order matters: the notNew() check wins over the withdrawSum
                        // check.
                        !old -> createRemoteViews(StepNotifyHelper, context, bean, GUIDE_TYPE_OLD)
                        no -> createRemoteViews(StepNotifyHelper, context, bean, TYPE_TRAFFIC)
                        else -> createRemoteViews(StepNotifyHelper, context, bean, GUIDE_TYPE_NEW)
                    }
                )
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        /**
         * A failed reward request posts nothing; because cancelNotification is only reached on
         * success, the old notification survives.
         */
        override fun onFailure(code: String?, msg: String?) {
            StringTransformUtils.decode("")
            StringTransformUtils.decode("")
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * Not throttled; whether anything is requested depends only on isNotifyEnabled.
     */
    fun showNotification(context: Context) {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        requestRemain(context, isNotifyEnabled(context))
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * True if SettingsStore.cachedFlag is set or notifications are allowed; when the flag is set,
     * the permission helper is not called at all.
     */
    fun isNotifyEnabled(context: Context): Boolean {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        val enabled = if (SettingsStore.cachedFlag || NotificationSettingsHelper.isNotificationAllowed(
                context
            )
        ) {
            true
        } else {
            false
        }
        if (enabled) {
            StringTransformUtils.decode("")
            StringTransformUtils.decode("")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return enabled
    }

    /**
     * Like isNotifyEnabled but also accepts SettingsStore.extraFlag; used only by scheduleNotify.
     */
    private fun isScheduleNotifyEnabled(context: Context): Boolean {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        val enabled = if (SettingsStore.cachedFlag || SettingsStore.extraFlag ||
            NotificationSettingsHelper.isNotificationAllowed(context)
        ) {
            true
        } else {
            false
        }
        if (enabled) {
            StringTransformUtils.decode("")
            StringTransformUtils.decode("")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return enabled
    }

    /**
     * Cancels by NOTIFICATION_ID only, so it removes whichever layout is currently shown.
     */
    fun cancelNotification(context: Context) {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Builds the view for one layout type; getLayoutId also updates layoutName, which
     * postNotification reads afterwards.
     */
    @SuppressLint("RemoteViewLayout")
    private fun buildRemoteViews(context: Context, bean: RemainBean, type: Int): RemoteViews {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        // 构建RemoteViews
        val remoteViews = RemoteViews(context.packageName, getLayoutId(type))
        // bean.remain is shown as given, with no formatting.
        remoteViews.setTextViewText(R.id.tv_withdraw_count, bean.remain)
        remoteViews.setTextViewText(R.id.tv_step, stepText)
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        remoteViews.setViewVisibility(R.id.notification_step, View.INVISIBLE)
        // Every PendingIntent here shares request code NOTIFICATION_ID with FLAG_UPDATE_CURRENT,
        // so two intents that match by component and action would share one PendingIntent, with
        // the later extras replacing the earlier ones; the targets must stay distinguishable.
        when (type) {
            GUIDE_TYPE_OLD -> {
                // The whole layout opens the home target.
                remoteViews.setOnClickPendingIntent(
                    R.id.layout_notification,
                    PendingIntent.getActivity(
                        context,
                        NOTIFICATION_ID,
                        createTargetIntent(
                            NOTIFY_CLICK_TYPE_HOME,
                            context = context
                        ),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
            // The traffic layout has two tap zones: the step area opens home, and the withdraw
            // area opens the cash target.
            TYPE_TRAFFIC -> {
                remoteViews.setOnClickPendingIntent(
                    R.id.notification_step,
                    PendingIntent.getActivity(
                        context,
                        NOTIFICATION_ID,
                        createTargetIntent(
                            NOTIFY_CLICK_TYPE_HOME,
                            context
                        ),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                remoteViews.setOnClickPendingIntent(
                    R.id.rl_withdraw,
                    PendingIntent.getActivity(
                        context,
                        NOTIFICATION_ID,
                        createTargetIntent(
                            NOTIFY_CLICK_TYPE_FOR_CASH,
                            context
                        ),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
            // The new-guide layout opens LaunchActivity with the extra boolean flag added by
            // NOTIFY_CLICK_TYPE_LAUNCH_AD.
            GUIDE_TYPE_NEW -> {
                remoteViews.setOnClickPendingIntent(
                    R.id.layout_notification,
                    PendingIntent.getActivity(
                        context,
                        NOTIFICATION_ID,
                        createTargetIntent(
                            NOTIFY_CLICK_TYPE_LAUNCH_AD,
                            context
                        ),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
            else -> {
                remoteViews.setOnClickPendingIntent(
                    R.id.layout_notification,
                    PendingIntent.getActivity(
                        context,
                        NOTIFICATION_ID,
                        createTargetIntent(NOTIFY_CLICK_TYPE_HOME, context),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
        }
        // Every layout gets the close button, which routes to NotifyTransplantActivity through the
        // fallback branch of createTargetIntent.
        remoteViews.setOnClickPendingIntent(
            R.id.iv_close,
            PendingIntent.getActivity(
                context,
                NOTIFICATION_ID,
                createTargetIntent(NOTIFY_CLICK_TYPE_CLOSE, context),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return remoteViews
    }

    /**
     * Cancels first, so if notifications are disabled or either request fails, the notification
     * stays removed.
     */
    fun refreshNotification(context: Context) {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        // 刷新通知
        cancelNotification(context)
        showNotification(context)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Throttled to one remain request per 300000 ms (5 × 60 × 1000) under its own storage key, and
     * skipped while NotifyTransplantActivity.dataStatusAvailable() is true; owner is not used.
     */
    @JvmStatic
    fun scheduleNotify(context: Context, owner: LifecycleOwner) {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        if (!NotifyTransplantActivity.dataStatusAvailable()) {
            // Uses the looser isScheduleNotifyEnabled check, so SettingsStore.extraFlag alone is
            // enough to proceed.
            throttledNotify(context, StringTransformUtils.decode(""), 5 * 60 * 1000L, isScheduleNotifyEnabled(context))
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Throttled to 10000 ms, and runs only when cachedFlag is false and a token is present.
     */
    @JvmStatic
    fun scheduleQuickNotify(context: Context) {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        if (!SettingsStore.cachedFlag && !TextUtils.isEmpty(SettingsStore.token)) {
            // With cachedFlag already known to be false here, isNotifyEnabled comes down to the
            // permission check alone.
            throttledNotify(context, StringTransformUtils.decode(""), 10 * 1000L, isNotifyEnabled(context))
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The key selects a separate stored timestamp, so the two schedulers throttle independently.
     */
    fun throttledNotify(context: Context, key: String, intervalMillis: Long, showGuideNotification: Boolean) {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        // An unset key is read through MmkvStore.getLong; whether the first call passes depends on
        // the value that returns and on Timer.isWithinInterval.
        val lastTime = MmkvStore.getLong(key)
        // 距上次请求未超过间隔则跳过
        if (Timer.isWithinInterval(lastTime, TimeUtils.getNowMills(), intervalMillis)) {
            StringTransformUtils.decode("")
            StringTransformUtils.decode("") + intervalMillis + StringTransformUtils.decode("")
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            // Returns without updating the timestamp, so the window keeps running from the last
            // accepted call.
            return
        }
        // The timestamp is saved before the request, so a request that later fails still counts
        // toward the interval.
        MmkvStore.putLong(key, TimeUtils.getNowMills())
        requestRemain(context, showGuideNotification)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Public entry point to buildRemoteViews for the nested callbacks.
     */
    @JvmStatic
    fun createRemoteViews(
        helper: StepNotifyHelper,
        context: Context,
        bean: RemainBean,
        type: Int
    ): RemoteViews {
        val views = helper.buildRemoteViews(context, bean, type)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return views
    }

    /**
     * Types 13, 11 and 10 each get their own layout; 12 and any other value share
     * layout_step_notification and differ only in the name stored.
     */
    fun getLayoutId(type: Int): Int {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        val layoutId = when (type) {
            TYPE_TRAFFIC -> {
                layoutName = StringTransformUtils.decode("")
                R.layout.layout_traffic_notification
            }
            GUIDE_TYPE_NEW -> {
                layoutName = StringTransformUtils.decode("")
                R.layout.layout_step_notification_cash
            }
            GUIDE_TYPE_OLD -> {
                layoutName = StringTransformUtils.decode("")
                R.layout.layout_step_notification_new_people
            }

            12 -> {
                layoutName = StringTransformUtils.decode("")
                R.layout.layout_step_notification
            }

            else -> {
                layoutName = StringTransformUtils.decode("")
                R.layout.layout_step_notification
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return layoutId
    }

    /**
     * Posts an ongoing, non-auto-cancel notification, so it stays until cancelNotification or the
     * next post replaces it.
     */
    fun postNotification(
        context: Context,
        views: RemoteViews
    ) {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        // channelId must match the channel from createChannels; on API 26 and above the channel's
        // high importance governs the alert, and sound and vibration are cleared here.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.business_app_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setTicker("")
            .setContentTitle("")
            .setOngoing(true)
            .setAutoCancel(false)
            .setVibrate(null)
            .setSound(null)
            .setGroup(groupId)
            .setShowWhen(false)

        val nm = NotificationManagerCompat.from(context)
        // The custom view becomes the collapsed content on API 26 and above; older versions use
        // setContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setCustomContentView(views)
        } else {
            builder.setContent(views)
        }
        // Marks the post as its group's summary unless RomUtils.isXiaomi() returns true.
        if (!RomUtils.isXiaomi()) {
            builder.setGroupSummary(true)
        }
        // Reuses NOTIFICATION_ID, so a new post replaces the old one instead of stacking.
        nm.notify(NOTIFICATION_ID, builder.build())
        // The tracked layout name is whatever getLayoutId stored last, which is the view just
        // built when called from RewardInfoCallback.
        SensorsTracker.trackWithPairs(
            StringTransformUtils.decode(""),
            StringTransformUtils.decode(""),
            StringTransformUtils.decode(""),
            StringTransformUtils.decode(""),
            getLayoutName()
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Returns the shared layoutName, or "" if no layout has been built yet.
     */
    fun getLayoutName(): String {
        val name = layoutName
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return name
    }

    /**
     * Maps a click code to the Intent wrapped by the PendingIntents in buildRemoteViews.
     */
    fun createTargetIntent(type: Int, context: Context): Intent {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("")
        val intent = when (type) {
            NOTIFY_CLICK_TYPE_HOME -> {
                Intent(context, LaunchActivity::class.java)
                    .apply {
                        // NEW_TASK with CLEAR_TASK replaces any existing task of the app with the
                        // launched activity.
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        action = StringTransformUtils.decode("")
                        // Passes NOTIFICATION_ID (30) under extraType.
                        putExtra(extraType, NOTIFICATION_ID)
                    }
            }
            NOTIFY_CLICK_TYPE_LAUNCH_AD -> {
                Intent(context, LaunchActivity::class.java)
                    .apply {
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        action = StringTransformUtils.decode("")
                        putExtra(extraType, NOTIFICATION_ID)
                        putExtra(StringTransformUtils.decode(""), true)
                    }
            }
            // The cash target opens LaunchAdActivity with two fixed string extras rather than the
            // extraType extra.
            NOTIFY_CLICK_TYPE_FOR_CASH -> {
                Intent(context, LaunchAdActivity::class.java)
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        action = StringTransformUtils.decode("")
                        putExtra(StringTransformUtils.decode(""), StringTransformUtils.decode(""))
                        putExtra(StringTransformUtils.decode(""), StringTransformUtils.decode(""))
                    }
            }
            else -> {
                // The fallback, reached by NOTIFY_CLICK_TYPE_CLOSE, sets no flags, action or
                // extras.
                Intent(context, NotifyTransplantActivity::class.java)
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return intent
    }
}
