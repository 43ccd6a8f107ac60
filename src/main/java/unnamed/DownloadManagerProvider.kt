package unnamed

import com.uc.android.model.vod.VodAssetDetailed
import unnamed.Downloads.DownloadState

/**
 * Download-to-go of VOD assets: start, state, size and removal of a profile's copy, and progress
 * reports to listeners.
 */
interface DownloadManagerProvider {
    enum class DownloadStartResult { STARTED, INSUFFICIENT_STORAGE }

    suspend fun startDownload(asset: VodAssetDetailed, profileId: Long): DownloadStartResult

    suspend fun getStatus(request: DownloadRequest): DownloadState

    /** Size of the downloaded data of the asset, in bytes. */
    suspend fun fileSizeOf(assetId: Long): Long

    suspend fun remove(request: DownloadRequest)

    fun addProgressListener(listener: ProgressListener)

    fun removeProgressListener(listener: ProgressListener)
}
