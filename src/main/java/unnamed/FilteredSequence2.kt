/*
 * Yields the elements of a sequence while the predicate accepts them and stops for good at the
 * first rejection. The iterator looks one element ahead, storing it in nextItem and the outcome in
 * nextState, so hasNext and next can be called in any order or repeatedly.
 */
package unnamed

internal class FilteredSequence2<T>(private val sequence: Sequence<T>, private val predicate: (T) -> Boolean) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        // Once nextState is 0 nothing sets it back, so the source is never read again after the
        // end.
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        // Iteration ends at the first element the predicate rejects.
        private fun calcNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            // Clearing the slot and resetting to -1 makes the next call fetch a new element
            // instead of returning this one again.
            nextItem = null
            nextState = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        // Repeated calls do not advance the source, because calcNext runs only while the state is
        // -1.
        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
