/*
 * Holds one stored asset's fields as nullable values, so any of them can be missing. The row key
 * `id` sits outside the constructor and is kept apart from the catalogue `assetId`.
 */
package unnamed

/** A row of the `vod_asset` table: the details of a downloaded asset. */
class VodAssetEntity(
    val assetId: Long,
    val title: String?,
    val year: Int?,
    val firstYear: Int?,
    val lastYear: Int?,
    val duration: Int?,
    val drmRequired: Boolean?,
    val trailerId: Long?,
    val ageRating: String?,
    val mediaQuality: String?,
    val language: String?,
    val longDescription: String?,
    val shortDescription: String?,
    val inFavorites: Boolean?,
    val watchProgress: Int?,
    val watched: Boolean?,
    val ctw: Boolean?,
    val vodPoster: String?,
    val airplayEnabled: Boolean?,
    val castEnabled: Boolean?,
    val subscribed: Boolean?,
    val episodeNumber: Int?,
    val seasonNumber: Int?,
    val expirationDate: String?,
    val dateAdded: String?,
    val seriesId: Long?,
    val seriesTitle: String?,
    val temperedDeviceEnabled: Boolean?
) {
    /**
     * Not a constructor parameter, so it stays 0 until something assigns it after the object is
     * built.
     */
    var id: Long = 0L
}
