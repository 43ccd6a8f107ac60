package unnamed

import androidx.room.RoomDatabase

/** The database's DAO of its table of that name; nothing queries it. */
interface AssetDownloadQueueDao

class AssetDownloadQueueDaoImpl(database: RoomDatabase) : AssetDownloadQueueDao {
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
