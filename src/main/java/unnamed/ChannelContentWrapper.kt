/*
 * Wraps a request body so that its content type, length, headers and info are reported unchanged,
 * while channel() returns a different ResponseBodyData supplied by the caller.
 */
package unnamed

class ChannelContentWrapper(private val originalContent: RequestBody, channel: ResponseBodyData) : RequestBody.Content() {
    private val contentType: ContentType
    private val contentLength: Long?
    private val headers: Headers
    private val info: ContentInfo
    private val channel: ResponseBodyData

    /**
     * Metadata is read from the original once, at construction; later changes to it are not
     * reflected.
     */
    init {
        contentType = originalContent.contentType()
        contentLength = originalContent.contentLength()
        info = originalContent.contentInfo()
        headers = originalContent.headers()
        this.channel = channel
    }

    public override fun contentType(): ContentType {
        return contentType
    }

    public override fun contentLength(): Long? {
        return contentLength
    }

    public override fun headers(): Headers? {
        return headers
    }

    public override fun contentInfo(): ContentInfo? {
        return info
    }

    public override fun channel(): ResponseBodyData {
        return channel
    }
}
