package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes the continuation with the job's final state once the job completes. */
class ContinuationHandler<T>(
    val continuation: ResumableContinuation<T>
) : CompletionNode() {
    override fun invoke(cause: Throwable?) {
        // On completion, a failed job resumes with its stored cause; any other state resumes with
        // the unwrapped value.
        when (val state = job.state) {
            is FailedState -> continuation.resumeWithException(state.cause)
            else -> continuation.resume(unwrapState(state) as T)
        }
    }
}
