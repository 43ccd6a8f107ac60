/*
 * Loads the data the home screen needs by starting a batch of independent requests and reporting
 * one combined outcome to a LoadListener. The start chain is loadPreferenceIf, then an optional
 * save of the language preference, a preferences fetch, a languages fetch, applying the stored
 * language, and finally loadAll. loadAll starts every request. Each callback stores its result on
 * the UcApplication instance, sets a pair of flags and calls notifyIfComplete, which decides
 * between success and failure. A failure in the preference steps before loadAll goes straight to
 * onFailure without setting any flags.
 */
package unnamed

import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.uc.android.model.api.Category
import com.uc.android.model.api.Genre
import com.uc.android.model.api.RatedEvent
import com.uc.android.model.api.Reminder
import com.uc.android.model.api.RenderProfile
import com.uc.android.model.cdn.Cdn
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.guide.Channel
import com.uc.android.model.landingpage.OldLandingPage
import com.uc.android.model.navigation.NavigationItem
import com.uc.android.model.playerinfo.PlayerConfiguration
import com.uc.android.model.playerinfo.PlayerInfo
import com.uc.android.model.server.Servers
import com.uc.android.model.user.Household
import com.uc.android.model.user.Language
import com.uc.android.model.user.Preference
import com.uc.android.model.user.ServiceProvider
import com.uc.android.model.vod.Catalogue
import com.uc.android.model.vod.LandingPageVod
import com.uc.android.model.vod.VodAssets

/**
 * One instance holds the state of a load run. Every callback writes fields of this same instance,
 * and notifyIfComplete reads all of them after each reply, so the flags and the category counter
 * are shared by all requests.
 */
class HomeDataLoader {

    /**
     * onSuccess is called only after completeSetup has run. onFailure comes either from the
     * preference steps, before any request has started, or from notifyIfComplete once every
     * request has finished without meeting the success condition.
     */
    interface LoadListener {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Read once, when the loader is constructed, so the UcApplication instance must already exist
     * and have this repository before a HomeDataLoader is created.
     */
    private val dataRepository: DataRepository = UcApplication.getInstance().eventBus
    /**
     * Every call goes through ?., so while no listener is set the outcomes are dropped. Callbacks
     * read the field at the moment they fire, so a listener set mid-run still receives the result.
     */
    private var listener: LoadListener? = null

    /**
     * "Done" flags: set to true when a request has finished, whether it succeeded or not. Nothing
     * in this class sets them back to false between runs.
     */
    var renderProfilesDone = false
    var channelsDone = false
    var radioChannelsDone = false
    var landingPageVodDone = false
    var landingPageDone = false
    var householdDone = false
    var serviceProviderDone = false
    var serversDone = false
    var categoryDone = false
    var navigationDone = false
    var genresDone = false
    var vodCataloguesDone = false
    var remindersDone = false
    var channelEventsDone = false
    var vodAssetsDone = false
    var appConfigDone = false
    var settingsDone = false
    var otInitDone = false
    var playerConfigDone = false
    var watermarkDone = false
    var ratedEventsDone = false
    /**
     * "Loaded" flags: true when a request succeeded. Server time, OneTrust reinit and rated events
     * also set them on error, and skipped feature requests set them directly.
     */
    var serverTimeLoaded = false
    var playerInfoLoaded = false
    var renderProfilesLoaded = false
    var channelsLoaded = false
    var radioChannelsLoaded = false
    var landingPageVodLoaded = false
    var landingPageLoaded = false
    var householdLoaded = false
    var serviceProviderLoaded = false
    var serversLoaded = false
    var categoryLoaded = false
    var navigationLoaded = false
    var genresLoaded = false
    var vodCataloguesLoaded = false
    var remindersLoaded = false
    var channelEventsLoaded = false
    var vodAssetsLoaded = false
    var appConfigLoaded = false
    var settingsLoaded = false
    var otInitLoaded = false
    var playerConfigLoaded = false
    var watermarkLoaded = false
    var ratedEventsLoaded = false
    /**
     * These two are declared among the Loaded flags but belong to the finished set that the
     * failure branch checks.
     */
    var serverTimeDone = false
    var playerInfoDone = false

