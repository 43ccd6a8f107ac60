/*
 * Appends request headers; setHeader skips null values and otherwise appends value.toString().
 */
package unnamed

public fun HeadersBuilderScope.setHeader(key: String, value: Any?) {
    value?.let { headers().append(key, value.toString()) }
}

public fun HeadersBuilderScope.setContentTypeHeader(contentType: ContentType) {
    headers().append(HeaderNames.contentType, contentType.toString())
}
