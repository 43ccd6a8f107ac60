/*
 * Wraps a fixed byte array as a request body. It reports the array size as the content length and
 * returns the optional content type and status as given.
 */
package unnamed

public class ByteArrayContent(
    private val bytes: ByteArray,
    private val contentType: ContentType? = null,
    private val status: StatusCode? = null
) : RequestBody.ByteArrayBody() {
    override val contentLength: Long get() = bytes.size.toLong()

    override fun getContentType(): ContentType? = contentType

    override fun getStatus(): StatusCode? = status

    override fun getBytes(): ByteArray = bytes
}
