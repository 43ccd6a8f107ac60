package unnamed

/**
 * Both operations suspend, so callers must invoke them from a coroutine.
 */
interface AssetStore {
    suspend fun insertEntities(entities: List<AssetEntity>): List<Long>
    suspend fun fetchAsset(assetId: Long)
}
