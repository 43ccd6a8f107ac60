/*
 * Declares one accessor per DAO and no implementation. Callers fetch each DAO through its
 * accessor, and the return types are used as they stand.
 */
package unnamed

/** The DAOs of the app's database ([com.uc.android.persistence.EonDatabase]). */
interface DaoProvider {
    fun renderProfileDao(): TokenCacheDao
    fun drmTokenCacheDao(): AssetStore
    fun publishingPointDao(): PublishingPointDao
    fun assetDownloadQueueDao(): AssetDownloadQueueDao
    fun assetDownloadDao(): AssetEntityStore
    fun pictureDao(): AssetStore2
    fun cuTvAssetDao(): CuTvAssetDao
    fun vodAssetDao(): AssetDownloadDao
}
