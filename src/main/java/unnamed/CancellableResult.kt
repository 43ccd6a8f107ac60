/*
 * Result property whose cancel handler is both an accessor and a Unit-returning callable.
 */
package unnamed

interface CancellableResult<out V> : KProperty<V> {

    fun cancelHandler(): CancelHandler<V>

    interface CancelHandler<out V> : KProperty.Accessor<V>, CallableFunction<Unit>
}
