package unnamed

import kotlin.text.Charsets.UTF_8
import unnamed.MediaType.Companion.toMediaTypeOrNull

abstract class RequestBody {
    //表示HTTP Body的媒体类型
    abstract fun contentType(): MediaType?

    /**
     * Returns the number of bytes that will be written to [sink] in a call to [writeTo],
     * or -1 if that count is unknown.
     */
    open fun contentLength(): Long = -1L

    //由子类实现，用于向sink写入Body
    abstract fun writeTo(sink: BufferedSink)

    /**
     * Returns true if this body expects at most one call to [writeTo].
     */
    open fun isOneShot(): Boolean = false

    open fun isDuplex(): Boolean = false



    companion object {

        /**
         * @param contentType 媒体类型
         * @param content     ByteArray内容
         */
        @JvmStatic
        fun createFromBytes(contentType: MediaType?,content: ByteArray): RequestBody {
            // Sends the whole array, from offset 0 for content.size bytes.
            return fromBytesRange(contentType,content)
        }

        /**
         * @param contentType 媒体类型
         * @param content     String内容
         */
        @JvmStatic
        fun createFromString(contentType: MediaType?, content: String): RequestBody {
            return encodeString(content,contentType)
        }

        /**
         * @param contentType 媒体类型
         * @param content     [ByteString]内容
         */
        @JvmStatic
        fun create(contentType: MediaType?, content: ByteString): RequestBody {
            return fromSource(content,contentType)
        }

        internal fun fromSource(source: ByteString,contentType:MediaType?): RequestBody = SourceRequestBody(contentType,source)

        /**
         * @param contentType 媒体类型
         * @param content     [ByteArray]类型
         * @param offset      起始位置
         * @param byteCount   长度
         */
        internal fun fromBytesRange(contentType: MediaType?, content: ByteArray, offset: Int=0, byteCount: Int=content.size): RequestBody = fromByteArray(content,contentType,offset,byteCount)

        //封装[SourceRequestBody]类，主要负责写入Body
        private class SourceRequestBody(private val contentType: MediaType?, private val source: ByteString): RequestBody() {

            // Reported length always equals the bytes writeTo sends, so it is never -1 here.
            override fun contentLength(): Long = source.size.toLong()

            override fun contentType(): MediaType? = contentType

            override fun writeTo(sink: BufferedSink) {
                sink.write(source)
            }
        }

        //封装[ByteArrayRequestBody]类，主要负责写入Body
        private class ByteArrayRequestBody(private val contentType: MediaType?, private val byteCount: Int,private val content: ByteArray, private val offset: Int) : RequestBody() {
            override fun contentLength(): Long = byteCount.toLong()

            override fun contentType(): MediaType? = contentType

            override fun writeTo(sink: BufferedSink) {
                // Only the slice from offset for byteCount bytes is written, matching
                // contentLength.
                sink.write(content, offset, byteCount)
            }
        }

        /**
         * Returns a new request body that transmits this string. If [contentType] lacks a
         * charset, this will use UTF-8.
         */
        internal fun encodeString(str: String,contentType: MediaType?): RequestBody {
            // A charset in contentType is used to encode. Without one, UTF-8 is used and ";
            // charset=utf-8" is added to the type so the header matches the bytes. A null
            // contentType stays null and gets UTF-8.
            var type = contentType
            var charset = UTF_8
            if (contentType != null) {
                contentType.charset()?.let {
                    charset = it
                } ?:let {
                    // If the combined string does not parse, the body is sent with a null type.
                    type = "$contentType; charset=utf-8".toMediaTypeOrNull()
                }
            }
            val bytes = str.toByteArray(charset)
            return bytes.size.let {
                fromByteArray(bytes,type,0,it)
            }
        }

        internal fun fromByteArray(content: ByteArray, contentType: MediaType?=null, offset: Int=0, byteCount: Int=content.size): RequestBody {
            // The range is checked against the array size when the body is created, so a bad
            // offset or count fails here rather than at writeTo.
            checkOffsetAndCount(content.size.toLong(), offset.toLong(), byteCount.toLong())
            return ByteArrayRequestBody(contentType, byteCount, content, offset)
        }

    }
}
