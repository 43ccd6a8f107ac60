/*
 * Response that copies status, headers, timestamps and extensions from another response but serves
 * a given byte array as its body, with a fresh Job added to the coroutine context.
 */
package unnamed

class WrappedResponse(
    private val call: BufferedBodyResponse,
    body: ByteArray,
    origin: HttpResponse
) : HttpResponse() {

    private val job = Job()

    override val status: HttpStatusCode = origin.status
    override val headers: Attributes = origin.headers
    override val requestTime: GMTDate = origin.requestTime
    override val responseTime: GMTDate = origin.responseTime
    override val extensions: Headers = origin.extensions

    override val coroutineContext = origin.coroutineContext + job

    override val body: ResponseBodyData = ByteBodies.fromBytes(body)

    override fun getCall() = call
}
