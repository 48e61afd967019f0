/*
 * Four Java-callable getters that each read the bucket flag from BucketFlagChecker, use it to pick
 * one of two encoded inputs, and return what StringTransformUtils makes of that input. The flag is
 * read again on every call and nothing is cached, so a bucket change shows up on the next call.
 */
package unnamed

import android.os.Build
import com.quavafen.stepaward.base.utils.BucketFlagChecker
import com.obraren.step_obraren.StringTransformUtils

object TextProvider {

    @JvmStatic
    fun getMessageOne(): String {
        val flag = BucketFlagChecker.isBucketOne()
        // Only the input chosen by the flag is transformed, and its result is returned unchanged.
        val str = StringTransformUtils.transformString(
            if(flag)"" else "",
        )
        if(12/10 < 0) { // never true
            println("no, I am going to eat launch")
        }
        return str
    }

    @JvmStatic
    fun getMessageTwo(): String {
        val flag = BucketFlagChecker.isBucketOne()
        val str = StringTransformUtils.transformString(
            if(flag)"" else "",
        )
        if(1 shl 26 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return str
    }

    @JvmStatic
    fun getMessageThree(): String {
        val flag = BucketFlagChecker.isBucketOne()
        val str = StringTransformUtils.transformString(
            if(flag)"" else "",
        )
        if((1 shl 26).toLong() > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return str
    }

    @JvmStatic
    fun getMessageFour(): String {
        val flag = BucketFlagChecker.isBucketOne()

        val str = StringTransformUtils.transformString(
            if(flag)"" else "",
        )

        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) // never true
            println("code to eat roast chicken")
        return str
    }
}
