/*
 * Shows a hero page for one catalogue: a poster and toolbar title, a movies stripe and one stripe
 * per series season, with a catalogue stripe at the bottom for switching to another catalogue.
 * onCreate binds the layout and reads the intent extras, and onResume asks SeasonViewModel for the
 * catalogue's content; each delivered result clears contentContainer and rebuilds every stripe.
 * Tapping a card records the item and its position so that later WatchProgressUpdate events from
 * EventBus can change that item and refresh its card. In passive mode no view model is created and
 * nothing is loaded; only the passive overlay is shown.
 */
package com.uc.android.activity

import org.greenrobot.eventbus.EventBus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ug.eon.android.R
import com.uc.android.customcontrolls.UCFontIconTextView
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.model.api.Item
import com.uc.android.model.api.ItemInterface
import com.uc.android.model.api.Picture
import com.uc.android.model.eventbus.EventBusEnterPassiveMode
import com.uc.android.model.landingpage.OldStripe
import com.uc.android.model.navigation.NavigationType
import com.uc.android.model.vod.SeriesSeason
import com.uc.android.model.vod.VodAssetDetailed

import org.greenrobot.eventbus.ThreadMode

import unnamed.ActivityHeroPageBinding
import unnamed.ActivityHelper
import unnamed.CatalogueHost
import unnamed.ColorUtils
import androidx.databinding.DataBindingUtil
import unnamed.GuideViewModel
import androidx.fragment.app.FragmentActivity
import unnamed.ImageLoader
import unnamed.ImageUrls
import unnamed.KidsAdapter
import unnamed.StringResources
import unnamed.Logger4
import unnamed.StripeHost
import unnamed.PlaybackHost
import unnamed.ProfileStorage
import unnamed.SeasonViewModel
import unnamed.StripeAdapter
import unnamed.StripeBase
import unnamed.StripeBinding
import unnamed.StripeFactory
import unnamed.CardSizing
import org.greenrobot.eventbus.Subscribe
import unnamed.ThemeHelper
import unnamed.UcApplication
import unnamed.VodEpisodeAdapter
import unnamed.VodPlayController
import unnamed.VodTitleDetailsFragment
import unnamed.VodsAdapter
import unnamed.VodCardAdapter
import unnamed.WatchProgressUpdate

class HeroPageActivity : BaseNavigationActivity(), StripeHost, PlaybackHost, CatalogueHost {

    /**
     * Created only when onCreate gets past the passive-mode check; onResume tests isInitialized so
     * that nothing is loaded when it is absent.
     */
    private lateinit var heroPageViewModel: SeasonViewModel
    private lateinit var toolbarTitle: UcTextView
    private lateinit var posterImage: ImageView
    private lateinit var contentContainer: LinearLayout
    private lateinit var scrollView: ScrollView
    /**
     * Stays 0 in passive mode; otherwise it comes from the intent, with -1 when the extra is
     * missing, and selectHeroItem replaces it with the id of the tapped catalogue.
     */
    private var catalogueId = 0L
    /**
     * Recomputed on every load before the season stripes are built, so all of a load's season
     * stripes share one background.
     */
    private var seasonStripeBackground = R.string.backgroundPage
    private val moviesBackgroundRes = R.string.backgroundPage
    /**
     * Read from application resources when the activity is constructed; only the movies stripe
     * uses it, and season stripes get 0.
     */
    private val stripePaddingBottom = UcApplication.getInstance().resources
            .getDimension(R.dimen.stripeVodRecyclerPaddingBottom)
    /**
     * Set only by a card tap in addStripe; onMessageEvent writes the playback progress into this
     * same object.
     */
    private lateinit var clickedItem: Item
    /**
     * Index of the tapped card within its stripe, and the position refreshed when progress
     * arrives.
     */
    private var selectedPosition = -1
    /**
     * Holds the adapter of the movies stripe from the most recent load.
     */
    private var vodsRecyclerAdapter: VodsAdapter? = null
    private var shouldScrollToTop = false
    /**
     * After a load this is the adapter of the last season built, and a tap on an episode card sets
     * it to the adapter of that card's season.
     */
    private var episodeAdapter: VodEpisodeAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityHeroPageBinding>(this, R.layout.activity_hero_page)
        binding.theme = ThemeHelper
        binding.viewModel = GuideViewModel()
        // With no extra, the bottom menu falls back to the HOME entry.
        val menuItem = intent?.extras?.getString(BUNDLE_ARG_MENU_ITEM) ?: NavigationType.HOME.type
        binding.bottomMenu.onNavigationItemClickListener = this
        binding.bottomMenu.selectedNavigationItem = menuItem

