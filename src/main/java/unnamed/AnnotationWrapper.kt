/*
 * Wraps a java.lang.annotation.Annotation as a Kotlin reflection SourceElement, giving back the
 * annotation unchanged and reporting no source file.
 */
package unnamed

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

class AnnotationWrapper(
    private val annotation: Annotation
) : SourceElement {
    
    fun getAnnotation(): Annotation {
        return annotation
    }
    
    /**
     * There is no backing file, so the NO_SOURCE_FILE sentinel is returned.
     */
    override fun getContainingFile(): SourceFile {
        return SourceFile.NO_SOURCE_FILE
    }
}
