/*
 * Cancellable value source that also provides a callback combining cancel handling with a
 * two-argument function.
 */
package unnamed

interface SourceFactory<T, V> : ValueSource<T, V>, CancellableResult<V> {

    fun cancelHandler(): SourceFactoryCallback<T, V>

    interface SourceFactoryCallback<T, V> : CancellableResult.CancelHandler<V>, TwoArgFunction<T, V, Unit>
}