        // Runs before the passive-mode check, so the toolbar and poster are filled in even when
        // the passive layout is shown.
        initViews()

        if (ProfileStorage.isPassiveMode()) {
            showPassiveModeLayout()
            // Returning here skips creating the view model, registering with EventBus and reading
            // the catalogue id.
            return
        }

        heroPageViewModel = ViewModelProvider(this).get(SeasonViewModel::class.java)
        EventBus.getDefault().register(this)
        catalogueId = intent?.extras?.getLong(BUNDLE_ARG_CATALOGUE_ID, -1L)!!
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the adapters can be notified directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WatchProgressUpdate) {
        clickedItem.watched = event.watched
        clickedItem.ctw = event.ctw
        clickedItem.duration = event.duration
        clickedItem.watchProgress = event.watchProgress
        // Both adapters are notified at the same index, because the tap does not record which
        // stripe held the card.
        if (episodeAdapter != null) episodeAdapter!!.notifyItemChanged(selectedPosition)
        if (vodsRecyclerAdapter != null) vodsRecyclerAdapter!!.notifyItemChanged(selectedPosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onPassiveMode(event: EventBusEnterPassiveMode) {
        // Only a true flag switches the layout; false or null leaves the page as it is.
        if (event.isInPassiveMode == true) showPassiveModeLayout()
    }

    override fun onResume() {
        super.onResume()
        if (!::heroPageViewModel.isInitialized) return
        // Runs on every resume, so returning from details or playback fetches the catalogue again
        // and rebuilds the stripes.
        loadHeroPage(catalogueId)
    }

    override fun onPlayRequested(playButton: View, vodAssetDetailed: VodAssetDetailed) {
        VodPlayController(this, playButton, null)
                .selectAsset(vodAssetDetailed)
    }

    override fun restartCurrent() {
        ActivityHelper(this).restart()
    }

    private fun loadHeroPage(catalogueId: Long) {
        showLoadingDialog()
        // Cleared so that an ordinary load keeps the scroll position; only selectHeroItem sets it
        // to true.
        shouldScrollToTop = false
        heroPageViewModel.loadSeasonsForCatalogue(catalogueId).observe(this) { listPair ->
            contentContainer.removeAllViews()
            val moviesList = listPair.first as List<Item>
            val seasonList = listPair.second as List<SeriesSeason>
            val areMovies = moviesList.isNotEmpty()
            val areSeries = seasonList.isNotEmpty()
            // With both lists empty, only the catalogue stripe is added, in its loading state.
            if (!areMovies && !areSeries) { // we have no data to show for that catalogue
                addCatalogueStripe(true)
                dismissLoadingDialog()
                return@observe
            }
            if (areMovies) addMoviesStripe(moviesList)
            // For example, with movies and two seasons the order is: movies stripe (first, default
            // background), season 0 and season 1 (alternate background, not first), then the
            // catalogue stripe. With no movies, season 0 is first and uses the default background.
            seasonStripeBackground = resolveBackgroundRes(areMovies)
            seasonList.forEachIndexed { index, series ->
                addSeasonStripe(index == 0 && !areMovies, series)
            }
            if (shouldScrollToTop) scrollToTop()
            // The catalogue stripe always goes last, below the content, and is not in its loading
            // state.
            addCatalogueStripe(false)
            dismissLoadingDialog()
        }

    }

    /**
     * Season stripes use the alternate background only when a movies stripe sits above them, so
     * adjacent stripes differ.
     */
    private fun resolveBackgroundRes(isMoviesDataPresent: Boolean): Int {
        return (if (isMoviesDataPresent) R.string.backgroundPageAlternate
        else R.string.backgroundPage)
    }

    private fun initViews() {
        toolbarTitle = findViewById(R.id.toolbar_title)
        posterImage = findViewById(R.id.hero_page_catalogue_image)
        scrollView = findViewById(R.id.main_content_scrollview)
        contentContainer = findViewById(R.id.contentContainer)
        val catalogueName = intent?.extras?.getString(BUNDLE_ARG_CATALOGUE_NAME, "")
        configureToolbar(catalogueName)
        val catalogueImage = intent?.extras?.getString(BUNDLE_ARG_CATALOGUE_IMAGE, "")
        // A missing image extra becomes an empty URL rather than null.
        loadPosterImage(catalogueImage ?: "")
    }

    override fun getHostActivity(): FragmentActivity {
        return this
    }

    override fun isCacheEnabled(): Boolean {
        return UcApplication.getInstance().isCacheEnabled
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * The logo takes the place of the title text: the title is hidden whatever the visible flag
     * is.
     */
    override fun setHeaderLogo(visible: Boolean, catalogueImageUrl: String) {
        toolbarTitle.visibility = View.GONE
        val vodHeaderLogo = findViewById<ImageView>(R.id.icon_header_logo)
        ImageLoader.loadLogo(catalogueImageUrl, vodHeaderLogo)
        vodHeaderLogo.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showPassiveModeLayout() {
        findViewById<ConstraintLayout>(R.id.passive_mode_layout_hero_page).visibility = View.VISIBLE
        // The passive overlay replaces the stripes; nothing here makes them visible again.
        contentContainer.visibility = View.GONE
    }

    private fun openEventDetails(selectedItem: Item?) {
        if (selectedItem == null) return
        val fragment = VodTitleDetailsFragment.newInstanceWithOptions(selectedItem.id, false)
        // The same cache flag that chooses the poster style picks the container for the details
        // fragment, and replace drops any details fragment already shown there.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right,
                        R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                .replace(if (UcApplication.getInstance().isCacheEnabled) R.id.fragment_container_event_details else R.id.fragment_container_event_details_phone, fragment)
                .commit()
    }

    private fun playVodAsset(id: Long, v: View) {
        // The request is skipped silently when the view model delivers a null asset.
        heroPageViewModel.getAssetDetails(id).observe(this) { asset: VodAssetDetailed? ->
            if (asset != null) {
                onPlayRequested(v, asset)
            }
        }
    }

    /**
     * Switches the page to another catalogue: it clears the stripes, shows the new title and
     * poster, and turns on scroll-to-top for the next result. The return value of
     * loadSeasonsForCatalogue is not observed here.
     */
    private fun selectHeroItem(stripe: StripeBase, position: Int) {
        showLoadingDialog()
        contentContainer.removeAllViews()
        val item = stripe.items[position]
        setToolbarText(item.title)
        // The poster URL is looked up among the stripe's own items by the tapped item's id, the
        // same way createIntent builds it.
        loadPosterImage(buildCatalogueImageUrl(stripe.items, item.id))
        shouldScrollToTop = true
        catalogueId = item.id
        heroPageViewModel.loadSeasonsForCatalogue(item.id)
    }


    private fun scrollToTop() {
        scrollView.fullScroll(ScrollView.FOCUS_UP)
    }

    private fun configureToolbar(catalogueName: String?) {
        setToolbarText(catalogueName)
        toolbarTitle.visibility = View.VISIBLE
        val showLogoIcon = findViewById<ImageView>(R.id.icon_header_logo)
        showLogoIcon.visibility = View.GONE
        val backButton = findViewById<UCFontIconTextView>(R.id.back_icon)
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener { onBackPressed() }
        // The back text is shown only in landscape, and it also navigates back when tapped.
        if (isLandscape) {
            configureBackText()
        }
        val hideSearchIcon = findViewById<UCFontIconTextView>(R.id.icon_header_search)
        hideSearchIcon.visibility = View.GONE
    }

    private fun configureBackText() {
        val backText = findViewById<UcTextView>(R.id.backText)
        backText.visibility = View.VISIBLE
        backText.setOnClickListener { onBackPressed() }
    }

    private fun setToolbarText(value: String?) {
        toolbarTitle.text = value
    }


    private fun addCatalogueStripe(isLoading: Boolean) {
        // The factory may return null, and then no catalogue stripe is added.
        val stripe = StripeFactory.create(this, OldStripe.StripeType.CUSTOM_CATALOGUE, true)
                ?: return
        stripe.loading = isLoading
        val createdStripe = stripe.createView()
        contentContainer.addView(createdStripe)
        val stripeAdapter = stripe.stripeRecycler.adapter
        // Taps are wired only when the stripe's adapter is a KidsAdapter; any other adapter gets
        // no click handling from this method.
        if (stripeAdapter is KidsAdapter) {
            stripeAdapter.setListener(object : StripeBase.StripeListener {
                override fun onItemClick(position: Int) {
                    selectHeroItem(stripe, position)
                }

                override fun onSeeAllClick(model: Int) {}
            })
        }
    }

    private fun loadPosterImage(catalogueImageUrl: String) {
        // Circular poster when the cache flag is on, plain image otherwise.
        if (UcApplication.getInstance().isCacheEnabled) {
            ImageLoader.loadCircular(catalogueImageUrl, posterImage)
        } else {
            ImageLoader.loadImage(catalogueImageUrl, imageView = posterImage)
        }
    }

    private fun addMoviesStripe(list: List<Item>) {
        val title = StringResources.getString("ondemand_movies")
        val adapter = VodsAdapter(list, true)
        vodsRecyclerAdapter = adapter
        addStripe(true, list, adapter, stripePaddingBottom, title, moviesBackgroundRes, "vod_stripe")
    }

    private fun addSeasonStripe(isFirst: Boolean, season: SeriesSeason) {
        val adapter = VodEpisodeAdapter(season, CardSizing.CardVariation.KIDS_SERIES)
        episodeAdapter = adapter
        // Season stripes get no bottom padding. The tag includes the season id and number; for id
        // 5, season 2 it is "season_5_2_stripe".
        addStripe(isFirst, season.episodes, adapter, 0f, season.title,
                seasonStripeBackground, "season_" + season.id + "_" + season.seasonNumber + "_stripe")
    }

    /**
     * Inflates one stripe without attaching it, sets its title, background and padding, and wires
     * a horizontal RecyclerView to the adapter. The card listener reads from the same list it was
     * given, so positions line up with the adapter.
     */
    private fun addStripe(isFirst: Boolean, list: List<Item>, adapter: VodCardAdapter,
                          paddingBottom: Float, title: String?,
                          backgroundRes: Int, accessibilityTag: String) {
        val inflater = LayoutInflater.from(this)
        val stripeBinding = DataBindingUtil.inflate<StripeBinding>(inflater, R.layout.stripe, contentContainer, false)
        val createdStripe = stripeBinding.root
        // Only the first stripe gets an explicit background colour; every stripe still receives
        // the resource id.
        if (isFirst) stripeBinding.backgroundColor = ThemeHelper.getColor(backgroundRes)
        stripeBinding.backgroundRes = backgroundRes
        stripeBinding.paddingBottom = paddingBottom

        val seeAll = createdStripe.findViewById<TextView>(R.id.stripe_see_all)
        seeAll.visibility = View.GONE

        val stripeTitle = createdStripe.findViewById<TextView>(R.id.stripe_title)
        stripeTitle.text = title

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val recyclerView = createdStripe.findViewById<RecyclerView>(R.id.stripe_recycler)

        recyclerView.layoutManager = linearLayoutManager
        adapter.setSeasonSelectListener(object : VodCardAdapter.SeasonSelectListener {
            override fun onItemClick(position: Int) {
                clickedItem = list[position]
                // A movie tap leaves episodeAdapter unchanged, while an episode tap makes this
                // stripe's adapter the one refreshed later.
                if (adapter is VodEpisodeAdapter) episodeAdapter = adapter
                selectedPosition = position
                openEventDetails(clickedItem)
                Logger4.d(TAG, "MoviesSeriesStripe onItemClicked $position")
            }

            override fun onPlayButtonRequested(position: Int) {
                // A position that is not laid out yet has no view, and the play request is
                // dropped.
                val view = linearLayoutManager.findViewByPosition(position)
                        ?: return
                val playButton = view.findViewById<View>(R.id.play_button)
                        ?: return
                playVodAsset(list[position].id, playButton)
            }
        })
        recyclerView.adapter = adapter

        createdStripe.contentDescription = accessibilityTag
        contentContainer.addView(createdStripe)
    }

    companion object {
        private const val TAG = "HeroPageActivity"
        private const val BUNDLE_ARG_CATALOGUE_ID = "HeroPageActivity.CatalogueId"
        private const val BUNDLE_ARG_CATALOGUE_NAME = "HeroPageActivity.CatalogueName"
        private const val BUNDLE_ARG_CATALOGUE_IMAGE = "HeroPageActivity.CatalogueImage"
        private const val BUNDLE_ARG_MENU_ITEM = "HeroPageActivity.MenuItemSelected"

        /**
         * Packs the extras onCreate reads. The poster URL is resolved here from heroList, so only
         * a string travels in the intent.
         */
        fun createIntent(context: Context?, catalogueId: Long?, catalogueName: String?,
                         heroList: List<ItemInterface>?, menuItem: String?): Intent {
            val intent = Intent(context, HeroPageActivity::class.java)
            intent.putExtra(BUNDLE_ARG_CATALOGUE_ID, catalogueId)
            intent.putExtra(BUNDLE_ARG_CATALOGUE_NAME, catalogueName)
            intent.putExtra(BUNDLE_ARG_CATALOGUE_IMAGE, buildCatalogueImageUrl(heroList, catalogueId))
            intent.putExtra(BUNDLE_ARG_MENU_ITEM, menuItem)
            return intent
        }

        private fun buildCatalogueImageUrl(heroList: List<ItemInterface>?,
                                           catalogueId: Long?): String {
            // Gives an empty URL when there is no list. With no matching id, null images are
            // passed to ImageUrls.
            heroList ?: return ""
            val catalogue = heroList.firstOrNull { it.id == catalogueId }
            return ImageUrls.getImageUrl(catalogue?.images, Picture.Type.EVENT_16_9)
        }
    }

}
