/*
 * Builds a response object tied to client whose request and response forward to originCall's, with
 * the response wrapper also given content.
 */
package unnamed

class WrappedHttpClientCall(
    client: HttpClient,
    content: ResponseBodyData,
    originCall: BaseHttpResponse
) : BaseHttpResponse(client) {

    init {
        this.setRequest(ForwardingRequest(this, originCall.request()))

        this.setResponse(ForwardingResponse(this, content, originCall.response()))
    }
}
