package unnamed

/**
 * Download-to-go state of a VOD asset as the lists show it.
 */
object Downloads {
    enum class DownloadState {
        NA, QUEUED, IN_PROGRESS, PAUSED, FAILED, DOWNLOADED
    }
}
