/*
 * Wraps a possibly null EGLDisplay; as a data class, two wrappers are equal when they hold equal
 * displays.
 */
package unnamed

import android.opengl.EGLDisplay

data class EglDisplay(val display: EGLDisplay?)
