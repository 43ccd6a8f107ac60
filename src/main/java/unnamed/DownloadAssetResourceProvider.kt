package unnamed

import com.ug.eon.android.R

class DownloadAssetResourceProvider (
    private val assetDownloadRepository: AssetDownloadRepository,
    private val profileUtil: GuideViewModel
) : AssetResourceProvider, KoinHolder {

    /**
     * QUEUED shares the in-progress text; unmatched states get the generic download label.
     */
    override suspend fun getDownloadButtonText(assetId: Long): String {
        val downloadRequest = createDownloadRequest(assetId)
        return when (assetDownloadRepository.getAssetState(downloadRequest)) {
            DownloadStatus.State.IN_PROGRESS -> StringResources.getTextFor("details_screen_download_in_progress")
            DownloadStatus.State.QUEUED -> StringResources.getTextFor("details_screen_download_in_progress")
            DownloadStatus.State.DOWNLOADED -> StringResources.getTextFor("details_screen_download_completed")
            DownloadStatus.State.PAUSED -> StringResources.getTextFor("Resume")
            DownloadStatus.State.FAILED -> StringResources.getTextFor("Retry")
            else -> StringResources.getTextFor("general_download")
        }
    }

    override suspend fun getAssetStateIconForDownloadsScreen(assetId: Long):Int {
        val downloadRequest = createDownloadRequest(assetId)
        return when (assetDownloadRepository.getAssetState(downloadRequest)) {
            // FAILED has no branch here, so it gets the download-available icon.
            DownloadStatus.State.IN_PROGRESS -> R.string.iconDownloadProgress
            DownloadStatus.State.QUEUED -> R.string.iconDownloadQueue
            DownloadStatus.State.DOWNLOADED -> R.string.iconPlay
            DownloadStatus.State.PAUSED -> R.string.iconPause
            else -> R.string.iconDownloadAvailable
        }
    }

    override suspend fun getAssetStateIconForVodDetailsScreen(assetId: Long):Int {
        val downloadRequest = createDownloadRequest(assetId)
        return when (assetDownloadRepository.getAssetState(downloadRequest)) {
            DownloadStatus.State.IN_PROGRESS -> R.string.iconDownloadProgress
            DownloadStatus.State.QUEUED -> R.string.iconDownloadQueue
            // Unlike the downloads screen, downloaded shows a completion icon rather than play.
            DownloadStatus.State.DOWNLOADED -> R.string.iconDownloadComplete
            DownloadStatus.State.PAUSED -> R.string.iconStbPause
            else -> R.string.iconDownloadAvailable
        }
    }
    override suspend fun getAssetStateIconColorForEpisodeCard(assetId: Long):Int {
        val downloadRequest = createDownloadRequest(assetId)
        return when (assetDownloadRepository.getAssetState(downloadRequest)) {
             // Only in-progress downloads get the active color; queued ones stay regular.
             DownloadStatus.State.IN_PROGRESS -> R.string.textActive
            else -> R.string.textRegular
        }
    }

    /**
     * The profile id is part of the request, so each lookup is for the current profile's copy.
     */
    fun createDownloadRequest(
        assetId: Long,
    ): DownloadRequest {
        return DownloadRequest(
            assetId = assetId,
            profileId = profileUtil.getProfileId()
        )
    }

}
