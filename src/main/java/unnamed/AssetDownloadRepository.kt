/*
 * Implements the download, catalogue, queue and media-item repositories for VOD assets on top of
 * four collaborators fetched from Koin: the storage checker, the downloader, the persistence layer
 * and the database DAO for observed lists. startDownload checks storage first. It then records the
 * asset in memory and in persistence with a start time, and only after that hands it to the
 * downloader. A download's state is worked out per profile: the stored row must list the profile,
 * then the downloader's flags decide. The observed lists combine the DAO's flow with a counter
 * bumped by every progress event, so each progress tick re-emits the mapped list. The queue holds
 * only asset ids; their details come from the map that startDownload fills.
 */
package unnamed

import com.google.android.exoplayer2.MediaItem
import com.uc.android.model.api.Picture
import com.uc.android.model.api.Item
import com.uc.android.model.download.AssetDownload
import com.uc.android.model.vod.VodAssetDetailed
import com.uc.android.persistence.EonDatabase
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import unnamed.Downloads.DownloadState

/**
 * The profiles' downloaded VOD assets, recorded in the app's database through [VodAssetPersistence]
 * (which profiles keep each asset, its details, images, size and progress), and the queue of assets
 * waiting for [AssetDownloader] (the asset id is the download id). Storage is checked by
 * [AssetChecker] before a download starts.
 */
