/*
 * Shows a tip overlay from layout_ad_forbid_tips near the top of whichever activity is currently
 * on top, using that activity's WindowManager. show always calls dismiss first, so repeated calls
 * replace the tip rather than stacking windows. The view is held only weakly in tipViewRef.
 * dismiss removes the view if it is still attached and clears the reference. Window errors on both
 * paths are printed and swallowed, not thrown.
 */
package com.quavafen.stepaward.module.dialog.guide.tip

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavafen.stepaward.R
import com.obraren.step_obraren.StringTransformUtils
import com.obraren.tool.utils.ThreadUtils
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object AdForbidTipWindow {
    /**
     * 100dp converted to pixels once, when the object is first used; it is the vertical offset
     * from the top edge.
     */
    private  val tipOffsetPx = SizeUtils.dp2px(100f)
    private var tipViewRef: WeakReference<View?>? = null

    @JvmStatic
    fun show() {
        dismiss()
        val layoutInflater = LayoutInflater.from(ActivityUtils.getTopActivity())
        val tipView = layoutInflater.inflate(R.layout.layout_ad_forbid_tips, null)
        tipViewRef = WeakReference<View?>(tipView)
        try {
            // With no top activity there is no window manager, so the inflated view is simply
            // dropped.
            val wm = windowManager ?: return
            if (tipViewRef != null && tipViewRef!!.get() != null) {
                wm.addView(tipViewRef!!.get(), createLayoutParams())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.format = PixelFormat.TRANSPARENT
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.windowAnimations = 0


        // The tip takes no touches and no focus, so taps pass through to the activity underneath.
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION

        // With TOP gravity, y pushes the tip down from the top edge, e.g. 100dp becomes 300px at
        // density 3.
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        params.y = tipOffsetPx
        return params
    }

    @JvmStatic
    fun dismiss() {
        // Nothing was ever shown, so there is nothing to remove.
        if (tipViewRef == null) {
            return
        }
        val wm = windowManager
        if (tipViewRef != null && tipViewRef!!.get() != null) {
            val tipView = tipViewRef!!.get()
            // A null parent means the view is not attached, either already removed or never added,
            // and removeView would fail.
            if (tipView!!.parent != null && wm != null) {
                try {
                    wm.removeView(tipView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (tipViewRef != null) {
            tipViewRef!!.clear()
        }
        ThreadUtils.removeUiCallbacks(Runnable { this.dismissInternal() })
    }

    private fun dismissInternal() {
        dismiss()
    }

    /**
     * Resolved again on each access from the current top activity, so show and dismiss can reach
     * different activities if the top one changed in between.
     */
    private val windowManager: WindowManager?
        get() {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity == null) {
                return null
            }
            val objActivity = topActivity.getSystemService(StringTransformUtils.transformString(""))
                ?: throw NullPointerException(StringTransformUtils.transformString(""))
            return objActivity as WindowManager
        }
}
