/*
 * Suspending contract that saves a batch of picture entities, returning longs, and removes an
 * asset by id.
 */
package unnamed

interface AssetEntityStore {
    suspend fun saveEntities(entities: List<PictureEntity>): List<Long>
    suspend fun removeAsset(assetId: Long)
}
