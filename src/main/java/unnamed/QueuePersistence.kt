/*
 * Implements both queue interfaces by delegating every call to QueueDao, storing a viewed asset by
 * wrapping its id in a QueueEntry.
 */
package unnamed

class QueuePersistence(private val queueDao: QueueDao) : AssetStore3, QueueStore {

    override suspend fun peek(): Long? {
        val asset  = queueDao.first()
        return asset?.assetId
    }

    override suspend fun markAssetViewed(assetId: Long) {
        queueDao.insert(QueueEntry(assetId))
    }

    /**
     * An asset counts as queued exactly when find returns a non-null row.
     */
    override suspend fun isInQueue(assetId: Long): Boolean = queueDao.find(assetId) != null

    override suspend fun clearAssets() {
        queueDao.clear()
    }

    override suspend fun removeAsset(assetId: Long) {
        queueDao.delete(assetId)
    }
}
