package unnamed

import com.uc.android.model.api.Item
import kotlinx.coroutines.flow.Flow

/**
 * The stored downloads: a profile's downloaded assets with their download progress, and the
 * sizes and progress the downloader records.
 */
interface DownloadRepository {
    fun observeDownloadProgress(profileId: Long): Flow<List<Item>>

    /** The profile's downloads as the downloads list shows them. */
    fun getDownloadables(profileId: Long): Flow<List<Downloadable>>

    suspend fun deleteAllAssets(profileId: Long)

    suspend fun updateDownloadedBytes(assetId: Long, bytes: Long)

    suspend fun updateProgress(assetId: Long, progress: Float)

    /** Bytes of all downloaded assets. */
    suspend fun getDownloadedBytes(): Long
}
