package unnamed

/**
 * Gives the HTTP headers of one licence request (the DRM session of a stream).
 */
interface RequestPropertiesStrategy {
    suspend fun createRequestProperties(): Map<String, String>
}
