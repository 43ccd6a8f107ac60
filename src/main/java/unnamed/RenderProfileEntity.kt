package unnamed

/** A row of the `render_profile` table. */
class RenderProfileEntity(
    val id: Long,
    val assetId: Long,
    val audioBitrate: Int,
    val coreStreamId: String?,
    val height: Int,
    val renderProfileId: Long,
    val name: String?,
    val videoBitrate: Int,
    val width: Int
)
