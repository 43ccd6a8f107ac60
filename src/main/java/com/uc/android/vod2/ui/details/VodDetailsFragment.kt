/*
 * Shows the details screen for one video-on-demand asset: poster, title, metadata, ratings,
 * description, favourite, watched and download buttons, a season and episode stripe, and a
 * related-items carousel. onViewCreated registers observers on the view model's flows and then
 * asks it to load the asset id from the navigation arguments. Each asset emission runs
 * onAssetLoaded, which binds the views and either binds the cached seasons and related items or
 * asks the view model to load them; their own flows then call bindSeasons and showRelatedItems.
 * Views are reached through binding, which exists only between onCreateView and onDestroyView,
 * while synopsisHelper and the view model outlive the view. The host found in onAttach drives the
 * toolbar, the loading state and back navigation. The download listener and scroll listener are
 * added in onResume and removed in onPause.
 */
package com.uc.android.vod2.ui.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.uc.android.customcontrolls.ToolbarState as ToolbarMode
import com.uc.android.model.api.Item
import com.uc.android.model.api.Picture
import com.uc.android.model.filter.SeasonNumberFilterItem
import com.uc.android.model.vod.Catalogue
import com.uc.android.model.vod.SeriesSeason
import com.uc.android.model.vod.VodAssetDetailed
import com.ug.eon.android.R
import java.util.Locale
import kotlin.math.pow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import unnamed.ActivityUtils
import unnamed.AgeRatingFormatter
import unnamed.BottomSheetDialogs
import unnamed.StripeBase
import unnamed.DialogHelper
import unnamed.AssetSummary as DownloadAssetInfo
import unnamed.Dp
import unnamed.EventSubscriptions as EventBus
import unnamed.SettingsFlags
import unnamed.FilterPopup
import unnamed.ImageUrls
import unnamed.StringResources
import unnamed.Logger4
import unnamed.MetadataBinding
import unnamed.MoreLikeThisAdapter
import unnamed.BottomSheetItem as Option
import unnamed.ToolbarHost as ParentContext
import unnamed.TextFormatter as PeopleFormatter
import unnamed.OnDialogConfirmListener as PinDialogListener
import unnamed.DialogType as PinDialogType
import unnamed.SettingsListLoader
import unnamed.GuideViewModel
import unnamed.ResumeGate
import unnamed.ProgressBarStyler
import unnamed.DrawableTinter
import unnamed.RatingsBinder
import androidx.recyclerview.widget.PagerSnapHelper as RecyclerSnapHelper
import unnamed.SeasonEpisodesAdapter
import unnamed.ActivityHelper as SettingsNavigator
import unnamed.SynopsisBinder
import unnamed.ThemeHelper as ThemeColors
import unnamed.TitleFormatter
import unnamed.findCatalogue
import unnamed.getWatchPercent
import unnamed.VodDetailsFragmentArgs
import unnamed.VodDetailsFragmentBinding
import unnamed.VodDetailsViewModel
import unnamed.VodInfoFormatter
import unnamed.VodPlayController
import unnamed.ProgressListener as VodPlaybackListener
import unnamed.WatchProgressUpdate as WatchProgressChange
import unnamed.isPhone
import unnamed.isTablet
import unnamed.ImageLoader.Companion.loadImage
import unnamed.ImageLoader.Companion.loadLogo
import unnamed.ImageLoader.Companion.loadPosterImage as loadPoster
import unnamed.observeSafely as observe
import unnamed.setStartIcon

