package unnamed

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.uc.android.model.vod.VodAssetDetailed
import com.uc.android.player.download.AssetDownloadService
import java.io.IOException
import org.koin.java.KoinJavaComponent.get

/**
 * Prepares one asset's stream with ExoPlayer's [DownloadHelper] and hands the download request
 * (id: the asset id, data: its title) to [AssetDownloadService].
 */
class DownloadSession(
    private val context: Context,
    private val asset: VodAssetDetailed,
    private val httpDataSourceFactory: HttpDataSource.Factory,
    private val listener: Listener
) : DownloadHelper.Callback {

    interface Listener {
        fun onPrepareError(assetId: String, exception: IOException)
    }

    private var helper: DownloadHelper? = null

    fun start() {
        val mediaItem = MediaItem.Builder().setUri(MediaItemMapper.toMediaItem(asset).url)
            .setMimeType(MimeTypes.APPLICATION_M3U8).build()
        helper = DownloadHelper.forMediaItem(context, mediaItem,
            DefaultRenderersFactory(context), httpDataSourceFactory).also { it.prepare(this) }
    }

    fun stop() {
        helper?.release()
        helper = null
    }

    override fun onPrepared(helper: DownloadHelper) {
        // SessionsManager also starts a session from onIdle while the asset waits in its queue; a
        // request for a download that has meanwhile finished would start it over.
        val downloads = get<DownloadManager>(DownloadManager::class.java).downloadIndex
        if (downloads.getDownload(asset.id.toString())?.state != Download.STATE_COMPLETED) {
            val request = helper.getDownloadRequest(asset.id.toString(), (asset.title ?: "").toByteArray())
            DownloadService.sendAddDownload(context, AssetDownloadService::class.java, request, true)
        }
        stop()
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        stop()
        listener.onPrepareError(asset.id.toString(), e)
    }
}
