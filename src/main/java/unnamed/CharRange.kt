/*
 * A closed Char range built on a step-1 progression, whose start and end read back the
 * progression's first and last.
 */
package unnamed

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1), ClosedRange<Char> {
    override val start: Char get() = first
    override val endInclusive: Char get() = last

    override fun isEmpty(): Boolean = first > last

    /**
     * All empty CharRanges are equal to each other, whatever their bounds.
     */
    override fun equals(other: Any?): Boolean = other is CharRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)
    /**
     * Empty ranges share -1 so the hash matches equals; for example, 'a'..'c' hashes to 31*97+99 =
     * 3106.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first.code + last.code)
    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Char. */
        private val EMPTY = CharRange('\u0001', '\u0000')
    }
}
