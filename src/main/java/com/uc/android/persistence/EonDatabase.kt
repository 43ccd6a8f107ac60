/*
 * Room database that also acts as a DaoProvider; clearAllTables runs one DELETE per listed table
 * on the writable database, in list order.
 */
package com.uc.android.persistence

import unnamed.DaoProvider
import androidx.room.RoomDatabase

abstract class EonDatabase : RoomDatabase(), DaoProvider {

    /** Empties every table of the schema ([EonDatabase_Impl.createInvalidationTracker] names them). */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        listOf("vod_asset", "cu_tv_asset", "picture", "asset_download", "asset_download_queue",
            "render_profile", "publishing_point", "drm_channel_pre_auth_token_cache")
            .forEach { db.execSQL("DELETE FROM `$it`") }
    }
}
