package unnamed

/**
 * A resolved stream: what the players, the stats and the cast controller need to play it.
 * drmConfig is the licence URL given with the stream; null uses the service provider's.
 */
data class MediaItem @JvmOverloads constructor(
    val id: String,
    val url: String,
    val streamFormat: StreamFormat = StreamFormat.HLS,
    val category: MediaCategory = MediaCategory.TV,
    val contentId: String? = null,
    val channelId: Long? = null,
    val startTime: Long? = null,
    val drmConfig: String? = null,
    val watermark: String? = null,
    val streamType: StreamType? = null,
    val publishingPoint: String? = null,
    val hasDrm: Boolean = false,
    val hasAaChannel: Boolean = false,
) {
    /** MIME type of the stream, as the cast receiver wants it. */
    val contentType: String
        get() = if (streamFormat == StreamFormat.HLS) "application/vnd.apple.mpegurl" else "application/dash+xml"

    companion object {
        @JvmStatic
        fun withStartTime(item: MediaItem, startTime: Long?): MediaItem = item.copy(startTime = startTime)
    }
}
