/*
 * Routes the final contains and remove through containsEntry/hasEntry and removeEntry, so
 * subclasses only implement the two abstract entry methods.
 */
package unnamed

abstract class MapEntrySet<E : Map.Entry<K, V>, K, V> : h1<E>() {

    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    fun containsEntry(element: E): Boolean {
        return hasEntry(element)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    abstract fun hasEntry(element: Map.Entry<K, V>): Boolean

    abstract fun removeEntry(element: Map.Entry<*, *>): Boolean
}
