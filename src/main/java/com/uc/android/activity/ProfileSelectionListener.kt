/*
 * Forwards clicks from the profile adapter to a ProfileSwitcher: adding a profile calls
 * switchToDefault, and tapping a profile switches to that profile.
 */
package com.uc.android.activity

import com.uc.android.model.profile.Profile
import unnamed.ProfileAdapter
import unnamed.ProfileSwitcher

class ProfileSelectionListener(private val switcher: ProfileSwitcher) : ProfileAdapter.ProfileActionListener {
    override fun onAddProfileClicked() {
        switcher.switchToDefault()
    }

    override fun onProfileClicked(profile: Profile) {
        switcher.switchProfile(profile)
    }
}
