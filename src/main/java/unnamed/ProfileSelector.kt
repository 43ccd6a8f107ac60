/*
 * Switches the active profile and reloads app state afterwards. selectProfile ignores a null
 * profile, tells the callback it was dismissed, and then either switches directly or first
 * verifies the PIN through an OAuth token refresh for the target profile. After a successful
 * switch it selects the profile in GuideViewModel, refreshes EonDataController and clears
 * AccountManager, then either starts a splash screen (direct path) or loads home data and reports
 * the outcome to the callback (PIN path). shouldSendPin lives in the companion object, so every
 * instance reads and writes the same flag.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.uc.android.activity.SplashScreenActivity
import com.uc.android.activity.SplashScreenActivityLandscape
import com.uc.android.model.profile.Profile

class ProfileSelector(private val context: Context, private val isFromCreateProfile: Boolean = false) {
    private val viewModel = GuideViewModel()

    companion object {
        // Shared by all instances; set by pinRequiredOnSwitch and read by verifyPin,
        // refreshSession and startSplash.
        var shouldSendPin = false
    }

    interface Callback {
        fun onResult(success: Boolean)

        fun onDismissed()
    }

    private fun switchProfile(profile: Profile, canSwitchDirectly: Boolean, callback: Callback?) {
        if (canSwitchDirectly) {
            if (isFromCreateProfile) {
                // Must run before selectProfile changes the current profile, because it compares
                // the outgoing profile with the new one; only its side effect on shouldSendPin is
                // used here.
                pinRequiredOnSwitch(viewModel.currentProfile(), profile)
            }
            viewModel.selectProfile(profile)
            refreshEonData()
            resetAccount()
            startSplash()
        } else {
            verifyPin(profile, callback)
        }
    }

    private fun restartFlow() {
        if (context is Activity) {
            ActivityHelper(context).restart()
        }
    }

    private fun refreshEonData() {
        EonDataController.refresh()
    }

    private fun verifyPin(profile: Profile, callback: Callback?) {
        // The profile only becomes active once the token refresh succeeds; each failure path
        // reports false and leaves the current profile as it is.
        ApiServiceLocator().getOauthService().refreshAccessTokenForProfile(
            profileId = profile.id, shouldSendPin = shouldSendPin, accessTokenCallback = object : AccessTokenCallback {
                override fun onSuccess() {
                    viewModel.selectProfile(profile)
                    refreshEonData()
                    resetAccount()
                    val dataLoader = HomeDataLoader()
                    dataLoader.setListener(object : HomeDataLoader.LoadListener {
                        override fun onSuccess() {
                            Logger4.log("Refresh", "data load success")
                            callback?.onResult(true)
                        }

                        override fun onFailure() {
                            Logger4.log("Refresh", "data load error")
                            callback?.onResult(false)
                        }
                    })
                    // The callback gets its final result only after this load finishes, not when
                    // the token refresh succeeds.
                    dataLoader.loadPreferenceIf(false)
                }

                override fun onFailure() {
                    callback?.onResult(false)
                }

                override fun onProfileInvalid() {
                    // Passive mode is entered only when the session itself is no longer valid, not
                    // for every invalid profile.
                    if (!AppSettings.isSessionValid()) {
                        ProfileStorage.enterPassiveMode()
                    }
                    callback?.onResult(false)
                }

                override fun onPassiveMode() {
                    callback?.onResult(false)
                }
            }
        )
    }

    private fun resetAccount() {
        AccountManager.getInstance().clear()
    }

    private fun startSplash() {
        val i = Intent(
            context,
            if (UcApplication.getInstance().isCacheEnabled) {
                SplashScreenActivityLandscape::class.java
            } else {
                SplashScreenActivity::class.java
            }
        )

        // The extras are attached only on the create-profile path, which is also the only path
        // that updates shouldSendPin before switching.
        if (isFromCreateProfile) {
            i.putExtra("IS_FROM_CREATE_PROFILE", isFromCreateProfile)
            i.putExtra("SHOULD_SEND_PIN", shouldSendPin)
        }
        context.startActivity(i)
    }

    fun isPinProtected(lastSelectedProfile: Profile?): Boolean {
        return lastSelectedProfile != null && lastSelectedProfile.pinProtected
    }

    /**
     * Returns false and leaves shouldSendPin unchanged when there is no current profile.
     */
    fun pinRequiredOnSwitch(profileFrom: Profile?, profileTo: Profile): Boolean {
        if (profileFrom == null) return false

        // True only when leaving a PIN-protected profile for an unprotected one: protected to
        // unprotected gives true, while unprotected to protected or protected to protected gives
        // false.
        val shouldSendPinValue = profileFrom.pinProtected && !profileTo.pinProtected
        shouldSendPin = shouldSendPinValue
        return shouldSendPinValue
    }

    fun refreshSession() {
        // Every outcome restarts the flow; only success first clears the view model state,
        // refreshes data and clears the account.
        ApiServiceLocator().getOauthService().refreshAccessToken(shouldSendPin, object : AccessTokenCallback {
            override fun onSuccess() {
                viewModel.clearState()
                refreshEonData()
                resetAccount()
                restartFlow()
            }

            override fun onFailure() {
                restartFlow()
            }

            override fun onProfileInvalid() {
                restartFlow()
            }

            override fun onPassiveMode() {
                restartFlow()
            }
        })
    }

    fun selectProfile(
        profile: Profile?,
        canSwitchDirectly: Boolean = false,
        callback: Callback? = null
    ) {
        profile ?: return
        // onDismissed fires before the switch starts, so the callback may also receive onResult
        // later on the PIN path.
        callback?.onDismissed()
        switchProfile(profile, canSwitchDirectly, callback)
    }

}
