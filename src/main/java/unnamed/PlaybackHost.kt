package unnamed

import android.view.View
import com.uc.android.model.vod.VodAssetDetailed

/**
 * Host of a details screen that can start playback of the shown asset.
 */
interface PlaybackHost {
    fun onPlayRequested(playView: View, vodAssetDetailed: VodAssetDetailed)
}
