package unnamed

import com.uc.android.model.api.Picture

/**
 * One row of the downloads list: a downloaded (or downloading) asset, or a collapsed series
 * ([com.uc.android.model.download.AssetDownload]).
 */
interface Downloadable {
    val id: Long?
    val title: String
    val seriesTitle: String
    val images: List<Picture>
    val duration: Int
    val watchProgress: Int
    val isSeries: Boolean
    val seriesId: Long
    val season: Int
    var bytes: Long
    var noOfEpisodes: Int
    val state: Downloads.DownloadState
    val downloadProgress: Float
    val isProgressOngoing: Boolean
    val profileIds: List<Long>
    val downloadStartTimeInMillis: List<DownloadStartTime>
    var sectionStart: Boolean
}

/** The list newest first by when the profile started each download. */
fun List<Downloadable>.sortByDownloadTimeDesc(profileId: Long): List<Downloadable> =
    sortedByDescending { item -> item.downloadStartTimeInMillis.filter { it.profileId == profileId }.maxOfOrNull { it.downloadStartTimeInMillis } ?: 0L }

/** The orders the downloads list can be sorted in. */
enum class SortingOrder { DownloadTimeDesc }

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
