/*
 * Decides whether moving from the current profile to a chosen one needs the parental PIN, and
 * routes the user to the right screen. switchProfile reads the current profile afresh and compares
 * it with the target through ProfileSelector. When a PIN is needed, it shows the PIN dialog if a
 * PIN is set, or an explanatory dialog otherwise. Confirming the PIN, or needing none, ends in
 * onProfileSelected. That call either reports the chosen profile to the listener or opens the
 * creation screen when no profile was given.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.uc.android.activity.CreateProfileActivity
import com.uc.android.model.profile.Profile

class ProfileSwitcher(private val activity: Activity) {
    var listener: Listener? = null

    /**
     * Read afresh on every switch made through this instance.
     */
    private val lastSelectedProfile get() = GuideViewModel().getCurrentProfile()

    fun switchToDefault() {
        // Passing no profile takes the create-profile path, still gated by the current profile's
        // PIN protection.
        switchProfile()
    }

    /**
     * Switches to [profile], asking for the PIN first when required.
     * A null [profile] opens the profile creation screen.
     */
    fun switchProfile(profile: Profile? = null) {
        if (requiresPin(lastSelectedProfile, profile)) {
            if (ParentalPin.isSet()) showPinDialog(
                profile,
            ) else {
                showNoPinDialog()
            }
        } else {
            onProfileSelected(profile)
        }
    }

    private fun requiresPin(
        lastSelectedProfile: Profile?,
        selectedProfile: Profile?,
    ): Boolean =
        with(ProfileSelector(activity)) {
            if (selectedProfile != null) {
                pinRequiredOnSwitch(lastSelectedProfile, selectedProfile)
            } else {
                // With no target, only whether the current profile is PIN-protected matters.
                isPinProtected(lastSelectedProfile)
            }
        }

    private fun showNoPinDialog() {
        DialogHelper.showDefaultDialog(
            activity,
            StringResources.getTextFor("message_ar_content_title"),
            StringResources.getTextFor("profile_no_pin_message1"),
        )
    }


    private fun showPinDialog(profile: Profile?) =
        DialogHelper.showCustomDialog(
            activity,
            DialogType.PIN_DIALOG,
            StringResources.getTextFor("message_ar_content_title"),
            StringResources.getTextFor("profile_enter_pin_action"),
            object : OnDialogConfirmListener {
                // Cancelling the PIN entry falls back to the no-PIN message and does not switch.
                override fun onCancel() = showNoPinDialog()

                override fun onConfirm() {
                    onProfileSelected(profile)
                }
            },
        )

    private fun openCreateProfile() =
        activity.startActivity(
            Intent(activity, CreateProfileActivity::class.java),
        )

    private fun onProfileSelected(profile: Profile?) =
        if (profile != null) {
            Analytics.logEvent(TrackingEvent.PROFILE_SWITCH)
            listener?.onProfileChosen(profile)
        } else {
            openCreateProfile()
            listener?.onCreateProfileRequested()
        }

    interface Listener {
        fun onProfileChosen(profile: Profile)

        fun onCreateProfileRequested() {}
    }
}
