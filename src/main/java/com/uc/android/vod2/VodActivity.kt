/*
 * Hosts the VOD screens. onCreate reads the intent extras, builds the binding, toolbar and bottom
 * menu, then inflates a navigation graph that starts at landing or details depending on whether an
 * asset ID was passed. Passive mode is on when either ProfileStorage or AppSettings reports it; in
 * that mode the navigation host is swapped for a passive-mode layout. A lifecycle coroutine
 * re-applies that layout on each passive-mode event. Back presses close search first, then pop
 * back stacks, then close the activity. The VodView callbacks let fragments toggle views and the
 * no-internet layout.
 */
package com.uc.android.vod2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.uc.android.activity.BaseNavigationActivity
import com.uc.android.customcontrolls.EonToolbar
import com.uc.android.customcontrolls.ToolbarState
import com.uc.android.model.eventbus.EventBusEnterPassiveMode
import com.uc.android.model.navigation.NavigationType
import com.uc.android.navigation.BottomMenuNavigation
import com.uc.android.vod2.ui.landing.VodLandingFragment
import com.ug.eon.android.R
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ActivityHelper
import unnamed.ActivityVodBinding
import unnamed.Analytics
import unnamed.AppSettings
import unnamed.EventSubscriptions
import unnamed.SettingsFlags
import unnamed.FeatureToggles
import unnamed.GuideViewModel
import unnamed.ItemClickListener
import unnamed.PageType
import unnamed.ProfileStorage
import unnamed.ThemeHelper
import unnamed.ViewVisibilityHelper

class VodActivity : BaseNavigationActivity(), VodView {
    lateinit var binding: ActivityVodBinding
    private lateinit var bottomMenu: BottomMenuNavigation

    companion object {

        /** Builds for the Chinese market (server flag "chinaVersion") auto-scroll the VOD banners. */
        @JvmStatic
        fun isChinaVersion(): Boolean = SettingsFlags.isFeatureEnabled("chinaVersion")

        /**
         * The extra keys must match those read in onCreate. A null bottomMenuSelection makes
         * onCreate fall back to NavigationType.VOD.type, and an assetId of 0 opens the landing
         * page instead of details.
         */
        @JvmStatic
        fun createIntent(context: Context, assetId: Long, vodPageId: Long, bottomMenuSelection: String?): Intent {
            return Intent(context, VodActivity::class.java).apply {
                putExtra("assetIdArg", assetId)
                putExtra("vodNavigationArg", vodPageId)
                putExtra("bottomMenuSelectionArg", bottomMenuSelection)
            }
        }

        /**
         * Either source alone is enough to enable the feature.
         */
        @JvmStatic
        fun checkFeatureFlag(): Boolean {
            return FeatureToggles().isEnabled("vod2_0") ||
                SettingsFlags.isFeatureEnabled("devVod2")
        }
    }

    /**
     * initBinding must run first, because every later step reads views through binding;
     * updateModeLayout sets the initial layout before the passive-mode listener starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setupToolbar()
        updateModeLayout()
        addPassiveModeListener()
        setupClickListeners()

        // A missing bundle or key yields 0, which navigateToDestination treats as "no asset".
        val assetId = intent.extras?.getLong("assetIdArg") ?: 0
        val vodPageId = intent.extras?.getLong("vodNavigationArg") ?: 0
        val bottomMenuSelection = intent.extras?.getString("bottomMenuSelectionArg")
            ?: NavigationType.VOD.type

        setupBottomMenu(bottomMenuSelection, vodPageId)
        navigateToDestination(assetId, vodPageId)
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vod)
        binding.theme = ThemeHelper
        binding.viewModel = GuideViewModel()
        binding.settingsEnabled = AppSettings.isEnabled()
    }

    private fun setupToolbar() {
        binding.eonToolbar.setItemClickListener(object : ItemClickListener {
            override fun onBackClick() {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onHomeClick() {
                super.onHomeClick()
                Analytics.trackScreen(PageType.ON_DEMAND)
                refreshLandingFragment()
            }

            override fun onHelpClick() {
                super.onHelpClick()
            }

            override fun onProfileIconClick(imageView: ImageView) {
                handleProfileImageClick(imageView)
            }

            override fun onSearchClick() {
                super.onSearchClick()
                openSearch(true, binding.ivTransparentBackground)
                if (isLandscape()) {
                    ViewVisibilityHelper.showAllViews(binding.ivTransparentBackground)
                }
            }
        })

        // updateModeLayout, called right after, applies the same expanded state in passive mode
        // and collapses the toolbar otherwise.
        if (isPassiveMode()) {
            binding.eonToolbar.setExpandedState(true, ToolbarState.VodLandingState)
        }
    }

    /**
     * The activity receives menu clicks; the selected item depends on both the selection string
     * and the page ID.
     */
    private fun setupBottomMenu(bottomMenuSelection: String, pageId: Long) {
        bottomMenu = binding.menuBottom
        bottomMenu.onNavigationItemClickListener = this
        bottomMenu.selectItemWithPageId(bottomMenuSelection, pageId)
    }

