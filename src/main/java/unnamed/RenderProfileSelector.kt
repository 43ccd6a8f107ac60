/*
 * Matches render profiles to publishing points through each point's profileIds, either choosing
 * one highest-bitrate match under an optional cap or returning every match. Per-point matches are
 * concatenated for a list of points. The companion pushes the application's render profiles onto
 * its TV and radio channels and estimates byte sizes from bitrates.
 */
package unnamed

import com.uc.android.model.api.PublishingPoint
import com.uc.android.model.api.RenderProfile

class RenderProfileSelector {

    /**
     * Returns null when either argument is null or when no profile both has an id in profileIds
     * and fits the cap.
     */
    fun selectProfile(maxVbr: Int, publishingPoint: PublishingPoint?, renderProfiles: List<RenderProfile>?): RenderProfile? {
        var maxPack: RenderProfile? = null
        if (publishingPoint != null && renderProfiles != null) {
            // -1 means no cap: the highest videoBitrate among all matching profiles is chosen.
            if (maxVbr == -1) {
               val renderProfile = renderProfiles.filter {rp ->
                publishingPoint.profileIds.contains(rp.id)}.maxByOrNull { it.videoBitrate }
                maxPack = renderProfile
            } else {
                // E.g. maxVbr 2000 with matching bitrates 1500, 2500 and 1800 keeps 1500 and 1800,
                // so the 1800 profile is returned.
                val filter = renderProfiles.filter {
                    it.videoBitrate <= maxVbr && publishingPoint.profileIds.contains(it.id)
                }
                val max = filter.maxByOrNull { it.videoBitrate }
                maxPack = max
            }
        }
        return maxPack
    }

    fun selectProfilesForPoints(publishingPointList: List<PublishingPoint>?, renderProfiles: List<RenderProfile>?): List<RenderProfile> {
        if (publishingPointList == null || renderProfiles == null)
            return emptyList()
        val r = mutableListOf<RenderProfile>()
        publishingPointList.forEach {
            r.addAll(selectProfilesForPoint(it, renderProfiles))
        }

        return r
    }

    fun selectProfilesForPoint(publishingPoint: PublishingPoint?, renderProfiles: List<RenderProfile>?): List<RenderProfile> {
        if (publishingPoint == null || renderProfiles == null)
            return emptyList()
        val r = mutableListOf<RenderProfile>()
        // Output follows profileIds order rather than renderProfiles order, a repeated id adds its
        // profiles again, and a null profileIds gives an empty list.
        publishingPoint.profileIds?.forEach {
            pid -> r.addAll(renderProfiles.filter { pid == it.id })
        }

        return r
    }

    companion object {

        fun syncChannelProfiles() {
            val dc = ChannelHelper()
            val tvChannels = UcApplication.getInstance().tvChannels
            val radioChannels = UcApplication.getInstance().radioChannels
            val pids = UcApplication.getInstance().renderProfiles
            dc.attachRenderProfiles(tvChannels, pids)
            // Each channel list is dispatched to its own StorageFile only after
            // attachRenderProfiles has run on it.
            dc.dispatchChannels(tvChannels, ProfileStorage.StorageFile.TV_CHANNELS)
            dc.attachRenderProfiles(radioChannels, pids)
            dc.dispatchChannels(radioChannels, ProfileStorage.StorageFile.RADIO_CHANNELS)
        }

        // (video + audio bitrate) / 8 * duration, scaled by 1.15
        fun estimateSizeBytes(duration: Int, videoBitrate: Int, audioBitrate: Int): Long {
            // Dividing by 8 turns bits into bytes; e.g. bitrates 1000 and 128 over duration 10
            // give 1128 / 8 * 10 = 1410, and 1410 * 1.15 truncates to 1621.
            val totalBitrate = (videoBitrate + audioBitrate).toFloat() / 8 * duration
            return (totalBitrate * 1.15f).toLong()
        }
    }
}