    /**
     * Runs before listener.onSuccess(), so the listener sees the channels with their render
     * profiles and the cleared tag caches.
     */
    fun completeSetup() {
        // Runs first. The success branch has already required both the channel list and the render
        // profiles to be loaded, so both are available for this step.
        RenderProfileSelector.syncChannelProfiles()
        // Both tag caches are nulled on every successful load, so later readers must handle null.
        UcApplication.getInstance().tvTags = null
        UcApplication.getInstance().radioTags = null
        ThemeHelper.clearCache()
        ThemeHelper.saveSelectedTheme()
        // Runs every time the success branch is reached, so each successful load records one app
        // launch.
        Analytics.trackAppLaunch(UcApplication.getInstance().packageName)
    }

    fun loadLanguageSetting() {
        // A null stored language is passed on as an empty string. loadAll runs only from the
        // setLanguage callback, so every request waits until the language has been applied.
        dataRepository.setLanguage(LanguageCache.findLanguage(DownloadPreferences().getLanguage() ?: "")) {
            loadAll()
        }
    }

    /**
     * Only the Done flags are checked for these four requests, and their Loaded flags appear
     * nowhere in the success test. For example, a failed reminders request sets remindersDone true
     * and remindersLoaded false, and success is still possible.
     */
    fun areCoreFlagsSet(): Boolean {
        return landingPageVodDone && remindersDone && channelEventsDone && vodAssetsDone
    }

    fun loadPreference() {
        // The current language code is saved as the LANGUAGE preference before preferences are
        // fetched. If the save fails, onFailure is called and nothing further is loaded.
        val language = LanguageCache.getLanguageCode()
        val preference = Preference(Preference.PreferenceKey.LANGUAGE, language)
        dataRepository.savePreference(preference, object : ResultCallback<Int>() {
            override fun onSuccess(result: Int) {
                loadPreferences()
            }

            override fun onError(apiError: ApiError) {
                listener?.onFailure()
            }
        })
    }

    fun reinitOneTrust() {
        // Both outcomes set the same flags and differ only in the log line, so the reinit result
        // never blocks success.
        UcApplication.getInstance().downloadManager.reinitialize(object : OTCallback {
            override fun onSuccess(otResponse: OTResponse) {
                Logger4.log("Reinitialization successful $otResponse")
                otInitDone = true
                otInitLoaded = true
                notifyIfComplete()
            }

            override fun onFailure(otResponse: OTResponse) {
                Logger4.log("Reinitialization error $otResponse")
                otInitDone = true
                otInitLoaded = true
                notifyIfComplete()
            }
        })
    }

    /**
     * With the default of false, the language preference save is skipped and the chain starts at
     * the preferences fetch.
     */
    fun loadPreferenceIf(languageFirst: Boolean = false) {
        if (languageFirst) {
            loadPreference()
        } else {
            loadPreferences()
        }
    }

    /**
     * This order sets only when requests start. They finish in whatever order the replies arrive.
     * Skipped feature requests call notifyIfComplete synchronously from here, while most flags are
     * still false, so neither branch fires at that point. The three category calls raise
     * categoryPending to 3.
     */
    fun loadAll() {
        loadWatermark()
        loadNavigation()
        loadServerTime()
        loadChannelList()
        loadRadioChannels()
        loadLandingPageVod()
        loadLandingPage()
        loadHousehold()
        loadServiceProvider()
        loadServers()
        loadAppConfig()
        loadSettings()
        loadCategories(Category.CategoryType.TV)
        loadCategories(Category.CategoryType.RADIO)
        loadCategories(Category.CategoryType.VOD)
        loadGenres()
        loadVodCatalogues()
        loadReminders()
        loadChannels()
        loadVodAssets()
        loadRatedEvents()
        loadRenderProfiles()
        loadPlayerInfo()
        loadPlayerConfigIfEnabled()
        reinitOneTrust()
    }

    /**
     * Replaces any earlier listener. Passing null silences the outcomes.
     */
    fun setListener(callback: LoadListener?) {
        listener = callback
    }

    fun loadServerTime() {
        dataRepository.getServerTime(object : ResultCallback<Long>() {
            override fun onSuccess(result: Long?) {
                // The offset is local time minus server time. For example, local 1,000,500 and
                // server 1,000,000 give 500. A null result or -1 gives 0.
                val offset = if (result != null && result != -1L) {
                    System.currentTimeMillis() - result
                } else {
                    0L
                }
                UcApplication.getInstance().setTimeOffset(offset)
                serverTimeLoaded = true
                serverTimeDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                // An error still counts as loaded, with a zero offset, so server time never blocks
                // success.
                UcApplication.getInstance().setTimeOffset(0L)
                serverTimeLoaded = true
                serverTimeDone = true
                notifyIfComplete()
            }
        })
    }

