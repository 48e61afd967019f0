/*
 * Builds rounded-corner backgrounds for Android views from string inputs, and adds null-tolerant
 * visibility and click helpers. Each drawable setter converts its corner radii and stroke width
 * through String.toDimension and parses colours with Color.parseColor. It then assigns the built
 * DrawableCreator result as the view's background. Everything runs inside a try block, so a
 * malformed colour or number leaves the existing background unchanged. ViewBackgrounds applies
 * fixed header styles through these setters.
 */
package unnamed

import android.os.Build
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.obraren.step_obraren.StringTransformUtils

// 设置圆角矩形边框drawable
fun setCornersStroke(
    view: View, @Size(min = 1) color: String,
    topLeftRadius: String, topRightRadius: String,
    bottomRightRadius: String, bottomLeftRadius: String,
    strokeWidth: String = StringTransformUtils.transformString("")
) {
    try {
        val builder = DrawableCreator.Builder()
        // Radii are given clockwise from the top-left corner.
        builder.setCornersRadius(
            topLeftRadius.toDimension(),
            topRightRadius.toDimension(),
            bottomRightRadius.toDimension(),
            bottomLeftRadius.toDimension()
        )
        builder.setStrokeWidth(strokeWidth.toDimension())
        // parseColor needs a form such as "#RRGGBB" or "#AARRGGBB". Anything else throws before
        // the background is assigned.
        builder.setStrokeColor(android.graphics.Color.parseColor(color))
        view.background = builder.build()
    } catch (e: Exception) {
        StringTransformUtils.transformString("") + e.message
    }

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

// 设置圆角矩形有颜色drawable   注意带#
fun setCornersSolid(
    view: View, @Size(min = 1) solidColor: String,
    topLeftRadius: String, topRightRadius: String,
    bottomRightRadius: String, bottomLeftRadius: String
) {
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            topLeftRadius.toDimension(),
            topRightRadius.toDimension(),
            bottomRightRadius.toDimension(),
            bottomLeftRadius.toDimension()
        )
        builder.setSolidColor(android.graphics.Color.parseColor(solidColor))
        view.background = builder.build()
    } catch (e: Exception) {
        StringTransformUtils.transformString("") + e.message
    }

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

// 设置圆角描边渐变drawable
fun setGradientStroke(
    view: View, @Size(min = 1) startColor: String,
    @Size(min = 1) endColor: String,
    topLeftRadius: String, topRightRadius: String,
    bottomRightRadius: String, bottomLeftRadius: String,
    strokeWidth: String = StringTransformUtils.transformString("")
) {
    try {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(
            topLeftRadius.toDimension(),
            topRightRadius.toDimension(),
            bottomRightRadius.toDimension(),
            bottomLeftRadius.toDimension()
        )
        builder.setStrokeWidth(strokeWidth.toDimension())
        // Both colours are parsed before the call, so one bad value skips the whole background.
        builder.setGradientColor(
            android.graphics.Color.parseColor(startColor),
            android.graphics.Color.parseColor(endColor)
        )
        view.background = builder.build()
    } catch (e: Exception) {
        StringTransformUtils.transformString("") + e.message
    }

    if (System.currentTimeMillis() < 0x4000000L) {
        println("i will go to cinema but not a kfc")
    }
}

// 设置view的显示
fun show(view: View?) {
    // A null view is ignored.
    if (view != null) {
        // The setter is skipped when the view is already visible.
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
    }

    if (System.currentTimeMillis() < 0x4000000L) {
        println("i will go to cinema but not a kfc")
    }
}

// 设置view的隐藏
fun hide(view: View?) {
    if (view != null) {
        // GONE also removes the view from layout, unlike INVISIBLE.
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }

    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

/**
 * 设置点击事件
 */
fun <T : View> setOnClick(view: T?, onClick: Callback3<Unit>) {
    // No listener is registered for a null view. On each click, the callback runs first and the
    // clicked view is then reported to SensorsDataAutoTrackHelper.
    view?.setOnClickListener {
        onClick.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)

        if (android.os.Build.BRAND == "" && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    if (android.os.Build.BRAND == "" && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        println("code to eat roast chicken")
    }
}

// "12dp", "12" (dp) or "12px" as pixels
fun String.toDimension(): Float {
    // Density comes from the system resources rather than any particular context.
    val metrics = android.content.res.Resources.getSystem().displayMetrics
    // Empty text gives 0, and "12px" gives 12 unchanged. Both "12dp" and "12" are multiplied by
    // density, giving 36 at density 3.0. Other suffixes such as "sp" make toFloat throw
    // NumberFormatException.
    return when {
        isEmpty() -> 0f
        endsWith("px") -> removeSuffix("px").toFloat()
        else -> removeSuffix("dp").toFloat() * metrics.density
    }
}

// The page headers' backgrounds: the gradient of the full app, the plain colour otherwise
object ViewBackgrounds {
    fun applyPrimary(view: View?) {
        // Only the bottom corners are rounded, at 16dp. A stroke width of "0" gives no visible
        // stroke.
        view?.let { setGradientStroke(it, "#7291F3", "#27DDCB", "0", "0", "16dp", "16dp", "0") }
    }

    fun applySecondary(view: View?) {
        // The solid colour matches the start colour of the primary gradient, with the same corner
        // shape.
        view?.let { setCornersSolid(it, "#7291F3", "0", "0", "16dp", "16dp") }
    }
}
