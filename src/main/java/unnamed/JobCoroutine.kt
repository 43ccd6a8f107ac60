package unnamed

/**
 * Base class for a coroutine that is its own [Continuation] and [CoroutineScope]:
 * resuming the continuation completes this job.
 */
internal abstract class JobCoroutine<in T>(
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
) : JobSupport(active), Continuation<T>, CoroutineScope {
    init {
        // Attaches this coroutine to the job of the parent context.
        if (initParentJob) initParentJob(parentContext[Job])
    }

    /**
     * Includes this job, so coroutines started in this scope become its children.
     */
    final override val context: CoroutineContext = parentContext + this
    override val coroutineContext: CoroutineContext get() = context

    override val isActive: Boolean get() = super.isActive

    override fun nameString(): String {
        val coroutineName = context.coroutineName ?: return super.nameString()
        // Gives a name like "\"loader\":" followed by the base name.
        return "\"$coroutineName\":${super.nameString()}"
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onCompletionInternal(state: Any?) {
        // Exceptional completion goes to onException; any other state is taken as the value of
        // type T.
        if (state is CompletedExceptionally) onException(state.cause, state.handled)
        else onCompleted(state as T)
    }

    /**
     * Called when the job completed with an exception.
     */
    protected open fun onException(cause: Throwable?, handled: Boolean) {}

    /**
     * Called when the job completed with a value.
     */
    protected open fun onCompleted(value: T) {}

    override fun cancellationExceptionMessage(): String = "$classSimpleName was cancelled"

    final override fun resumeWith(result: Result<T>) {
        val state = makeCompletingOnce(result.toState())
        // Children are still running, so completion finishes later and resumeInternal is not
        // called here.
        if (state === COMPLETING_WAITING_CHILDREN) return
        resumeInternal(state)
    }

    protected open fun resumeInternal(lastState: Any?) {
        afterCompletion(lastState)
    }

    internal final override fun handleOnCompletionException(exception: Throwable) {
        handleCoroutineException(context, exception)
    }

    fun <R> start(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
        // Starts block with receiver in the given start mode, with this coroutine as its
        // completion.
        start(block, receiver, this)
    }
}
