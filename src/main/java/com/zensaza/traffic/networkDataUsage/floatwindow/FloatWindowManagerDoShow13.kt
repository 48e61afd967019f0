/*
 * Invoked with a corner, a duration and a hide interval, this function reads the current float
 * view's screen position. It moves the view to the given corner when it is a FloatWindowView. Only
 * corner changes the view.
 */
package com.zensaza.traffic.networkDataUsage.floatwindow

import com.zensaza.traffic.networkDataUsage.widgets.FloatWindowView
import com.obraren.step_obraren.StringTransformUtils

internal object FloatWindowManagerDoShow13 : (Int, Int, Int) -> Unit {
    override fun invoke(corner: Int, duration: Int, hideIntervalTime: Int) {
        StringTransformUtils.decode("")
        StringTransformUtils.decode("") + corner + StringTransformUtils.decode("") + duration + StringTransformUtils.decode("") + hideIntervalTime
        val location = IntArray(2)
        // Fills location with the on-screen x and y, which stay 0,0 when no view exists.
        FloatWindowManager.getFloatView()?.getLocationOnScreen(location)
        StringTransformUtils.decode("")
        StringTransformUtils.decode("") + location[0] + StringTransformUtils.decode("") + location[1]
        val floatWindowView = FloatWindowManager.getFloatView()
        // The type check also skips a null view.
        if (floatWindowView is FloatWindowView) {
            floatWindowView.setPosition(corner)
        }
    }
}