    // Each request sets a "Loaded" flag on success and a "Done" flag once it has finished.
    // Success needs every required request loaded; failure is reported once all have finished.
    fun notifyIfComplete() {
        // After the last outstanding reply, one of the two branches fires, because each Loaded
        // flag becomes true only together with its Done flag. For example, if the channel list
        // fails, channelsLoaded stays false, success is impossible, and the failure branch fires
        // when the last request finishes.
        if (channelsLoaded && radioChannelsLoaded && landingPageLoaded && householdLoaded && serviceProviderLoaded &&
            serversLoaded && categoryLoaded && genresLoaded && vodCataloguesLoaded && renderProfilesLoaded &&
            playerInfoLoaded && serverTimeLoaded && appConfigLoaded && settingsLoaded && areCoreFlagsSet() &&
            otInitLoaded && playerConfigLoaded && watermarkLoaded && navigationLoaded && ratedEventsLoaded
        ) {
            completeSetup()
            listener?.onSuccess()
        } else if (channelsDone && radioChannelsDone && landingPageVodDone && landingPageDone && householdDone &&
            serviceProviderDone && serversDone && categoryDone && genresDone && vodCataloguesDone && remindersDone &&
            channelEventsDone && vodAssetsDone && renderProfilesDone && playerInfoDone && serverTimeDone &&
            appConfigDone && settingsDone && otInitDone && playerConfigDone && watermarkDone && navigationDone &&
            ratedEventsDone
        ) {
            listener?.onFailure()
        }
    }

    /**
     * The number of category requests still waiting for a reply. categoryFailed stays true once
     * any of them reports an error.
     */
    private var categoryPending = 0
    private var categoryFailed = false

    /**
     * Example: the three types are requested, so the counter is 3. VOD fails, so categoryFailed
     * becomes true. The counter falls to 0 on the third reply, and the flags become categoryLoaded
     * false and categoryDone true.
     */
    private fun onCategoryReply(success: Boolean) {
        if (!success) categoryFailed = true
        categoryPending--
        if (categoryPending > 0) return
        categoryLoaded = !categoryFailed
        categoryDone = true
        notifyIfComplete()
    }

    fun loadCategories(type: Category.CategoryType) {
        // Incremented before the request is sent, so the matching decrement in onCategoryReply has
        // a count to take from.
        categoryPending++
        dataRepository.getCategories(type, CategoryCallback(type, this))
    }

    fun loadWatermark() {
        // The CDN list is fetched only when the watermark feature is on and the selected CDN has
        // no baseWtms URL. In every other case the request is skipped and counted as loaded.
        if (SettingsFlags.isFeatureEnabled("watermark") && AuthSession.getSelectedCdn()?.urls?.baseWtms == null) {
            dataRepository.getCdns(object : ResultCallback<List<Cdn>>() {
                override fun onSuccess(list: List<Cdn>?) {
                    val selectedCdn = AuthSession.getSelectedCdn()
                    // Matched by id against the selected CDN. If there is no selected CDN or no id
                    // matches, cdn is null.
                    val cdn = list?.find { selectedCdn != null && it.id == selectedCdn.id }
                    // Called even when cdn is null, before BrokerEnvironment.clearInstance.
                    AuthSession.saveCdn(cdn)
                    BrokerEnvironment.clearInstance()
                    watermarkLoaded = true
                    watermarkDone = true
                    notifyIfComplete()
                }

                override fun onError(apiError: ApiError) {
                    // An error leaves watermarkLoaded false, which blocks success when the feature
                    // is active.
                    watermarkLoaded = false
                    watermarkDone = true
                    notifyIfComplete()
                }
            })
        } else {
            // Skipped path: the flags are set and notifyIfComplete is called synchronously, with
            // no request made.
            watermarkLoaded = true
            watermarkDone = true
            notifyIfComplete()
        }
    }

    fun loadSettings() {
        dataRepository.getSettings(object : ResultCallback<HashMap<String, String>>() {
            override fun onSuccess(settings: HashMap<String, String>?) {
                // The settings map is stored as the cellular video qualities and may be null.
                UcApplication.getInstance().setCellularVideoQualities(settings)
                settingsLoaded = true
                settingsDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                settingsLoaded = false
                settingsDone = true
                notifyIfComplete()
            }
        })
    }

