/*
 * Returns a dispatcher backed by a fixed pool of threadCount threads, built by the default
 * factory.
 */
package unnamed

fun DispatcherFactory.newThreadPoolDispatcher(
    threadCount: Int,
    dispatcherName: String
): CoroutineDispatcher {
    return DispatcherFactory.default.newFixedThreadPool(threadCount)
}
