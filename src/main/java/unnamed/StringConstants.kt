/*
 * Holds string constants, each produced once by passing a literal through
 * StringTransformUtils.transformString when its enclosing object initializes.
 */
package unnamed

import com.obraren.step_obraren.StringTransformUtils

interface StringConstants {
    companion object {
        val firstString = StringTransformUtils.transformString("")

        val secondString = StringTransformUtils.transformString("")

        val thirdString = StringTransformUtils.transformString("")

        object SharedConfig {
            val firstString = StringTransformUtils.transformString("")

            val secondString = StringTransformUtils.transformString("")

            val thirdString = StringTransformUtils.transformString("")

            val configValue = StringTransformUtils.transformString("")
        }

        /**
         * Building the companion reads the SharedConfig object here, so SharedConfig's four values
         * are also initialized at that point.
         */
        val sharedConfig = SharedConfig
    }
}
