package unnamed

import com.google.android.exoplayer2.MediaItem

/** The media item of a downloaded VOD asset, played from the download cache; null when it is not downloaded. */
interface MediaItemProvider {
    fun getMediaItem(assetId: Long?): MediaItem?
}
