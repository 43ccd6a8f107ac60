/*
 * Creates a CompletableDeferred via CompletableDeferredImpl, optionally as a child of parent.
 */
package unnamed

fun <T> createDeferred(parent: Job? = null): CompletableDeferred<T> {
    return CompletableDeferredImpl(parent)
}
