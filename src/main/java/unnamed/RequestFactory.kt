package unnamed

abstract class RequestFactory {

    /**
     * Get base URL of all the requests.
     */
    abstract val baseUrl: String

    /**
     * Get the body converter.
     */
    abstract val converter: BodyConverter

    /**
     * Get retry policy for requests.
     */
    abstract val retryPolicy: RetryPolicy

    /**
     * Return a new request builder.
     */
    fun newBuilder() = RequestBuilder().apply {
        // Every builder starts with the JSON content type already set.
        setContentType(ContentType.JSON)
    }

}
