package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Chooses DebugPipeline when debugging is forced globally or the caller asks for it, and
 * StandardPipeline otherwise.
 */
public fun <TSubject : Any, TContext : Any> createPipeline(
    context: TContext,
    interceptors: List<Interceptor<Pipeline<TSubject, TContext>, TSubject, Continuation<Unit>, Any?>>,
    subject: TSubject,
    coroutineContext: CoroutineContext,
    debugMode: Boolean
): Pipeline<TSubject, TContext> = if (PipelineSettings.isDebugPipelineForced() || debugMode) {
    DebugPipeline(context, interceptors, subject, coroutineContext)
} else {
    // StandardPipeline takes the subject before the context and is not given coroutineContext.
    StandardPipeline(subject, context, interceptors)
}
