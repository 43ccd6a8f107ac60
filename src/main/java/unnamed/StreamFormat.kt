package unnamed

/**
 * Container format of a stream; UcVideoPlayer builds a DASH or an HLS source from it.
 */
enum class StreamFormat {
    DASH, HLS
}
