package unnamed

/** A callback that takes nothing and answers R. */
fun interface Callback<R> {
    fun invoke(): R
}
