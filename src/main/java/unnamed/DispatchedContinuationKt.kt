/*
 * Resumes continuations either through their dispatcher or directly on the current thread's
 * unconfined event loop. resumeCancellableWith hands a dispatched continuation to its dispatcher
 * when dispatch is needed, and otherwise goes through executeUnconfined, which queues the
 * continuation on an already running unconfined loop or starts a loop that runs the block at once.
 */
package unnamed

internal val UNDEFINED =
    Symbol(
        "UNDEFINED"
    )

internal val REUSABLE_CLAIMED =
    Symbol(
        "REUSABLE_CLAIMED"
    )

internal fun <T> Continuation<T>.resumeCancellableWith(
        result: Result<T>,
        onCancellation: ((Throwable?) -> Unit)? = null
) {
  when (this) {
    is DispatchedContinuation -> {
      val state = result.toState(onCancellation)
      if (dispatcher.isDispatchNeeded(context)) {
        // State and mode are set before dispatch so they are in place when the dispatcher runs
        // this continuation.
        _state = state
        resumeMode = 1
        dispatcher.dispatch(context, this)
      } else {
        executeUnconfined(state, 1) {
          if (!resumeCancelled(state)) {
            resumeUndispatchedWith(result)
          }
        }
      }
    }
    else -> resumeWith(result)
  }
}

// Runs this continuation on the unconfined event loop; returns false when there is nothing queued to yield to
internal fun DispatchedContinuation<Unit>.yieldUndispatched(): Boolean =
    executeUnconfined(Unit, 1, doYield = true) {
      run()
    }

private inline fun DispatchedContinuation<*>.executeUnconfined(
        contState: Any?,
        mode: Int,
        doYield: Boolean = false,
        block: () -> Unit
): Boolean {
  val eventLoop = ThreadLocalEventLoop.eventLoop
  return if (doYield && eventLoop.isUnconfinedQueueEmpty) {
    false
  } else if (eventLoop.isUnconfinedLoopActive) {
    _state = contState
    resumeMode = mode
    eventLoop.dispatchUnconfined(this)
    true
  } else {
    // Starting the loop here returns false, so callers see true only when the continuation was
    // queued onto an already active loop.
    runUnconfinedEventLoop(eventLoop, block = block)
    false
  }
}
