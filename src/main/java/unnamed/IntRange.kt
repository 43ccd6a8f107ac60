/*
 * A closed Int range built as a step-1 progression, whose start and endInclusive read back the
 * progression's first and last.
 */
package unnamed

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int  get() = first

    override val endInclusive: Int  get() = last

    /**
     * All empty ranges are equal whatever their bounds, so 5..3 equals EMPTY (1..0); hashCode
     * gives -1 for every empty range to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is IntRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)
    }

    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * first + last

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    override fun contains(value: Int): Boolean = first <= value && value <= last

    companion object {
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
