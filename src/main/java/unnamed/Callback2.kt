package unnamed

/** A callback that takes one value and answers R. */
fun interface Callback2<P, R> {
    fun invoke(param: P): R
}
