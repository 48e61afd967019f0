package com.zensaza.traffic.networkDataUsage.floatwindow

import android.view.View
import com.quavafen.charge.module.networkDataUsage.floatwindow.FloatWindowTouchHandler
import com.zensaza.traffic.bean.FloatViewBean
import com.obraren.step_obraren.StringTransformUtils
import unnamed.DismissListener

object FloatWindowManager {
    private var dismissListener : DismissListener? = null
    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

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

    fun dismiss() {
        FloatWindowTouchHandler.removeWindow()
        readyToShow = true
        showing = false
        dismissListener?.onDismiss()
    }

}
