package unnamed

/**
 * Data of an HTTP request.
 * @property url request url
 * @property method http method
 * @property headers http headers
 * @property body body of the request
 * @property executionContext the [Job] of the call
 * @property attributes extended options of the request
 */
public class HttpRequestData(
    public val url: Url,
    public val method: HttpMethod,
    public val headers: Headers,
    public val body: OutgoingContent,
    public val executionContext: Job,
    public val attributes: Attributes
) {
    /** Capability keys stored in [attributes]. */
    public val attributeKeys: Set<HttpClientEngineCapability<*>> =
        attributes.getOrNull(AttributeKeysKey)?.keys ?: setOf()

    /**
     * Returns null when no capability map is stored or the key is absent; the cast is unchecked.
     */
    public fun <T : Any> getCapabilityOrNull(key: HttpClientEngineCapability<T>): T? =
        attributes.getOrNull(AttributeKeysKey)?.get(key) as T?

    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"
}
