/*
 * Wraps a nullable EGLSurface so that wrappers compare and hash by the surface they hold; wrappers
 * holding null are equal to each other and hash to 0.
 */
package unnamed

import android.opengl.EGLSurface

class EglSurfaceWrapper (val surface: EGLSurface?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglSurfaceWrapper) return false

        if (surface != other.surface) return false

        return true
    }

    override fun hashCode(): Int {
        return surface?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "EglSurface(native=$surface)"
    }
}
