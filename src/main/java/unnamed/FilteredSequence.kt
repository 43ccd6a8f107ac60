/*
 * Lazily yields only the elements whose predicate result equals sendWhen, so true keeps matches
 * and false keeps non-matches. The iterator looks one element ahead and caches it, so repeated
 * hasNext calls consume nothing extra.
 */
package unnamed

class FilteredSequence<T>(private val sequence: Sequence<T>, private val sendWhen: Boolean, private val predicate: (T) -> Boolean) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextItem: T? = null
        val iterator = sequence.iterator()

        // -1: not computed yet, 0: no more elements, 1: nextItem holds the next element
        var nextState: Int = -1

        // Skips elements until one matches, storing it with state 1, or sets state 0 once the
        // source runs out.
        fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun hasNext(): Boolean {
            if (nextState == -1) {
                calcNext()
            }
            return nextState == 1
        }

        // Works without a prior hasNext call by computing the element itself.
        override fun next(): T {
            if (nextState == -1) {
                calcNext()
            }
            if (nextState == 0) {
                throw NoSuchElementException()
            }
            val result = nextItem
            nextItem = null
            // Resetting to -1 makes the following call fetch a fresh element instead of returning
            // this one again.
            nextState = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }
    }
}
