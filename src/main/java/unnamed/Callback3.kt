package unnamed

/** A callback that takes nothing and answers R. */
fun interface Callback3<R> : Callback<R> {
    override fun invoke(): R
}
