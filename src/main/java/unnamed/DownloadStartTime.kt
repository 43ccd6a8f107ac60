package unnamed

/** When a profile started downloading an asset (kept as JSON in `asset_download`). */
data class DownloadStartTime(val profileId: Long, val downloadStartTimeInMillis: Long)
