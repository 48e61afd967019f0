/*
 * Models a stepped sequence of characters that works on their integer codes: IntProgression
 * decides the last reachable element and CharRangeIterator walks from first to last by step.
 */
package unnamed

open class CharProgression(
    start: Char,
    endInclusive: Char,
    step: Int
) : Iterable<Char> {
    
    init {
        require(step != 0) { "Step must be non-zero." }
        require(step != Int.MIN_VALUE) { "Step must be greater than Int.MIN_VALUE to avoid overflow on negation." }
    }
    
    val first: Char = start
    // Last element actually reached when stepping from start towards endInclusive
    val last: Char = IntProgression.fromClosedRange(start.code, endInclusive.code, step).last.toChar()
    val step: Int = step
    
    /**
     * For example, 'a' to 'e' with step 3 uses codes 97 and 100, so last is 'd' and the iterator
     * yields 'a', 'd'.
     */
    override fun iterator(): CharIterator = CharRangeIterator(first, last, step)
    
    companion object
}
