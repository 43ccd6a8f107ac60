/*
 * Wraps two DAOs behind suspend and Flow methods. Download progress, byte counts and per-profile
 * start times go to the download DAO, while saving, observing, fetching and deleting assets go
 * through the VOD DAO. Reads from the VOD DAO are mapped with toAssetDownloadEntity, so callers
 * only see AssetDownloadEntity values. The class keeps no state of its own.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.uc.android.model.vod.VodAssetDetailed as VodAsset
import unnamed.DownloadStartTime as ProfileDownloadStartTime

class VodAssetPersistence(
    private val vodDao: VodDao,
    private val assetDownloadEntityDao: AssetDownloadDao
) {

    suspend fun updateDownloadedBytes(assetId: Long, size: Long) {
        assetDownloadEntityDao.updateBytes(assetId, size)
    }

    suspend fun updateProgress(assetId: Long, downloadPercentage: Float) {
        assetDownloadEntityDao.updateProgress(assetId, downloadPercentage)
    }

    /**
     * A null total from the DAO becomes 0.
     */
    suspend fun getDownloadedBytesTotal(): Long = assetDownloadEntityDao.getTotalBytes() ?: 0

    suspend fun updateAssetDownloadStartTime(
        assetId: Long,
        profileId: Long,
        downloadStartTimeInMillis: Long
    ) {
        val currentAsset = assetDownloadEntityDao.findByAssetId(assetId)
        // An unknown asset id is ignored and nothing is inserted.
        if (currentAsset != null) {
            // Adds an entry for this profile to the existing times and writes the whole collection
            // back.
            val updatedTimes = currentAsset.downloadStartTimes +
                ProfileDownloadStartTime(profileId, downloadStartTimeInMillis)
            assetDownloadEntityDao.updateDownloadStartTimes(assetId, updatedTimes)
        }
    }

    suspend fun saveVodAsset(vodAsset: VodAsset, profileId: Long): Long {
        return vodDao.saveVodAsset(vodAsset, profileId)
    }

    suspend fun clearProfileAssets(profileId: Long) {
        vodDao.deleteForProfile(profileId)
    }

    fun observeAll(profileId: Long): Flow<List<AssetDownloadEntity>> {
        // Each emitted list is converted element by element, so this flow emits whenever the DAO
        // flow does.
        return vodDao.observeAll(profileId).map { list ->
            list.map { it.toAssetDownloadEntity() }
        }
    }

    suspend fun fetchAsset(assetId: Long): AssetDownloadEntity? {
        return vodDao.findById(assetId)?.toAssetDownloadEntity()
    }

    fun observeEpisodes(profileId: Long, seriesId: Long): Flow<List<AssetDownloadEntity>> {
        return vodDao.observeEpisodes(profileId, seriesId).map { list ->
            list.map { it.toAssetDownloadEntity() }
        }
    }

    suspend fun removeAsset(assetId: Long, profileId: Long) {
        vodDao.deleteAsset(assetId, profileId)
    }
}
