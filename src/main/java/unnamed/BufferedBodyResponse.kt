/*
 * Wraps an already received response and its body bytes as a completed call, so reading the body
 * just returns those stored bytes.
 */
package unnamed

// Call whose response body is already held in memory.
class BufferedBodyResponse(
    client: HttpClient,
    request: HttpRequest,
    response: HttpResponse,
    responseBody: ByteArray
) : BaseHttpResponse(client) {
    val body = responseBody
    override val isCompleted = true

    init {
        attachRequest(RequestSetup(this, request))
        attachResponse(WrappedResponse(this, responseBody, response))
    }

    override suspend fun readBody(): ResponseBodyData {
        return ByteBodies.fromBytes(body)
    }
}
