/*
 * Tracks ExoPlayer downloads for VOD assets in a map keyed by request id, seeded from the download
 * index and refreshed by DownloadManager callbacks. New assets go into a queue repository. A
 * single DownloadSession is started for the next queued asset only while no tracked download is in
 * STATE_DOWNLOADING, and the idle callback retries that step. Changes persist bytes and percent
 * progress and, while a download is downloading, re-poll every second to notify listeners on the
 * main dispatcher.
 */
package unnamed

import android.util.Log
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.uc.android.model.vod.VodAssetDetailed
import com.uc.android.player.download.AssetDownloadService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.Context
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class SessionsManager(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val httpDataSourceFactory: HttpDataSource.Factory,
    downloadManager: DownloadManager,
    private val vodAssetRepository: DownloadRepository,
    private val assetQueueRepository: AssetQueueRepository,
    private val profileUtil: GuideViewModel,
) : AssetDownloader {

    /**
     * Copy-on-write set, so listeners can be added or removed while callbacks iterate it on other
     * threads.
     */
    private val listeners: CopyOnWriteArraySet<ProgressListener> = CopyOnWriteArraySet<ProgressListener>()
    /**
     * Keys are request id strings, converted to and from the Long asset id; written from IO
     * coroutines and manager callbacks.
     */
    private val sessions = ConcurrentHashMap<String, Download>()
    private val downloadIndex = downloadManager.downloadIndex
    /**
     * At most one session is held; starting a new one stops the previous one first.
     */
    private var currentSession: DownloadSession? = null
    private val listener = DownloadManagerListener()

    init {
        downloadManager.addListener(listener)
        loadDownloadIndex()
    }

    private fun loadDownloadIndex() {
        // If the index cannot be read, the error is logged and the map stays empty until
        // onDownloadChanged fills it.
        val loadedDownloads = try {
            downloadIndex.getDownloads()
        } catch (e: IOException) {
            Logger4.e(e)
            return
        }
        try {
            // use closes the cursor even if iteration throws; a repeated id overwrites the earlier
            // entry.
            loadedDownloads.use {
                while (it.moveToNext()) {
                    val download = it.download
                    sessions[download.request.id] = download
                }
            }
        } catch (e: IOException) {
            Logger4.e(e)
        }
    }

    /**
     * Does nothing when the queue is empty or a tracked download is in STATE_DOWNLOADING;
     * otherwise replaces the current session with one for the next queued asset.
     */
    private suspend fun prepareDownloadIfAvailable() = withContext(ioDispatcher) {
        val download = assetQueueRepository.getNextDownload()
        if (download == null) {
            return@withContext
        }
        val cannotDownload = hasCompletedDownloads()
        if (cannotDownload) {
            return@withContext
        }
        currentSession?.stop()
        currentSession = DownloadSession(context, download, httpDataSourceFactory, listener)
        currentSession?.start()
    }

    private fun sendRemoveCommand(
        id: Long
    ) {
        // The id string matches the keys of sessions; the map entry is dropped later, in
        // onDownloadRemoved.
        DownloadService.sendRemoveDownload(
            context,
            AssetDownloadService::class.java,
            id.toString(),  /* foreground= */
            false
        )
    }

    override suspend fun clearAllData() {
        assetQueueRepository.clear()
        vodAssetRepository.deleteAllAssets(
            profileUtil.activeProfileId
        )
        // Entries leave the map only when onDownloadRemoved fires for each removal.
        for (session in sessions) {
            sendRemoveCommand(session.value.request.id.toLong())
        }
    }

    override fun addListener(listener: ProgressListener) {
        listeners.add(listener)
    }

    override fun getMediaItem(id: Long): MediaItem? {
        // Only completed downloads yield a MediaItem; others return null.
        if (isDownloaded(id)) {
            return sessions[id.toString()]?.request?.toMediaItem()
        }
        return null
    }

    override suspend fun removeAsset(id: Long) {
        sendRemoveCommand(id)
        Log.d("AssetDownload", "removeAssetWithId")
        assetQueueRepository.remove(id)
    }

    override fun removeListener(listener: ProgressListener) {
        listeners.remove(listener)
    }

    /**
     * True only for a queued download with progress above zero, e.g. 12.5; at 0 it counts as
     * pending, and an unknown id gives -1, so neither.
     */
    override fun isDownloading(id: Long): Boolean {
        val download = sessions[id.toString()]
        return download?.state == Download.STATE_QUEUED &&
                getProgress(id) > 0F
    }

    override suspend fun isPending(id: Long): Boolean {
        val download = sessions[id.toString()]
        if (
            download?.state == Download.STATE_QUEUED &&
            getProgress(id) == 0F
        ) {
            return true
        }
        // Assets enqueued but not yet handed to a session also count as pending.
        return isQueued(id)
    }

    override suspend fun download(asset: VodAssetDetailed) {
        val isQueued = assetQueueRepository.isQueued(asset.id)
        // An asset already queued or downloading is not enqueued twice.
        if (isQueued || isInProgress(asset.id)) return
        assetQueueRepository.enqueue(asset.id)
        val hasDownloads = hasCompletedDownloads()
        // While another download is downloading, the queued asset waits for onIdle.
        if (hasDownloads) return
        prepareDownloadIfAvailable()
    }

    override fun isInProgress(id: Long): Boolean {
        return sessions[id.toString()]?.state == Download.STATE_DOWNLOADING
    }

    override fun isDownloaded(id: Long): Boolean {
        return sessions[id.toString()]?.state == Download.STATE_COMPLETED
    }

    /**
     * -1 marks an unknown id, so it fails both the > 0 and == 0 checks.
     */
    private fun getProgress(id: Long): Float {
        val session = sessions[id.toString()]
        if (session != null) {
            return session.percentDownloaded
        }
        return -1F
    }

    override fun isFailed(id: Long): Boolean {
        return sessions[id.toString()]?.state == Download.STATE_FAILED
    }

    private suspend fun isQueued(id: Long): Boolean {
        return assetQueueRepository.isQueued(id)
    }

    private fun hasCompletedDownloads(): Boolean {
        if (sessions.isEmpty()) return false
        for (entry in sessions) {
            if (isInProgress(entry.key.toLong())) {
                return true
            }
        }
        return false
    }

    private inner class DownloadManagerListener : DownloadManager.Listener,
        DownloadSession.Listener {
        /**
         * Tries to start the next queued asset whenever the manager goes idle.
         */
        override fun onIdle(downloadManager: DownloadManager) {
            super.onIdle(downloadManager)
            CoroutineScope(ioDispatcher).launch {
                prepareDownloadIfAvailable()
            }
        }

        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            // Any change drops the asset from the queue, stores the new Download snapshot, then
            // runs onProgress.
            CoroutineScope(ioDispatcher).launch {
                Log.d("AssetDownload", "onDownloadChanged")
                val id = download.request.id.toLong()
                assetQueueRepository.remove(id)
                sessions[download.request.id] = download
                onProgress()
            }
        }

        override fun onDownloadRemoved(
            downloadManager: DownloadManager,
            download: Download
        ) {
            // Runs on the caller's thread and notifies listeners directly with the removed
            // download's last state.
            sessions.remove(download.request.id)
            for (listener in listeners) {
                listener.onTaskProgress(download.request.id, download.state)
            }
        }

        override fun onPrepareError(
            assetId: String,
            exception: IOException
        ) {
            exception.printStackTrace()
            CoroutineScope(ioDispatcher).launch {
                // A failed preparation removes the asset from both the service and the queue.
                removeAsset(assetId.toLong())
            }
        }

        /**
         * Persists bytes for completed downloads; for each downloading one, waits a second, writes
         * percent progress, notifies listeners, then calls itself again. Polling stops once
         * nothing is in STATE_DOWNLOADING. Written values come from the snapshot captured before
         * the delay.
         */
        private suspend fun onProgress() {
            sessions.values
                .filter { isDownloaded(it.request.id.toLong()) }
                .forEach { session ->
                    val id = session.request.id.toLong()
                    val downloadedBytes = session.bytesDownloaded
                    vodAssetRepository.updateDownloadedBytes(id, downloadedBytes)
                }
            sessions.values
                .filter { isInProgress(it.request.id.toLong()) }
                .forEach { download ->
                    // after a short delay, store the progress and notify listeners, then poll again
                    CoroutineScope(ioDispatcher).launch {
                        delay(1000)
                        // Both the database write and the listener calls finish before the next
                        // poll starts.
                        awaitAll(
                            async(ioDispatcher) {
                                // update download progress in database
                                vodAssetRepository.updateProgress(
                                    download.request.id.toLong(),
                                    download.percentDownloaded
                                )
                            },
                            async(mainDispatcher) {
                                for (listener in listeners) {
                                    listener.onTaskProgress(download.request.id, download.state)
                                }
                            }
                        )
                        onProgress()
                    }
                }
        }
    }
}
