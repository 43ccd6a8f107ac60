package unnamed

import java.nio.charset.Charset

/**
 * Represents a content converter to be able to serialize/deserialize messages
 */
interface ContentConverter {

    /**
     * Serialize value to body
     */
    suspend fun serialize(contentType: ContentType, charset: Charset, typeInfo: TypeInfo, value: Any?): RequestBody?

    /**
     *  Deserialize body to class
     */
    suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, content: ResponseBodyData): Any?
}
