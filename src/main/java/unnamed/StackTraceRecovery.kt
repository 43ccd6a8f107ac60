package unnamed

import kotlin.coroutines.Continuation

internal object StackTraceRecovery {
    /**
     * Tries to rebuild [exception] from its cause; returns [exception] as is if that fails.
     */
    fun <E : Throwable> recoverStackTrace(exception: E, continuation: Continuation<*>): E {
        return try {
            recoverWithCause(exception, exception.cause)
        } catch (e: Throwable) {
            exception
        }
    }
}
