package unnamed

/**
 * One profile's download of one VOD asset.
 */
data class DownloadRequest(val assetId: Long, val profileId: Long)
