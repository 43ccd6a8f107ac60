/*
 * Wraps an optional detailed VOD asset together with download byte count, episode count, state and
 * progress so it can be used as a Downloadable. Every property taken from the asset falls back to
 * an empty string, an empty list or zero when the asset is null. Equality and hashing use only
 * state, progress, id, watch progress and the ongoing flag. Two entries that differ in bytes,
 * titles or profiles therefore compare equal.
 */
package com.uc.android.model.download

import com.uc.android.model.vod.VodAssetDetailed
import unnamed.DownloadStartTime
import unnamed.Downloadable
import unnamed.Downloads

data class AssetDownload(
    val vodAsset: VodAssetDetailed?,
    override var bytes: Long,
    override var noOfEpisodes: Int,
    override val state: Downloads.DownloadState,
    override val downloadProgress: Float,
    override val profileIds: List<Long> = emptyList(),
    override val downloadStartTimeInMillis: List<DownloadStartTime> = emptyList()
) : Downloadable {

    override val title = vodAsset?.title ?: ""
    override val seriesTitle = vodAsset?.seriesTitle ?: ""
    override val images = vodAsset?.images ?: emptyList()
    override val duration = vodAsset?.duration ?: 0
    override val watchProgress = vodAsset?.watchProgress ?: 0
    /**
     * A null or zero seriesId makes this false, so only a positive id marks a series.
     */
    override val isSeries = (vodAsset?.seriesId ?: 0L) > 0L
    override val seriesId = vodAsset?.seriesId ?: 0L
    override val season = vodAsset?.seasonNumber ?: 0
    override val id = vodAsset?.id

    override var sectionStart: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AssetDownload

        if (state != other.state) return false
        if (downloadProgress != other.downloadProgress) return false
        if (id != other.id) return false
        if (watchProgress != other.watchProgress) return false
        if (isProgressOngoing != other.isProgressOngoing) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + downloadProgress.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + watchProgress
        result = 31 * result + isProgressOngoing.hashCode()
        return result
    }

    /**
     * Only a progress of exactly 100.0f counts as finished; 99.99f or any other value stays
     * ongoing.
     */
    override val isProgressOngoing: Boolean
        get() = downloadProgress != 100.0f
}
