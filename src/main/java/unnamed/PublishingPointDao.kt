package unnamed

import androidx.room.RoomDatabase

/** The database's DAO of its table of that name; nothing queries it. */
interface PublishingPointDao

class PublishingPointDaoImpl(database: RoomDatabase) : PublishingPointDao {
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
