package unnamed

import android.opengl.EGLDisplay

class EglDisplay (val display: EGLDisplay?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglDisplay) return false
        return display == other.display
    }

    override fun hashCode(): Int {
        return display?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "EglDisplay(native=$display)"
    }
}
