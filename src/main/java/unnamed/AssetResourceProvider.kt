package unnamed

/**
 * Texts and icons of an asset's download-to-go state for the download buttons and lists (icons
 * and colours are theme string resources).
 */
interface AssetResourceProvider {
    suspend fun getDownloadButtonText(assetId: Long): String

    suspend fun getAssetStateIconForDownloadsScreen(assetId: Long): Int

    suspend fun getAssetStateIconForVodDetailsScreen(assetId: Long): Int

    suspend fun getAssetStateIconColorForEpisodeCard(assetId: Long): Int
}
