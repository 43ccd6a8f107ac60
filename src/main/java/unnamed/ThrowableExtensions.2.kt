package unnamed

import java.util.concurrent.CancellationException

/**
 * Unwraps nested [CancellationException]s and returns the first cause that is not one.
 * Returns this throwable when the chain ends without such a cause or refers to itself.
 */
fun Throwable.unwrapCancellation(): Throwable {
    var parent: Throwable = this

    // Example: a CancellationException wrapping another that wraps an IOException yields the
    // IOException.
    while (parent is CancellationException) {
        val child = parent.cause

        // A cause pointing to itself would loop forever, so the original is returned instead.
        if (parent == child) {
            return this
        }

        parent = child ?: return this
    }

    return parent
}
