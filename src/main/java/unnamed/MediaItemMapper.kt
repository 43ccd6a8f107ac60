package unnamed

import com.uc.android.model.vod.VodAssetDetailed

/**
 * The stream of a VOD asset: its first publishing point on the streaming (WTMS) host; a
 * publishing point that is already a full URL is used as it is.
 */
object MediaItemMapper {
    @JvmStatic
    fun toMediaItem(asset: VodAssetDetailed): MediaItem {
        val publishingPoint = asset.publishingPoint?.firstOrNull()?.publishingPoint ?: ""
        val url = if (publishingPoint.startsWith("http")) publishingPoint
        else BrokerEnvironment.getWtmsUrl() + publishingPoint.trimStart('/')
        return MediaItem(
            id = asset.id.toString(),
            url = url,
            category = MediaCategory.VOD,
            contentId = asset.id.toString(),
            publishingPoint = publishingPoint,
            hasDrm = asset.isDrmRequired
        )
    }
}
