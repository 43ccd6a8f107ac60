/*
 * Extension functions that wrap a response in a new call object holding the given body content,
 * the original request and the original response.
 */
package unnamed

public fun BaseHttpResponse.wrapWithContent(content: ResponseBodyData): BaseHttpResponse =
    WrappedHttpClientCall(
        request = this.request(),
        responseBody = content,
        response = this
    )

public fun HttpResponse.wrapWithContent(content: ResponseBodyData): HttpResponse =
    ForwardingResponse(
        request = this.request(),
        responseBody = content,
        response = this
    )
