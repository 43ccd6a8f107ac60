/*
 * Builds the coroutine context for one request and rejects requests that carry restricted header
 * names. buildCallContext makes a call job that is a child of the given parent job and, when the
 * calling coroutine has a job of its own, links the two. checkRequestHeaders is the public entry
 * to the internal header check.
 */
package unnamed

import io.ktor.http.UnsafeHeaderException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

public val CallContextKey: CoroutineName = CoroutineName("call-context")

public val ClientConfigKey: AttributeKey<ClientConfig<*>> =
    AttributeKey("client-config")

public suspend fun HttpRequestBuilder.buildCallContext(parentJob: Job): CoroutineContext {
    val callJob = Job(parentJob)
    val callContext = executionContext + callJob + CallContextKey
    val userJob = coroutineContext[Job]
    if (userJob != null) {
        // Link the caller's job to the call job and dispose the link once the call job completes
        val handle = userJob.invokeOnCompletion(onCancelling = true, handler = UserJobCompletionHandler(callJob))
        callJob.invokeOnCompletion(DisposeOnCompletion(handle))
    }
    return callContext
}

internal fun validateHeaders(request: HttpRequestData) {
    // Every restricted name found is collected, so one exception lists them all.
    val forbiddenHeaders = request.headers.names().filter { it in HeaderNames.restrictedHeaders }
    if (forbiddenHeaders.isNotEmpty()) throw UnsafeHeaderException(forbiddenHeaders.toString())
}

public fun checkRequestHeaders(request: HttpRequestData) {
    validateHeaders(request)
}
