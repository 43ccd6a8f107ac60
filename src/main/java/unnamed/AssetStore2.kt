/*
 * Suspending store for inserting picture entities and loading assets by id.
 */
package unnamed

interface AssetStore2 {

    suspend fun insertEntities(entities: PictureEntity): Long

    suspend fun loadAsset(assetId: Long)
}
