package unnamed

import com.uc.android.model.vod.VodAssetDetailed
import kotlinx.coroutines.flow.SharedFlow

/** What the download button of a VOD asset does, by the asset's download state. */
interface DownloadActionResolver {
    suspend fun resolveAction(assetDetailed: VodAssetDetailed)
    fun getDownloadFlow(): SharedFlow<Unit>
    fun getRetryFlow(): SharedFlow<Unit>
    fun getDetailsFlow(): SharedFlow<AssetSummary>
    fun getPlayFlow(): SharedFlow<AssetSummary>
}

/** The id and title of an asset a download action opens. */
data class AssetSummary(val id: Long, val title: String?)
