package unnamed

/**
 * Download settings: the video quality (bitrate) used for downloads.
 */
interface DownloadSettings {
    fun getVideoQuality(): Int

    fun setVideoQuality(quality: Int)
}
