package unnamed

/** An `asset_download` row with the asset's rows of the other tables. */
class AssetDownloadDetails(
    val assetDownload: AssetDownloadEntity?,
    val vodAsset: VodAssetEntity?,
    val pictures: List<PictureEntity>,
    val renderProfiles: List<RenderProfileEntity>,
    val publishingPoints: List<PublishingPointEntity>
) {
    fun toAssetDownloadEntity(): AssetDownloadEntity =
        assetDownload!!.also { entity -> vodAsset?.let { entity.vodAssetEntity = it } }
}
