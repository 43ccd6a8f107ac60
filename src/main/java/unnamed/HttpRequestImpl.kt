package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Holds a request's method, url, body, headers and attributes as copied from HttpRequestData at
 * construction.
 */
open class HttpRequestImpl(call: HttpClientCall, data: HttpRequestData) : HttpRequest {
    override val call: HttpClientCall = call

    /**
     * Only this value is read through the call on each access instead of being stored.
     */
    override val executionContext: CoroutineContext
        get() = call.executionContext

    override val method: HttpMethod = data.method

    override val url: Url = data.url

    val body: RequestBody = data.body

    override val headers: Headers = data.headers

    override val attributes: Attributes = data.attributes
}