    /**
     * Loads basic TV channel events rather than the channel list. Its flags are the channelEvents
     * pair, which the success test checks only through areCoreFlagsSet.
     */
    fun loadChannels() {
        dataRepository.getBasicTvChannelEvents(object : ResultCallback<ArrayList<BasicTvChannelEvent>>() {
            override fun onSuccess(events: ArrayList<BasicTvChannelEvent>?) {
                UcApplication.getInstance().setBasicTvChannelEvents(events)
                channelEventsLoaded = true
                channelEventsDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                channelEventsLoaded = false
                channelEventsDone = true
                // The empty list is stored before notifyIfComplete, so a listener called from that
                // notification sees it.
                UcApplication.getInstance().setBasicTvChannelEvents(ArrayList())
                notifyIfComplete()
            }
        })
    }

    fun loadVodAssets() {
        dataRepository.vodRepository.fetchFavorites(object : ResultCallback2<VodAssets>() {
            override fun onSuccess(result: VodAssets) {
                // The content of the favorites result is stored as the items. On error an empty
                // list is stored instead, so readers always find a list after this request.
                UcApplication.getInstance().setItems(result.content)
                vodAssetsLoaded = true
                vodAssetsDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                vodAssetsLoaded = false
                vodAssetsDone = true
                UcApplication.getInstance().setItems(ArrayList())
                notifyIfComplete()
            }
        })
    }

    fun loadGenres() {
        dataRepository.getGenres(object : ResultCallback<ArrayList<Genre>>() {
            override fun onSuccess(genres: ArrayList<Genre>?) {
                // The genre list is stored as received, including null.
                UcApplication.getInstance().setGenres(genres)
                genresLoaded = true
                genresDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                Logger4.log("Genres data error")
                genresLoaded = false
                genresDone = true
                notifyIfComplete()
            }
        })
    }

    fun loadLandingPage() {
        dataRepository.requestLandingPage(object : ResultCallback<OldLandingPage>() {
            override fun onSuccess(result: OldLandingPage?) {
                UcApplication.getInstance().setOldLandingPage(result)
                landingPageLoaded = true
                landingPageDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                landingPageLoaded = false
                landingPageDone = true
                notifyIfComplete()
                // Logged after notifyIfComplete, so this line appears after any listener callback
                // that the notification triggered.
                Logger4.log("HomeScreen Data Loading Failure")
            }
        })
    }

    fun loadHousehold() {
        dataRepository.getHousehold(object : ResultCallback<Household>() {
            override fun onSuccess(household: Household?) {
                // Only a non-null household goes to TvBeatTracker. A null household is still
                // stored and counted as loaded.
                if (household != null) {
                    TvBeatTracker.getInstance().setHousehold(household)
                } else {
                    Logger4.log("Household: null")
                }
                UcApplication.getInstance().setHousehold(household)
                householdLoaded = true
                householdDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                Logger4.log("Error household")
                householdLoaded = false
                householdDone = true
                notifyIfComplete()
            }
        })
    }

    fun loadLanguages() {
        dataRepository.getLanguages(object : ResultCallback<ArrayList<Language>>() {
            // The list is saved to LanguageCache before the stored language is looked up in it. An
            // error also continues to loadLanguageSetting, so a failed language list does not stop
            // the load.
            override fun onSuccess(languages: ArrayList<Language>) {
                LanguageCache.saveLanguageList(languages)
                loadLanguageSetting()
            }

            override fun onError(apiError: ApiError) {
                loadLanguageSetting()
            }
        })
    }

    fun getListener(): LoadListener? {
        return listener
    }

    fun loadNavigation() {
        // With dynamic menu links off, navigation counts as loaded at once and no request is made.
        if (!SettingsFlags.isFeatureEnabled("dynamicMenuLinks")) {
            navigationLoaded = true
            navigationDone = true
            notifyIfComplete()
            return
        }
        dataRepository.getNavigation(object : ResultCallback<ArrayList<NavigationItem>>() {
            override fun onSuccess(navigation: ArrayList<NavigationItem>?) {
                navigationLoaded = true
                navigationDone = true
                // The flags are set before the override items, but notifyIfComplete runs after, so
                // a listener sees the new items.
                NavigationChecker.setOverrideItems(navigation)
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                navigationLoaded = false
                navigationDone = true
                notifyIfComplete()
            }
        })
    }

