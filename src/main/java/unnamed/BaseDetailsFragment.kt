/*
 * Base screen for showing one video asset's details: it fills the shared metadata views, shows and
 * hides a dimmed overlay that lives in the host activity, and drives a download button. Subclasses
 * supply the current asset, whether an overlay exists, playback and a full UI refresh. bindViews
 * must run before any bind or set method that touches the lateinit views, and findBackgroundView
 * must run before the overlay methods have any effect. Progress for the selected asset flows from
 * a combined flow into the button, while progress callbacks trigger refreshUi only between onStart
 * and onStop. A button tap looks up the asset's download status, then opens a bottom sheet or
 * starts a download.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ug.eon.android.R
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.model.vod.VodAssetDetailed
import com.uc.android.model.vod.VodAssetRating
import com.uc.android.view.DownloadButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import org.koin.android.ext.android.inject
import unnamed.Downloads.DownloadState as DownloadStatus

abstract class BaseDetailsFragment : Fragment(), ProgressListener {
    private val downloadManager: DownloadManagerProvider by inject()
    private val featureToggles: DownloadToGoFeature by inject()

    private val profileManager: GuideViewModel by inject()
    protected val localization: DownloadRepository by inject()

    /**
     * Starts as null; each setSelectedAssetId call emits a new id, which makes downloadProgress
     * redo its lookup.
     */
    private val selectedAssetId = MutableStateFlow<Long?>(null)
    private val downloadStatusRepository: AssetResourceProvider by inject()

    /**
     * Emits whenever either the selected id or the progress list changes, giving the progress of
     * the download whose id equals the selected id, or null when none matches. The active profile
     * id is read once, when the fragment instance is created.
     */
    private val downloadProgress = combine(selectedAssetId, localization.observeDownloadProgress(profileManager.activeProfileId)) { assetId, downloads ->
        downloads.find { download -> download.id == assetId}?.downloadProgress
    }

    // Common UI references
    protected lateinit var directorsTitleTextView: TextView
    protected lateinit var directorDataTextView: TextView
    protected lateinit var originalTitleTextView: TextView
    protected lateinit var originalTitleDataTextView: TextView
    protected lateinit var castTitleTextView: TextView
    protected lateinit var castDataTextView: TextView
    /**
     * The nullable views may be absent from a subclass layout, so bindViews leaves them null and
     * every user reaches them through safe calls.
     */
    @JvmField
    protected var imdbIcon: ImageView? = null
    @JvmField
    protected var imdbRatingText: UcTextView? = null
    @JvmField
    protected var metascoreIcon: ImageView? = null
    @JvmField
    protected var metascoreRatingText: UcTextView? = null
    @JvmField
    protected var imdbRatingContainer: ViewGroup? = null
    protected var downloadButton: DownloadButton? = null
    protected lateinit var tvAssetDescription: TextView
    @JvmField
    protected var assetDescriptionView: TextViewHelper? = null
    protected lateinit var productionDetailsTextView: TextView
    protected lateinit var productionTitleTextView: TextView

    protected var backgroundImage: ImageView? = null

    /**
     * Holds the coroutine started by the latest download button tap, so the next tap can cancel it
     * before starting its own status lookup.
     */
    protected var downloadJob: Job? = null

    /**
     * Tapping the overlay fades it out and closes the details screen; this is wired only from
     * findBackgroundView, after the overlay view has been found.
     */
    private fun bindBackgroundClick() {
        if (hasBackground()) {
            backgroundImage?.setOnClickListener {
                fadeOutBackground()
                closeDetails()
            }
        }
    }

    protected abstract fun hasBackground(): Boolean

    protected abstract fun getCurrentAsset(): VodAssetDetailed?

    protected abstract fun playAsset()

    protected abstract fun refreshUi()

    /**
     * Fades to fully transparent over 100 ms, then sets GONE at the end so the invisible overlay
     * no longer takes taps.
     */
    protected fun fadeOutBackground() {
        if (hasBackground()) {
            backgroundImage?.animate()?.alpha(0f)?.setDuration(100)?.setListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    backgroundImage?.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Required views are cast with a non-null cast, so a layout missing one of them throws here;
     * optional views are cast to nullable types and simply stay null.
     */
    fun bindViews(view: View) {
        directorsTitleTextView = view.findViewById<View>(R.id.text_directors) as TextView
        directorDataTextView = view.findViewById<View>(R.id.text_directors_data) as TextView
        originalTitleTextView = view.findViewById<View>(R.id.tvOriginalTitle) as TextView
        originalTitleDataTextView = view.findViewById<View>(R.id.tvOriginalTitleData) as TextView
        castTitleTextView = view.findViewById<View>(R.id.text_cast) as TextView
        castDataTextView = view.findViewById<View>(R.id.text_cast_data) as TextView
        imdbIcon = view.findViewById(R.id.imdb_icon) as ImageView?
        imdbRatingText = view.findViewById(R.id.imdb_rating_mark) as UcTextView?
        metascoreIcon = view.findViewById(R.id.metascoreText) as ImageView?
        metascoreRatingText = view.findViewById(R.id.metascore_rating_mark) as UcTextView?
        imdbRatingContainer = view.findViewById(R.id.imdbRating) as ViewGroup?
        productionDetailsTextView = view.findViewById(R.id.productionDetailsTextView) as TextView
        productionTitleTextView = view.findViewById(R.id.productionTitleTextView) as TextView
        downloadButton = view.findViewById(R.id.downloadButton) as DownloadButton?
    }

    /**
     * The overlay is looked up in the host activity's layout, not in this fragment's view; nothing
     * happens when the fragment is detached or has no background.
     */
    fun findBackgroundView() {
        val hostActivity = activity
        if (hasBackground() && hostActivity != null) {
            backgroundImage = hostActivity.findViewById<ImageView?>(R.id.transparent_background_event)
            bindBackgroundClick()
        }
    }

    protected fun isFeatureEnabled(): Boolean = featureToggles.isDownloadToGoEnabled()

    /**
     * "play" starts playback and any other id removes the download; the sheets offer only "play"
     * and "delete". refreshUi runs after either, and nothing happens if there is no current asset.
     */
    private fun onBottomSheetAction(id: String) {
        getCurrentAsset()?.let { asset ->
            if (id == "play") playAsset() else removeAsset(asset)
            refreshUi()
        }
    }

    /**
     * Passes one key/value pair that asks the activity navigation to open the downloads section of
     * settings; a no-op when detached.
     */
    private fun navigateToDownloads() {
        val activity = activity
        if (activity != null) {
            ActivityHelper(activity).navigate(
                listOf(
                    Pair("settings_activity_navigate", "settings_activity_navigate_downloads")
                )
            )
        }
    }

    /**
     * The removal runs on the IO dispatcher inside lifecycleScope, so it is cancelled along with
     * the fragment's lifecycle.
     */
    protected fun removeAsset(asset: VodAssetDetailed) {
        lifecycleScope.launch(Dispatchers.IO) {
            downloadManager.remove(DownloadRequest(asset.getId(), profileManager.activeProfileId))
        }
    }

    /**
     * Removes this fragment in a transaction and then pops the back stack; the log line records
     * whether an activity was attached.
     */
    open fun closeDetails() {
        val activity = activity
        if (activity != null) {
            activity.supportFragmentManager
                .beginTransaction()
                .remove(this@BaseDetailsFragment)
                .commit()

            activity.supportFragmentManager.popBackStack()
        }
        Logger4.debug("EDF#remove", "pBSI - activity != null: ${activity != null}")
    }

    /**
     * Null title or description is bound as an empty string.
     */
    protected fun bindDescription(title: String?, description: String?) {
        TextViewHelper(tvAssetDescription)
            .bindTexts(title ?: "", description ?: "")
    }

    /**
     * The label and value are shown only when a non-empty original title differs from the asset
     * title: ("Heat", "Heat") hides them, ("Heat", null) hides them, ("The Samurai", " Le Samouraï
     * ") shows "Le Samouraï". The comparison uses the untrimmed value.
     */
    protected fun bindOriginalTitle(assetTitle: String?, originalTitle: String?) {
        val isChanged = assetTitle != originalTitle && !TextUtils.isEmpty(originalTitle)
        originalTitleDataTextView.text = (originalTitle ?: "").trim()
        originalTitleTextView.visibility = if (isChanged) View.VISIBLE else View.GONE
        originalTitleDataTextView.visibility = if (isChanged) View.VISIBLE else View.GONE
    }

    /**
     * ("France", 1999) gives "France, 1999", (null, 1999) gives "1999" and ("France", 0) gives
     * "France". With neither valid, both views are hidden and the old text is left unchanged.
     */
    protected fun bindProductionInfo(country: String?, year: Int?) {
        val isContryValid = country != null && !TextUtils.isEmpty(country)
        val isYearValid = year != null && year > 0
        val hasData = isContryValid || isYearValid

        if (isContryValid && isYearValid) {
            productionDetailsTextView.text = "$country, $year"
        } else if (isContryValid) {
            productionDetailsTextView.text = country
        } else if (isYearValid) {
            productionDetailsTextView.text = year.toString()
        }

        productionDetailsTextView.visibility = if (hasData) View.VISIBLE else View.GONE
        productionTitleTextView.visibility = if (hasData) View.VISIBLE else View.GONE
    }

    /**
     * A new RatingsBinder is built on each call with the current, possibly null, rating views.
     */
    protected fun bindRatings(ratings: List<VodAssetRating?>?) {
        RatingsBinder(
            imdbRatingContainer,
            imdbIcon,
            imdbRatingText,
            metascoreRatingText,
            metascoreIcon
        ).bind(ratings)
    }

    /**
     * Progress callbacks are registered only while the fragment is started, so onTaskProgress
     * refreshes only a visible screen.
     */
    override fun onStart() {
        super.onStart()
        if (isFeatureEnabled()) {
            downloadManager.addProgressListener(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (isFeatureEnabled()) {
            downloadManager.removeProgressListener(this)
        }
    }

    /**
     * The size shown comes from FileUtils.byteCountToDisplaySize, which rounds down to whole
     * units: 1,536,000 bytes becomes "1 MB".
     */
    private fun showDownloadedAssetStateBottomSheet(asset: VodAssetDetailed) {
        lifecycleScope.launch {
            BottomSheetDialogs.showBottomSheet(
                requireContext(),
                asset.getTitle(),
                FileUtils.byteCountToDisplaySize(downloadManager.fileSizeOf(asset.getId())),
                ::onBottomSheetAction,
                BottomSheetItem(StringResources.getText("details_screen_download_play_button"), getString(R.string.iconContentPlay), "play"),
                BottomSheetItem(StringResources.getText("general_delete"), getString(R.string.iconDelete), "delete"),
            )
        }
    }

    /**
     * Queued, running, failed or paused downloads get only a delete action, since there is no
     * complete file to play.
     */
    private fun showAssetInProgressStateBottomSheet(asset: VodAssetDetailed) {
        lifecycleScope.launch {
            BottomSheetDialogs.showBottomSheet(
                requireContext(),
                asset.getTitle(),
                FileUtils.byteCountToDisplaySize(downloadManager.fileSizeOf(asset.getId())),
                ::onBottomSheetAction,
                BottomSheetItem(StringResources.getText("general_delete"), getString(R.string.iconDelete), "delete"),
            )
        }
    }

    /**
     * The overlay is made visible before the fade to 0.8 alpha so the fade can be seen. The
     * listener replaces the one set by fadeOutBackground on the view's shared animator, so a
     * fade-out this call interrupts does not end by hiding the overlay.
     */
    fun showBackgroundImage() {
        if (hasBackground()) {
            backgroundImage?.visibility = View.VISIBLE
            backgroundImage?.animate()?.alpha(0.8f)?.setDuration(300)?.setListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    backgroundImage?.visibility = View.VISIBLE
                }
            })
        }
    }

    /**
     * Ids are compared as strings: asset id 42 becomes "42" and matches "42". With no current
     * asset the left side is "null". The progress value itself is not used; refreshUi rebuilds the
     * state.
     */
    override fun onTaskProgress(assetId: String, progress: Int) {
        if (getCurrentAsset()?.id.toString() == assetId)
            refreshUi()
    }

    /**
     * The title and data views are always shown or hidden together.
     */
    protected fun setCastVisible(shouldShow: Boolean) {
        castTitleTextView.visibility = if (shouldShow) View.VISIBLE else View.GONE
        castDataTextView.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Same pairing as setCastVisible, for the directors rows.
     */
    protected fun setDirectorsVisible(shouldShow: Boolean) {
        directorsTitleTextView.visibility = if (shouldShow) View.VISIBLE else View.GONE
        directorDataTextView.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Every emission, including null when the selected asset has no matching download, is passed
     * to the button.
     */
    override fun onViewCreated(view: View, barrier: Bundle?) {
        super.onViewCreated(view, barrier)

        observeFlowSafely(downloadProgress) {
            downloadButton?.setDownloadProgress(it)
        }
    }

    /**
     * Shown when the Wi-Fi-only preference blocks a download; the second button leads to the
     * downloads settings.
     */
    private fun showDownloadFailedDialog() {
        val activity = activity
        val title = StringResources.getText("error_download_fail_title")
        val description = StringResources.getText("error_download_fail_description")
        val cancelButton = StringResources.getText("general_cancel_button")
        val okButton = StringResources.getText("error_download_fail_button")
        // A kids profile with a parental PIN must pass the PIN dialog first; otherwise the second
        // button goes straight to downloads.
        DialogHelper.showSimpleDialog(activity, title, description, cancelButton, okButton, object : ResumeGate.SimpleDialogListener { override fun onSecondButton() {
            // Kids profiles must enter the PIN before the settings are opened
            if (GuideViewModel().isKidsProfile && ParentalPin.isSet()) {
                DialogHelper.showCustomDialog(
                    this@BaseDetailsFragment.activity,
                    DialogType.PIN_DIALOG_FOR_KIDS_SETTINGS,
                    StringResources.getText("settings_advanced_title"),
                    StringResources.getText("profile_advanced_settings_pin_request"),
                    object : OnDialogConfirmListener {
                        // On confirmation the full settings screen is opened through the current
                        // context cast to an Activity.
                        override fun onConfirm() { super.onConfirm()
                            (context as Activity?)?.let { ActivityHelper(it).openSettings() } }

                        // On cancel, settings are put out of full mode and only the downloads
                        // section is opened.
                        override fun onCancel() { super.onCancel()
                            SettingsListLoader.setFullMode(false)
                            navigateToDownloads() }
                    }
                )
            } else {
                navigateToDownloads()
            }
        } })
    }

    /**
     * The Wi-Fi check runs on the caller's thread. startDownload runs on IO, and its result is
     * handled on Main: insufficient storage shows a dialog with fixed English text, and any other
     * result refreshes the UI.
     */
    private fun tryDownload(asset: VodAssetDetailed) {
        if ((DownloadPreferences().isDownloadWifiOnly && !NetworkUtil.isWifiEnabled())) {
            showDownloadFailedDialog()
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                val result = downloadManager.startDownload(
                    asset,
                    profileManager.activeProfileId,
                )
                withContext(Dispatchers.Main) {
                    if (result == DownloadManagerProvider.DownloadStartResult.INSUFFICIENT_STORAGE) {
                        DialogHelper.showDialogWithCallback(
                            activity,
                            StringResources.getText("error_download_fail_title"),
                            "Insufficient storage on device.",
                            null
                        )
                    }
                    else
                        refreshUi()
                }
            }
        }
    }

    // Smooth fade calculation for scroll
    fun calculateScrollAlpha(view: View, scrollY: Int, power: Int): Float {
        // The zero-height guard avoids dividing by zero. Trace with height 400, scrollY 100, power
        // 3: remaining 300, base 0.75, and the loop squares it twice, giving 0.5625 and then about
        // 0.316. The result is therefore base^(2^(power-1)). A power of 1 or less returns the
        // linear base.
        if (view.height == 0) return 0f

        val visibleHeight = view.height.toFloat()
        val remaining = visibleHeight - scrollY.toFloat()

        if (remaining <= 0) return 0f

        var normalizedAlpha = remaining / visibleHeight
        for (i in 1 until power) {
            normalizedAlpha *= normalizedAlpha
        }
        return normalizedAlpha
    }

    /**
     * Setting a new id makes downloadProgress switch to that asset's entry in the progress list.
     */
    fun setSelectedAssetId(assetId: Long) {
        this.selectedAssetId.value = assetId
    }

    /**
     * The listener starts a coroutine that fetches the status for the active profile. DOWNLOADED
     * opens the play/delete sheet, the four pending or stopped states open the delete-only sheet,
     * NA starts a download and any other status does nothing.
     */
    protected fun getDownloadButtonAction(asset: VodAssetDetailed) : View.OnClickListener {
        return View.OnClickListener {
            downloadJob?.cancel()
            downloadJob = lifecycleScope.launch {
                val status = downloadManager.getStatus(DownloadRequest(asset.id, profileManager.activeProfileId))
                when (status) {
                    DownloadStatus.DOWNLOADED -> {
                        showDownloadedAssetStateBottomSheet(asset)
                    }
                    DownloadStatus.QUEUED, DownloadStatus.IN_PROGRESS, DownloadStatus.FAILED, DownloadStatus.PAUSED -> {
                        showAssetInProgressStateBottomSheet(asset)
                    }
                    DownloadStatus.NA -> {
                        tryDownload(asset)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * runBlocking blocks the calling thread until the repository returns the icon resource.
     */
    protected fun getDownloadButtonIcon(id: Long): Int {
        return runBlocking {
            return@runBlocking downloadStatusRepository.getAssetStateIconForVodDetailsScreen(id)
        }
    }

    /**
     * Blocks in the same way as getDownloadButtonIcon until the button text is returned.
     */
    protected fun getDownloadButtonText(id: Long): String {
        return runBlocking {
            return@runBlocking downloadStatusRepository.getDownloadButtonText(id)
        }
    }

    companion object
}
