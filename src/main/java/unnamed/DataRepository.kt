package unnamed

import com.uc.android.model.SortDirection
import com.uc.android.model.SortType
import com.uc.android.model.api.Category
import com.uc.android.model.api.Genre
import com.uc.android.model.api.RatedEvent
import com.uc.android.model.api.Reminder
import com.uc.android.model.api.RenderProfile
import com.uc.android.model.guide.Channel
import com.uc.android.model.navigation.NavigationItem
import com.uc.android.model.playerinfo.PlayerConfiguration
import com.uc.android.model.playerinfo.PlayerInfo
import com.uc.android.model.server.Servers
import com.uc.android.model.user.ServiceProvider
import com.uc.android.model.videoquality.VideoQualityType
import com.uc.android.model.api.SportWidget
import com.uc.android.model.cdn.Cdn
import com.uc.android.model.features.CdnFeature
import com.uc.android.model.features.DeviceSettings
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.guide.DetailedTvChannelEvent
import com.uc.android.model.guide.EpgEventRange
import com.uc.android.model.landingpage.ExternalLink
import com.uc.android.model.landingpage.OldLandingPage
import com.uc.android.model.theme.ThemesData
import com.uc.android.model.update.ForcedUpdate
import com.uc.android.model.user.Language
import com.uc.android.model.user.Brand
import com.uc.android.model.login.BrandOTPInfo
import com.uc.android.model.user.Household
import com.uc.android.model.user.Preference
import com.uc.android.model.userconsent.UserConsentData

/**
 * The REST facade of the app (UcApplication.getEventBus()): one method per backend operation,
 * implemented through the services of [ApiServiceLocator]. Each area adds the operations its
 * screens call.
 */
class DataRepository {

    private var services = ApiServiceLocator()

    fun getServices(): ApiServiceLocator = services

    /** On-demand REST calls (catalogues, assets, landing page, favourites, watch progress). */
    val vodRepository: VodRepository get() = services.vodApiService()

    /** Drops the services, so the next call builds them on the current base URLs. */
    fun reset() {
        services = ApiServiceLocator()
    }

    fun getFeatureFlags(callback: ResultCallback<HashMap<String, Boolean>>) = services.brokerService.fetchAppFeatures(callback)

    /** Asks the broker whether this device (serial) is a test device. */
    fun addDeviceHeader(serialNumber: String, callback: ResultCallback<Boolean>) = services.brokerService.checkTestDevice(serialNumber, callback)

    fun getForcedUpdate(callback: ResultCallback<ForcedUpdate>) = services.brokerService.fetchForcedUpdate(callback)

    fun getCdnFeatures(callback: ResultCallback<ArrayList<CdnFeature>?>) = services.brokerService.fetchCdnFeatures(callback)

    fun getThemes(callback: ResultCallback<ThemesData?>) = services.brokerService.fetchThemes(callback, ThemeHelper.Mode.REGULAR)

    fun getKidsThemes(callback: ResultCallback<ThemesData?>) = services.brokerService.fetchThemes(callback, ThemeHelper.Mode.KIDS)

    fun getSportWidget(callback: ResultCallback<SportWidget>) = services.brokerService.fetchSportWidget(callback)

    fun getCdns(callback: ResultCallback<List<Cdn>>) = services.brokerService.fetchCdnList(callback)

    fun getDeviceSettings(callback: ResultCallback<DeviceSettings>) = services.infoService().loadDeviceSettings(callback)

    fun fetchUserConsent(callback: ResultCallback<UserConsentData>) = services.infoService().loadUserConsent(callback)

    /** Saves the vendors' consent (vendor id -> given), `POST v1/consent`. */
    fun updateVendorConsents(consents: Map<String, Boolean>, callback: ResultCallback<Boolean>) =
        services.infoService().updateHouseholdConsent(consents, callback)

    /** Household API: PIN, preferences, household info, favourites. */
    fun getHouseholdRepository(): HouseholdRepository = services.infoService().householdApiService

    /** Profiles, avatars and age groups. */
    val profileRepository: ProfileRepository get() = getHouseholdRepository().getLazyClient()

    fun getLanguages(callback: ResultCallback<ArrayList<Language>>) = services.brokerService.fetchLanguages(callback)

