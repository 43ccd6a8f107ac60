package unnamed

import androidx.room.RoomDatabase

/** The database's DAO of its table of that name; nothing queries it. */
interface CuTvAssetDao

class CuTvAssetDaoImpl(database: RoomDatabase) : CuTvAssetDao {
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
