/*
 * Suspending storage contract: insert picture entities, getting a list of Long back, and fetch one
 * asset by id.
 */
package unnamed

interface AssetStore {
    suspend fun insertEntities(entities: List<PictureEntity>): List<Long>
    suspend fun fetchAsset(assetId: Long)
}
