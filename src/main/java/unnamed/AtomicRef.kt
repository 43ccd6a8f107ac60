/*
 * Combines an observable, emittable value with an atomic compare-and-set update.
 */
package unnamed

interface AtomicRef<T> : ObservableValue<T>, MutableEmitter<T> {
    fun compareAndSet(expect: T, update: T): Boolean
    override var value: T
}
