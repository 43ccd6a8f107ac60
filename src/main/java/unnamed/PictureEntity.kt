package unnamed

/** A row of the `picture` table: one image of a downloaded asset. */
class PictureEntity(
    val assetId: Long,
    val height: Int,
    val width: Int,
    val path: String?,
    val size: String?,
    val type: String?,
    val mode: String?
) {
    var id: Long = 0L
}
