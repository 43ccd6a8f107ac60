/*
 * Adapts a ReadOnlyList to an Iterator by walking indices from 0 up to size.
 */
package unnamed

fun <T> ReadOnlyList<T>.asIterator(): Iterator<T> {
    class ReadOnlyIterator : Iterator<T> {
        var index = 0
        override fun hasNext(): Boolean = index < size
        override fun next(): T = get(index++)
    }
    return ReadOnlyIterator()
}
