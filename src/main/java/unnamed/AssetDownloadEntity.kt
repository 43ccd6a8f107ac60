/*
 * Records one downloaded asset: its id, owning profiles, start times, byte count, state string,
 * progress and optional series. Equality, hashing and text use only the constructor properties.
 * The late-initialized vod asset and the resume time are mutable extras, so two entities that
 * differ only there still compare equal.
 */
package unnamed

class AssetDownloadEntity(
    val assetId: Long = -1L,
    val profileIds: List<Long> = emptyList(),
    val downloadStartTimes: List<DownloadStartTime> = emptyList(),
    val bytes: Long = 0L,
    val state: String = "",
    val progress: Float = 0f,
    val seriesId: Long? = null
) {
    /**
     * Must be assigned before the first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vodAssetEntity: VodAssetEntity
    var resumeTime: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetDownloadEntity) return false

        if (assetId != other.assetId) return false
        if (profileIds != other.profileIds) return false
        if (downloadStartTimes != other.downloadStartTimes) return false
        if (bytes != other.bytes) return false
        if (state != other.state) return false
        // Float compareTo treats NaN as equal to NaN and -0.0 as unequal to 0.0, which matches
        // Float hashCode below.
        if (progress.compareTo(other.progress) != 0) return false
        if (seriesId != other.seriesId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = assetId.hashCode()
        result = 31 * result + profileIds.hashCode()
        result = 31 * result + downloadStartTimes.hashCode()
        result = 31 * result + bytes.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + (seriesId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AssetDownloadEntity(assetId=$assetId, profileIds=$profileIds, downloadStartTimes=$downloadStartTimes, bytes=$bytes, state=$state, progress=$progress, seriesId=$seriesId)"
    }
}