    private fun setupClickListeners() {
        // Tapping the transparent overlay shown behind search closes search.
        binding.ivTransparentBackground.setOnClickListener { onSearchClose() }
    }

    /**
     * For example, assetId 0 with pageId 7 starts at fragmentVodLanding with pageId=7, while
     * assetId 42 starts at fragmentVodDetails with assetId=42 and the page ID is not passed.
     */
    private fun navigateToDestination(assetId: Long, pageId: Long) {
        val navHostFragment = getNavHostFragment()
        val navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.vod_nav_graph)

        navGraph.setStartDestination(if (assetId == 0L) R.id.fragmentVodLanding else R.id.fragmentVodDetails)

        val args = android.os.Bundle().apply {
            if (assetId == 0L) putLong("pageId", pageId) else putLong("assetId", assetId)
        }
        // The start destination is set before setGraph, so these args reach the chosen start
        // fragment.
        navHostFragment.navController.setGraph(navGraph, args)
    }

    private fun updateModeLayout() {
        if (isPassiveMode()) {
            // finish() does not return from this method, so the remaining layout changes still run
            // on an activity that is finishing.
            if (!isTaskRoot) finish()
            // Hides the no-internet layout.
            showNext()
            binding.passiveModeLayout.root.visibility = View.VISIBLE
            binding.eonToolbar.setExpandedState(true, ToolbarState.VodLandingState)
            binding.navHostContainer.visibility = View.GONE
        } else {
            binding.eonToolbar.setExpandedState(false, ToolbarState.VodLandingState)
            binding.passiveModeLayout.root.visibility = View.GONE
            binding.navHostContainer.visibility = View.VISIBLE
        }
    }

    private fun isPassiveMode(): Boolean {
        // AppSettings.isEnabled also feeds binding.settingsEnabled in initBinding.
        return ProfileStorage.isPassiveMode() || AppSettings.isEnabled()
    }

    /**
     * Does nothing when the first child fragment is not a VodLandingFragment.
     */
    private fun refreshLandingFragment() {
        (getCurrentFragment() as? VodLandingFragment)?.scrollToTop()
    }

    private fun getCurrentFragment(): Fragment {
        // Index 0 of the host's child fragments; this throws if the list is empty.
        return getNavHostFragment().childFragmentManager.fragments[0]
    }

    private fun getNavHostFragment(): NavHostFragment {
        // The cast throws if the layout holds no NavHostFragment with this ID.
        return supportFragmentManager.findFragmentById(R.id.vodNavHostFragment) as NavHostFragment
    }

    // Re-applies the layout whenever a passive-mode event is posted.
    private fun addPassiveModeListener() {
        // Collection is bound to lifecycleScope and ends when the activity is destroyed.
        // collectLatest cancels a running block when a newer event arrives, and ensureActive stops
        // a cancelled block before it re-lays out.
        lifecycleScope.launch {
            PassiveModeFlow(EventSubscriptions.events()).collectLatest { value ->
                currentCoroutineContext().ensureActive()
                // This cast cannot fail, because PassiveModeFlow passes only
                // EventBusEnterPassiveMode values.
                value as EventBusEnterPassiveMode
                updateModeLayout()
            }
        }
    }

    override fun onBackPressed() {
        // An open search is dismissed first and consumes the back press.
        if (dismissSearch(binding.ivTransparentBackground)) return

        // The activity back stack is checked before the nav host's. At the task root,
        // ActivityHelper closes the app; otherwise the activity simply finishes.
        when {
            supportFragmentManager.backStackEntryCount > 1 -> supportFragmentManager.popBackStack()
            getNavHostFragment().childFragmentManager.backStackEntryCount > 0 -> getNavHostFragment().navController.navigateUp()
            isTaskRoot -> ActivityHelper(this).close()
            else -> finish()
        }
    }

    override fun onSearchClose() {
        openSearch(false, binding.ivTransparentBackground)
    }

    override fun setToolbarState(state: ToolbarState) {
        val toolbar = binding.eonToolbar
        // This mutates the caller's state object and forces a back button whenever the nav host
        // has back-stack entries, overriding the caller's value.
        state.forceBackButton = getNavHostFragment().childFragmentManager.backStackEntryCount > 0
        toolbar.setToolbarState(state)
    }

    override fun showNext() {
        binding.noInternetLayout.root.visibility = View.GONE
    }

    /**
     * Shows the no-internet layout, the inverse of showNext.
     */
    override fun hide() {
        binding.noInternetLayout.root.visibility = View.VISIBLE
    }

    override fun getToolbar(): EonToolbar = binding.eonToolbar

    /**
     * The landing view here means the passive-mode layout with the navigation host hidden.
     */
    override fun showLandingView() {
        binding.passiveModeLayout.root.visibility = View.VISIBLE
        binding.navHostContainer.visibility = View.GONE
    }

    override fun showDetailsView() {
        binding.navHostContainer.visibility = View.VISIBLE
        // In passive mode, this call hides the navigation host again, so the details view stays
        // visible only outside passive mode.
        updateModeLayout()
    }
}
