/*
 * Wraps an existing HttpResponse: call and content come from the constructor, and headers,
 * timestamps, version and status are read from origin on each access. The context is copied from
 * origin once, at construction.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class ForwardingResponse(
    override val call: BaseHttpResponse,
    override val content: ResponseBodyData,
    private val origin: HttpResponse,
) : HttpResponse() {
    override val context: CoroutineContext = origin.context
    override val headers: Headers
        get() = origin.headers
    override val requestTime: ResponseTimestamp
        get() = origin.requestTime
    override val responseTime: ResponseTimestamp
        get() = origin.responseTime
    override val version: ProtocolVersion
        get() = origin.version
    override val status: ResponseStatus
        get() = origin.status
}
