/*
 * Acts as a single shared touch listener for a view shown through WindowManager. It passes touch
 * events to a GestureDetector whose listener records the down position, forwards scrolls to the
 * pending target's onDrag when drag interception is on, and on fling runs the fling callback and
 * the current animation's applyValues. When interception is on and the detector did not handle an
 * ACTION_UP, snapToEdge animates from the window's x to the nearer horizontal edge. updateLayout
 * and removeWindow act on pendingTarget by default and touch the window only when its isAdded flag
 * is true. Every view this listener is attached to shares all of the object's fields.
 */
package com.quavafen.charge.module.networkDataUsage.floatwindow

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.obraren.step_obraren.StringTransformUtils

object FloatWindowTouchHandler : View.OnTouchListener {

    /**
     * Window that the gesture methods and default arguments act on; onDragMove dereferences it
     * with !!, so it must be set before a drag reaches that method.
     */
    var pendingTarget: AnimatorTarget? = null

    private var appContext: Context? = null
    private var hideCallback: (() -> Unit)? = null
    private var touchCancelCallback: (() -> Unit)? = null
    private var flingCallback: (() -> Unit)? = null

    /**
     * Feeds DragGestureListener; onTouch passes it every event except ACTION_OUTSIDE.
     */
    private var gestureDetector: GestureDetector =
        GestureDetector(appContext, DragGestureListener())
    /**
     * Value that onTouch returns; onDragMove sets it to true, and a consumed ACTION_DOWN resets it
     * to false.
     */
    private var dragging = false
    /**
     * Gates both scroll forwarding in onScroll and the down/up handling in onTouch.
     */
    private var interceptDrag = false

    private var moveAnimator: ValueAnimator? = null
    private val animDuration = 150L

    /**
     * Target x of the last snap: 0 for the left edge, or screenWidth minus gap for the right edge.
     */
    private var snapX: Int = 0

    private var screenWidth = 0

    private var currentTarget: BaseAnimation? = null

    private var targetCache = HashMap<String, AnimatorTarget>()
    /**
     * Screen coordinates of the last down event, written by onDownEvent.
     */
    private var lastRawX = 0
    private var lastRawY = 0

    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    private var registeredClasses: MutableList<Class<Any>>? = mutableListOf()

    private class DragGestureListener : GestureDetector.OnGestureListener {
        private var hitRect: Rect? = null

        override fun onShowPress(e: MotionEvent) {}

        // Returning false makes the detector report ACTION_DOWN as unhandled, so when interception
        // is on, onTouch treats the down as consumed and resets dragging.
        override fun onDown(e: MotionEvent): Boolean {
            onDownEvent(e)
            return false
        }

