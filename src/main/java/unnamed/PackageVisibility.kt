/*
 * Defines a Kotlin reflection visibility named "package". It normalizes to protected, displays as
 * public with a package marker, and compares above private visibilities only.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities

object PackageVisibility : Visibility("package", false) {
    override fun normalize(): Visibility {
        return Visibilities.Protected.INSTANCE
    }

    override fun getInternalDisplayName(): String {
        return "public/*package*/"
    }

    override fun compareTo(visibility: Visibility): Int? {
        if (this === visibility) return 0
        // Returns 1 when isPrivate reports the argument private. Returns -1 for every other
        // visibility that is not this same instance.
        return (if (Visibilities.INSTANCE.isPrivate(visibility)) 1 else -1)
    }
}
