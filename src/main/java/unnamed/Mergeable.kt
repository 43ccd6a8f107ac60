/*
 * Self-typed base whose instances merge or intersect with peers of their type.
 */
package unnamed

abstract class Mergeable<T : Mergeable<T>> {
    abstract val source: ValueSource<out T>
    abstract fun mergeWith(other: T): T

    abstract fun intersect(other: T): T
}
