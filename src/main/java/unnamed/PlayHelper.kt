/*
 * Starts playback of a catch-up event, a live channel or a VOD asset, chosen by the playback type
 * given at construction. initialize() picks the branch and passes it only the constructor values
 * it uses; any other type does nothing. Each branch hands the item to the picture-in-picture
 * manager when it is active, and otherwise starts a player activity with the item in intent
 * extras. VOD playback first attaches rendering profiles to the asset.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.uc.android.activity.ZapBannerActivity
import com.uc.android.activity.ZapBannerActivityOnDemand
import com.uc.android.model.api.RenderProfile
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.vod.VodAssetDetailed
import org.koin.core.Koin

/**
 * Only the values for the chosen playback type need to be set; the rest may stay null.
 */
class PlayHelper(
    private val typeOfPlayback: PlaybackType,
    private val channelId: Long? = null,
    private val newEvent: BasicTvChannelEvent? = null,
    private val vodAssetDetailed: VodAssetDetailed? = null,
    private val playEventOrigin: ChannelOrigin? = null,
) : KoinHolder, ContextInitializer {

    override fun initialize(context: Context) {
        when (typeOfPlayback) {
            PlaybackType.PLAY_CUTV -> playCutv(context, newEvent, playEventOrigin)
            PlaybackType.PLAY_LIVE -> playLive(context, channelId, playEventOrigin)
            PlaybackType.PLAY_VOD -> playVod(context, vodAssetDetailed)
            else -> {}
        }
    }

    private fun playCutv(context: Context, event: BasicTvChannelEvent?, playEventOrigin: ChannelOrigin?) {
        // With PiP inactive, the event's channel id, the guide-details origin and the event itself
        // go to ZapBannerActivity; a null event still starts the activity.
        if (PipManager.isPipActive()) PipManager.getInstance().playEvent(event) else {
            Logger4.debug("PlayHelper", "Channel id from router ${event?.channelId}")
            val intent = Intent(context, ZapBannerActivity::class.java)
            intent.putExtra("mCurrentChannelId", event?.channelId)
            intent.putExtra(ExtraKeys.ORIGIN_LOCATION.value, PageType.GUIDE_EVENT_DETAILS.value)
            intent.putExtra("currentlyPlayingEvent", event)
            intent.putExtra("channel_origin", playEventOrigin)
            context.startActivity(intent)
        }
    }

    private fun playLive(context: Context, channelId: Long?, playEventOrigin: ChannelOrigin?) {
        Logger4.debug("PlayHelper", "Player Router: $channelId")
        // A null channel id ends here after the log line, so neither PiP nor the activity is used.
        channelId?.let {
            if (PipManager.isPipActive()) PipManager.getInstance().playChannelById(it) else {
                val intent = Intent(context, ZapBannerActivity::class.java)
                intent.putExtra("mCurrentChannelId", it)
                intent.putExtra("channel_origin", playEventOrigin)
                context.startActivity(intent)
            }
        }
    }

    private fun playVod(context: Context, vodAsset: VodAssetDetailed?) {
        // Runs before the PiP check, so the asset carries its profiles on either path.
        attachRenderingProfiles(vodAsset)
        if (PipManager.isPipActive()) PipManager.getInstance().playVod(vodAsset) else {
            vodAsset?.let {
                it.id
                val intent = Intent(context, ZapBannerActivityOnDemand::class.java)
                intent.putExtra("vod_item", it)
                // Only the VOD path adds this flag, which lets the activity start from a context
                // that is not itself an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    private fun attachRenderingProfiles(vodAsset: VodAssetDetailed?) {
        // Replaces the asset's profiles with those picked for its publishing point from the
        // application-wide list; a null asset is left alone.
        vodAsset?.let {
            val profiles: List<RenderProfile> = UcApplication.getInstance().renderProfiles
            it.renderingProfiles = RenderProfileSelector().selectProfilesForPoints(it.publishingPoint, profiles)
        }
    }

    override fun getKoin(): Koin {
        return super.getKoin()
    }

    companion object
}
