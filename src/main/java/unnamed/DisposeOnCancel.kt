/*
 * Disposes the wrapped handle when invoked or on error; invoke's cause must be a Throwable or
 * null.
 */
package unnamed

class DisposeOnCancel(val handle: DisposableHandle) : BaseComponent() {
    override fun invoke(cause: Any?) = onError(cause as Throwable?)

    override fun onError(cause: Throwable?) = handle.dispose()

    override fun toString(): String = "DisposeOnCancel[$handle]"
}
