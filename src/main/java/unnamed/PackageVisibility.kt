package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.o0O0O0oO
import kotlin.reflect.jvm.internal.impl.descriptors.ooo0Oo0

object PackageVisibility : o0O0O0oO("package", false) {
    override fun ooOo0Ooo(): o0O0O0oO {
        return ooo0Oo0.oOOOoooO.oO000
    }

    override fun oooo0O0O(): String {
        return "public/*package*/"
    }

    override fun o0oOooOO(visibility: o0O0O0oO): Int? {
        if (this === visibility) return 0
        return (if (ooo0Oo0.o0oOooOO.oooo0O0O(visibility)) 1 else -1)
    }
}
