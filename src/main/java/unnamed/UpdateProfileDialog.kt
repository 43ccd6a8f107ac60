/*
 * A profile-update dialog whose mode comes from the stored is_discard_dialog flag read in bind.
 * The ok button ends the flow through the cancel path. The cancel button either just closes the
 * dialog in discard mode, or patches the pending profile update while a loading dialog is shown.
 * The patched profile then ends in one of three ways: a null cancels the flow, an age-group change
 * under a restriction goes through ProfileSelector, and anything else is stored, persisted and
 * confirmed. A failed profile switch shows an error dialog whose confirm opens the profile picker.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.uc.android.activity.BaseActivity as UcAppCompatActivity
import com.uc.android.model.profile.Profile

class UpdateProfileDialog : DialogViewBase() {
    private val profileManager = GuideViewModel()

    class ReloadCallback(val activity: UcAppCompatActivity) : OnDialogConfirmListener {
        override fun onConfirm(response: String) {
            super.onConfirm(response)
            activity.openWhosWatching()
        }
    }

    private fun onProfileLoaded(activity: Activity, profile: Profile?) {
        Logger4.debug("UpdateProfile-Dialog", "update profile")
        // A null profile ends the flow here: the loading dialog closes and the cancel callback fires.
        if (profile == null) {
            val host = activity as UcAppCompatActivity
            host.dismissLoadingDialog()
            host.resetUpdateProfileFlag()
            unlockCallback()?.onCancel()
            return
        }

        if (needsReloadAfterUpdate(profile)) {
            reloadData(activity as UcAppCompatActivity, profile)
        } else {
            onProfileUpdated(activity as UcAppCompatActivity, profile)
        }
    }

    private fun onContinueClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        onCancelClicked()
    }

    private fun onSecondaryClicked(isDiscard: Boolean, @Suppress("UNUSED_PARAMETER") view: View) {
        onUpdateClicked(isDiscard)
    }

    private fun onUpdateClicked(isDiscardChecked: Boolean) {
        val activity = this.activity

        // The `!is` check also covers a null activity, so the dialog stays open and nothing
        // happens.
        if(activity !is UcAppCompatActivity) {
            return
        }

        // In discard mode the button only closes the dialog, and no patch is sent.
        if (isDiscardChecked) {
            dismiss()
        } else {
            this.dismiss()

            activity.showLoadingDialog()
            val update = profileManager.pendingUpdate()
            val repository =
                UcApplication.getInstance().eventBus.profileRepository
            // The patch is sent only when pendingUpdate returns something.
            if (update != null) {
                // Each profile the patch emits, including null, goes to onProfileLoaded.
                repository.patchProfile(update).observe(activity
                ) { profile -> onProfileLoaded(activity, profile) }
            }
        }
    }

    private fun onCancelClicked() {
        // The callback is notified before both host flags are cleared.
        dismiss()
        unlockCallback()?.onCancel()
        (activity as UcAppCompatActivity).resetDiscardDialogFlag()
        (activity as UcAppCompatActivity).resetUpdateProfileFlag()
    }

    private fun needsReloadAfterUpdate(updatedProfile: Profile): Boolean {
        // Both conditions must hold. For example, an unchanged age group never triggers a reload,
        // even when a restriction is set.
        return updatedProfile.ageGroup != profileManager.currentAgeGroup()
                && profileManager.hasAgeGroupRestriction()
    }

    private fun startReloadWorker(activity: UcAppCompatActivity) {
        activity.dismissLoadingDialog()

        // Confirming this error dialog runs ReloadCallback, which calls openWhosWatching on the
        // host.
        DialogHelper.showErrorDialog(activity, hv = ReloadCallback(activity))
    }

    private fun onProfileUpdated(activity: UcAppCompatActivity, profile: Profile) {
        Logger4.debug("UpdateProfile-Dialog", "onProfileUpdated")
        activity.dismissLoadingDialog()
        activity.resetUpdateProfileFlag()
        // The profile is stored and persisted before the confirm callback runs.
        profileManager.storeProfile(profile)
        profileManager.persist()
        unlockCallback()?.onConfirm()
    }

    private fun reloadData(
        activity: UcAppCompatActivity,
        profile: Profile
    ) {
        Logger4.debug("UpdateProfile-Dialog", "reloadData")
        // onDismissed does nothing, so only onResult moves the flow on: success finishes like a
        // normal update, and failure shows the error dialog.
        ProfileSelector(activity).selectProfile(profile, callback = object : ProfileSelector.Callback {
            override fun onDismissed() { }

            override fun onResult(success: Boolean) {
                if(success) {
                    Logger4.debug("UpdateProfile-Dialog", "onProfileChanged success")
                    onProfileUpdated(activity, profile)
                } else {
                    Logger4.debug("UpdateProfile-Dialog", "onProfileChanged failed")
                    startReloadWorker(activity)
                }
            }
        })
    }

    private fun showContinueButton(isDiscard: Boolean) {
        // The cancel button is relabelled only in discard mode; otherwise it keeps the builder's
        // cancel text.
        if (!isDiscard) {
            return
        }

        cancelView()?.text = StringResources.getString("zapbanner_nextepisode_message_button_continue")
    }

    override fun bind(properties: DialogBuilder) {
        super.bind(properties)
        val isDiscard =
            EonDataController.getDefaultStore().getBoolean("is_discard_dialog", false)
        cancelView()?.text = properties.getCancelText()
        okView()?.text = properties.getOkText()

        setupViews()
        // This runs after the builder's cancel text is set, so in discard mode the continue label
        // replaces it.
        showContinueButton(isDiscard)
        // The ok button cancels the flow. The cancel button takes the update path, using the
        // discard flag as it was read during bind.
        okView()?.setOnClickListener(this@UpdateProfileDialog::onContinueClicked)

        cancelView()?.setOnClickListener {
            onSecondaryClicked(isDiscard, it)
        }
    }

    companion object
}
