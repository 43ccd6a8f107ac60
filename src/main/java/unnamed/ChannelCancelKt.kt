/*
 * Cancels a consumed channel: a null error cancels it plainly, a CancellationException is passed
 * on as the cause, and any other error is wrapped in one.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

fun cancelConsumed(channel: ReceiveChannel<*>, e: Throwable?) {
    val cause: CancellationException? = if (e != null)
        (if (e is CancellationException) e else null) ?:
        CancellationException("Channel was consumed, consumer had failed", e) else null
    channel.cancel(cause)
}
