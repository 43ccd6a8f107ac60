/*
 * Declares a suspending check of whether storage suffices to download a given asset.
 */
package unnamed

import com.uc.android.model.vod.VodAssetDetailed

interface AssetChecker {
    suspend fun hasEnoughStorageToDownload(asset: VodAssetDetailed): Boolean

}
