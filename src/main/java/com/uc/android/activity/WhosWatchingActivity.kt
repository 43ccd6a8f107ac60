/*
 * Runs the profile selection screen. onCreate binds the themed layout, centers the header logo in
 * portrait, builds a ProfileSelector according to an intent extra, and then observes
 * ProfileViewModel's profile list. A null list shows a server error dialog; any other list goes to
 * showProfiles. showProfiles wires clicks through ProfileSelectionListener and ProfileSwitcher to
 * profileController.selectProfile(profile, true). Because the observer may run as soon as it is
 * registered, profileController and whosWatchingLayout are assigned before observe is called.
 */
package com.uc.android.activity

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ug.eon.android.R
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.model.profile.Profile
import unnamed.AccountManager
import unnamed.ActivityWhosWatchingBinding
import unnamed.DialogHelper
import unnamed.GuideViewModel
import unnamed.Logger4
import unnamed.ProfileAdapter
import unnamed.ProfileGridSizer
import unnamed.ProfileSelector
import unnamed.ProfileSwitcher
import unnamed.ProfileViewModel
import unnamed.StringResources
import unnamed.ThemeHelper
import unnamed.UcApplication

open class WhosWatchingActivity : BaseNavigationActivity() {

    private lateinit var profileController: ProfileSelector
    private lateinit var whosWatchingLayout: ConstraintLayout
    /**
     * Whether the profile reset is skipped, as requested by the launching intent
     */
    private var isWithoutProfileReset: Boolean = false

    /**
     * Connecting both the start and the end of the logo to the parent centers it horizontally; the
     * constraints are cloned from the current layout first, so the other views keep theirs.
     */
    private fun applyLayoutConstraints() {
        ConstraintSet().apply {
            clone(whosWatchingLayout)
            connect(R.id.icon_header_logo, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(R.id.icon_header_logo, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            applyTo(whosWatchingLayout)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityWhosWatchingBinding>(this, R.layout.activity_whos_watching)
        binding.theme = ThemeHelper.defaultTheme
        binding.setLandscape(isLandscape())

        whosWatchingLayout = findViewById(R.id.activityWhosWatching)
        whosWatchingLayout.setBackgroundColor(ThemeHelper.defaultTheme.resolveColorRes(R.string.commonBackground))
        if (!isLandscape()) {
            applyLayoutConstraints()
        }

        // A missing extra reads as false, so by default the second branch runs and
        // GuideViewModel().reset() is called.
        isWithoutProfileReset = intent.getBooleanExtra("is_without_profile_reset", false)
        if (isWithoutProfileReset) {
            profileController = ProfileSelector(this, true)
        } else {
            profileController = ProfileSelector(this)
            GuideViewModel().reset()
        }

        val viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        viewModel.getProfiles().observe(this) { profileList ->
            Logger4.debug("Profiles", "$profileList")
            if (profileList == null) {
                val message = StringResources.getTextFor("message_server_error_description")
                DialogHelper.showInformationDialog(this, message)
            } else {
                showProfiles(profileList)
            }
        }

        AccountManager.getInstance().clear()
    }

    /**
     * Disable the back button functionality.
     */
    override fun onBackPressed() {
        // super is not called, so back presses never finish this screen.
        return
    }

    private fun showProfiles(profiles: List<Profile>) {
        // isCacheEnabled chooses between two layouts here: when it is true, a horizontal list with
        // no top padding, and otherwise a two-column grid sized by gridSizer.
        val isKidsApp = UcApplication.getInstance().isCacheEnabled()

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewProfiles)
        val adapter = ProfileAdapter(profiles, false)
        val gridSizer = ProfileGridSizer(adapter.itemCount, isKidsApp, !isKidsApp)

        val profileSwitcher = ProfileSwitcher(this).apply {
            listener = object : ProfileSwitcher.Listener {
                override fun onProfileChosen(profile: Profile) {
                    profileController.selectProfile(profile, true)
                }
            }
        }

        adapter.listener = ProfileSelectionListener(profileSwitcher)

        val layoutManager: LinearLayoutManager = if (isKidsApp) {
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        } else {
            gridSizer.applyProfilesConstraints(whosWatchingLayout)
            // With two columns, ProfileSpanSizeLookup lets an odd last profile fill its row: for 3
            // profiles, positions 0 and 1 take one span each, and position 2, last and even, takes
            // both.
            GridLayoutManager(this, 2).apply {
                setSpanSizeLookup(ProfileSpanSizeLookup(adapter))
            }
        }

        recyclerView.apply {
            this.adapter = adapter
            this.layoutManager = layoutManager

            val spacing = gridSizer.createItemPadding()
            addItemDecoration(spacing)

            // The same start offset pads both sides, and the top gets computeBaseSize only in grid
            // mode.
            val startOffset = gridSizer.getStartOffset()
            setPadding(
                    startOffset,
                    if (isKidsApp) 0 else gridSizer.computeBaseSize(),
                    startOffset,
                    0
                      )
        }
        ThemeHelper.defaultTheme.let {
            val message = findViewById<UcTextView>(R.id.profileEditingMessage)
            gridSizer.bindEditingMessage(message, it, R.string.commonBodyMW0, getString(R.string.commonTextFaded))
            if (isKidsApp) {
                // In horizontal list mode, the editing message is stretched to the full parent
                // width.
                message.layoutParams.apply {
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    companion object
}
