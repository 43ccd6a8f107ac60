/*
 * Plays a selected video-on-demand asset after checking subscription, publishing point and age
 * rating. Both public methods store the asset and a continue-watching flag before the checks run,
 * so every private step reads that state. Playback shares the current episode and its seasons
 * through fields on the application instance, cleared before each play. When continue watching is
 * on and the asset supports it, a resume dialog decides whether progress is kept; otherwise
 * progress is reset and the asset opens from the start.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.uc.android.cast.CastService
import com.uc.android.model.vod.SeriesSeason
import com.uc.android.model.vod.VodAssetDetailed

class VodPlayController(
    private val activity: Activity,
    private val continueWatchingAnchor: View,
    private val transparentBackground: View?,
) {
    private var continueWatchingEnabled = true
    /**
     * Set by both public methods before any check runs; reading it earlier would throw.
     */
    private lateinit var selectedVodAsset: VodAssetDetailed

    fun selectAsset(vodAssetDetailed: VodAssetDetailed) {
        selectedVodAsset = vodAssetDetailed
        continueWatchingEnabled = false
        checkEligibilityAndPlay()
    }

    fun selectAssetWithContinueWatching(vodAssetDetailed: VodAssetDetailed) {
        selectedVodAsset = vodAssetDetailed
        continueWatchingEnabled = true
        checkEligibilityAndPlay()
    }

    /**
     * Checks run in order, so an asset that is unsubscribed and unavailable shows only the
     * not-subscribed dialog. A rated asset plays only through the checker's callback.
     */
    private fun checkEligibilityAndPlay() {
        when {
            !selectedVodAsset.isSubscribed -> showNotSubscribedDialog()
            !selectedVodAsset.isPublishingPointAvailable -> showNotAvailableDialog()
            selectedVodAsset.isRated -> AgeRatingChecker().checkRating(selectedVodAsset.ageRating, activity) { play() }
            else -> play()
        }
    }

    private fun play() {
        // The stored episode and its seasons are cleared before every play, so values from a
        // previously selected asset never carry over.
        resetPlaybackState()

        // An asset already playing on the cast device opens directly, without loading seasons,
        // resetting progress or asking to resume.
        if (CastService.getPlayingItemId() == selectedVodAsset.id) {
            Navigator.getInstance().playVod(activity, selectedVodAsset)
            return
        }
        if (selectedVodAsset.isEpisode) {
            loadSeriesSeasons()
        }

        if (continueWatchingEnabled && selectedVodAsset.isCtw) {
            showResumeDialog()
        } else {
            selectedVodAsset.resetWatchProgress()
            Navigator.getInstance().playVod(activity, selectedVodAsset)
        }
    }

    private fun resetPlaybackState() {
        UcApplication.getInstance().vodAssetDetailed = null
        UcApplication.getInstance().seriesSeasons = null
    }

    /**
     * The episode is stored at once and its seasons only when the fetch succeeds. On error both
     * are cleared again. play() does not wait, so the asset may open before the seasons are set.
     */
    private fun loadSeriesSeasons() {
        // Kept in a local so the callbacks compare against this request's asset even if another
        // asset is selected meanwhile.
        val asset = selectedVodAsset
        UcApplication.getInstance().vodAssetDetailed = asset
        UcApplication.getInstance().eventBus.vodRepository.fetchSeasons(asset.seriesId, object: ResultCallback2<List<SeriesSeason>>() {
            override fun onSuccess(result: List<SeriesSeason>) {
                // If a later play replaced the stored episode, this result is stale and is
                // dropped.
                if (UcApplication.getInstance().vodAssetDetailed === asset) {
                    UcApplication.getInstance().seriesSeasons = result
                }
            }

            override fun onError(error: ApiError) {
                // An error clears the shared state only while this request is still the current
                // one.
                if (UcApplication.getInstance().vodAssetDetailed === asset) {
                    resetPlaybackState()
                }
            }
        })
    }

    /**
     * The background overlay is shown before the dialog and hidden only when it is dismissed.
     */
    private fun showResumeDialog() {
        val resumeDialog = ResumeDialog(
            activity,
            selectedVodAsset.watchedProgressFormatted,
            object : DialogCallbacks {
                override fun onConfirm() {
                    Navigator.getInstance().playVod(activity, selectedVodAsset)
                    Analytics.track(TrackingEvent.VOD_CONTINUE_PLAYING)
                }

                // Cancel resets progress so playback starts from the beginning, while confirm
                // keeps it.
                override fun onCancel() {
                    selectedVodAsset.resetWatchProgress()
                    Navigator.getInstance().playVod(activity, selectedVodAsset)
                    Analytics.track(TrackingEvent.VOD_PLAY_FROM_START)
                }

                override fun onDismiss() {
                    transparentBackground?.visibility = View.GONE
                }
            })
        transparentBackground?.visibility = View.VISIBLE
        resumeDialog.show(continueWatchingAnchor)
    }

    private fun showNotAvailableDialog() {
        // The message key depends on whether the asset is an episode or a movie.
        val message = StringResources.getString(if (selectedVodAsset.isEpisode) "vod_episode_notavailable" else "vod_movie_notavailable")
        DialogHelper.showVodNoPublishingPointDialog(activity, message)
    }

    private fun showNotSubscribedDialog() {
        val message =
            StringResources.getString("ondemand_detailsscreen_notsubscribed_message_description")
        DialogHelper.showInformationDialog(activity, message)
    }
}
