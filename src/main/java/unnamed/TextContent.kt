/*
 * Request body holding text that is encoded once at construction, using the charset parsed from
 * the content type or UTF-8 when none is found; the content length is the encoded byte count, not
 * the character count.
 */
package unnamed

class TextContent(
    private val text: String,
    private val contentType: ContentType,
    private val status: HttpStatusCode? = null
) : RequestContent.RequestBody() {

    private val bytes: ByteArray

    init {
        val charset = parseCharset(getContentType()) ?: Charsets.UTF_8
        bytes = if (charset == Charsets.UTF_8) {
            text.encodeToByteArray()
        } else {
            charset.newEncoder().encodeToByteArray(text, 0, text.length)
        }
    }

    override fun getContentLength(): Long = bytes.size.toLong()

    override fun getContentType(): ContentType = contentType

    override fun getStatus(): HttpStatusCode? = status

    override fun getBytes(): ByteArray = bytes

    override fun toString(): String = "TextContent[${getContentType()}] \"${text.take(30)}\""
}
