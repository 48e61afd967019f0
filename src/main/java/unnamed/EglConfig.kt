/*
 * Gathers EGL14 constants under readable names and wraps the EGL "no display", "no surface" and
 * "no context" handles in the project's wrapper types. This gives code that sets up or checks EGL
 * objects one shared place to read them from.
 */
package unnamed

import android.opengl.EGL14

object EglConfig {
    
    // EGL null objects
    val noDisplay = EglDisplay(EGL14.EGL_NO_DISPLAY)
    /**
     * Each wrapper holds the EGL14 sentinel handle, so code can compare against it to test for an
     * absent surface or context.
     */
    val noSurface = EglSurfaceWrapper(EGL14.EGL_NO_SURFACE)
    val noContext = EglContext(EGL14.EGL_NO_CONTEXT)
    val successCode = EGL14.EGL_SUCCESS
    
    // Attribute constants
    val noneAttr = EGL14.EGL_NONE
    /**
     * These are surface attribute keys, each followed by a value in an EGL attribute list.
     */
    val widthAttr = EGL14.EGL_WIDTH
    val heightAttr = EGL14.EGL_HEIGHT
    val pbufferWidthAttr = EGL14.EGL_READ
    val pbufferHeightAttr = EGL14.EGL_DRAW
    
    // Context client version
    val contextClientVersion = EGL14.EGL_CONTEXT_CLIENT_VERSION
    
    // Renderable and surface type bits
    val glesBit = EGL14.EGL_OPENGL_ES2_BIT
    /**
     * These are bit flags, so they can be OR-combined as the value of the surface-type attribute.
     */
    val windowBit = EGL14.EGL_WINDOW_BIT
    val pbufferBit = EGL14.EGL_PBUFFER_BIT
    val bitValue64 = 64
    
    // Format size constants
    val redSize = EGL14.EGL_RED_SIZE
    /**
     * These are channel bit-depth keys for choosing a config, each given a size value in the
     * attribute list.
     */
    val greenSize = EGL14.EGL_GREEN_SIZE
    val blueSize = EGL14.EGL_BLUE_SIZE
    val alphaSize = EGL14.EGL_ALPHA_SIZE
    
    // Additional constants
    val surfaceTypeAttr = EGL14.EGL_SURFACE_TYPE
    /**
     * In an EGL config list, this key takes a renderable-type bit such as glesBit as its value.
     */
    val renderableTypeAttr = EGL14.EGL_RENDERABLE_TYPE
}