    fun getBrands(callback: ResultCallback<List<Brand>>) = services.brokerService.fetchBrands(callback)

    fun getBrandOtpInfo(callback: ResultCallback<BrandOTPInfo>) = services.brokerService.fetchBrandOtpInfo(callback)

    fun savePreference(preference: Preference, callback: ResultCallback<Int>) =
        getHouseholdRepository().updatePreference(preference, callback)

    /** Stores the language and loads its i18n file; onComplete runs once the texts are loaded. */
    fun setLanguage(language: Language, onComplete: () -> Unit) =
        services.brokerService.applyLanguage(language) { onComplete() }

    // ---- Live TV / EPG (area live) ----

    /** Now on TV: one event per channel at [position] (-1 before, 0 now, 1 next). */
    fun loadBasicEvents(position: Int, sortType: String, sortDir: String, callback: ResultCallback<List<BasicTvChannelEvent>>) =
        services.infoService().loadTvEvents(position, sortType, sortDir, callback)

    fun loadDetailedEvent(eventId: Long, callback: ResultCallback<DetailedTvChannelEvent>) =
        services.infoService().loadDetailedEvent(eventId, callback)

    /** EPG of a channel between two "yyyy-MM-dd'T'HH:mm:ss.SSSZ" times. */
    fun loadEpg(channelId: String, fromTime: String, toTime: String, callback: ResultCallback<ArrayList<BasicTvChannelEvent>>) =
        services.infoService().loadEventsInRange(channelId.toLong(), fromTime, toTime, callback)

    /** The event with one event before and one after it; without one (live), the channel's current event with its neighbours. */
    fun loadAdjacentEvents(channelId: String, event: BasicTvChannelEvent?, callback: ResultCallback<ArrayList<BasicTvChannelEvent>>) =
        if (event == null) fetchChannelEvents(channelId, EpgEventRange.PREV_NEXT, callback)
        else services.infoService().loadEventsAround(event, EpgEventRange.PREV_NEXT, callback)

    /** The channel's events around its current one; a null range gives the current event only. */
    fun fetchChannelEvents(channelId: String, range: EpgEventRange?, callback: ResultCallback<ArrayList<BasicTvChannelEvent>>) =
        services.infoService().loadChannelEvents(channelId.toLong(), range ?: EpgEventRange.CURRENT, callback)

    /** Radio guide: the channel's current event and the next one. */
    fun fetchEvents(channelId: Long, callback: ResultCallback<ArrayList<BasicTvChannelEvent>>) =
        services.infoService().loadChannelEvents(channelId, EpgEventRange.NEXT, callback)

    /** Radio channels (RadioPlayerService restores the last played one from them). */
    fun fetchChannels(callback: ResultCallback<ArrayList<Channel>>) = services.infoService().loadRadioChannels(callback)

    /** Seek-preview (FFRW) frame index of one minute of a channel. */
    fun loadPreviewIndex(channelId: Long, language: String, date: String, minuteStamp: Long, callback: ResultCallback<FfrwIndexRequest>) =
        services.channelService().loadIndex(channelId, language, date, minuteStamp, callback)

    /** URL of the seek-preview sprite of one minute of a channel. */
    fun getPreviewUrl(channelId: Long, language: String, date: String, minuteStamp: Long): String? =
        services.channelService().previewUrl(channelId, language, date, minuteStamp)

    fun fetchEventsInRange(event: BasicTvChannelEvent, range: EpgEventRange, callback: ResultCallback<ArrayList<BasicTvChannelEvent>>) =
        services.infoService().loadEventsAround(event, range, callback)

    fun loadNextEvent(event: BasicTvChannelEvent, callback: ResultCallback<BasicTvChannelEvent>) =
        services.infoService().loadNextEvent(event, callback)

    /** Sets or removes the event's reminder; the callback gets the event id back. */
    fun setReminderState(eventId: Long, add: Boolean, callback: ResultCallback<Long>) =
        services.infoService().setReminder(eventId, add, callback)

    fun setFavoriteState(eventId: Long, add: Boolean, callback: ResultCallback<Long>) =
        services.infoService().setFavorite(eventId, add, callback)

