package unnamed

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * In this version we introduce a new table for storing preferences.
 */
class PreferenceMigration9To10(private val context: Context) : Migration(9, 10) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes a repeated run harmless. The table is created before the calls that
        // receive the same database.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))"
        )
        nk5.c(context, db)
        i83.c(context, db)
    }
}
