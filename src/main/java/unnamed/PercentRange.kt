package unnamed

/** A closed range of whole percents. */
class PercentRange private constructor(private val min: Int, private val max: Int) {
    fun contains(value: Int): Boolean = value in min..max

    companion object {
        @JvmStatic
        fun create(min: Int, max: Int): PercentRange = PercentRange(min, max)
    }
}
