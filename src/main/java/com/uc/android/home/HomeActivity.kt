/*
 * Hosts the home screen: onCreate inflates the data-bound layout, wires the toolbar's clicks,
 * installs the home navigation graph with homeFragment as its start and registers this activity as
 * the bottom menu's item listener. That order matters because binding is lateinit and every later
 * step reads it. Fragments in the navigation host call back through ToolbarHost to set the toolbar
 * state and to show or hide the loading overlay. A back press first tries to close search, then
 * pops the navigation host, then an event details fragment, and only then finishes. createIntent
 * yields null when the HOME navigation type is absent.
 */
package com.uc.android.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import com.ug.eon.android.R
import com.uc.android.activity.BaseNavigationActivity
import com.uc.android.customcontrolls.EonToolbar
import com.uc.android.customcontrolls.ToolbarState
import com.uc.android.home.fragment.HomeFragment
import com.uc.android.model.navigation.NavigationType
import unnamed.ToolbarHost
import unnamed.UcApplication
import unnamed.NavigationProvider
import unnamed.ActivityHomeBinding
import unnamed.PageType
import unnamed.Analytics
import unnamed.TrackingEvent
import unnamed.AppSettings
import unnamed.ThemeHelper
import unnamed.NavigationChecker
import unnamed.ViewVisibilityHelper
import unnamed.ItemClickListener
import unnamed.HelpDialog
import unnamed.ProfilesModel

class HomeActivity : BaseNavigationActivity(), ToolbarHost, NavigationProvider {

    /**
     * Assigned by initBinding or setBinding; reading it before either runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityHomeBinding

    fun getBinding(): ActivityHomeBinding {
        return binding
    }

    fun setupToolbarListener() {
        binding.eonToolbar.setItemClickListener(object : ItemClickListener {
            override fun onBackClick() {
                super.onBackClick()
                // Sends the toolbar back arrow through the back-pressed dispatcher, so any
                // callbacks registered there get the press before the activity's default handling.
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onHomeClick() {
                Analytics.trackScreen(PageType.ON_DEMAND)
                scrollHomeFragmentToTop()
            }

            override fun onHelpClick() {
                Analytics.track(TrackingEvent.HOME_HELP_NAV_ITEM)
                HelpDialog(this@HomeActivity).show()
            }

            override fun onProfileIconClick(imageView: ImageView) {
                this@HomeActivity.handleProfileImageClick(imageView)
            }

            override fun onSearchClick() {
                super.onSearchClick()
                // The transparent background is passed to openSearch as the overlay; in landscape
                // it is also made visible explicitly.
                openSearch(true, this@HomeActivity.getBinding().ivTransparentBackground)
                if (isLandscape()) {
                    ViewVisibilityHelper.showAllViews(this@HomeActivity.getBinding().ivTransparentBackground)
                }
            }
        })
    }

    fun getHomeFragment(): Fragment? {
        // Returns the first child of the navigation host, which is whichever destination is listed
        // first, not necessarily a HomeFragment; an empty list gives null.
        return if (getNavHostFragment().childFragmentManager.fragments.isNotEmpty()) {
            getNavHostFragment().childFragmentManager.fragments.get(0)
        } else null
    }

    fun getNavHostFragment(): NavHostFragment {
        // The hard cast throws if the layout has no fragment with this id or it is not a
        // NavHostFragment.
        return supportFragmentManager.findFragmentById(R.id.homeNavHostFragment) as NavHostFragment
    }

    fun initBinding() {
        // setContentView both sets the layout and returns the binding, so the binding variables
        // below can only be set after it.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        this.getBinding().setThemeHelper(ThemeHelper)
        this.getBinding().setProfiles(ProfilesModel())
        this.getBinding().setAppSettings(UcApplication.getInstance())
    }

    override fun showNext() {
        // Shows the loading overlay; hide below removes it with GONE so it also takes no layout
        // space.
        binding.layoutLoading.getRoot().setVisibility(View.VISIBLE)
    }

    fun setupNavigation() {
        this.binding.bottomMenu.onNavigationItemClickListener = this
    }

    fun setupNavGraph() {
        val navHostFragment: NavHostFragment = this.getNavHostFragment()
        val inflater: NavInflater = navHostFragment.navController.navInflater
        val navGraph: NavGraph = inflater.inflate(R.navigation.home_nav_graph)
        // Forces the start destination to homeFragment whatever the inflated graph declares, and
        // the empty Bundle is passed as the start arguments.
        navGraph.setStartDestination(R.id.homeFragment)
        navHostFragment.navController.setGraph(navGraph, Bundle())
    }

    override fun hide() {
        binding.layoutLoading.getRoot().setVisibility(View.GONE)
    }

    override fun getCurrentNavigationItem(): String =
        binding.bottomMenu.selectedNavigationItem

    fun scrollHomeFragmentToTop() {
        val fragment: Fragment? = getHomeFragment()
        // The safe cast makes the call a no-op while another destination is the first child.
        val homeFragment: HomeFragment? = fragment as? HomeFragment
        homeFragment?.scrollToTop()
    }

    fun setBinding(binding: ActivityHomeBinding) {
        this.binding = binding
    }

    override fun getTutorialView(): View {
        return this.binding.ivTransparentBackground
    }

    override fun getToolbar(): EonToolbar =
        binding.eonToolbar

    override fun onBackPressed() {
        // toolbar open search
        if (dismissSearch(binding.ivTransparentBackground)) return

        // navigation back
        if (getNavHostFragment().childFragmentManager.backStackEntryCount > 0) {
            // Destinations pushed inside the navigation host are popped before anything at the
            // activity level.
            this.getNavHostFragment().navController.popBackStack()
        } else if (supportFragmentManager.findFragmentByTag("com.uc.fragment.EventDetails") != null) {
            // Only then is a fragment tagged com.uc.fragment.EventDetails in the activity's own
            // manager popped; with neither, the activity finishes.
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun setToolbarState(state: ToolbarState) {
        binding.eonToolbar.setToolbarState(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setupToolbarListener()
        setupNavGraph()
        setupNavigation()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent? {
            // Callers must handle null, which they get when HOME is absent as a navigation type.
            return if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.HOME)) {
                null
            } else {
                Intent(context, HomeActivity::class.java)
            }
        }
    }
}
