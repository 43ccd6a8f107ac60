package unnamed

/** The migration screen's store of what it migrates; the data itself goes to [AuthSession]. */
class MigrationStore
