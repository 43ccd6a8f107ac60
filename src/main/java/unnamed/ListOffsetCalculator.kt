/*
 * Maps an unbounded adapter position to an index within a list of listSize items.
 */
package unnamed

class ListOffsetCalculator(private var listSize: Int = 0, private var startOffset: Int = Int.MAX_VALUE / 2) {

    fun wrapPosition(position: Int) = when {
        // With size 5 and offset 10, position 8 gives -2, which wraps to 3.
        listSize > 0 -> ((position - startOffset) % listSize).let { if (it < 0) it + listSize else it }
        else -> 0
    }

    fun setListSize(size: Int) {
        listSize = size
    }

    fun setStartOffset(offset: Int) {
        startOffset = offset
    }
}
