/*
 * Yields chars from first to last inclusive, moving by step. For example, 'a' to 'e' with step 2
 * yields a, c, e. The range is empty when step points away from last.
 */
package unnamed

import java.util.NoSuchElementException

class CharRangeIterator(first: Char, last: Char, private val step: Int) : CharIterator() {
    private val last = last.toInt()
    private var hasNext = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first.toInt() else last.toInt()

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