/** VOD details screen. */
class VodDetailsFragment :
        Fragment(), VodPlaybackListener, SeasonEpisodesAdapter.Listener, KoinComponent {

    companion object {
        /**
         * Log tag, used only when the scroll fade calculation throws.
         */
        private const val TAG = "com.uc.android.OnDemandTitleDesc.FragmentTag"
    }

    // ==================== Helpers ====================
    private var synopsisHelper: SynopsisBinder? = null

    /**
     * Assigned in onAttach, before any view exists. Every toolbar, loading-state and
     * back-navigation call goes through it, so reading it before onAttach throws an
     * uninitialized-property exception.
     */
    private lateinit var parentContext: ParentContext

    // ==================== View Binding ====================
    private var _binding: VodDetailsFragmentBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView. Reading it
     * outside that window throws NullPointerException.
     */
    private val binding get() = _binding!!

    // ==================== ViewModel ====================
    private val args: VodDetailsFragmentArgs by navArgs()
    /**
     * Obtained through Koin with the fragment as owner, so it keeps the loaded asset, seasons and
     * related items when the view is recreated. onAssetLoaded reads these cached values instead of
     * reloading them.
     */
    private val viewModel: VodDetailsViewModel by viewModel()

    // ==================== Lifecycle ====================

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The grandparent fragment is tried first and the attached context second. If neither
        // implements ParentContext, attaching fails with RuntimeException.
        parentContext =
                when {
                    parentFragment?.parentFragment is ParentContext ->
                            parentFragment?.parentFragment as ParentContext
                    context is ParentContext -> context
                    else -> throw RuntimeException("Parent must implement ParentContext")
                }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here: the fragment returns the root and the framework adds
        // it.
        _binding = VodDetailsFragmentBinding.inflate(inflater, container, false)
        // The theme helper and the phone flag are handed to the binding before setupViews, so
        // layout expressions that depend on them have values from the start.
        _binding?.setThemeColors(ThemeColors)
        _binding?.setIsPhone(requireContext().isPhone())
        // Needs _binding to be set, because every setup step reads binding.
        setupViews()
        // The host toolbar switches to its back state each time the view is created, including
        // when returning to this screen.
        parentContext.setToolbarState(ToolbarMode.BackState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached first, and then the load for the navigation-argument asset is
        // requested.
        setupObservers()
        viewModel.loadVodDetails(args.assetId)
    }

    override fun onPause() {
        super.onPause()
        // Download progress callbacks reach onTaskProgress only while the fragment is resumed, and
        // only when the view model reports a connection. onResume applies the same check when
        // adding the listener.
        if (viewModel.isConnected) viewModel.removeDownloadListener(this)
        // View.setOnScrollChangeListener exists only from API 23, so below that the poster fade is
        // never installed.
        if (Build.VERSION.SDK_INT >= 23) {
            removeScrollListener()
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isConnected) viewModel.addDownloadListener(this)
        if (Build.VERSION.SDK_INT >= 23) {
            // Installed on each resume and removed on each pause, so the poster fade runs only
            // while the screen is in front.
            setupScrollListener()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Same call as the not-loading branch of observeLoadingState. Leaving during a load
        // therefore does not keep the host in the state that hide() set.
        parentContext.showNext()
        // Drops the view references. The view model and synopsisHelper stay alive for the next
        // view.
        _binding = null
    }

    // ==================== Setup ====================

    /** Initialize all views and their static properties. */
    private fun setupViews() {
        // applyBackgroundGradient must precede the others only in that all three read the freshly
        // inflated binding.
        applyBackgroundGradient()
        setupToolbar()
        setupCloseButton()
        if (requireContext().isPhone()) {
            // On phones the scroll view does not save its own position, so a recreated view starts
            // at the top.
            binding.mainScrollView.isSaveEnabled = false
        }
    }

    private fun applyBackgroundGradient() {
        // The header fades from the page colour at alpha 0xd8 (216 of 255, about 85%) at the top
        // to the fully opaque page colour at the bottom.
        val colorStart = ThemeColors.getColor(R.string.backgroundPage)
        val background =
                GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(ColorUtils.setAlphaComponent(colorStart, 0xd8), colorStart)
                )
        binding.headerBackground.background = background
    }

    private fun setupToolbar() {
        // On tablets no click listener is set and the close button keeps whatever the layout
        // declares.
        if (requireContext().isTablet()) return

        // Close instead of back when this screen is the first destination
        val isRootScreen = findNavController().currentBackStack.value.size <= 2
        binding.closeIcon.text =
                resources.getString(
                        if (isRootScreen) R.string.iconCloseThick else R.string.iconBackThick
                )

        binding.closeButton.visibility = View.VISIBLE
        // Delegates to the host's back handling rather than popping the nav controller directly.
        binding.closeButton.setOnClickListener { onBackClick(it) }
    }

    private fun setupCloseButton() {
        // Only forwards the click. The view model decides whether a dialog, a bottom sheet or
        // playback follows.
        binding.accountView.downloadButton.setOnClickListener {
            viewModel.onDownloadButtonClick()
        }
    }

    private fun setupScrollListener() {
        // Passes the scroll view itself, whose height is the basis for the fade, together with the
        // vertical offset.
        binding.mainScrollView.setOnScrollChangeListener(
                View.OnScrollChangeListener { view, _, scrollY, _, _ ->
                    onScrollChanged(view, scrollY)
                }
        )
    }

    private fun removeScrollListener() {
        // The cast is needed because a bare null would match more than one
        // setOnScrollChangeListener overload.
        binding.mainScrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
    }

    private fun setupObservers() {
        // Each observer is tied to a separate view model flow, and the order here only fixes the
        // order in which they are registered.
        observeAssetDetails()
        observeFavoriteState()
        observeWatchedState()
        observeSeasons()
        observeRelatedItems()
        observeSelectedSeason()
        observeLoadingState()
        observeDownloadIconState()
        observeDownloadEvents()
        observePlayEvents()
        observeWatchProgressChange()
    }

    private fun observeAssetDetails() {
        observe(viewModel.assetFlow) { asset: VodAssetDetailed ->
            binding.mainScrollView.smoothScrollTo(0, 0, 500)
            // Binds everything and may start loading seasons or related items.
            onAssetLoaded(asset)
            // bindAssetDetails skips all binding for an asset with id 0, so these two calls still
            // update the progress bar and play button in that case. For other assets they repeat
            // the same binding.
            updateProgress(asset)
            updatePlayButton(asset)
        }
    }

    private fun observeFavoriteState() {
        observe(viewModel.favouriteState) { isFavorite: Boolean -> updateFavoriteButton(isFavorite) }
    }

    private fun observeWatchedState() {
        observe(viewModel.watchedState) { isWatched: Boolean -> updateWatchedButton(isWatched) }
    }

    private fun observeSeasons() {
        observe(viewModel.seriesSeasons) { seriesSeasons: List<SeriesSeason> ->
            if (seriesSeasons.isNotEmpty()) {
                // A null selected season lets bindSeasons pick the first season for a series, or
                // the episode's own season for an episode.
                bindSeasons(seriesSeasons, viewModel.asset, null)
            }
        }
    }

    private fun observeRelatedItems() {
        // Fires whenever the view model publishes related items, whether or not the carousel was
        // already shown.
        observe(viewModel.likeThisFlow) { assets: List<Item> -> showRelatedItems(assets) }
    }

    private fun observeSelectedSeason() {
        // The chosen number is combined with the cached seasons and current asset, so picking a
        // season re-binds the stripe without a reload.
        observe(viewModel.seasonNumberState) { seasonNumber: Int ->
            bindSeasons(viewModel.seasons, viewModel.asset, seasonNumber)
        }
    }

    private fun observeLoadingState() {
        // The host is hidden while loading and shown again when loading ends.
        observe(viewModel.loadingState) { isLoading: Boolean ->
            if (isLoading) {
                parentContext.hide()
            } else {
                parentContext.showNext()
            }
        }
    }

    private fun observeDownloadIconState() {
        observe(viewModel.downloadIconState) { iconState ->
            if (viewModel.isConnected) {
                // Progress is written on every emission, before the visibility decision, so a
                // visible button always shows the latest value.
                binding.accountView.downloadButton.setDownloadProgress(iconState.progress)
                val buttons = binding.accountView
                // An asset without a publishing point cannot be offered for download, so the
                // button is gone even when connected.
                buttons.downloadButton.visibility =
                        if (viewModel.asset.publishingPoint.isNullOrEmpty()) View.GONE
                        else View.VISIBLE
                // A null icon or title leaves the previously set value on the button.
                iconState.icon?.let { buttons.downloadButton.setIcon(resources.getString(it)) }
                iconState.title?.let { buttons.downloadButton.setIconTitle(it) }
                buttons.downloadButton.setIconColor(ThemeColors.getColor(R.string.textRegular))
            } else {
                binding.accountView.downloadButton.visibility = View.GONE
            }
        }
    }

    private fun observeDownloadEvents() {
        // This emission carries no data, and the dialog text is a fixed English message rather
        // than a localized string.
        observe(viewModel.secondaryActionState) { _: Unit ->
            DialogHelper.showDefaultDialog(
                    activity,
                    StringResources.getTextFor("error_download_fail_title"),
                    "Insufficient storage on device."
            )
        }

        // The failure dialog's second button leads to the download settings, behind a PIN for kids
        // profiles.
        observe(viewModel.primaryActionState) { _: Unit -> showDownloadFailedDialog() }

        // An asset still downloading gets a sheet offering only delete.
        observe(viewModel.downloadProgressState) { bundle: DownloadAssetInfo ->
            showAssetInProgressStateBottomSheet(bundle)
        }

        // A finished download gets a sheet offering play and delete.
        observe(viewModel.downloadStatusState) { bundle: DownloadAssetInfo ->
            showDownloadedAssetStateBottomSheet(bundle)
        }
    }

    private fun observePlayEvents() {
        // The playback popup is anchored to the play icon, as if the icon had been tapped, but for
        // the asset the view model supplies.
        observe(viewModel.downloadEventsState) { asset: VodAssetDetailed ->
            showPlaybackOptions(binding.playVodIcon, asset)
        }
    }

    private fun observeWatchProgressChange() {
        // Runs in the view's lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            EventBus.subscribe<WatchProgressChange> { event ->
                viewModel.updatePlaybackProgress(event)
                updateProgress(viewModel.asset)
                updatePlayButton(viewModel.asset)
            }
        }
    }

    /** Show related items in horizontal carousel. */
    private fun showRelatedItems(relatedItems: List<Item>) {
        // The carousel is made visible on every call, whatever the list size.
        val carousel = binding.featuredCarousel
        carousel.root.visibility = View.VISIBLE
        carousel.titleLabel.text = StringResources.getTextFor("ondemand_detailedscreen_morelikethis")
        carousel.headerAction.visibility = View.GONE

        // A horizontal list that snaps one item at a time.
        carousel.itemsRecycler.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        RecyclerSnapHelper().attachToRecyclerView(carousel.itemsRecycler)
        // Each click opens a new details destination for that item, so back returns to this one.
        carousel.itemsRecycler.adapter = MoreLikeThisAdapter(relatedItems) { onRelatedItemClick(it) }
    }

    /** Bottom sheet for an asset whose download is still in progress. */
    private fun showAssetInProgressStateBottomSheet(info: DownloadAssetInfo) {
        // Runs in the fragment's lifecycle scope, and the size line comes from assetDownloadSize
        // for this asset id.
        lifecycleScope.launch {
            BottomSheetDialogs.showBottomSheet(
                    requireContext(),
                    info.title.orEmpty(),
                    viewModel.assetDownloadSize(info.id),
                    { action -> onBottomSheetAction(action, info.id) },
                    Option(
                            StringResources.getTextFor("general_delete"),
                            getString(R.string.iconDelete),
                            "delete"
                    )
            )
        }
    }

    /** Bottom sheet for a downloaded asset. Options: play/delete. */
    private fun showDownloadedAssetStateBottomSheet(info: DownloadAssetInfo) {
        lifecycleScope.launch {
            // The option keys "play" and "delete" are the only strings onBottomSheetAction
            // distinguishes.
            BottomSheetDialogs.showBottomSheet(
                    requireContext(),
                    info.title.orEmpty(),
                    viewModel.assetDownloadSize(info.id),
                    { action -> onBottomSheetAction(action, info.id) },
                    Option(
                            StringResources.getTextFor("details_screen_download_play_button"),
                            getString(R.string.iconContentPlay),
                            "play"
                    ),
                    Option(
                            StringResources.getTextFor("general_delete"),
                            getString(R.string.iconDelete),
                            "delete"
                    )
            )
        }
    }

    /** Download failure dialog offering to open the download settings. */
    private fun showDownloadFailedDialog() {
        // The first button only dismisses. The second runs showPinProtectedSettings.
        DialogHelper.showSimpleDialog(
                activity,
                StringResources.getTextFor("error_download_fail_title"),
                StringResources.getTextFor("error_download_fail_description"),
                StringResources.getTextFor("general_cancel_button"),
                StringResources.getTextFor("error_download_fail_button"),
                object : ResumeGate.SimpleDialogListener { override fun onSecondButton() = showPinProtectedSettings() })
    }

    /** Kids profiles must enter the PIN before the settings open. */
    private fun showPinProtectedSettings() {
        // The settings open directly unless the profile is both a kids profile and PIN protected,
        // in which case a PIN dialog comes first.
        if (GuideViewModel().isKidsProfile && GuideViewModel().isPinProtected()) {
            DialogHelper.showCustomDialog(
                    activity,
                    PinDialogType.PIN_DIALOG_FOR_KIDS_SETTINGS,
                    StringResources.getTextFor("settings_advanced_title"),
                    StringResources.getTextFor("profile_advanced_settings_pin_request"),
                    object : PinDialogListener {
                        override fun onCancel() {
                            super.onCancel()
                            // Only hides the keyboard. The settings stay closed after a cancelled
                            // PIN.
                            ActivityUtils.hideKeyboard(this@VodDetailsFragment.context as Activity?)
                        }

                        override fun onSuccess() {
                            super.onSuccess()
                            // Full mode is switched off only on the PIN path, immediately before
                            // the settings open.
                            SettingsListLoader.setFullMode(false)
                            openDownloadSettings()
                        }
                    }
            )
        } else {
            openDownloadSettings()
        }
    }

    /** Handle bottom sheet action. Play or delete based on action. */
    private fun onBottomSheetAction(action: String, assetId: Long) {
        lifecycleScope.launch {
            // Any action other than "play" removes the download, so an unexpected action string
            // also deletes.
            if (action == "play") {
                viewModel.playAsset(assetId)
            } else {
                viewModel.removeAssetFromDownloadRepository(assetId)
            }
        }
    }

    /** Open downloads settings. */
    private fun openDownloadSettings() {
        activity?.let {
            // The single extra tells the settings activity to open its downloads section.
            SettingsNavigator(it)
                    .navigate(listOf("settings_activity_navigate" to "settings_activity_navigate_downloads"))
        }
    }

    // ==================== Event Handlers ====================

    override fun onItemSelected(assetId: Long) {
        // Episode ids from the season stripe adapter go to the view model, which resolves the
        // matching download action.
        viewModel.resolveDownloadActionForEpisode(assetId)
    }

    override fun onTaskProgress(assetId: String, progress: Int) {
        // Ids are compared as strings. The progress value itself is not used; only the current
        // asset's play button is re-bound.
        if (viewModel.asset.id.toString() == assetId) updatePlayButton(viewModel.asset)
    }

    /** Handle watched button click. */
    private fun onWatchedClick(asset: VodAssetDetailed) {
        // Asks for the opposite of isWatched on the asset captured when bindActionButtons set this
        // listener. The result comes back through watchedState.
        viewModel.setWatched(!asset.isWatched)
    }

    /** Handle favorite button click. */
    private fun onFavoriteClick(asset: VodAssetDetailed) {
        // Same toggling as onWatchedClick, but for favourites, with the result arriving through
        // favouriteState.
        viewModel.setFavourite(!asset.isInFavorites)
    }

    /** Fade the poster and its overlay while scrolling. */
    private fun onScrollChanged(view: View, scrollY: Int) {
        try {
            // Exponent 3 squares the remaining-height ratio. For example, a height of 1000 and
            // scrollY 400 give a ratio of 0.6 and an alpha of 0.36.
            val posterAlpha = calculateFadeAlpha(view, scrollY, 3)
            if (posterAlpha > -1f) {
                binding.posterImage.posterImageView.alpha = posterAlpha
            }

            // Exponent 1 raises the ratio to the power 0, which is 1. The overlay is therefore
            // fully opaque until the view has no height or is scrolled past its height, and then
            // it becomes 0.
            val overlayAlpha = calculateFadeAlpha(view, scrollY, 1)
            if (overlayAlpha > -1f) {
                binding.eventPosterOverlay.alpha = overlayAlpha
            }
        } catch (e: ArithmeticException) {
            // A failure in the calculation is only logged, and the alphas keep their previous
            // values.
            Logger4.error(TAG, e.message)
        }
    }

    /** Calculate fade alpha based on scroll position. */
    private fun calculateFadeAlpha(container: View, scrollY: Int, exponent: Int): Float {
        val containerHeight = container.height.toFloat()
        val distance = containerHeight - scrollY

        // Returns 0 for a view with no height and once the scroll reaches or passes the view
        // height. This also avoids dividing by a zero height.
        return if (container.height == 0 || distance <= 0f) {
            0f
        } else {
            // The ratio is the share of the view still below the scroll offset. For example, 1000
            // − 250 gives 750, and 750 / 1000 gives 0.75.
            val ratio = distance / containerHeight
            // The ratio is raised to exponent − 1, so exponent 3 gives ratio² and exponent 1 gives
            // 1.
            ratio.toDouble().pow(exponent - 1).toFloat()
        }
    }

    /** Handle related item click. */
    private fun onRelatedItemClick(item: Item) {
        // Pushes a new destination for the item, so the back stack grows and setupToolbar on that
        // screen shows a back icon.
        val action = DetailsAction.showDetailsAction().setAssetId(item.id)
        findNavController().navigate(action)
    }

    // ==================== Data Binding Methods ====================

    private fun onAssetLoaded(asset: VodAssetDetailed) {
        // The views are bound before seasons and related items, so the stripe and carousel bind
        // against an asset already shown.
        bindAssetDetails(asset)
        updateSeasonVisibility(asset)
        updateRelatedVisibility(asset)
    }

    /** Bind all asset details to views. */
    private fun bindAssetDetails(asset: VodAssetDetailed) {
        // Logs the whole asset at debug level.
        Log.d("VodDetails Response", "*$asset")
        // An id of 0 leaves every view with its previous content. The season and related checks in
        // onAssetLoaded still run.
        if (asset.id != 0L) {
            // The catalogue logo comes first. On tablets it also updates the host toolbar.
            bindCatalogue(asset)
            bindPosterImage(asset)
            updateProgress(asset)
            bindSubscription(asset)
            bindHeaderTitle(asset)
            bindMetadata(asset)
            updatePlayButton(asset)
            bindActionButtons(asset)
            bindDescription(asset)
            bindRatings(asset)
        }
    }

    private fun bindDescription(asset: VodAssetDetailed) {
        bindTitle(asset)
        bindCountryAndYear(asset)
        bindDirectors(asset)
        bindWriters(asset)
        bindSynopsis(asset)
    }

    private fun bindActionButtons(asset: VodAssetDetailed) {
        val favoriteButton = binding.accountView.favoriteButton
        favoriteButton.visibility = View.VISIBLE
        favoriteButton.setOnClickListener { onFavoriteClick(asset) }
        // Buttons on assets in a PIN-protected catalogue are dimmed to 0.6 instead of 0.85.
        favoriteButton.alpha = if (asset.isInPinProtectedCatalogue) 0.6f else 0.85f
        updateFavoriteButton(asset.isInFavorites)

        val watchedButton = binding.accountView.watchedButton
        watchedButton.setOnClickListener { onWatchedClick(asset) }
        watchedButton.visibility = View.VISIBLE
        // For PIN-protected assets the watched icon and description are not set here, only dimmed.
        if (asset.isInPinProtectedCatalogue) {
            watchedButton.alpha = 0.6f
        } else {
            watchedButton.setIcon(
                    if (asset.isWatched) R.string.iconContentWatchedActive else R.string.iconContentWatched
            )
            watchedButton.alpha = 0.85f
            // The content description strings act as state identifiers for the button.
            watchedButton.contentDescription = if (asset.isWatched) "eye_button_selected" else "eye_button"
        }
    }

    /** Update watched button and animate the progress bar. */
    private fun updateWatchedButton(isWatched: Boolean) {
        val progressBar = binding.watchProgress

        // Watched maps to a full bar and not watched to an empty one, replacing the percentage set
        // by updateProgress. The bar animates from its current value over 700 ms.
        ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, if (isWatched) 100 else 0)
            .apply {
                duration = 700
                addListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The end listener sets the final value and its description even
                                // if the animation is cut short.
                                val progress = if (isWatched) 100 else 0
                                progressBar.progress = progress
                                progressBar.contentDescription = "progress_$progress"
                            }
                        }
                )
            }
            .start()

        binding.accountView.watchedButton.apply {
            setIcon(
                    if (isWatched) R.string.iconContentWatchedActive else R.string.iconContentWatched
            )
            // Keeps the same state identifiers that bindActionButtons uses.
            contentDescription = if (isWatched) "eye_button_selected" else "eye_button"
        }
    }

    /** Update favorite button. */
    private fun updateFavoriteButton(isFavorite: Boolean) {
        // Only the icon and description change here. The listener and alpha stay as
        // bindActionButtons set them.
        binding.accountView.favoriteButton.apply {
            if (isFavorite) {
                setIcon(R.string.iconContentFavoriteActive)
                contentDescription = "favorites_button_selected"
            } else {
                setIcon(R.string.iconContentFavorite)
                contentDescription = "favorites_button"
            }
        }
    }

    /** Bind original title. */
    private fun bindTitle(asset: VodAssetDetailed) {
        val originalTitle = asset.originalTitle
        // Shown only when it differs from the title and is not empty. For example, title "X" with
        // original "X" hides both the value and its label.
        val hasOriginalTitle =
                asset.title != originalTitle &&
                        !TextUtils.isEmpty(originalTitle)

        binding.detailsInfo.originalTitle.apply {
            // A null original title becomes empty text, and surrounding whitespace is trimmed.
            text = (originalTitle ?: "").trim()
            visibility = if (hasOriginalTitle) View.VISIBLE else View.GONE
        }

        binding.detailsInfo.originalTitleLabel.visibility =
                if (hasOriginalTitle) View.VISIBLE else View.GONE
    }

    private fun bindCountryAndYear(asset: VodAssetDetailed) {
        val country = asset.country
        val year = asset.year
        // Worked cases: "France" with 1999 gives "France, 1999"; "France" with year 0 gives
        // "France"; no country with 1999 gives "1999". With neither, the old text stays but the
        // view is hidden.
        val hasCountry = country != null && !TextUtils.isEmpty(country)
        val hasYear = year > 0
        val isVisible = hasCountry || hasYear

        val countryYearView = binding.detailsInfo.countryYear
        if (hasCountry && hasYear) {
            countryYearView.text = "$country, $year"
        } else if (hasCountry) {
            countryYearView.text = country
        } else if (hasYear) {
            countryYearView.text = year.toString()
        }
        countryYearView.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The label follows the same visibility as the value.
        binding.detailsInfo.countryYearLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** Bind directors. */
    private fun bindDirectors(asset: VodAssetDetailed) {
        val formatter = PeopleFormatter()
        // The formatter builds the directors text from asset.people, and empty text hides both the
        // value and its label.
        val directors = formatter.formatDirectors(asset.people)

        binding.detailsInfo.directors.apply {
            text = directors
            visibility = if (!TextUtils.isEmpty(directors)) View.VISIBLE else View.GONE
        }

        binding.detailsInfo.directorsLabel.visibility =
                if (TextUtils.isEmpty(directors)) View.GONE else View.VISIBLE
    }

    /** Bind writers. */
    private fun bindWriters(asset: VodAssetDetailed) {
        val formatter = PeopleFormatter()
        // Same as bindDirectors, but for writers.
        val writers = formatter.formatWriters(asset.people)

        binding.detailsInfo.writers.apply {
            text = writers
            visibility = if (!TextUtils.isEmpty(writers)) View.VISIBLE else View.GONE
        }

        binding.detailsInfo.writersLabel.visibility =
                if (TextUtils.isEmpty(writers)) View.GONE else View.VISIBLE
    }

    /** Bind synopsis. */
    private fun bindSynopsis(asset: VodAssetDetailed) {
        // Use SynopsisBinder for expandable synopsis
        if (synopsisHelper != null) {
            // The binder field survives onDestroyView, so after the view is recreated the binder
            // is reattached to the new summary view instead of being rebuilt; it takes this
            // asset's descriptions, as an asset loaded in place has its own.
            synopsisHelper?.attach(binding.synopsisMovieSummary)
            synopsisHelper?.setDescriptions(asset.shortDescription ?: "", asset.longDescription ?: "")
        } else {
            // The first bind creates the binder on the current summary view, and the field keeps
            // it for later binds.
            synopsisHelper = SynopsisBinder(binding.synopsisMovieSummary).apply {
                setDescriptions(
                        asset.shortDescription ?: "",
                        asset.longDescription ?: ""
                )
            }
        }
    }

    /** Bind ratings. */
    private fun bindRatings(asset: VodAssetDetailed) {
        binding.ratingsLayout.apply {
            // A new binder is created on every asset bind and fills the five rating views from
            // assetRatings.
            RatingsBinder(
                    ageRatingIconView,
                    ageRatingTextView,
                    ratingIconView,
                    ratingDescView,
                    mediaQualityView
            )
                    .bind(asset.assetRatings)
        }
    }

    /** Bind subscription info. */
    private fun bindSubscription(asset: VodAssetDetailed) {
        // updatePlayButton sets the same alpha, so the icon is dimmed for unsubscribed assets
        // whichever runs last.
        binding.playVodIcon.alpha = if (asset.isSubscribed) 0.85f else 0.6f

        // Phones show the subscription state in a label on the screen. Other devices hide the
        // label and pass the state to the host toolbar.
        if (requireContext().isPhone()) {
            val customView = binding.subscribedLabel
            binding.subscribedLabel.visibility = View.VISIBLE

            if (asset.isSubscribed) {
                // The same icon is used for both states; only the tint changes, to the subscribed
                // or error background colour.
                customView.setStartIcon(
                        R.drawable.event_details_subscribed,
                        R.string.backgroundSubscribed
                )
                customView.text = StringResources.getTextFor("ondemand_detailedscreen_subscribed")
                customView.contentDescription = "subscribed"
            } else {
                customView.setStartIcon(
                        R.drawable.event_details_subscribed,
                        R.string.backgroundError
                )
                customView.text = StringResources.getTextFor("ondemand_detailedscreen_notsubscribed")
                customView.contentDescription = "subscribed_not"
            }
        } else {
            binding.subscribedLabel.visibility = View.GONE
            parentContext.getToolbar()?.setSubscribedState(asset.isSubscribed)
        }
    }

    /** Bind metadata (genre, duration, rating badges). */
    private fun bindMetadata(asset: VodAssetDetailed) {
        val genresText = VodInfoFormatter.formatGenres(asset)
        // The duration is widened to Long for the formatter.
        val durationText = VodInfoFormatter.formatDuration(asset.duration.toLong())
        val ratings = AgeRatingFormatter.format(asset.ageRating)
        val mediaQualityText = asset.mediaQuality

        // With no age rating and no media quality, the duration is the last item and gets no
        // trailing separator.
        val isLastItem = ratings.isEmpty() && mediaQualityText.isEmpty()

        bindGenres(genresText)
        bindDuration(durationText, isLastItem)
        bindTagline(ratings)
        bindRating(mediaQualityText, ratings)

        // Hidden only when duration, genres and age rating are all empty. Media quality alone does
        // not keep the row visible.
        val isEmpty = TextUtils.isEmpty(durationText + genresText + ratings)
        binding.infoLayout.visibility =
                if (isEmpty) View.GONE else View.VISIBLE

        if (requireContext().isTablet()) {
            // Tablets get an extra alignment pass over the metadata row.
            MetadataBinding().align(binding.metadataLayout.infoRow, binding.metadataLayout.infoContainer)
        }
    }

    /** Bind genres. */
    private fun bindGenres(genres: String) {
        binding.metadataLayout.genresLabel.apply {
            visibility = if (TextUtils.isEmpty(genres)) View.GONE else View.VISIBLE
            // Phones always add a separator after the genres, whatever follows.
            text = genres + if (requireContext().isPhone()) " • " else ""
        }
    }

    /** Bind duration. */
    private fun bindDuration(duration: String, isLastItem: Boolean) {
        binding.metadataLayout.durationLabel.apply {
            visibility = if (TextUtils.isEmpty(duration)) View.GONE else View.VISIBLE
            // For example, "1h 30m" followed by a rating becomes "1h 30m • ", but stays "1h 30m"
            // when it is the last item.
            text = duration + if (isLastItem) "" else " • "
        }
    }

    /** Bind tagline (age rating text). */
    private fun bindTagline(ratings: String) {
        binding.metadataLayout.ageRatingLabel.apply {
            // The badge border is 1 dp wide in the faded text colour. It is applied even when the
            // badge is hidden.
            DrawableTinter.setBorder(background,
                    Dp(1.0f).toPx(),
                    ThemeColors.getColor(R.string.textFaded)
            )
            visibility = if (TextUtils.isEmpty(ratings)) View.GONE else View.VISIBLE
            text = ratings
        }
    }

    /** Bind media quality badge. */
    private fun bindRating(hdInfo: String, ratings: String) {
        val qualityView = binding.metadataLayout.mediaQualityLabel
        val separator = binding.metadataLayout.mediaQualitySeparator
        DrawableTinter.setBorder(qualityView.background,
                Dp(1.0f).toPx(),
                ThemeColors.getColor(R.string.textFaded)
        )
        // The quality text is upper-cased using the default locale. The separator after it appears
        // only when an age rating follows.
        if (hdInfo.isNotEmpty()) {
            qualityView.visibility = View.VISIBLE
            qualityView.text = hdInfo.uppercase(Locale.getDefault())
            separator.visibility =
                    if (TextUtils.isEmpty(ratings)) View.GONE else View.VISIBLE
            separator.text = " • "
        } else {
            separator.visibility = View.GONE
            qualityView.visibility = View.GONE
        }
    }

    /** Bind header title. */
    private fun bindHeaderTitle(asset: VodAssetDetailed) {
        val title =
                if (SettingsFlags.isFeatureEnabled("devVodSeasonAndEpisode") && asset.isEpisode) {
                    TitleFormatter.formatEpisodeTitle(
                            asset.seriesTitle,
                            asset.title,
                            asset.seasonNumber,
                            asset.episodeNumber
                    )
                } else {
                    asset.title
                }
        binding.metadataLayout.titleLabel.text = title
    }

    /** Bind play button. */
    private fun updatePlayButton(asset: VodAssetDetailed) {
        binding.playVodIcon.apply {
            // The listener captures this asset, and every call replaces it with the newest one.
            setOnClickListener { onPlayClick(asset) }
            alpha = if (asset.isSubscribed) 0.85f else 0.6f
            // Series have no play button. Their episodes are played from the stripe instead.
            visibility = if (asset.isSeries) View.GONE else View.VISIBLE
        }
    }

    /** Handle play button click. */
    private fun onPlayClick(asset: VodAssetDetailed) {
        val button = binding.playVodIcon
        showPlaybackOptions(button, asset)
    }

    /** Show playback options popup menu. */
    private fun showPlaybackOptions(view: View, asset: VodAssetDetailed) {
        // The popup is built with the host's tutorial view and the given anchor, and it handles
        // continue-watching for the asset.
        VodPlayController(
                requireActivity(),
                view,
                parentContext.getTutorialView()
        )
                .selectAssetWithContinueWatching(asset)
    }

    /** Handle close button click. */
    private fun onBackClick(view: View) {
        // Back handling belongs to the host, and the clicked view is not used.
        parentContext.onBackPressed()
    }

    // ==================== Channel Logo ==================
    /** Phone - show logo as image view. Otherwise - set logo in toolbar. */
    private fun showLogo(logoUrl: String) {
        // This literal marks a missing logo. It hides the phone image view and clears the tablet
        // toolbar logo.
        val isValidUrl = logoUrl != "error_image_show_placeholder"

        if (requireContext().isPhone()) {
            // On phones the loader still receives the marker string, and the view is then hidden.
            loadLogo(logoUrl, binding.catalogueLogoImage)
            binding.catalogueLogoImage.visibility = if (isValidUrl) View.VISIBLE else View.GONE
        } else {
            parentContext.getToolbar()?.setLogoUrl(if (isValidUrl) logoUrl else null)
        }
    }

    private fun bindCatalogueLogo(catalogue: Catalogue) {
        // Only the white application logo of the catalogue is used. Without one, tablets clear the
        // toolbar logo and phones leave the image view as it was.
        ImageUrls.getImageUrl(catalogue.images, Picture.Type.APPLICATION, Picture.Mode.WHITE)
                ?.let { showLogo(it) }
                ?: run {
                    if (requireContext().isTablet()) {
                        parentContext.getToolbar()?.setLogoUrl(null)
                    }
                }
    }

    // ==================== Catalogue ==================
    private fun bindCatalogue(asset: VodAssetDetailed) {
        // Assets without a catalogue get the same fallback as a catalogue without a logo.
        asset.findCatalogue()?.let {
            bindCatalogueLogo(it)
        }
                ?: run {
                    if (requireContext().isTablet()) {
                        parentContext.getToolbar()?.setLogoUrl(null)
                    }
                }
    }

    // ==================== Asset Data ====================
    private fun bindPosterImage(asset: VodAssetDetailed) {
        // The medium 16:9 event image is used for both the poster and its flipped copy.
        val imageURL = ImageUrls.getImageUrl(asset.images, Picture.Size.M, Picture.Type.EVENT_16_9)
        // Phones use the poster loader, while other devices use the general image loader with a
        // named imageView argument.
        if (requireContext().isPhone()) {
            loadPoster(imageURL, binding.posterImage.posterImageView)
            loadPoster(imageURL, binding.posterImage.posterImageFlipped)
        } else {
            loadImage(imageURL, imageView = binding.posterImage.posterImageView)
            loadImage(imageURL, imageView = binding.posterImage.posterImageFlipped)
        }
    }

    /** Update watch progress bar. */
    private fun updateProgress(asset: VodAssetDetailed) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout for series.
        binding.watchProgress.visibility = if (asset.isSeries) View.INVISIBLE else View.VISIBLE
        // The bar is restyled before progress is written on every call.
        ProgressBarStyler.styleProgressBar(binding.watchProgress)

        val progress = asset.getWatchPercent()
        binding.watchProgress.progress = progress
        binding.watchProgress.contentDescription = "progress_$progress"
    }

    private fun updateRelatedVisibility(asset: VodAssetDetailed) {
        // The three cases are: genres with no cached items start a load, whose result arrives
        // through likeThisFlow; genres with cached items show them directly; no genres hide the
        // carousel.
        if (asset.genreIds.isNotEmpty() && viewModel.likeThisItems.isEmpty()) {
            viewModel.loadMoreLikeThis()
        } else if (asset.genreIds.isNotEmpty() && viewModel.likeThisItems.isNotEmpty()) {
            showRelatedItems(viewModel.likeThisItems)
        } else {
            binding.featuredCarousel.root.visibility = View.GONE
        }
    }

    /** Update season visibility. */
    private fun updateSeasonVisibility(asset: VodAssetDetailed) {
        // Seasons are loaded once per view model. Later asset binds reuse the cached list together
        // with the remembered season selection.
        if (asset.isSeriesOrEpisode && viewModel.seasons.isEmpty()) {
            viewModel.loadSeriesSeasons()
        } else if (asset.isSeriesOrEpisode) {
            bindSeasons(viewModel.seasons, viewModel.asset, viewModel.selectedSeasonNumber)
        }
    }

    /** Bind seasons. */
    private fun bindSeasons(
            seasons: List<SeriesSeason>,
            asset: VodAssetDetailed,
            selectedSeason: Int?
    ) {
        // The stripe is made visible before the season is chosen.
        binding.seasonStripeInclude.root.visibility = View.VISIBLE
        binding.seasonStripeInclude.episodesRecycler.visibility = View.VISIBLE

        // Determine which season to show
        val activeSeason =
                if (asset.isSeries && seasons.isNotEmpty() && selectedSeason == null) {
                    seasons.first()
                } else if (asset.isSeriesOrEpisode) {
                    val targetNumber = selectedSeason ?: asset.seasonNumber
                    // A number with no matching season gives null, and binding stops below.
                    seasons.find { it.seasonNumber == targetNumber }
                } else {
                    null
                }

        // Get episodes from active season
        val episodes: List<Item> = activeSeason?.episodes ?: arrayListOf()

        // Only show if we have a season with episodes
        if (activeSeason == null || episodes.isEmpty()) return

        // With zero or one season there is no selector listener and the header just says episodes.
        val singleSeason = seasons.size <= 1
        // Only set up click listener if more than one season exists
        if (!singleSeason) {
            // The listener is replaced on each bind, so it always carries the active season of the
            // latest bind.
            val filterItems =
                    ArrayList(seasons.map { SeasonNumberFilterItem(it.seasonNumber) })
            binding.seasonStripeInclude.seasonHeader.seasonSelector.setOnClickListener {
                onSeasonClick(filterItems, activeSeason, it)
            }
        }

        // The header is bound before the episodes, using the number of the season actually found.
        bindSeasonHeader(singleSeason, activeSeason.seasonNumber)
        bindEpisodes(episodes, asset)
    }

    /** Bind season header. */
    private fun bindSeasonHeader(singleSeason: Boolean, seasonNumber: Int) {
        // A single season hides the selector and arrow with INVISIBLE, which keeps their space.
        // The title loses its start margin and shows the generic episodes text.
        if (singleSeason) {
            val headerView = binding.seasonStripeInclude.seasonHeader
            headerView.seasonSelector.visibility = View.INVISIBLE
            headerView.seasonTitle.setStyleAndColorRes(R.string.titleMW0, R.string.textRegular)
            headerView.seasonTitle.text = StringResources.getTextFor("ondemand_detailedscreen_episodes")
            val params = headerView.seasonTitle.layoutParams as? ViewGroup.MarginLayoutParams
            params?.marginStart = 0
            headerView.seasonTitle.layoutParams = params
            headerView.seasonArrow.visibility = View.INVISIBLE
        } else {
            val headerView = binding.seasonStripeInclude.seasonHeader
            headerView.seasonSelector.visibility = View.VISIBLE
            headerView.seasonTitle.setTextStyle(R.string.bodyMW2)
            val params = headerView.seasonTitle.layoutParams as? ViewGroup.MarginLayoutParams
            // With several seasons the title is indented 10 dp and reads as the season label
            // followed by the number, for example "Season 2".
            params?.marginStart = Dp(10f).toPx()
            headerView.seasonTitle.layoutParams = params
            headerView.seasonTitle.setTextColor(getString(R.string.textRegular))
            headerView.seasonArrow.setTextColor(
                    ThemeColors.getColor(R.string.textRegular)
            )
            headerView.seasonTitle.text =
                    StringResources.getTextFor("ondemand_detailedscreen_season") + " " + seasonNumber
            headerView.seasonArrow.visibility = View.VISIBLE
        }
    }

    /** Bind episodes to recycler view. */
    private fun bindEpisodes(episodes: List<Item>, asset: VodAssetDetailed) {
        binding.seasonStripeInclude.episodesRecycler.apply {
            // The first bind builds the adapter. Later binds, such as another season or a
            // re-emitted asset, only replace its items, so the layout manager, snap helper and
            // click listener are set once per view.
            if (adapter is SeasonEpisodesAdapter) {
                (adapter as SeasonEpisodesAdapter).submitItems(episodes)
            } else {
                showEpisodes(episodes, asset)
            }
        }
    }

    /** Show episodes in recycler view. */
    private fun showEpisodes(episodes: List<Item>, asset: VodAssetDetailed) {
        binding.seasonStripeInclude.episodesRecycler.apply {
            // Episodes scroll horizontally and snap one at a time.
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

            // The fragment is passed as the adapter's SeasonEpisodesAdapter.Listener, which is how
            // onItemSelected receives episode ids.
            val episodesAdapter = SeasonEpisodesAdapter(false, this@VodDetailsFragment)
            episodesAdapter.submitItems(episodes)
            episodesAdapter.setListener(
                    object : StripeBase.StripeListener {
                        override fun onItemClick(position: Int) {
                            // On a series screen an episode opens a new details destination. On an
                            // episode screen the asset is reloaded in place, and the asset
                            // observer scrolls back to the top.
                            // The adapter's items, since a later bind (another season) submits new ones.
                            if (asset.isSeries) {
                                onRelatedItemClick(episodesAdapter.getItem(position))
                            } else {
                                viewModel.loadVodDetails(episodesAdapter.getItem(position).id)
                            }
                        }

                        override fun onSeeAllClick(index: Int) {}
                    }
            )

            // The adapter is set only after its items and listener are in place.
            adapter = episodesAdapter
            RecyclerSnapHelper().attachToRecyclerView(this)
            // Identifies the stripe by its content description.
            contentDescription = "season_stripe"
        }
    }

    /** Handle season selection click. */
    private fun onSeasonClick(
            seasons: ArrayList<SeasonNumberFilterItem>,
            activeSeason: SeriesSeason,
            view: View
    ) {
        // The popup is anchored to the fragment root rather than the tapped selector, and it marks
        // the active season's number.
        val anchorView = binding.root
        val popup =
                FilterPopup(
                        anchorView,
                        requireContext(),
                        seasons,
                        activeSeason.seasonNumber
                ) { position ->
                    viewModel.setSelectedSeasonNumber(position)
                }
        // The chosen value goes to setSelectedSeasonNumber. observeSelectedSeason re-binds the
        // stripe whenever seasonNumberState emits.
        popup.show()
    }
}
