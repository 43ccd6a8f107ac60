package unnamed

/**
 * Bound to the calling thread, not to any thread that uses the clock later.
 */
fun createCurrentThreadClock(): ClockSource {
    val thread = Thread.currentThread()
    return ThreadEventLoop(thread)
}

// Long.MAX_VALUE when no clock is bound to the current thread.
val remainingTime: Long
    get() = ClockHolder.currentOrNull()?.nextEventDelay() ?: Long.MAX_VALUE
