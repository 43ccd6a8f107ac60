package unnamed

import com.uc.android.model.api.Item
import com.uc.android.model.api.Picture

/**
 * One row of the downloads list: a downloaded (or downloading) asset, or a collapsed series.
 */
data class Downloadable(
    val id: Long? = null,
    val title: String = "",
    val images: List<Picture> = emptyList(),
    val duration: Int = 0,
    val bytes: Long = 0L,
    val downloadProgress: Float = 0f,
    val isProgressOngoing: Boolean = false,
    val watchProgress: Int = 0,
    val isSeries: Boolean = false,
    val seriesId: Long? = null,
    val seriesTitle: String = "",
    val season: Int = 0,
    val noOfEpisodes: Int = 0,
    val sectionStart: Boolean = false,
) {
    companion object {
        /** A downloaded item of the download repository. */
        @JvmStatic
        fun of(item: Item): Downloadable = Downloadable(
            id = item.getId(),
            title = item.getTitle(),
            images = item.getImages(),
            duration = item.duration ?: 0,
            downloadProgress = item.downloadProgress ?: 0f,
            isProgressOngoing = item.downloadState == Downloads.DownloadState.IN_PROGRESS || item.downloadState == Downloads.DownloadState.QUEUED,
            watchProgress = item.watchProgress ?: 0,
            seriesTitle = item.seriesTitle ?: "",
            season = item.seasonNumber ?: 0,
        )
    }
}

/** Whether the list shows the episodes of one series (and which). */
data class EpisodeMode(val isActive: Boolean, val seriesTitle: String? = null) {
    fun title(): String = if (isActive) seriesTitle.orEmpty() else ""
}

/** What the list rows depend on besides the items: edit (selection) mode, episode mode, selection. */
data class DownloadablesSnapshot(
    val isEditModeActive: Boolean = false,
    val episodeMode: EpisodeMode = EpisodeMode(false),
    val itemsChosenForDelete: Set<Long> = emptySet(),
)