        // Counts the tap as handled when the point lies inside the target's hit rect; otherwise it
        // falls back to performClick on the target view, or false when there is no target.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return isTouchInside(e.x.toInt(), e.y.toInt()) ||
                (pendingTarget?.view?.performClick() ?: false)
        }


        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Scrolls become window moves only while drag interception is on.
            if (isInterceptDrag) {
                forwardDragMove(e2)
                return true
            }
            return false
        }

        override fun onLongPress(e: MotionEvent) {}

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // The fling callback fires even when there is no current animation; only applyValues
            // depends on currentTarget.
            getFlingCallback()?.invoke()
            if (currentTarget == null) {
                return false
            }
            currentTarget!!.applyValues()
            return true
        }

        // Allocates one Rect lazily and reuses it for every check; getHitRect fills it with the
        // view's bounds in its parent's coordinates, so the point must be given in those
        // coordinates.
        fun isTouchInside(rawX: Int, rawY: Int): Boolean {
            if (hitRect == null) {
                hitRect = Rect()
            }
            val target = pendingTarget ?: return false
            val rect = hitRect ?: return false
            target.view.getHitRect(rect)
            return rect.contains(rawX, rawY)
        }
    }

    private val isInterceptDrag: Boolean
        get() = interceptDrag

    private fun forwardDragMove(ev: MotionEvent) {
        onDragMove(ev)
    }

    /**
     * The defaults read the target's current layout params, so passing only x keeps y as it is; a
     * missing target or missing params gives 0.
     */
    fun updateLayout(
        target: AnimatorTarget? = pendingTarget,
        x: Int = intOrZero(target?.layoutParams?.x),
        y: Int = intOrZero(target?.layoutParams?.y)
    ) {
        // Returns without effect when no context is set or the looked-up service is not a
        // WindowManager; a target not marked added is also skipped.
        val wm = appContext?.getSystemService(StringTransformUtils.transform("")) as? WindowManager
            ?: return
        if (booleanOrFalse(target?.isAdded)) {
            target?.layoutParams?.x = x
            target?.layoutParams?.y = y
            wm.updateViewLayout(target?.view, target?.layoutParams)
        }
    }

    fun removeWindow(target: AnimatorTarget? = pendingTarget) {
        val wm = appContext?.getSystemService(StringTransformUtils.transform("")) as? WindowManager
            ?: return
        if (booleanOrFalse(target?.isAdded)) {
            // removeViewImmediate detaches the view synchronously before hideCallback runs; this
            // method leaves isAdded unchanged.
            wm.removeViewImmediate(target?.view)
            hideCallback?.invoke()
        }
    }

    private fun recordRawPosition(event: MotionEvent) {
        lastRawX = event.rawX.toInt()
        lastRawY = event.rawY.toInt()
    }

    private fun onDownEvent(event: MotionEvent) {
        recordRawPosition(event)
    }

    /**
     * Marks a drag as in progress, so onTouch returns true for later events, then lets the target
     * react through onDrag.
     */
    private fun onDragMove(ev: MotionEvent) {
        dragging = true
        ev.rawX.toInt()
        ev.rawY.toInt()
        val ws = pendingTarget!!
        ws.onDrag()
    }

    // Moves the window to whichever horizontal screen edge is nearer to the touch point.
    private fun snapToEdge(event: MotionEvent, screenWidth: Int, gap: Int) {
        // Skips windows not marked added, which also keeps the !! reads below from meeting a null
        // target.
        if (!booleanOrFalse(pendingTarget?.isAdded)) {
            return
        }
        // Example: with screenWidth 1080 and gap 200, rawX 700 is past 540 and gives 880, while
        // rawX 300 gives 0.
        snapX =
            if (event.rawX.toInt() > screenWidth / 2) screenWidth - gap else 0
        // One animator is created lazily and reused; later snaps replace only its start and end
        // values.
        if (moveAnimator == null) {
            moveAnimator = ValueAnimator.ofInt(pendingTarget!!.layoutParams.x, snapX)
        } else {
            moveAnimator?.setIntValues(pendingTarget!!.layoutParams.x, snapX)
        }
        moveAnimator?.start()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Touches outside the window only fire the cancel callback and never reach the detector.
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            touchCancelCallback?.invoke()
            return false
        }
        val handled = gestureDetector.onTouchEvent(event)
        // True only when interception is on and the detector did not handle the event.
        val consumed = !handled && interceptDrag

        if (consumed) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> setDragging(false)
                MotionEvent.ACTION_UP -> {
                    // The gap is the view width, so a right snap places the window's right edge at
                    // the screen edge; with no target the gap is 0.
                    snapToEdge(event, screenWidth, pendingTarget?.view?.width ?: 0)
                }
            }
        }
        // Returns the drag flag rather than the detector result, so this listener consumes events
        // once a drag has started.
        return dragging
    }

    /**
     * Null-coalescing helpers for the optional chains on pendingTarget.
     */
    fun booleanOrFalse(condition: Boolean?): Boolean {
        return condition ?: false
    }

    fun intOrZero(num: Int?): Int {
        return num ?: 0
    }

    fun setDragging(value: Boolean) {
        dragging = value
    }

    fun getFlingCallback(): (() -> Unit)? {
        return flingCallback
    }

    /**
     * Pairs a view with its window layout params; updateLayout, removeWindow and snapToEdge check
     * isAdded before acting, so the caller must keep it in step with the WindowManager.
     */
    class AnimatorTarget(
        val view: View,
        val layoutParams: WindowManager.LayoutParams
    ) {
        var isAdded = false

        fun onDrag() {
        }
    }
}
