/*
 * Steps through Char codes from first by step and stops after returning the code equal to last, so
 * last must be reachable from first in whole steps.
 */
package unnamed

import java.util.NoSuchElementException

class CharRangeIterator(first: Char, last: Char, step: Int) : CharIterator() {
    private val finalElement = last.code
    private var hasNext = if (step > 0) first <= last else first >= last
    private val step = step
    /**
     * An empty range starts at finalElement, so the first nextChar call throws.
     */
    private var next = if (hasNext) first.code else finalElement

    override fun hasNext() = hasNext

    override fun nextChar(): Char {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
