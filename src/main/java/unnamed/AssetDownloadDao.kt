/*
 * Three abstract queries are left to a subclass, while this class writes the tables itself with
 * raw SQL on the writable database, each write in a Room transaction. saveVodAsset is the entry
 * point when a profile starts a download. It either creates the vod_asset, picture and QUEUED
 * asset_download rows or adds the profile to the existing row. deleteAsset and deleteForProfile
 * remove profiles again, and both rows go once no profile is left. profile_ids and
 * download_start_times are stored as text through listToJson.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import androidx.room.withTransaction
import com.uc.android.model.vod.VodAssetDetailed
import com.uc.android.persistence.EonDatabase
import kotlinx.coroutines.flow.Flow

/**
 * The downloads of the database: an `asset_download` row per asset (its profiles, bytes, state and
 * progress) with the asset's `vod_asset` and `picture` rows. [AssetDownloadDaoImpl] holds the queries.
 */
abstract class AssetDownloadDao(private val database: EonDatabase) {

    abstract suspend fun getAssetDownloadByAssetId(assetId: Long): AssetDownloadDetails?

    abstract fun getAssetDownloadsByProfileId(profileId: Long): Flow<List<AssetDownloadDetails>>

    abstract fun getAssetDownloadsByProfileAndSeries(profileId: Long, seriesId: Long): Flow<List<AssetDownloadDetails>>

    /**
     * Room's withTransaction joins an enclosing transaction, so inside saveVodAsset a failing
     * statement rolls back the whole save.
     */
    private suspend fun write(sql: String, vararg args: Any?) = database.withTransaction {
        database.openHelper.writableDatabase.execSQL(sql, args)
    }

    /**
     * The resume position is kept in vod_asset.watch_progress, not in the asset_download row.
     */
    open suspend fun updateResumeTime(assetId: Long, resumeTime: Long) =
        write("UPDATE vod_asset SET watch_progress = ? WHERE asset_id = ?", resumeTime, assetId)

    /**
     * Deletes the download row, then the asset's details, each in its own transaction, and then
     * calls the drm token cache DAO with the same id.
     */
    open suspend fun deleteAssetDownload(assetId: Long) {
        write("DELETE FROM asset_download WHERE asset_id = ?", assetId)
        write("DELETE FROM vod_asset WHERE asset_id = ?", assetId)
        database.drmTokenCacheDao().fetchAsset(assetId)
    }

    /**
     * CONFLICT_REPLACE overwrites a conflicting vod_asset row; an id of 0 is stored as null. The
     * result is insert's row id, or -1 on failure.
     */
    open suspend fun upsertVodAsset(vodAsset: VodAssetEntity, id: Long): Long = database.withTransaction {
        with(vodAsset) {
            database.openHelper.writableDatabase.insert("vod_asset", SQLiteDatabase.CONFLICT_REPLACE, contentValuesOf(
                "asset_id" to assetId, "title" to title, "year" to year, "first_year" to firstYear,
                "last_year" to lastYear, "duration" to duration, "drm_required" to drmRequired,
                "trailer_id" to trailerId, "age_rating" to ageRating, "media_quality" to mediaQuality,
                "language" to language, "long_description" to longDescription,
                "short_description" to shortDescription, "in_favorites" to inFavorites,
                "watch_progress" to watchProgress, "watched" to watched, "ctw" to ctw, "vod_poster" to vodPoster,
                "airplay_enabled" to airplayEnabled, "cast_enabled" to castEnabled, "subscribed" to subscribed,
                "episode_number" to episodeNumber, "season_number" to seasonNumber,
                "expiration_date" to expirationDate, "date_added" to dateAdded, "series_id" to seriesId,
                "series_title" to seriesTitle, "tempered_device_enabled" to temperedDeviceEnabled,
                "id" to id.takeIf { it != 0L }))
        }
    }

