package unnamed

import com.google.android.exoplayer2.MediaItem
import com.uc.android.model.api.Item
import com.uc.android.model.vod.VodAssetDetailed
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import unnamed.Downloads.DownloadState

/**
 * The profiles' downloaded VOD assets: which profiles keep each asset, its details, size and
 * progress, and the queue of assets waiting for [AssetDownloader] (the asset id is the download id).
 * Storage is checked by [AssetChecker] before a download starts.
 */
class AssetDownloadRepository : DownloadManagerProvider, DownloadRepository, CatalogueRepository,
    AssetQueueRepository, MediaItemProvider, KoinHolder {

    private class Record(val asset: VodAssetDetailed, val profileIds: MutableSet<Long>) {
        @Volatile var bytes = 0L
        @Volatile var progress = 0f
    }

    private val downloader: AssetDownloader by lazy { getKoin().get<AssetDownloader>() }
    private val storage: AssetChecker by lazy { getKoin().get<AssetChecker>() }
    private val records = ConcurrentHashMap<Long, Record>()
    private val queue = CopyOnWriteArrayList<Long>()
    private val changes = MutableStateFlow(0)
    private val progressListener = ProgressListener { _, _ -> changed() }
    private var listening = false

    private fun changed() {
        changes.value++
    }

    override suspend fun startDownload(asset: VodAssetDetailed, profileId: Long): DownloadManagerProvider.DownloadStartResult {
        if (!storage.hasEnoughStorageToDownload(asset)) {
            return DownloadManagerProvider.DownloadStartResult.INSUFFICIENT_STORAGE
        }
        records.getOrPut(asset.id) { Record(asset, ConcurrentHashMap.newKeySet()) }.profileIds.add(profileId)
        changed()
        downloader.download(asset)
        return DownloadManagerProvider.DownloadStartResult.STARTED
    }

    override suspend fun getStatus(request: DownloadRequest): DownloadState = getAssetState(request)

    suspend fun getAssetState(request: DownloadRequest): DownloadState {
        val id = request.assetId
        return when {
            records[id]?.profileIds?.contains(request.profileId) != true -> DownloadState.NA
            downloader.isDownloaded(id) -> DownloadState.DOWNLOADED
            downloader.isFailed(id) -> DownloadState.FAILED
            downloader.isInProgress(id) || downloader.isDownloading(id) -> DownloadState.IN_PROGRESS
            else -> DownloadState.QUEUED
        }
    }

    override suspend fun fileSizeOf(assetId: Long): Long = records[assetId]?.bytes ?: 0L

    /** Drops the profile's copy; the files go when no profile keeps the asset. */
    override suspend fun remove(request: DownloadRequest) {
        val record = records[request.assetId] ?: return
        record.profileIds.remove(request.profileId)
        if (record.profileIds.isEmpty()) {
            records.remove(request.assetId)
            downloader.removeAsset(request.assetId)
        }
        changed()
    }

    override fun addProgressListener(listener: ProgressListener) = downloader.addListener(listener)

    override fun removeProgressListener(listener: ProgressListener) = downloader.removeListener(listener)

    /** The profile's downloads (asset details, progress in percent, state), again on every change. */
    override fun observeDownloadProgress(profileId: Long): Flow<List<Item>> {
        if (!listening) {
            listening = true
            downloader.addListener(progressListener)
        }
        return changes.map {
            records.filterValues { profileId in it.profileIds }.map { (id, record) ->
                val asset = record.asset
                Item(id = id, title = asset.title, images = asset.images, duration = asset.duration,
                    seasonNumber = asset.seasonNumber, seriesTitle = asset.seriesTitle,
                    downloadProgress = if (downloader.isDownloaded(id)) 100f else record.progress,
                    downloadState = getAssetState(DownloadRequest(id, profileId)))
            }
        }
    }

    override suspend fun deleteAllAssets(profileId: Long) {
        records.values.forEach { it.profileIds.remove(profileId) }
        records.values.removeIf { it.profileIds.isEmpty() }
        changed()
    }

    override suspend fun updateDownloadedBytes(assetId: Long, bytes: Long) {
        records[assetId]?.bytes = bytes
        changed()
    }

    override suspend fun updateProgress(assetId: Long, progress: Float) {
        records[assetId]?.progress = progress
        changed()
    }

    override suspend fun getDownloadedBytes(): Long = records.values.sumOf { it.bytes }

    override fun isAvailable(id: Long): Boolean = records.containsKey(id) && downloader.isDownloaded(id)

    override fun getSource(id: Long): MediaItem = downloader.getMediaItem(id)!!

    override fun getMediaItem(assetId: Long?): MediaItem? = assetId?.takeIf { isAvailable(it) }?.let { getSource(it) }

    override suspend fun enqueue(assetId: Long) {
        queue.addIfAbsent(assetId)
    }

    override suspend fun getNextDownload(): VodAssetDetailed? = queue.firstNotNullOfOrNull { records[it]?.asset }

    override suspend fun isQueued(assetId: Long): Boolean = queue.contains(assetId)

    override suspend fun remove(assetId: Long) {
        queue.remove(assetId)
    }

    override suspend fun clear() {
        queue.clear()
    }
}