    // ---- Home (area home) ----

    /** The old home landing page (GET v2/lp). */
    fun requestLandingPage(callback: ResultCallback<OldLandingPage>) =
        services.infoService().playerApiService.fetchLandingPage(callback)

    /** The target of an EXTERNAL_LINK home banner. */
    fun loadExternalLink(externalId: Long, callback: ResultCallback<ExternalLink>) =
        services.infoService().playerApiService.fetchExternalLink(externalId, callback)

    /** Catch-up events matching the query, for the global search. */
    fun searchEvents(query: String, sortType: String, callback: ResultCallback<ArrayList<BasicTvChannelEvent>>) =
        services.infoService().searchAssets(SearchApiService.AssetType.CUTV, query, sortType, callback)

    /** Recommended events of a type: CUTV ("did you miss") or LIVE. */
    fun requestChannelEvents(type: String, callback: ResultCallback<List<BasicTvChannelEvent>>) =
        services.infoService().loadEventsByType(type, callback)

    // ---- Home preload (HomeDataLoader) ----

    fun getServerTime(callback: ResultCallback<Long>) = services.infoService().loadServerTime(callback)

    fun getCategories(type: Category.CategoryType, callback: ResultCallback<ArrayList<Category>>) =
        services.infoService().loadCategories(type, callback)

    /** Cellular video qualities (quality name → max bitrate). */
    fun getSettings(callback: ResultCallback<HashMap<String, String>>) =
        services.infoService().loadVideoQualityOptions(VideoQualityType.CELLULAR, callback)

    /** Wi-Fi video qualities (quality name → max bitrate). */
    fun getAppConfig(callback: ResultCallback<HashMap<String, String>>) =
        services.infoService().loadVideoQualityOptions(VideoQualityType.WIFI, callback)

    /**
     * The user's favourite TV events: UcApplication.basicTvChannelEvents is the favourites list
     * (library favourites, event details' favourite toggle, see-all TV events).
     */
    fun getBasicTvChannelEvents(callback: ResultCallback<ArrayList<BasicTvChannelEvent>>) =
        services.infoService().loadFavorites(callback)

    fun getGenres(callback: ResultCallback<ArrayList<Genre>>) = services.infoService().loadGenres(callback)

    fun getHousehold(callback: ResultCallback<Household>) = getHouseholdRepository().getHouseholdInfo(callback)

    fun getPreferences(callback: ResultCallback<ArrayList<Preference>>) = getHouseholdRepository().getPreferences(callback)

    fun getNavigation(callback: ResultCallback<ArrayList<NavigationItem>>) = services.infoService().loadNavigationItems(callback)

    fun getPlayerConfigurations(callback: ResultCallback<MutableList<PlayerConfiguration>>) =
        services.infoService().loadPlayerConfigurations(callback)

    fun getPlayerInfo(callback: ResultCallback<PlayerInfo>) = services.infoService().loadPlayerInfo(callback)

    fun getChannels(callback: ResultCallback<ArrayList<Channel>>) = services.infoService().loadTvChannels(callback)

    fun getRadioChannels(callback: ResultCallback<ArrayList<Channel>>) = services.infoService().loadRadioChannels(callback)

    /** Age-rated events of all ratings (floor 0). */
    fun getRatedEvents(callback: ResultCallback<HashMap<String, List<RatedEvent>>>) =
        services.infoService().loadAgeRatings(0, callback)

    fun getReminders(callback: ResultCallback<ArrayList<Reminder>>) = services.infoService().loadReminders(callback)

    fun getRenderProfiles(callback: ResultCallback<ArrayList<RenderProfile>>) = services.infoService().loadRenderProfiles(callback)

    fun getServers(callback: ResultCallback<Servers>) = services.infoService().loadServers(callback)

    fun getServiceProvider(callback: ResultCallback<ServiceProvider>) = services.infoService().loadServiceProvider(callback)

    /** The disaster-recovery status and fallback servers (DisasterRecoveryManager). */
    fun getDisasterRecoveryRepository(): DisasterRecoveryRepository = services.disasterRecoveryService()

    companion object {
        const val TAG = "DataRepository"
    }
}
