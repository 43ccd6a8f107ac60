/*
 * Holds one shared zero-length ValueHolder array for reuse.
 */
package unnamed

object EmptyArrays {
    val EMPTY_ARRAY: Array<ValueHolder<*>> = emptyArray()
}
