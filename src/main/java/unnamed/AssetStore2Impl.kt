/*
 * Adapts PictureDao to AssetStore2: a single picture is inserted as a one-element list and the
 * first returned id is given back.
 */
package unnamed

import androidx.room.RoomDatabase

/** [AssetStore2] on the `picture` table, through [PictureDao]. */
class AssetStore2Impl(database: RoomDatabase) : AssetStore2 {
    private val pictures = PictureDao(database)

    override suspend fun insertEntities(entities: PictureEntity): Long = pictures.insertEntities(listOf(entities)).first()

    override suspend fun loadAsset(assetId: Long) = pictures.fetchAsset(assetId)

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
