/*
 * Holds three GlProgram instances built on first use; the third is derived from the second, so
 * their declaration order matters.
 */
package unnamed

object RenderResources {
    val cachedProgram = GlProgram.Factory.create()
    private val cachedProgramTwo = GlProgram.Factory.create()
    private val cachedProgramThree = GlProgram.Factory.derive(cachedProgramTwo)
}
