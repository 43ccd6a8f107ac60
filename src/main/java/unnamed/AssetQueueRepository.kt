package unnamed

import com.uc.android.model.vod.VodAssetDetailed

/** The assets waiting for their download, first in first out. */
interface AssetQueueRepository {
    suspend fun enqueue(assetId: Long)

    suspend fun getNextDownload(): VodAssetDetailed?

    suspend fun isQueued(assetId: Long): Boolean

    suspend fun remove(assetId: Long)

    suspend fun clear()
}
