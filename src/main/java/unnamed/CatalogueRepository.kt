package unnamed

import com.google.android.exoplayer2.MediaItem

/**
 * The downloaded (offline) copies of VOD assets: whether one is complete, and the media item that
 * plays it from the download cache.
 */
interface CatalogueRepository {
    fun isAvailable(id: Long): Boolean

    fun getSource(id: Long): MediaItem
}
