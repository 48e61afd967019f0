/*
 * Shared top-level numeric constants, mostly UInt literals; clampToEdge is an Int and the two
 * filter values are Floats, so each must be passed where its own type is expected.
 */
package unnamed

import androidx.annotation.RequiresApi

val oneValue = 1
val zeroValue = 0

/**
 * The API-level annotation covers only glParamA.
 */
@RequiresApi(21)
private val glParamA = 37074u
private val glParamB = 2978

private val typeUnsignedByte = 5121u
val typeFloat = 5126u

private val formatRgba  = 6408u

private val modeTriangles   = 4u
private val modeTriangleFan  = 6u
val modeTriangleStrip = 5u

val texture0 = 33984u
val textureTarget = 36197u

val texMinFilter = 10241u
val texMagFilter = 10240u
val texWrapS = 10242u
val texWrapT = 10243u

val clampToEdge = 33071
val nearestFilter = 9728f
val linearFilter = 9729f

val framebuffer = 36160u
val framebufferComplete = 36053u
val colorAttachment0 = 36064u

val currentProgram = 35725u
val linkStatus = 35714u
val vertexShaderType = 35633u
val fragmentShaderType = 35632u
