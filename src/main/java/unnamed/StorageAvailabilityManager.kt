/*
 * Checks free disk space before a VOD download. It adds the asset's estimated size at the
 * preferred video quality to the bytes already downloaded and compares the total with the free
 * bytes reported by StatFs.
 */
package unnamed

import android.os.StatFs
import android.util.Log
import com.uc.android.model.vod.VodAssetDetailed
import org.koin.core.component.KoinComponent

/**
 * Class that is responsible for checking if there is enough remaining storage available to download an
 * asset.
 */
internal class StorageAvailabilityManager(
    private val preferenceUtil: DownloadPreferences,
    private val vodAssetRepository: DownloadRepository,
    private val statsFs: StatFs
) : AssetChecker, KoinComponent {

    /**
     * Returns true only when free bytes strictly exceed that total. Example: 2 GB downloaded plus
     * a 1.5 GB estimate is 3.5 GB, so 4 GB free passes.
     */
    override suspend fun hasEnoughStorageToDownload(asset: VodAssetDetailed): Boolean {
        val estimatedSizeBytes = estimateSizeBytes(asset, preferenceUtil.getVideoQuality())
        val downloadedBytes = vodAssetRepository.getDownloadedBytes() + estimatedSizeBytes

        val availableBytes = this.availableBytes

        Log.d("FreeDiskSpace","There is ${downloadedBytes.toGigabytes()}GB occupied and ${(availableBytes - downloadedBytes).toGigabytes()}GB of free space")

        return availableBytes > downloadedBytes
    }

    val availableBytes: Long
        get() = statsFs.freeBlocksLong * statsFs.blockSizeLong

    /**
     * Decimal gigabytes (10^9 bytes), used only in the log line.
     */
    private fun Long.toGigabytes() = this / 1_000_000_000.0
}
