package unnamed

/**
 * Query parameters of the DRM token request (GET v1/drm) for one stream.
 */
object DrmHeaders {
    fun create(mediaItem: MediaItem, deviceNumber: String): Map<String, String> {
        val query = linkedMapOf("deviceNumber" to deviceNumber)
        mediaItem.channelId?.let { query["channelId"] = it.toString() }
        mediaItem.contentId?.let { query["contentId"] = it }
        return query
    }
}
