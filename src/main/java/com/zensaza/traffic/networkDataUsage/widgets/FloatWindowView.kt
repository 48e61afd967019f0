package com.zensaza.traffic.networkDataUsage.widgets

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The floating traffic window: a small label that sits against the left or right screen edge. */
class FloatWindowView(context: Context) : AppCompatTextView(context) {
    var position = 0
        private set

    init {
        setPadding(16, 8, 16, 8)
        setBackgroundColor(0xCC7291F3.toInt())
        setTextColor(0xFFFFFFFF.toInt())
    }

    /** 0: against the left edge, otherwise the right one. */
    fun setPosition(position: Int) {
        this.position = position
        gravity = if (position == 0) Gravity.START else Gravity.END
    }
}
