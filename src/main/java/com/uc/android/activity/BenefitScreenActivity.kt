/*
 * Shows the benefit screen, records that it was shown, and offers two exits: creating a profile or
 * skipping. Create logs an analytics event and opens CreateProfileActivity. Skip logs its own
 * event and selects the current profile through ProfileSelector. Back presses are ignored, so only
 * the two buttons leave the screen.
 */
package com.uc.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.uc.android.customcontrolls.UcTextView
import com.ug.eon.android.R
import unnamed.Analytics
import unnamed.BenefitScreenBinding
import androidx.databinding.DataBindingUtil
import unnamed.GuideViewModel
import unnamed.PreferenceStore
import unnamed.ProfileSelector
import unnamed.ThemeHelper
import unnamed.TrackingEvent

class BenefitScreenActivity : BaseNavigationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is written on creation, so the screen counts as shown even if neither button is
        // pressed.
        PreferenceStore.getInstance().putBoolean("benefit_screen_showed", true)
        val binding: BenefitScreenBinding =
            DataBindingUtil.setContentView(this, R.layout.benefit_screen)

        val theme = ThemeHelper.defaultTheme
        binding.setTheme(theme)

        // findViewById works because DataBindingUtil.setContentView has already inflated the
        // layout.
        val createButton = findViewById<UcTextView>(R.id.profileCreateButton)
        val skipButton = findViewById<UcTextView>(R.id.profileCreateSkipButton)

        skipButton.setOnClickListener { onSkipClicked(it) }

        createButton.setOnClickListener { onCreateClicked(it) }
    }

    private fun onSkipClicked(view: View) {
        skipBenefitScreen()
    }

    private fun onCreateClicked(view: View?) {
        openCreateProfile()
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    private fun openCreateProfile() {
        Analytics.logEvent(TrackingEvent.BENEFIT_SCREEN_CREATE)
        startActivity(Intent(this, CreateProfileActivity::class.java))
    }

    private fun skipBenefitScreen() {
        Analytics.logEvent(TrackingEvent.BENEFIT_SCREEN_SKIP)
        // The GuideViewModel is built directly, not through ViewModelProvider, so it is not scoped
        // to this activity.
        ProfileSelector(this).selectProfile(GuideViewModel()
            .getCurrentProfile(), true)
    }
}
