/*
 * Backs BaseAnimation with one ValueAnimator created with the object, taking a FloatArray or
 * IntArray of keyframe values. setValues stores the array and loads it into the animator;
 * applyValues later reverses that same stored array in place and reloads it, so each call flips
 * the direction of the next run. Both methods ignore null and throw IllegalArgumentException for
 * any other type.
 */
package com.quavafen.charge.module.networkDataUsage.floatwindow

import android.animation.Animator
import android.animation.ValueAnimator
import com.obraren.step_obraren.StringTransformUtils

class ValueAnimatorAnimation : BaseAnimation() {

    /**
     * A fixed instance, so every base-class call through getAnimator reaches the same animator.
     */
    private var animatorInstance: Animator = ValueAnimator()
    /**
     * Holds the caller's array itself rather than a copy, so the reversal in applyValues also
     * changes the caller's array.
     */
    private var values: Any? = null
    private var updateListener: ((animatedValue: Any) -> Unit)? = null

    private val valueAnimator : ValueAnimator get() = getAnimator() as ValueAnimator

    override fun getAnimator(): Animator {
        return animatorInstance
    }

    // The stored values are reversed in place before being handed to the animator again.
    override fun applyValues() {
        when (val current = values) {
            null -> {}
            is FloatArray -> {
                // Example: [0, 100] becomes [100, 0], and a second call restores [0, 100].
                current.reverse()
                valueAnimator.setFloatValues(*current)
            }
            is IntArray -> {
                current.reverse()
                valueAnimator.setIntValues(*current)
            }
            else -> throw IllegalArgumentException(StringTransformUtils.transform(""))
        }
    }

    fun setValues(valuesArr: Any?) {
        values = valuesArr
        when (valuesArr) {
            null -> {}
            is FloatArray -> valueAnimator.setFloatValues(*valuesArr)
            is IntArray -> valueAnimator.setIntValues(*valuesArr)
            else -> throw IllegalArgumentException(StringTransformUtils.transform(""))
        }
    }

    /**
     * Each call adds another update listener without removing earlier ones, so after two calls
     * both lambdas receive every frame; the field records only the latest.
     */
    fun setUpdateListener(listener: ((animatedValue: Any) -> Unit)?) {
        updateListener = listener
        valueAnimator.addUpdateListener { dispatchUpdate(listener, it) }
    }

    companion object {
        @JvmStatic
        private fun dispatchUpdate(listener: ((Any) -> Unit)?, animator: ValueAnimator) {
            // animatedValue is a Float or an Int, matching the array type last loaded.
            listener?.invoke(animator.animatedValue)
        }
    }
}
