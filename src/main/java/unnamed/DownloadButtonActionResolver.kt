/*
 * Turns a tap on a VOD asset's download button into one of four events, based on the asset's
 * download state for the current profile. resolveAction runs on the injected context and looks up
 * the state. A finished download goes to the details flow, an unfinished one to the play flow, and
 * an asset with no download goes through tryDownload. Each exposed flow is a read-only view of a
 * MutableSharedFlow created with no replay and no extra buffer. emit therefore suspends until
 * every current collector has taken the event, and an event emitted while nothing collects is
 * dropped.
 */
package unnamed

import com.uc.android.model.vod.VodAssetDetailed
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

class DownloadButtonActionResolver(private val assetDownloadRepository: AssetDownloadRepository,
                                   private val profileUtil: GuideViewModel,
                                   private val preferenceUtil: DownloadPreferences,
                                   private val coroutineContext: CoroutineContext) : DownloadActionResolver {

    private val downloadChannel = MutableSharedFlow<Unit>()
    private val downloadFlow = downloadChannel.asSharedFlow()

    private val retryChannel = MutableSharedFlow<Unit>()
    private val retryFlow = retryChannel.asSharedFlow()


    private val detailsChannel = MutableSharedFlow<AssetSummary>()
    private val detailsFlow = detailsChannel.asSharedFlow()

    private val playChannel = MutableSharedFlow<AssetSummary>()
    private val playFlow = playChannel.asSharedFlow()

    override suspend fun resolveAction(assetDetailed: VodAssetDetailed) {
        withContext(coroutineContext) {
            val id = assetDetailed.id
            // A missing profile id falls back to 0L, and the same fallback is used when starting
            // the download.
            val status = assetDownloadRepository.getStatus(DownloadRequest(id, profileUtil.getProfileId() ?: 0L))
            when(status) {
                Downloads.DownloadState.DOWNLOADED -> {
                    detailsChannel.emit(AssetSummary(id, assetDetailed.title))
                }
                Downloads.DownloadState.PAUSED,
                Downloads.DownloadState.FAILED,
                Downloads.DownloadState.IN_PROGRESS,
                Downloads.DownloadState.QUEUED -> {
                    playChannel.emit(AssetSummary(id, assetDetailed.title))
                }
                Downloads.DownloadState.NA -> {
                    tryDownload(assetDetailed)
                }
            }
        }
    }

    private suspend fun tryDownload(assetDetailed: VodAssetDetailed) {
        when {
            // With Wi-Fi-only set and Wi-Fi off, no download is started and only the download flow
            // is signalled.
            preferenceUtil.isDownloadWifiOnly && !NetworkUtil.isWifiEnabled() -> {
                downloadChannel.emit(Unit)
            }
            else -> {
                val result = assetDownloadRepository.startDownload(assetDetailed, profileUtil.getProfileId() ?: 0L)
                // Only insufficient storage produces an event; every other start result emits
                // nothing.
                if (result == DownloadManagerProvider.DownloadStartResult.INSUFFICIENT_STORAGE) {
                    retryChannel.emit(Unit)
                }
            }
        }
    }

    override fun getDownloadFlow(): SharedFlow<Unit> = downloadFlow

    override fun getRetryFlow(): SharedFlow<Unit> = retryFlow

    override fun getDetailsFlow(): SharedFlow<AssetSummary> = detailsFlow

    override fun getPlayFlow(): SharedFlow<AssetSummary> = playFlow
}
