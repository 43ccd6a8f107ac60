/*
 * Delivers a dispatched task's result to its continuation. dispatch either hands the task to the
 * continuation's dispatcher, runs it on the current thread's event loop, or resumes it in place.
 * resume turns the state taken from the task into a Result; when undispatched, it installs the
 * continuation's thread context around the call and restores it afterwards. resumeUnconfined
 * queues the task when the thread's loop is already active, and otherwise runs it and drains the
 * loop itself.
 */
package unnamed

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = this.delegate
    // mode 4 resumes the delegate in place, without going through a dispatcher
    val undispatched = mode == 4
    // The dispatcher is used only when the task is not undispatched, the delegate is a
    // DispatchingContinuation, and the requested mode has the same cancellability as the task's
    // resumeMode; any other case resumes directly.
    if (!undispatched && delegate is DispatchingContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        val dispatcher: CoroutineDispatcher = delegate.dispatcher
        val context: CoroutineContext = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatchBlock(context, this)
        } else {
            resumeUnconfined()
        }
    } else {
        resume(delegate, undispatched)
    }
}

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    // The state is taken once and checked for an exception before the success value is read.
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result: Result<T> = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult(state))
    if (undispatched) {
        // resume directly with the continuation's thread context installed
        val dispatched = delegate as DispatchingContinuation<T>
        val continuation = dispatched.continuation
        val contextState = dispatched.contextState
        val context = continuation.context
        val oldValue = ThreadContextUtils.updateThreadContext(context, contextState)
        // NO_ELEMENTS means nothing was installed, so no undispatched completion is tracked.
        val completion = if (oldValue !== ThreadContextUtils.NO_ELEMENTS) {
            CoroutineContextUtils.undispatchedCompletion(continuation, context, oldValue)
        } else {
            null
        }
        try {
            dispatched.continuation.resumeWith(result)
        } finally {
            // This runs even if resumeWith throws; a completion whose clearThreadContext returns
            // false leaves the context in place.
            if (completion == null || completion.clearThreadContext()) {
                ThreadContextUtils.restoreThreadContext(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

internal fun DispatchedTask<*>.resumeUnconfined() {
    val eventLoop = ThreadEventLoops.currentEventLoop()
    if (eventLoop.isLoopActive()) {
        // an event loop is already running on this thread: queue the task there
        eventLoop.enqueue(this)
    } else {
        // The loop is marked in use, the task resumes inline, and queued events run until
        // processNextEvent returns false; the finally undoes the count.
        eventLoop.incrementUseCount(true)
        try {
            resume(delegate, true)
            while (eventLoop.processNextEvent()) {}
        } catch (e: Throwable) {
            // Any throwable from the resume or the queued events goes to handleFatalException
            // instead of propagating.
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(true)
        }
    }
}

internal val Int.isCancellableMode: Boolean
    get() = this == 1 || this == 2

internal val Int.isReusableMode: Boolean
    get() = this == 2
