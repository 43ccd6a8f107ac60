/*
 * Wraps a cancellation handler and runs it for the first cause only, using a compare-and-set on
 * _invoked.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * OnCancel handler is invoked only once.
 */
internal class OnceCancelHandler(private val handler: (Throwable?) -> Unit) : CancellingNode() {
    private companion object {
        @JvmStatic
        val INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler::class.java, "_invoked")
    }

    /**
     * The updater finds this field by name, so it must stay a volatile Int named _invoked.
     */
    @Volatile
    private var _invoked = 0 // 0 - not invoked, 1 - invoked

    override fun invoke(cause: Throwable?) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) handler(cause)
    }
}