    /** Records the profile's download of the asset: its details, images and `asset_download` row. */
    suspend fun saveVodAsset(vodAsset: VodAssetDetailed, profileId: Long): Long = database.withTransaction {
        // Read inside the transaction, so the existence check and the writes that follow see the
        // same state.
        val current = findByAssetId(vodAsset.id)
        if (current == null) {
            // A first download clears any leftover vod_asset row for this id before writing fresh
            // details and pictures.
            write("DELETE FROM vod_asset WHERE asset_id = ?", vodAsset.id)
            database.drmTokenCacheDao().fetchAsset(vodAsset.id)
            upsertVodAsset(vodAsset.toEntity(), 0L)
            database.drmTokenCacheDao().insertEntities(vodAsset.images.orEmpty().map {
                PictureEntity(vodAsset.id, it.height, it.width, it.path, it.size?.name, it.type?.name, it.mode?.name)
            })
            // New rows start QUEUED with zero bytes, zero progress and an empty start-time list; a
            // series id of 0 or less, as for a movie, is stored as null.
            write("INSERT INTO asset_download (asset_id, profile_ids, download_start_times, bytes, state, progress, series_id) VALUES (?, ?, '[]', 0, 'QUEUED', 0, ?)",
                vodAsset.id, listToJson(listOf(profileId)), vodAsset.seriesId.takeIf { it > 0L })
        } else if (profileId !in current.profileIds) {
            // An existing download gains this profile, e.g. profiles 3 becomes 3 and 7; a profile
            // already listed leaves the row untouched.
            write("UPDATE asset_download SET profile_ids = ? WHERE asset_id = ?", listToJson(current.profileIds + profileId), vodAsset.id)
        }
        // The asset id is returned in every branch, never a database row id.
        vodAsset.id
    }

    /**
     * Returns only the asset_download part of the details, or null when the asset has no download.
     */
    suspend fun findByAssetId(assetId: Long): AssetDownloadEntity? = getAssetDownloadByAssetId(assetId)?.assetDownload

    suspend fun findById(assetId: Long): AssetDownloadDetails? = getAssetDownloadByAssetId(assetId)

    fun observeAll(profileId: Long) = getAssetDownloadsByProfileId(profileId)

    fun observeEpisodes(profileId: Long, seriesId: Long) = getAssetDownloadsByProfileAndSeries(profileId, seriesId)

    suspend fun updateBytes(assetId: Long, bytes: Long) =
        write("UPDATE asset_download SET bytes = ? WHERE asset_id = ?", bytes, assetId)

    suspend fun updateProgress(assetId: Long, progress: Float) =
        write("UPDATE asset_download SET progress = ? WHERE asset_id = ?", progress, assetId)

    suspend fun updateDownloadStartTimes(assetId: Long, times: List<DownloadStartTime>) =
        write("UPDATE asset_download SET download_start_times = ? WHERE asset_id = ?", listToJson(times), assetId)

    suspend fun getTotalBytes(): Long? = database.withTransaction {
        // SUM over an empty table yields SQL NULL, which comes back as null, not 0.
        database.query("SELECT SUM(bytes) FROM asset_download", null).use { if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null }
    }

    /** Drops the profile from the asset's row; the rows go when no profile keeps the asset. */
    suspend fun deleteAsset(assetId: Long, profileId: Long) {
        val current = findByAssetId(assetId) ?: return
        // For example, profiles 3 and 7 minus 7 leaves 3 and the row stays; removing 3 from just 3
        // empties the list and deletes both rows.
        val profiles = current.profileIds - profileId
        if (profiles.isEmpty()) deleteAssetDownload(assetId)
        else write("UPDATE asset_download SET profile_ids = ? WHERE asset_id = ?", listToJson(profiles), assetId)
    }

    suspend fun deleteForProfile(profileId: Long) {
        // All ids are collected and the cursor is closed before any delete runs, so the writes
        // never happen while the cursor is still being read.
        val ids = database.withTransaction {
            database.query("SELECT asset_id FROM asset_download", null).use { c -> buildList { while (c.moveToNext()) add(c.getLong(0)) } }
        }
        // Assets that do not list this profile get their unchanged list written back.
        ids.forEach { deleteAsset(it, profileId) }
    }

    /**
     * Arguments follow the entity constructor's order; the vod poster slot is always null here.
     */
    private fun VodAssetDetailed.toEntity() = VodAssetEntity(id, title, year, firstYear, lastYear, duration,
        isDrmRequired, trailerId, ageRating, mediaQuality, language, longDescription, shortDescription,
        isInFavorites, watchProgress, isWatched, isCtw, null, isAirplayEnabled, isCastEnabled, isSubscribed,
        episodeNumber, seasonNumber, expirationDate, dateAdded, seriesId, seriesTitle, isTemperedDeviceEnabled)
}

/** [VodAssetPersistence]'s name for the downloads' DAO. */
typealias VodDao = AssetDownloadDao