    fun loadPlayerConfig() {
        dataRepository.getPlayerConfigurations(object : ResultCallback<MutableList<PlayerConfiguration>>() {
            override fun onSuccess(result: MutableList<PlayerConfiguration>) {
                // ArrayList(result) copies the returned list before it is stored.
                UcApplication.getInstance().setPlayerConfigurations(ArrayList(result))
                playerConfigLoaded = true
                playerConfigDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                playerConfigLoaded = false
                playerConfigDone = true
                notifyIfComplete()
            }
        })
    }

    fun loadPlayerConfigIfEnabled() {
        // The player configuration request is made only when the new player info flag is on.
        // Otherwise it counts as loaded immediately.
        if (SettingsFlags.isNewPlayerInfoEnabled) {
            loadPlayerConfig()
        } else {
            playerConfigLoaded = true
            playerConfigDone = true
            notifyIfComplete()
        }
    }

    fun loadPlayerInfo() {
        dataRepository.getPlayerInfo(object : ResultCallback<PlayerInfo>() {
            override fun onSuccess(result: PlayerInfo?) {
                // Stored as received. A null PlayerInfo still counts as loaded.
                UcApplication.getInstance().setPlayerInfo(result)
                playerInfoLoaded = true
                playerInfoDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                playerInfoLoaded = false
                playerInfoDone = true
                notifyIfComplete()
            }
        })
    }

    fun loadPreferences() {
        dataRepository.getPreferences(object : ResultCallback<ArrayList<Preference>>() {
            override fun onSuccess(preferences: ArrayList<Preference>?) {
                // The fetched preferences are not used here. Success only moves the chain on to
                // the languages step, and an error ends it with onFailure.
                loadLanguages()
            }

            override fun onError(apiError: ApiError) {
                listener?.onFailure()
            }
        })
    }

    fun loadRadioChannels() {
        dataRepository.getRadioChannels(object : ResultCallback<ArrayList<Channel>>() {
            override fun onSuccess(radioChannels: ArrayList<Channel>?) {
                // Radio channels are stored as received, including null.
                UcApplication.getInstance().setRadioChannels(radioChannels)
                radioChannelsLoaded = true
                radioChannelsDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                Logger4.log("Radio channel data error")
                radioChannelsLoaded = false
                radioChannelsDone = true
                notifyIfComplete()
            }
        })
    }

    fun loadRatedEvents() {
        // Reads the same eventBus property the dataRepository field was initialised from.
        val dataRepo = UcApplication.getInstance().eventBus
        dataRepo.getRatedEvents(object : ResultCallback<HashMap<String, List<RatedEvent>>>() {
            override fun onSuccess(ratedEventsMap: HashMap<String, List<RatedEvent>>?) {
                UcApplication.getInstance().setRatedEvents(ratedEventsMap)
                ratedEventsDone = true
                ratedEventsLoaded = true
                notifyIfComplete()
            }

            // An error still counts as loaded, and no map is stored, so rated events never block
            // success.
            override fun onError(apiError: ApiError) {
                ratedEventsDone = true
                ratedEventsLoaded = true
                notifyIfComplete()
            }
        })
    }

    fun loadReminders() {
        dataRepository.getReminders(object : ResultCallback<ArrayList<Reminder>>() {
            override fun onSuccess(reminders: ArrayList<Reminder>?) {
                UcApplication.getInstance().setReminders(reminders)
                remindersLoaded = true
                remindersDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                // On error an empty reminder list is stored, so readers never see a stale or
                // missing list.
                UcApplication.getInstance().setReminders(ArrayList())
                remindersLoaded = false
                remindersDone = true
                notifyIfComplete()
            }
        })
    }

    fun loadRenderProfiles() {
        dataRepository.getRenderProfiles(object : ResultCallback<ArrayList<RenderProfile>>() {
            override fun onSuccess(renderProfiles: ArrayList<RenderProfile>?) {
                Logger4.log("Render profiles success")
                // These profiles are used by RenderProfileSelector.syncChannelProfiles in
                // completeSetup.
                UcApplication.getInstance().setRenderProfiles(renderProfiles)
                renderProfilesLoaded = true
                renderProfilesDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                Logger4.log("Render profile error")
                renderProfilesLoaded = false
                renderProfilesDone = true
                notifyIfComplete()
            }
        })
    }

