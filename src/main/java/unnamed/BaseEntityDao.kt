package unnamed

/**
 * Inserts entities through a shared statement, binding each entity before the insert runs.
 */
abstract class EntityInserter<T>(database: LocalDatabase) : SharedStatement(database) {

    /**
     * The statement is always released, even when bind or the insert throws.
     */
    fun insert(entity: T) {
        val statement = acquire()
        try {
            bind(statement, entity)
            statement.executeInsert()
        } finally {
            release(statement)
        }
    }

    fun insertReturningId(entity: T): Long {
        val statement = acquire()
        try {
            bind(statement, entity)
            return statement.executeInsert()
        } finally {
            release(statement)
        }
    }

    /**
     * One statement is rebound for each entity, and there is no transaction here, so a failure
     * midway keeps earlier rows; empty input gives an empty list.
     */
    fun insertAllReturningIds(entities: Collection<T>): List<Long> {
        val statement = acquire()
        try {
            return buildList {
                for (entity in entities) {
                    bind(statement, entity)
                    add(statement.executeInsert())
                }
            }
        } finally {
            release(statement)
        }
    }

    abstract fun bind(statement: SqlStatement, entity: T)
}
