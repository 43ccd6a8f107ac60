/*
 * Closes a CoroutineDispatcher when it is a CloseableDispatcher or a Java Closeable, silently
 * discarding any Throwable thrown while closing.
 */
package unnamed

import java.io.Closeable

fun CoroutineDispatcher.close() {
    closeQuietly()
}

internal fun CoroutineDispatcher.closeQuietly() {
    try {
        if (this is CloseableDispatcher) {
            (this as CloseableDispatcher).close()
        } else if (this is Closeable) {
            (this as Closeable).close()
        }
    } catch (ignored: Throwable) {
    }
}
