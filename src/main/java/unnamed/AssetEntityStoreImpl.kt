/*
 * Implements AssetEntityStore over the picture table by delegating to a PictureDao built on the
 * given database; saving returns the ids the DAO reports.
 */
package unnamed

import androidx.room.RoomDatabase

/** [AssetEntityStore] on the `picture` table, through [PictureDao]. */
class AssetEntityStoreImpl(database: RoomDatabase) : AssetEntityStore {
    private val pictures = PictureDao(database)

    override suspend fun saveEntities(entities: List<PictureEntity>): List<Long> = pictures.insertEntities(entities)

    override suspend fun removeAsset(assetId: Long) = pictures.fetchAsset(assetId)

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
