package unnamed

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
