/*
 * Wraps a platform Animator behind an abstract base: subclasses supply the animator and a step
 * that reapplies their values, while callers set the duration and interpolator and attach optional
 * lambda callbacks. addListeners registers one AnimatorListener that forwards each lifecycle event
 * to whichever lambda is set when the event fires, so the lambdas may be assigned before or after
 * that call. Calling addListeners twice registers two listeners, so each lambda then fires twice
 * per event.
 */
package com.quavafen.charge.module.networkDataUsage.floatwindow

import android.animation.Animator
import android.view.animation.Interpolator

abstract class BaseAnimation {
    /**
     * Optional callbacks; when one is null, the matching event does nothing.
     */
    var startListener: ((animator: Animator) -> Unit)? = null
    var repeatListener: ((animator: Animator) -> Unit)? = null
    var endListener: ((animator: Animator) -> Unit)? = null
    var cancelListener: ((animator: Animator) -> Unit)? = null


    fun addListeners() {
        getAnimator().addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator?) {
                if (animation != null) {
                    cancelListener?.invoke(animation)
                }
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (animation != null) {
                    endListener?.invoke(animation)
                }
            }

            override fun onAnimationRepeat(animation: Animator?) {
                if (animation != null) {
                    repeatListener?.invoke(animation)
                }
            }

            override fun onAnimationStart(animation: Animator?) {
                if (animation != null) {
                    startListener?.invoke(animation)
                }
            }
        })
    }

    /**
     * Subclasses must return the same instance on every call, since setDuration, setInterpolator
     * and addListeners each call this separately and would otherwise configure different
     * animators.
     */
    abstract fun getAnimator(): Animator

    fun setDuration(duration: Long) {
        getAnimator().duration = duration
    }

    fun setInterpolator(interpolator: Interpolator) {
        getAnimator().interpolator = interpolator
    }

    /**
     * Subclass hook whose meaning each subclass defines; ValueAnimatorAnimation, for example,
     * reverses its stored values here.
     */
    abstract fun applyValues()

}
