/*
 * Runs inserts through one shared statement that is acquired, bound by the subclass, executed and
 * then released in a finally block, so it is returned even when binding or executing throws.
 * Subclasses supply only bindEntity. The three insert methods differ only in whether they drop the
 * new row id, return it, or collect one id per entity.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Inserts entities through a shared statement, binding each entity before the insert runs.
 */
abstract class BaseEntityDao<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {

    fun insert(entity: T) {
        val statement = acquire()
        try {
            bindEntity(statement, entity)
            statement.executeInsert()
        } finally {
            release(statement)
        }
    }

    fun insertReturningId(entity: T): Long {
        val statement = acquire()
        try {
            bindEntity(statement, entity)
            return statement.executeInsert()
        } finally {
            release(statement)
        }
    }

    fun insertAndReturnIdsList(entities: Collection<T>): List<Long> {
        val statement = acquire()
        try {
            // Reuses the one acquired statement for every entity, rebinding it before each insert;
            // an empty collection gives an empty list.
            return buildList {
                for (entity in entities) {
                    bindEntity(statement, entity)
                    add(statement.executeInsert())
                }
            }
        } finally {
            release(statement)
        }
    }

    abstract fun bindEntity(statement: SupportSQLiteStatement, entity: T)
}
