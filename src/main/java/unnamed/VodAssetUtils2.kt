/*
 * Sets an asset's rendering profiles and estimates its size in bytes from a profile chosen under a
 * bitrate cap.
 */
package unnamed

import com.uc.android.model.api.RenderProfile
import com.uc.android.model.vod.VodAssetDetailed

fun VodAssetDetailed.withRenderingProfiles(renderingProfiles: List<RenderProfile>): VodAssetDetailed {
    // Mutates and returns the same asset rather than a copy.
    return apply { this.renderingProfiles = renderingProfiles }
}

/**
 * Yields 0 when no profile is selected.
 */
fun estimateSizeBytes(asset: VodAssetDetailed, maxBitrate: Int): Long {
    return RenderProfileSelector()
            .selectProfile(maxBitrate, asset.publishingPoint?.firstOrNull(), asset.renderingProfiles)
            ?.let { profile ->
                RenderProfileSelector.estimateSizeBytes(asset.duration, profile.videoBitrate, profile.audioBitrate)
            }
            ?: 0
}
