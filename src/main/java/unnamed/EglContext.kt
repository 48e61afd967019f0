/*
 * Wraps a possibly null EGLContext; as a data class, two wrappers are equal when they hold equal
 * contexts.
 */
package unnamed

import android.opengl.EGLContext

data class EglContext(val context: EGLContext?)
