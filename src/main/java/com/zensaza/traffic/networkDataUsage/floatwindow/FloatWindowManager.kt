/*
 * One shared object owns at most one floating overlay view that shows today's traffic total. show
 * builds a FloatWindowView and sums bytes from the start of today through NetworkStatsHelper. It
 * then adds the view to the application's WindowManager and hands the view and its layout params
 * to FloatWindowTouchHandler. dismiss asks that handler to remove the window, resets the flags and
 * notifies the listener. The showing flag blocks a second show until dismiss runs.
 */
package com.zensaza.traffic.networkDataUsage.floatwindow

import android.app.usage.NetworkStatsManager
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.quavafen.charge.module.networkDataUsage.floatwindow.FloatWindowTouchHandler
import com.zensaza.traffic.bean.FloatViewBean
import com.zensaza.traffic.networkDataUsage.widgets.FloatWindowView
import com.obraren.step_obraren.StringTransformUtils
import java.util.Calendar
import unnamed.DismissListener
import unnamed.NetworkStatsHelper
import unnamed.TrafficUtils

object FloatWindowManager {
    /**
     * Called at the end of every dismiss.
     */
    private var dismissListener : DismissListener? = null
    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    /**
     * Not cleared by dismiss, so getFloatView still returns the last view afterwards.
     */
    private var floatView: View? = null
    private var showing = false
    @JvmField
    val viewTag = StringTransformUtils.decode("")
    private val labelText = StringTransformUtils.decode("")
    private val eventName = StringTransformUtils.decode("")
    private val actionName = StringTransformUtils.decode("")
    private var readyToShow = true
    private val floatBean = FloatViewBean()
    private var enabled = true

    fun getFloatView(): View? {
        return floatView
    }

    /** Adds the floating window over other apps (needs the overlay permission), dragged by FloatWindowTouchHandler, showing today's mobile traffic. */
    fun show(context: Context) {
        // Prevents adding a second overlay while one is attached.
        if (showing) return
        val view = FloatWindowView(context.applicationContext)
        val networkStatsManager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager?
        floatBean.todayUsage = TrafficUtils.formatBytes(NetworkStatsHelper.getInstance(networkStatsManager)
            .getTotalBytes(context, TrafficUtils.getDayStartTime(Calendar.getInstance())))
        view.text = floatBean.todayUsage
        // API 26 and above need TYPE_APPLICATION_OVERLAY for overlays, and older releases use
        // TYPE_PHONE. The flags keep key focus with the app underneath and deliver outside-touch
        // events.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT
        )
        // With top-start gravity, the x and y params are offsets from the top-left corner.
        params.gravity = Gravity.TOP or Gravity.START
        (context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(view, params)
        view.setOnTouchListener(FloatWindowTouchHandler)
        // The touch handler keeps the view and params so drags can update the layout. isAdded
        // marks the window as attached.
        FloatWindowTouchHandler.pendingTarget = FloatWindowTouchHandler.AnimatorTarget(view, params).apply { isAdded = true }
        floatView = view
        showing = true
        readyToShow = false
    }

    fun dismiss() {
        // Removal goes through the touch handler, which holds the attached target.
        FloatWindowTouchHandler.removeWindow()
        readyToShow = true
        showing = false
        dismissListener?.onDismiss()
    }

}
