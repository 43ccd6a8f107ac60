package unnamed

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.MimeTypes
import com.uc.android.model.api.Item
import com.uc.android.model.vod.VodAssetDetailed
import com.ug.eon.android.R
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.Downloads.DownloadState

/**
 * Download-to-go of VOD assets on the ExoPlayer download manager: each profile's copy of an asset
 * is one download (id "<profileId>_<assetId>") of the asset's HLS stream into [cache], which the
 * player reads for offline playback.
 */
class VodDownloads(context: Context) : DownloadManagerProvider, DownloadRepository, AssetResourceProvider,
    CatalogueRepository, MediaItemProvider {

    private val appContext = context.applicationContext
    private val databaseProvider = StandaloneDatabaseProvider(appContext)
    val cache: Cache = SimpleCache(File(appContext.filesDir, "vod_downloads"), NoOpCacheEvictor(), databaseProvider)
    private val manager = DownloadManager(appContext, databaseProvider, cache, DefaultHttpDataSource.Factory(),
        Executors.newFixedThreadPool(2))
    private val progressListeners = CopyOnWriteArrayList<ProgressListener>()

    init {
        manager.addListener(object : DownloadManager.Listener {
            override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
                val assetId = assetIdOf(download.request.id)
                progressListeners.forEach { it.onTaskProgress(assetId, download.percentDownloaded.toInt()) }
            }
        })
        manager.resumeDownloads()
    }

    private fun downloadId(assetId: Long, profileId: Long) = "${profileId}_$assetId"

    private fun assetIdOf(downloadId: String) = downloadId.substringAfter('_')

    private fun activeProfileId() = GuideViewModel().activeProfileId

    private fun find(assetId: Long, profileId: Long = activeProfileId()): Download? =
        manager.downloadIndex.getDownload(downloadId(assetId, profileId))

    override suspend fun startDownload(asset: VodAssetDetailed, profileId: Long): DownloadManagerProvider.DownloadStartResult {
        if (appContext.filesDir.usableSpace < MIN_FREE_BYTES) {
            return DownloadManagerProvider.DownloadStartResult.INSUFFICIENT_STORAGE
        }
        val request = com.google.android.exoplayer2.offline.DownloadRequest.Builder(
            downloadId(asset.id, profileId), Uri.parse(MediaItemMapper.toMediaItem(asset).url))
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .setData(asset.title?.toByteArray() ?: ByteArray(0))
            .build()
        manager.addDownload(request)
        return DownloadManagerProvider.DownloadStartResult.STARTED
    }

    override suspend fun getStatus(request: DownloadRequest): DownloadState =
        stateOf(find(request.assetId, request.profileId))

    override suspend fun fileSizeOf(assetId: Long): Long = find(assetId)?.bytesDownloaded ?: 0L

    override suspend fun remove(request: DownloadRequest) {
        manager.removeDownload(downloadId(request.assetId, request.profileId))
    }

    override fun addProgressListener(listener: ProgressListener) {
        progressListeners.add(listener)
    }

    override fun removeProgressListener(listener: ProgressListener) {
        progressListeners.remove(listener)
    }

    /** The profile's downloads (id, progress in percent, state), again on every change. */
    override fun observeDownloadProgress(profileId: Long): Flow<List<Item>> = callbackFlow {
        fun send() {
            val items = ArrayList<Item>()
            manager.downloadIndex.getDownloads().use { cursor ->
                while (cursor.moveToNext()) {
                    val download = cursor.download
                    if (download.request.id.startsWith("${profileId}_")) {
                        items.add(Item(id = assetIdOf(download.request.id).toLong(),
                            downloadProgress = download.percentDownloaded, downloadState = stateOf(download)))
                    }
                }
            }
            trySend(items)
        }
        val listener = object : DownloadManager.Listener {
            override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) = send()
            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) = send()
        }
        manager.addListener(listener)
        send()
        awaitClose { manager.removeListener(listener) }
    }

    override suspend fun getDownloadButtonText(assetId: Long): String = StringResources.getString(
        when (stateOf(find(assetId))) {
            DownloadState.IN_PROGRESS, DownloadState.QUEUED -> "details_screen_download_in_progress"
            DownloadState.DOWNLOADED -> "details_screen_download_completed"
            else -> "general_download"
        })

    override suspend fun getAssetStateIconForDownloadsScreen(assetId: Long): Int = when (stateOf(find(assetId))) {
        DownloadState.IN_PROGRESS -> R.string.iconDownloadProgress
        DownloadState.QUEUED -> R.string.iconDownloadQueue
        DownloadState.DOWNLOADED -> R.string.iconPlay
        DownloadState.PAUSED -> R.string.iconPause
        else -> R.string.iconDownloadAvailable
    }

    override suspend fun getAssetStateIconForVodDetailsScreen(assetId: Long): Int = when (stateOf(find(assetId))) {
        DownloadState.IN_PROGRESS -> R.string.iconDownloadProgress
        DownloadState.QUEUED -> R.string.iconDownloadQueue
        DownloadState.DOWNLOADED -> R.string.iconDownloadComplete
        DownloadState.PAUSED -> R.string.iconStbPause
        else -> R.string.iconDownloadAvailable
    }

    override suspend fun getAssetStateIconColorForEpisodeCard(assetId: Long): Int =
        if (stateOf(find(assetId)) == DownloadState.IN_PROGRESS) R.string.textActive else R.string.textRegular

    override fun isAvailable(id: Long): Boolean = find(id)?.state == Download.STATE_COMPLETED

    override fun getSource(id: Long): MediaItem = find(id)!!.request.toMediaItem()

    override fun getMediaItem(assetId: Long?): MediaItem? = assetId?.takeIf { isAvailable(it) }?.let { getSource(it) }

    private fun stateOf(download: Download?): DownloadState = when (download?.state) {
        Download.STATE_QUEUED -> DownloadState.QUEUED
        Download.STATE_DOWNLOADING, Download.STATE_RESTARTING -> DownloadState.IN_PROGRESS
        Download.STATE_STOPPED -> DownloadState.PAUSED
        Download.STATE_FAILED -> DownloadState.FAILED
        Download.STATE_COMPLETED -> DownloadState.DOWNLOADED
        else -> DownloadState.NA
    }

    companion object {
        /** Downloads start only while this much storage is free. */
        private const val MIN_FREE_BYTES = 500L * 1024 * 1024
    }
}