class AssetDownloadRepository : DownloadManagerProvider, DownloadRepository, CatalogueRepository,
    AssetQueueRepository, MediaItemProvider, KoinHolder {

    /**
     * Each collaborator is resolved from Koin on first access, not when the repository is
     * constructed.
     */
    private val downloader: AssetDownloader by lazy { getKoin().get<AssetDownloader>() }
    private val storage: AssetChecker by lazy { getKoin().get<AssetChecker>() }
    private val persistence: VodAssetPersistence by lazy { getKoin().get<VodAssetPersistence>() }
    private val dao: AssetDownloadDao by lazy { getKoin().get<EonDatabase>().vodAssetDao() }
    /** The details of the assets started in this run, for the queue. */
    private val assets = ConcurrentHashMap<Long, VodAssetDetailed>()
    /**
     * Asset ids in the order they were enqueued. addIfAbsent keeps each id once, and the
     * copy-on-write list lets getNextDownload iterate while other coroutines add or remove ids.
     */
    private val queue = CopyOnWriteArrayList<Long>()
    /**
     * The value itself is ignored; each increment only makes combine in downloads run the mapping
     * again with the downloader's current state.
     */
    private val changes = MutableStateFlow(0)
    /**
     * Added to the downloader on the first call to downloads, and not again while listening is
     * true.
     */
    private val progressListener = ProgressListener { _, _ -> changes.value++ }
    private var listening = false

    override suspend fun startDownload(asset: VodAssetDetailed, profileId: Long): DownloadManagerProvider.DownloadStartResult {
        // Storage is checked before anything is recorded, so a refused download leaves no row and
        // no in-memory entry.
        if (!storage.hasEnoughStorageToDownload(asset)) {
            return DownloadManagerProvider.DownloadStartResult.INSUFFICIENT_STORAGE
        }
        // This is the only place the map is filled. A queued id whose asset was not started in
        // this run is therefore passed over by getNextDownload.
        assets[asset.id] = asset
        persistence.saveVodAsset(asset, profileId)
        persistence.updateAssetDownloadStartTime(asset.id, profileId, System.currentTimeMillis())
        downloader.download(asset)
        return DownloadManagerProvider.DownloadStartResult.STARTED
    }

    override suspend fun getStatus(request: DownloadRequest): DownloadState = getAssetState(request)

    suspend fun getAssetState(request: DownloadRequest): DownloadState =
        stateOf(persistence.fetchAsset(request.assetId), request.assetId, request.profileId)

    /**
     * The checks run in this order. For example, an asset the downloader reports as both
     * downloaded and failed gives DOWNLOADED. A missing row, or one that does not list the
     * profile, gives NA whatever the downloader says.
     */
    private fun stateOf(download: AssetDownloadEntity?, id: Long, profileId: Long): DownloadState = when {
        download?.profileIds?.contains(profileId) != true -> DownloadState.NA
        downloader.isDownloaded(id) -> DownloadState.DOWNLOADED
        downloader.isFailed(id) -> DownloadState.FAILED
        downloader.isInProgress(id) || downloader.isDownloading(id) -> DownloadState.IN_PROGRESS
        else -> DownloadState.QUEUED
    }

    /**
     * Gives 0 when no row exists for the asset.
     */
    override suspend fun fileSizeOf(assetId: Long): Long = persistence.fetchAsset(assetId)?.bytes ?: 0L

    /** Drops the profile's copy; the files go when no profile keeps the asset. */
    override suspend fun remove(request: DownloadRequest) {
        persistence.removeAsset(request.assetId, request.profileId)
        if (persistence.fetchAsset(request.assetId) == null) {
            downloader.removeAsset(request.assetId)
        }
    }

    override fun addProgressListener(listener: ProgressListener) = downloader.addListener(listener)

    override fun removeProgressListener(listener: ProgressListener) = downloader.removeListener(listener)

    /** The profile's downloads (asset details, progress in percent, state), again on every change. */
    override fun observeDownloadProgress(profileId: Long): Flow<List<Item>> = downloads(profileId).map { downloads ->
        downloads.map {
            Item(id = it.id, title = it.title, images = it.images, duration = it.duration, seasonNumber = it.season,
                seriesTitle = it.vodAsset?.seriesTitle, downloadProgress = it.downloadProgress, downloadState = it.state)
        }
    }

    override fun getDownloadables(profileId: Long): Flow<List<Downloadable>> = downloads(profileId)

    /** The profile's downloads from the database, with the downloader's state, again on every change. */
    private fun downloads(profileId: Long): Flow<List<AssetDownload>> {
        if (!listening) {
            listening = true
            downloader.addListener(progressListener)
        }
        // The DAO flow emits when the table changes and changes emits on each progress event;
        // either one re-runs the mapping below for the latest rows.
        return combine(dao.getAssetDownloadsByProfileId(profileId), changes) { downloads, _ ->
            downloads.mapNotNull { details ->
                val download = details.assetDownload ?: return@mapNotNull null
                val entity = details.vodAsset
                val id = download.assetId
                // Rebuilds the asset from its stored columns. A missing vod_asset row gives null
                // titles and 0 for the numeric fields.
                val asset = VodAssetDetailed().also {
                    it.id = id
                    it.title = entity?.title
                    it.duration = entity?.duration ?: 0
                    it.images = details.pictures.map { picture -> picture.toPicture() }
                    it.seriesId = entity?.seriesId ?: 0L
                    it.seriesTitle = entity?.seriesTitle
                    it.seasonNumber = entity?.seasonNumber ?: 0
                    it.watchProgress = entity?.watchProgress ?: 0
                }
                // The third argument is 1 when the row has a series id and 0 otherwise. A finished
                // download reports 100 percent, whatever progress was last stored.
                AssetDownload(asset, download.bytes, if (download.seriesId == null) 0 else 1, stateOf(download, id, profileId),
                    if (downloader.isDownloaded(id)) 100f else download.progress, download.profileIds, download.downloadStartTimes)
            }
        }
    }

    private fun PictureEntity.toPicture() = Picture().also {
        it.height = height
        it.width = width
        it.path = path
        // Enum names are stored as strings. A null column stays null, and a name not in the enum
        // makes valueOf throw IllegalArgumentException.
        it.size = size?.let(Picture.Size::valueOf)
        it.type = type?.let(Picture.Type::valueOf)
        it.mode = mode?.let(Picture.Mode::valueOf)
    }

    override suspend fun deleteAllAssets(profileId: Long) = persistence.clearProfileAssets(profileId)

    override suspend fun updateDownloadedBytes(assetId: Long, bytes: Long) = persistence.updateDownloadedBytes(assetId, bytes)

    override suspend fun updateProgress(assetId: Long, progress: Float) = persistence.updateProgress(assetId, progress)

    override suspend fun getDownloadedBytes(): Long = persistence.getDownloadedBytesTotal()

    override fun isAvailable(id: Long): Boolean = downloader.isDownloaded(id)

    /**
     * The non-null assertion throws if the downloader has no item, so callers check isAvailable
     * first, as getMediaItem does.
     */
    override fun getSource(id: Long): MediaItem = downloader.getMediaItem(id)!!

    override fun getMediaItem(assetId: Long?): MediaItem? = assetId?.takeIf { isAvailable(it) }?.let { getSource(it) }

    override suspend fun enqueue(assetId: Long) {
        // A duplicate id is ignored, so the id keeps its first place in the queue.
        queue.addIfAbsent(assetId)
    }

    /**
     * Scans in queue order and returns the first id that has stored details; the id stays queued
     * until remove or clear.
     */
    override suspend fun getNextDownload(): VodAssetDetailed? = queue.firstNotNullOfOrNull { assets[it] }

    override suspend fun isQueued(assetId: Long): Boolean = queue.contains(assetId)

    override suspend fun remove(assetId: Long) {
        queue.remove(assetId)
    }

    override suspend fun clear() {
        queue.clear()
    }
}
