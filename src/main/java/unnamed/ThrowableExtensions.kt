package unnamed

import java.util.concurrent.CancellationException

/**
 * Follows cause links to the innermost throwable, and returns this when there is no cause.
 */
public fun Throwable.rootCause(): Throwable {
    var result = this

    while(result.cause != null) {
        result = result.cause!!
    }

    return result
}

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
