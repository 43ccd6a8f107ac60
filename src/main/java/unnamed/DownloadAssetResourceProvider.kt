/*
 * Maps an asset's download state to button text, icon resource ids and colour resource ids. Each
 * query first builds a DownloadRequest that pairs the asset id with the active profile id from
 * profileUtil. It then asks AssetDownloadRepository for that request's state and picks a value
 * from a fixed when table. States not listed fall to a default branch.
 */
package unnamed

import com.ug.eon.android.R

class DownloadAssetResourceProvider (
    private val assetDownloadRepository: AssetDownloadRepository,
    private val profileUtil: GuideViewModel
) : AssetResourceProvider, KoinHolder {

    /**
     * IN_PROGRESS and QUEUED share one label. FAILED maps to retry text only in this method, and
     * any other state gets the general download label.
     */
    override suspend fun getDownloadButtonText(assetId: Long): String {
        val downloadRequest = createDownloadRequest(assetId)
        return when (assetDownloadRepository.getAssetState(downloadRequest)) {
            Downloads.DownloadState.IN_PROGRESS -> StringResources.getTextFor("details_screen_download_in_progress")
            Downloads.DownloadState.QUEUED -> StringResources.getTextFor("details_screen_download_in_progress")
            Downloads.DownloadState.DOWNLOADED -> StringResources.getTextFor("details_screen_download_completed")
            Downloads.DownloadState.PAUSED -> StringResources.getTextFor("Resume")
            Downloads.DownloadState.FAILED -> StringResources.getTextFor("Retry")
            else -> StringResources.getTextFor("general_download")
        }
    }

    /**
     * DOWNLOADED shows the play icon here; FAILED and any other unlisted state fall back to the
     * download-available icon.
     */
    override suspend fun getAssetStateIconForDownloadsScreen(assetId: Long):Int {
        val downloadRequest = createDownloadRequest(assetId)
        return when (assetDownloadRepository.getAssetState(downloadRequest)) {
            Downloads.DownloadState.IN_PROGRESS -> R.string.iconDownloadProgress
            Downloads.DownloadState.QUEUED -> R.string.iconDownloadQueue
            Downloads.DownloadState.DOWNLOADED -> R.string.iconPlay
            Downloads.DownloadState.PAUSED -> R.string.iconPause
            else -> R.string.iconDownloadAvailable
        }
    }

    /**
     * Differs from the downloads-screen mapping only for DOWNLOADED and PAUSED, which use the
     * complete and STB pause icons.
     */
    override suspend fun getAssetStateIconForVodDetailsScreen(assetId: Long):Int {
        val downloadRequest = createDownloadRequest(assetId)
        return when (assetDownloadRepository.getAssetState(downloadRequest)) {
            Downloads.DownloadState.IN_PROGRESS -> R.string.iconDownloadProgress
            Downloads.DownloadState.QUEUED -> R.string.iconDownloadQueue
            Downloads.DownloadState.DOWNLOADED -> R.string.iconDownloadComplete
            Downloads.DownloadState.PAUSED -> R.string.iconStbPause
            else -> R.string.iconDownloadAvailable
        }
    }
    /**
     * Only IN_PROGRESS gets the active colour; a QUEUED download stays regular.
     */
    override suspend fun getAssetStateIconColorForEpisodeCard(assetId: Long):Int {
        val downloadRequest = createDownloadRequest(assetId)
        return when (assetDownloadRepository.getAssetState(downloadRequest)) {
             Downloads.DownloadState.IN_PROGRESS -> R.string.textActive
            else -> R.string.textRegular
        }
    }

    /**
     * Reads activeProfileId at call time, so after a profile switch, later queries build requests
     * for the new profile.
     */
    fun createDownloadRequest(
        assetId: Long,
    ): DownloadRequest {
        return DownloadRequest(
            assetId = assetId,
            profileId = profileUtil.activeProfileId
        )
    }

}
