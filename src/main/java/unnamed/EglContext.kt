package unnamed

import android.opengl.EGLContext

class EglContext (val context: EGLContext?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglContext) return false
        return context == other.context
    }

    override fun hashCode(): Int {
        return context?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "EglContext(native=$context)"
    }
}
