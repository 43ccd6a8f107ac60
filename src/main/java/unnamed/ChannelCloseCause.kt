/*
 * Wraps an optional close cause, substituting a new ClosedWriteChannelException whenever it is
 * null.
 */
package unnamed

import io.ktor.utils.io.ClosedWriteChannelException

class ChannelCloseCause(val cause: Throwable?) {
    val closeCause: Throwable
        get() = cause ?: ClosedWriteChannelException("The channel was closed")

    override fun toString(): String = "Closed[$closeCause]"

    companion object {
        /**
         * Shared instance for a close with no cause.
         */
        val CLOSED: ChannelCloseCause = ChannelCloseCause(null)
    }
}