    fun loadServers() {
        dataRepository.getServers(object : ResultCallback<Servers>() {
            override fun onSuccess(servers: Servers?) {
                // Servers are stored as received. An error leaves serversLoaded false, which
                // blocks success.
                UcApplication.getInstance().setServers(servers)
                serversLoaded = true
                serversDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                serversDone = true
                serversLoaded = false
                notifyIfComplete()
            }
        })
    }

    fun loadServiceProvider() {
        dataRepository.getServiceProvider(object : ResultCallback<ServiceProvider>() {
            override fun onSuccess(serviceProvider: ServiceProvider?) {
                // The service provider is stored as received, including null.
                UcApplication.getInstance().setServiceProvider(serviceProvider)
                serviceProviderLoaded = true
                serviceProviderDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                serviceProviderLoaded = false
                serviceProviderDone = true
                notifyIfComplete()
            }
        })
    }

    fun loadChannelList() {
        dataRepository.getChannels(object : ResultCallback<ArrayList<Channel>>() {
            override fun onSuccess(channels: ArrayList<Channel>?) {
                // The TV channel list that completeSetup later syncs with render profiles.
                UcApplication.getInstance().setTvChannels(channels)
                channelsLoaded = true
                channelsDone = true
                Logger4.log("Channel data success")
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                Logger4.log("Channel data error")
                channelsLoaded = false
                channelsDone = true
                notifyIfComplete()
            }
        })
    }

    fun loadVodCatalogues() {
        dataRepository.vodRepository.fetchCatalogues(object : ResultCallback2<ArrayList<Catalogue>>() {
            override fun onSuccess(catalogues: ArrayList<Catalogue>) {
                // The catalogue list is stored. An error leaves vodCataloguesLoaded false, which
                // blocks success.
                UcApplication.getInstance().setCatalogues(catalogues)
                vodCataloguesLoaded = true
                vodCataloguesDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                Logger4.log("Vod Catalogues data error")
                vodCataloguesLoaded = false
                vodCataloguesDone = true
                notifyIfComplete()
            }
        })
    }

    fun loadLandingPageVod() {
        dataRepository.vodRepository.fetchLandingPage(object : ResultCallback2<LandingPageVod>() {
            override fun onSuccess(result: LandingPageVod) {
                // A core request: only its Done flag takes part in the success test.
                UcApplication.getInstance().setLandingPageVod(result)
                landingPageVodLoaded = true
                landingPageVodDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                Logger4.log("VOD data retrieval failure")
                landingPageVodLoaded = false
                landingPageVodDone = true
                notifyIfComplete()
            }
        })
    }

    fun loadAppConfig() {
        dataRepository.getAppConfig(object : ResultCallback<HashMap<String, String>>() {
            override fun onSuccess(qualities: HashMap<String, String>?) {
                // The app config map is stored as the wifi video qualities and may be null.
                UcApplication.getInstance().setWifiVideoQualities(qualities)
                appConfigLoaded = true
                appConfigDone = true
                notifyIfComplete()
            }

            override fun onError(apiError: ApiError) {
                appConfigLoaded = false
                appConfigDone = true
                notifyIfComplete()
            }
        })
    }

    /**
     * Binds one category type to the loader. The type picks which UcApplication setter receives
     * the list, and every reply is passed back through onCategoryReply.
     */
    class CategoryCallback(
        private val type: Category.CategoryType?,
        private val loader: HomeDataLoader
    ) : ResultCallback<ArrayList<Category>>() {
        override fun onSuccess(categories: ArrayList<Category>?) {
            // A null type falls into else. It only logs, and the reply still counts as a success.
            when (type) {
                Category.CategoryType.TV -> UcApplication.getInstance().setTvCategories(categories)
                Category.CategoryType.RADIO -> UcApplication.getInstance().setRadioCategories(categories)
                Category.CategoryType.VOD -> UcApplication.getInstance().setCategories(categories)
                else -> Logger4.log("Wrong category type")
            }
            // TV, radio and VOD categories all report through this one pair of flags. They are set
            // once every requested category has answered, and categoryLoaded stays false if any failed.
            loader.onCategoryReply(true)
        }

        override fun onError(apiError: ApiError) {
            Logger4.log("Category data error")
            // Reports a failed reply, which makes categoryLoaded false once every category request
            // has answered.
            loader.onCategoryReply(false)
        }
    }

}
