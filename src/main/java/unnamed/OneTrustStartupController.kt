/*
 * Runs the app's startup sequence as a chain of asynchronous callbacks, each step starting the
 * next from its success or error handler. The order is feature flags, optional broker header
 * setup, forced-update check, CDN features, kids themes, default themes, device settings, consent
 * setup, profiles, then the start dialog through HomeDataLoader. Failures of feature flags, client
 * credentials, the forced-update request or CDN features show a server error and end the chain,
 * while other failures fall back and continue. The two theme fields are shared state, filled in
 * sequence before one of them is applied.
 */
package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import androidx.lifecycle.LifecycleOwner
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.uc.android.model.authentication.ClientCredentialsResponse
import com.uc.android.model.features.CdnFeature
import com.uc.android.model.features.DeviceSettings
import com.uc.android.model.profile.Profile
import com.uc.android.model.theme.ThemesData
import com.uc.android.model.update.ForcedUpdate
import com.uc.android.model.userconsent.UserConsentData
import retrofit2.HttpException
import java.io.IOException
import java.util.HashMap

/**
 * The listener is handed to each HomeDataLoader created at the start dialog, and lifecycleOwner
 * scopes the profile observer.
 */
class OneTrustStartupController(private val activity: Activity,
                                private val lifecycleOwner: LifecycleOwner,
                                private val dataLoadControllerListener: HomeDataLoader.LoadListener) {

    /**
     * Set by fetchKidsThemes and fetchDefaultThemes in that order, before showThemes reads either;
     * any earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var kidsThemes: ThemesData
    private lateinit var defaultThemes: ThemesData

    private fun fetchKidsThemes() {
        restClient.getKidsThemes(object : ResultCallback<ThemesData?>() {
            override fun onSuccess(themesData: ThemesData?) {
                Logger4.info("Kids themes data success")
                // A null body falls back to locally stored kids themes, and the !! throws if that
                // store also returns null. The result is persisted here, while the error path
                // keeps its fallback in memory only.
                this@OneTrustStartupController.kidsThemes = themesData ?: ThemeStore().loadKidsThemes()!!
                applyThemes(this@OneTrustStartupController.kidsThemes, ProfileStorage.StorageFile.THEMES_KIDS)
                // Default themes are requested only after kidsThemes is assigned, so both fields
                // are set by the time showThemes runs.
                fetchDefaultThemes()
            }

            override fun onError(error: ApiError) {
                Logger4.error(TAG, "Kids themes data error: " + error.message)
                this@OneTrustStartupController.kidsThemes = ThemeStore().loadKidsThemes()!!
                fetchDefaultThemes()
            }
        })
    }

    private fun fetchUserConsent() {
        restClient.fetchUserConsent(object : ResultCallback<UserConsentData>() {
            override fun onSuccess(userConsentData: UserConsentData) {
                initOneTrust(userConsentData)
            }

            override fun onError(error: ApiError) {
                // A consent fetch error skips SDK setup and goes straight to profiles, so startup
                // still reaches the start dialog.
                loadProfiles()
            }
        })
    }

    private fun checkConsent() {
        // When the download manager is disabled, consent is never fetched; images are prefetched
        // and profiles load directly.
        if (UcApplication.getInstance().downloadManager.isEnabled()) {
            fetchUserConsent()
        } else {
            UcApplication.getInstance().prefetchImages()
            loadProfiles()
        }
    }

    private fun initOneTrust(consentData: UserConsentData) {
        UcApplication.getInstance().downloadManager.initialize(
                consentData,
                EnvironmentSettings().getEnvironment() == "broker_qa",
                object : OTCallback {
                    override fun onSuccess(otResponse: OTResponse) {
                        Logger4.info("Initialized OneTrustSDK")
                        loadProfiles()
                    }

                    override fun onFailure(otResponse: OTResponse) {
                        Logger4.debug("Error initializing OneTrustSDK$otResponse")
                        loadProfiles()
                    }
                })
    }

    private fun showStartDialog() {
        // Every path that completes the chain ends here; each call builds a fresh loader that
        // reports through the constructor's listener.
        val loader = HomeDataLoader()
        loader.setListener(dataLoadControllerListener)
        loader.loadPreferenceIf(false)
    }

    private fun resetProfiles() {
        // Taken when the profiles feature is off: clears that flag, resets guide state and
        // refreshes EonDataController before the start dialog opens.
        SettingsFlags.disableFeature("profiles")
        GuideViewModel().reset()
        EonDataController.refresh()
    }

    private fun loadProfiles() {
        if (SettingsFlags.isFeatureEnabled("profiles")) {
            val profileList = ProfileViewModel().getProfiles()
            // The observer stays registered for lifecycleOwner, so every later emission reruns
            // this branch and opens the start dialog again; null and empty lists are treated
            // alike.
            profileList.observe(lifecycleOwner) { profiles ->
                if (profiles.isNullOrEmpty()) {
                    openStartDialog()
                } else {
                    onProfilesLoaded(profiles)
                }
            }
        } else {
            resetProfiles()
            openStartDialog()
        }
    }

    private fun onProfilesLoaded(profiles: List<Profile>) {
        // Sets and then saves the list, each through a separately constructed GuideViewModel,
        // before opening the start dialog.
        GuideViewModel().setProfiles(profiles)
        GuideViewModel().saveProfiles(profiles)
        openStartDialog()
    }

    private fun applyThemes(themesData: ThemesData, fileName: ProfileStorage.StorageFile) {
        // Serializes the themes to JSON and overwrites the given storage file, THEMES_KIDS for
        // kids data and THEMES for default data.
        ProfileStorage.writeString(fileName, ItemParser().toJson(themesData))
    }

    private fun showThemes() {
        // Chooses the kids set when the guide reports a kids profile, otherwise the default set.
        val themesData = if (GuideViewModel().hasKidsProfile()) {
            kidsThemes
        } else {
            defaultThemes
        }
        ThemeHelper.applyThemesData(themesData)
    }

    fun showServerError() {
        // The dialog appears only while ResumeGate reports not resumed; otherwise nothing is shown
        // and the chain simply stops.
        if (!ResumeGate.getInstance().isResumed) {
            // HttpException and IOException from the text lookup or the dialog call are logged as
            // warnings instead of propagating.
            try {
                val description = StringResources.getTextFor("message_server_error_description")
                DialogHelper.showConnectivityDialog(activity, description, null)
            } catch (e: HttpException) {
                Logger4.warn("ServerDialogMessage-1", e.message)
            } catch (e: IOException) {
                Logger4.warn("ServerDialogMessage-1", e.message)
            }
        }
    }

    fun startFeatureFetch() {
        // Public entry point: every later step runs from callbacks started here.
        fetchAppFeatures()
    }

    private fun openStartDialog() {
        showStartDialog()
    }

    private fun checkForcedUpdate() {
        val forceUpdateHelper = ForcedUpdateDialog()
        restClient.getForcedUpdate(object : ResultCallback<ForcedUpdate>() {
            override fun onSuccess(forcedUpdate: ForcedUpdate) {
                // Example: with minVersion 100 and currentVersion 120, version code 95 shows the
                // blocking dialog and the chain stops. Code 110 shows the optional dialog, which
                // continues to fetchCdnFeatures through its callback. Code 120 or higher goes
                // straight on.
                val minVersion = forcedUpdate.minVersion
                val currentVersion = forcedUpdate.currentVersion
                try {
                    // getting version code from manifest
                    val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                    val versionCode = pInfo.versionCode
                    if (versionCode < minVersion) {
                        forceUpdateHelper.showBlocking(activity)
                    } else if (versionCode < currentVersion) {
                        forceUpdateHelper.showOptional(activity) { fetchCdnFeatures() }
                    } else {
                        Logger4.warn(TAG, "Forced update check passed")
                        fetchCdnFeatures()
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger4.exception(e)
                    Logger4.error(TAG, "Package info - name not found")
                    fetchCdnFeatures()
                }
            }

            override fun onError(error: ApiError) {
                Logger4.error(TAG, "Forced update dialog error")
                // A failed forced-update request ends the chain after the server error dialog.
                showServerError()
            }
        })
    }

    private fun fetchAppFeatures() {
        restClient.getFeatureFlags(object : ResultCallback<HashMap<String, Boolean>>() {
            override fun onSuccess(appFeatures: HashMap<String, Boolean>) {
                val flags = SettingsFlags
                // Caches the server map, then resets flags and clears startup flags, so the
                // feature checks in routeStartup run after this update.
                flags.cachedFlags = appFeatures
                flags.resetFlags()
                AppSettings.clearStartupFlags()
                routeStartup()
            }

            override fun onError(error: ApiError) {
                showServerError()
            }
        })
    }

    private fun routeStartup() {
        // Broker test header: fetch client credentials, then add the device header
        if (SettingsFlags.isFeatureEnabled("brokerTestHeader") && !AppSettings.isLoggedIn()) {
            // Read once here and captured by the nested callback, which sends it after client
            // credentials arrive.
            val token = DeviceInfo.getBrokerHeader()
            ClientAuthHelper().fetch(object : ResultCallback<ClientCredentialsResponse>() {

                override fun onError(error: ApiError) {
                    showServerError()
                }

                override fun onSuccess(clientCredentialsResponse: ClientCredentialsResponse) {
                    restClient.addDeviceHeader(token, object : ResultCallback<Boolean>() {
                        override fun onSuccess(addDeviceHeader: Boolean) {
                            Logger4.debug("ADD DEVICE HEADER: $addDeviceHeader")
                            DeviceInfo.storeBrokerHeaderResult(addDeviceHeader)
                            checkForcedUpdate()
                        }

                        override fun onError(error: ApiError) {
                            // The header result is stored only on success; a failed header request
                            // still continues to the update check.
                            Logger4.error("DEVICE HEADER request failed, error: ", error.message)
                            checkForcedUpdate()
                        }
                    })
                }
            })
        } else if (!AppSettings.isLoggedIn()) {
            checkForcedUpdate()
        } else {
            fetchCdnFeatures()
        }
    }


    private fun fetchCdnFeatures() {
        // The returned list is not used here; success only advances to kids themes.
        restClient.getCdnFeatures(object : ResultCallback<ArrayList<CdnFeature>?>() {
            override fun onSuccess(features: ArrayList<CdnFeature>?) {
                fetchKidsThemes()
            }

            override fun onError(error: ApiError) {
                Logger4.error(TAG, error.message)
                showServerError()
            }
        })
    }

    private fun fetchDefaultThemes() {

        restClient.getThemes(object : ResultCallback<ThemesData?>() {
            override fun onSuccess(themesData: ThemesData?) {
                Logger4.info("Themes data success")
                defaultThemes = themesData ?: ThemeStore().loadMobileThemes()!!
                applyThemes(defaultThemes, ProfileStorage.StorageFile.THEMES)
                finishThemeLoading()
            }

            override fun onError(error: ApiError) {
                Logger4.error(TAG, "Themes data error: " + error.message)
                // The fallback is kept in memory only and is not written to storage.
                defaultThemes = ThemeStore().loadMobileThemes()!!
                finishThemeLoading()

            }

            // Shared by both outcomes, so themes are applied and device settings requested however
            // the themes call ends.
            private fun finishThemeLoading(){
                showThemes()
                fetchDeviceSettings()
            }


        })
    }

    private fun fetchDeviceSettings() {
        restClient.getDeviceSettings(object : ResultCallback<DeviceSettings>() {
            // The settings result is ignored; both outcomes continue to checkConsent.
            override fun onSuccess(features: DeviceSettings) {
                checkConsent()
            }

            override fun onError(error: ApiError) {
                checkConsent()
            }
        })
    }

    private val restClient: DataRepository
        get() {
            return UcApplication.getInstance().eventBus
        }

    companion object {
        /**
         * Simple class name used as the log tag.
         */
        private val TAG = OneTrustStartupController::class.java.simpleName
    }
}
