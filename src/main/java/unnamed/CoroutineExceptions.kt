/*
 * Sends a coroutine exception to the context's ExceptionHandler if one is present, and otherwise
 * to ExceptionDispatcher. If the handler itself throws, both exceptions are combined before
 * dispatch.
 */
package unnamed

public fun handleException(context: CoroutineContext, exception: Throwable) {
    try {
        val handler = context.get(ExceptionHandler)
        if (handler != null) {
            handler.handleException(context, exception)
            return
        }
    } catch (handlerException: Throwable) {
        ExceptionDispatcher.dispatchUncaught(context, combineExceptions(exception, handlerException))
        return
    }
    ExceptionDispatcher.dispatchUncaught(context, exception)
}

fun combineExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
    // The same instance means the handler rethrew the original exception, so it is passed on
    // unwrapped.
    if (originalException === thrownException) return originalException
    return RuntimeException("Exception while trying to handle coroutine exception", thrownException).apply {
        addSuppressed(originalException)
    }
}
