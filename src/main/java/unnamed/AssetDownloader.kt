package unnamed

import com.google.android.exoplayer2.MediaItem
import com.uc.android.model.vod.VodAssetDetailed

/**
 * Downloads VOD assets one at a time (an asset's download id is its asset id): queueing, state,
 * removal, progress listeners and the media item of a finished download.
 */
interface AssetDownloader {
    suspend fun download(asset: VodAssetDetailed)

    suspend fun removeAsset(id: Long)

    suspend fun clearAllData()

    suspend fun isPending(id: Long): Boolean

    fun isDownloading(id: Long): Boolean

    fun isInProgress(id: Long): Boolean

    fun isDownloaded(id: Long): Boolean

    fun isFailed(id: Long): Boolean

    fun getMediaItem(id: Long): MediaItem?

    fun addListener(listener: ProgressListener)

    fun removeListener(listener: ProgressListener)
}
