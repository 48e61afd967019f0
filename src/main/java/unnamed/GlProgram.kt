package unnamed

import android.opengl.GLES20

/**
 * A GL program handle. [Factory.create] makes an empty program; [Factory.derive] makes a new
 * program with the shaders of another attached.
 */
class GlProgram private constructor(val handle: Int) {

    object Factory {
        fun create(): GlProgram = GlProgram(GLES20.glCreateProgram())

        fun derive(base: GlProgram): GlProgram {
            val program = create()
            val count = IntArray(1)
            GLES20.glGetProgramiv(base.handle, GLES20.GL_ATTACHED_SHADERS, count, 0)
            if (count[0] > 0) {
                val shaders = IntArray(count[0])
                GLES20.glGetAttachedShaders(base.handle, count[0], count, 0, shaders, 0)
                for (i in 0 until count[0]) GLES20.glAttachShader(program.handle, shaders[i])
            }
            return program
        }
    }
}
