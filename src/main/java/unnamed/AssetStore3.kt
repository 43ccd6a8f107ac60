/*
 * Declares suspending operations to count, query, mark and remove assets addressed by Long ids.
 */
package unnamed

internal interface AssetStore3 {

    suspend fun getAssetCount(): Long

    suspend fun markAssetViewed(assetId: Long)

    suspend fun isAssetAvailable(assetId: Long): Boolean

    suspend fun clearAssets()

    suspend fun removeAsset(assetId: Long)
}
