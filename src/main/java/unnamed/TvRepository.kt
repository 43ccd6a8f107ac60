/*
 * Gives callers one asynchronous entry point for channel, guide, search, consent, device, favorite
 * and reminder data, with every result delivered through a ResultCallback. Most methods hand the
 * callback straight to one of the injected services, which then answer it themselves. The guide
 * methods instead enqueue a request on epgApi and turn each response or transport failure into
 * exactly one succeed or fail. Several of them answer failures with substitute data from
 * EpgRepository or MockNowOnTvSource instead of an error. Every lateinit service must be assigned
 * before the first call that uses it, and no mutable state is shared between calls.
 */
package unnamed

import com.uc.android.model.SortDirection
import com.uc.android.model.SortType
import com.uc.android.model.api.Category
import com.uc.android.model.api.Genre
import com.uc.android.model.api.Item
import com.uc.android.model.api.RatedEvent
import com.uc.android.model.api.Reminder
import com.uc.android.model.api.RenderProfile
import com.uc.android.model.features.DeviceSettings
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.guide.Channel
import com.uc.android.model.guide.ChannelEpg
import com.uc.android.model.guide.ChannelType
import com.uc.android.model.guide.DetailedTvChannelEvent
import com.uc.android.model.guide.EpgEventRange
import com.uc.android.model.guide.EventsContent
import com.uc.android.model.navigation.NavigationItem
import com.uc.android.model.playerinfo.PlayerConfiguration
import com.uc.android.model.playerinfo.PlayerInfo
import com.uc.android.model.server.Servers
import com.uc.android.model.user.ServiceProvider
import com.uc.android.model.userconsent.UserConsentData
import com.uc.android.model.videoquality.VideoQualityType

/**
 * Holds only references to services and keeps no cached results, so every call reaches its service
 * or the API again.
 */
class TvRepository {

    /**
     * Reading any of these lateinit properties before it is assigned throws
     * UninitializedPropertyAccessException, so whoever builds this object must set each service
     * that its callers will use.
     */
    lateinit var channelApiService: ChannelApiService

    lateinit var categoryApiService: CategoryRepository

    lateinit var navigationApiService: NavigationRepository

    lateinit var spApiService: ServiceProviderRepository

    lateinit var genreApiService: GenreApiService

    lateinit var searchApiService: SearchApiService

    lateinit var householdApiService: HouseholdRepository

    lateinit var deviceApiService: DeviceApiService

    lateinit var playerApiService: LandingPageApiService

    lateinit var serversApiService: ServersRepository

    lateinit var timeApiService: TimeProvider

    lateinit var userConsentApiService: UserConsentApiService

    /**
     * Unlike the other services, whose methods take the callback, calls on this API return an
     * object that is enqueued here, so the mapping from HTTP status and body to succeed or fail
     * lives in this class.
     */
    lateinit var epgApi: EpgApi

    /**
     * Pure delegation: the service owns the request and the callback, and this class adds no error
     * mapping or fallback.
     */
    fun loadRenderProfiles(callback: ResultCallback<ArrayList<RenderProfile>>) {
        channelApiService.fetchRenderProfiles(callback)
    }

    fun loadServers(callback: ResultCallback<Servers>) {
        serversApiService.fetchServers(callback)
    }

    fun loadServiceProvider(callback: ResultCallback<ServiceProvider>) {
        spApiService.fetchServiceProvider(callback)
    }

    fun loadChannels(sortType: SortType, sortDirection: SortDirection, callback: ResultCallback<ArrayList<Channel>>) {
        channelApiService.fetchChannelsSorted(sortType, sortDirection, callback)
    }

    fun loadConsentString(callback: ResultCallback<String>) {
        userConsentApiService.fetchConsentString(callback)
    }

    fun loadServerTime(callback: ResultCallback<Long>) {
        timeApiService.fetchTime(callback)
    }

    fun loadTvChannels(callback: ResultCallback<ArrayList<Channel>>) {
        // TV channels are always requested in AZ order, while radio channels below use
        // RECOMMENDED.
        channelApiService.fetchChannelsByType(ChannelType.TV, SortType.AZ, callback)
    }

    /**
     * Never fails the callback itself. Passive mode, a non-2xx status, a null body and a transport
     * failure all go to MockNowOnTvSource, so any error reported to the caller can only come from
     * that source.
     */
    fun loadTvEvents(eventPosition: Int, sortType: String, sortDir: String, callback: ResultCallback<List<BasicTvChannelEvent>>) {
        Logger4.debug("getTvEvents() eventPosition: $eventPosition sortType: $sortType sortDir: $sortDir" )
        // Created before the passive-mode check so that the early return and both network fallback
        // paths share the same source, which is bound to the caller's callback.
        val source = MockNowOnTvSource(callback)
        if(ProfileStorage.isPassiveMode()) {
            source.requestEvents(eventPosition)
            return
        }
        val channels = UcApplication.getInstance().getTvChannels()
        // Without a known channel list, ask for effectively all channels
        var channelsLimit:Int = if(!channels.isNullOrEmpty()) channels.size else 9999
        // The limit tracks the known channel count: with 120 cached TV channels it is 120, and
        // with a null or empty list it becomes 9999.
        epgApi.getTvEvents(eventPosition, sortType, sortDir, limit = channelsLimit).enqueue(object : ApiCallback<EventsContent> {
            override fun onResponse(call: ApiCall<EventsContent>, response: ApiResponse<EventsContent>) {
                val events = response.body()
                // Both a 2xx status and a non-null body are required; a 2xx response with an empty
                // body still falls back to the mock source.
                if (response.isSuccessful && events != null) {
                    callback.succeed(events.content)
                } else {
                    source.requestEvents(eventPosition)
                }
            }

            override fun onFailure(call: ApiCall<EventsContent>, t: Throwable) {
                source.requestEvents(eventPosition)
            }
        })
    }

    fun loadUserConsent(callback: ResultCallback<UserConsentData>) {
        userConsentApiService.fetchUserConsent(callback)
    }

    fun loadVideoQualityOptions(type: VideoQualityType, callback: ResultCallback<HashMap<String, String>>) {
        channelApiService.fetchVideoQualityOptions(type, callback)
    }

    fun searchAssets(assetType: SearchApiService.AssetType, searchQuery: String, sortType: String, callback: ResultCallback<ArrayList<BasicTvChannelEvent>>) =
        searchApiService.searchAssets(assetType, searchQuery, sortType, callback)

    fun searchItems(searchQuery: String, callback: ResultCallback<ArrayList<Item>>) =
        searchApiService.searchItems(searchQuery, callback)

    /**
     * Sends add unchanged and uses the same response handling for both directions, echoing assetId
     * back on success so the caller can match the reply to the asset it changed.
     */
    fun setFavorite(assetId: Long, add: Boolean, callback: ResultCallback<Long>) {
        epgApi.setFavorite(assetId, add).enqueue(object: ApiCallback<CategoryResponse>{
            override fun onFailure(call: ApiCall<CategoryResponse>, t: Throwable) {
                callback.fail(ApiError(1, "Failure add/remove favorites: $assetId"))
            }

            override fun onResponse(
                call: ApiCall<CategoryResponse>,
                response: ApiResponse<CategoryResponse>
            ) {
                // Only status 204 counts as success, so a 200 carrying a body is reported as an
                // error with code 1.
                if (response.code() == 204) {
                    callback.succeed(assetId)
                } else {
                    callback.fail(ApiError(1, "Error add/remove favorites: $assetId"))
                }
            }
        })
    }

    /**
     * Mirrors setFavorite: 204 succeeds with the assetId, and any other status or a transport
     * failure fails with code 1. It does not touch ReminderScheduler; within this class only a
     * successful loadReminders syncs it.
     */
    fun setReminder(assetId: Long, add: Boolean, callback: ResultCallback<Long>) {
        epgApi.setReminder(assetId, add).enqueue(object : ApiCallback<CategoryResponse> {
            override fun onFailure(call: ApiCall<CategoryResponse>, t: Throwable) =
                callback.fail(ApiError(1, "Failure add/remove reminder: $assetId"))

            // Written as an expression body; each branch returns the Unit of the callback call,
            // which matches the override's return type.
            override fun onResponse(call: ApiCall<CategoryResponse>, response: ApiResponse<CategoryResponse>) =
                if (response.code() == 204) {
                    callback.succeed(assetId)
                } else {
                    callback.fail(ApiError(1, "Error add/remove reminder: $assetId"))
                }
        })
    }

    fun loadCategories(categoryType: Category.CategoryType, callback: ResultCallback<ArrayList<Category>>) =
        categoryApiService.fetchCategories(categoryType, callback)

    /**
     * Never reports failure. Passive mode, an unsuccessful response, a missing events list and a
     * transport failure all succeed with placeholder events built for the same channel and the
     * same from/to strings, which are passed through here without being parsed.
     */
    fun loadEventsInRange(channelId: Long, fromTime: String, toTime: String, callback: ResultCallback<ArrayList<BasicTvChannelEvent>>) {
        // A fresh EpgRepository is made for each call and captured by the anonymous callback for
        // use in the fallback paths.
        val repo = EpgRepository()
        if (ProfileStorage.isPassiveMode()) {
            callback.succeed(repo.createPlaceholderEvents(channelId, fromTime, toTime))
            return
        }
        epgApi.getEventsInRange(channelId, fromTime, toTime).enqueue(object : ApiCallback<ChannelEpg> {
            override fun onResponse(call: ApiCall<ChannelEpg>, response: ApiResponse<ChannelEpg>) {
                val events = response.body()?.events
                if (response.isSuccessful && events != null) {
                    // Copies the events into a new ArrayList so they match the ArrayList type the
                    // callback expects.
                    callback.succeed(ArrayList(events))
                } else {
                    callback.succeed(repo.createPlaceholderEvents(channelId, fromTime, toTime))
                }
            }

            override fun onFailure(call: ApiCall<ChannelEpg>, t: Throwable) = callback.succeed(repo.createPlaceholderEvents(channelId, fromTime, toTime))
        })
    }

    fun updateHouseholdConsent(householdConsentDto: Map<String, Boolean>, callback: ResultCallback<Boolean>) =
        userConsentApiService.updateHouseholdConsent(householdConsentDto, callback)

    /**
     * Tells transport failures apart from bad responses by the ApiError it sends: a failure yields
     * code 2 with "3", while a non-2xx status or a null body yields code 1 with "2".
     */
    fun loadDetailedEvent(eventId: Long, callback: ResultCallback<DetailedTvChannelEvent>) {
        epgApi.getDetailedEvent(eventId).enqueue(object: ApiCallback<DetailedTvChannelEvent>{
            override fun onFailure(call: ApiCall<DetailedTvChannelEvent>, t: Throwable) {
                callback.fail(ApiError(2, "3"))
                Logger4.error("getDetailedEvent: $eventId error")
            }

            override fun onResponse(
                call: ApiCall<DetailedTvChannelEvent>,
                response: ApiResponse<DetailedTvChannelEvent>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    // Success is logged only after the callback has returned.
                    callback.succeed(response.body())
                    Logger4.info("DetailedEvent: $eventId parsing success")
                } else {
                    callback.fail(ApiError(1, "2"))
                }
            }
        })
    }

    fun loadDeviceSettings(callback: ResultCallback<DeviceSettings>) {
        deviceApiService.fetchDeviceSettings(callback)
    }

    /**
     * Forwards floorAgeRating to the API and passes back the body, a map keyed by string, without
     * changing it. Its error codes split the same way as in loadDetailedEvent, and bad responses
     * also log the HTTP status.
     */
    fun loadAgeRatings(floorAgeRating: Int, callback: ResultCallback<HashMap<String, List<RatedEvent>>>) {
        epgApi.getAgeRatings(floorAgeRating).enqueue(object: ApiCallback<HashMap<String, List<RatedEvent>>> {
            override fun onFailure(call: ApiCall<HashMap<String, List<RatedEvent>>>, t: Throwable) {
                callback.fail(ApiError(2, "3"))
                Logger4.error("v1/ageRating FAIL")
            }

            override fun onResponse(
                call: ApiCall<HashMap<String, List<RatedEvent>>>,
                response: ApiResponse<HashMap<String, List<RatedEvent>>>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    callback.succeed(response.body())
                } else {
                    callback.fail(ApiError(1, "2"))
                    Logger4.error("v1/ageRating error: ${response.code()}")
                }
            }
        })
    }

    /**
     * Has no placeholder fallback: a non-2xx status, a null body or a transport failure each log
     * an error and fail with code 1, and the messages say which case occurred.
     */
    fun loadFavorites(callback: ResultCallback<ArrayList<BasicTvChannelEvent>>) {
        epgApi.getFavorites().enqueue(object : ApiCallback<EventsContent> {
            override fun onResponse(call: ApiCall<EventsContent>, response: ApiResponse<EventsContent>) {
                val content = response.body()
                if (response.isSuccessful && content != null) {
                    callback.succeed(ArrayList(content.content))
                } else {
                    Logger4.error("Error getting favorites")
                    callback.fail(ApiError(1, "Error getting favorites"))
                }
            }

            // run makes the block an expression, so the function returns the Unit of the final
            // fail call.
            override fun onFailure(call: ApiCall<EventsContent>, t: Throwable) = run {
                Logger4.error("Failure getting favorites")
                callback.fail(ApiError(1, "Failure getting favorites"))
            }
        })
    }

    fun loadGenres(callback: ResultCallback<ArrayList<Genre>>) = genreApiService.fetchGenres(callback)

    fun loadNavigationItems(callback: ResultCallback<ArrayList<NavigationItem>>) {
        navigationApiService.fetchNavigationItems(callback)
    }

    /**
     * Relies on loadEventsAround with NEXT, which reports errors instead of placeholders, so a
     * missing next event reaches this callback as a failure.
     */
    fun loadNextEvent(event: BasicTvChannelEvent, callback: ResultCallback<BasicTvChannelEvent>) {
        loadEventsAround(event, EpgEventRange.NEXT, object : ResultCallback<ArrayList<BasicTvChannelEvent>>() {
            override fun onError(error: ApiError) {
                callback.fail(error)
            }

            override fun onSuccess(events: ArrayList<BasicTvChannelEvent>) {
                // The range holds the event itself and the one after it.
                val next = events.sortedBy { it.startTimeLong }.firstOrNull { it.id != event.id }
                // For example, a reply of event 5 starting at 20:00 and event 6 starting at 21:00,
                // where event 5 was passed in, is sorted by start time, and event 6 is the first
                // one whose id differs. If only event 5 comes back, the call fails with "No next
                // event".
                if (next != null) callback.succeed(next) else callback.fail(ApiError(1, "No next event"))
            }
        })
    }

    fun loadPlayerConfigurations(callback: ResultCallback<MutableList<PlayerConfiguration>>) {
        deviceApiService.fetchPlayerConfigurations(callback)
    }

    fun loadPlayerInfo(callback: ResultCallback<PlayerInfo>) {
        deviceApiService.fetchPlayerInfo(callback)
    }

    fun loadEventsAround(event: BasicTvChannelEvent, eventRange: EpgEventRange, callback: ResultCallback<ArrayList<BasicTvChannelEvent>>) {
        val epgRepository = EpgRepository()
        // The window is set by the range's fromNBefore and toNAfter counts around event.id, not by
        // times.
        epgApi.getEventsAround(event.id, eventRange.fromNBefore, eventRange.toNAfter).enqueue(object : ApiCallback<ArrayList<BasicTvChannelEvent>> {
            // A missing next event is an error; other ranges fall back to placeholder events
            override fun onResponse(call: ApiCall<ArrayList<BasicTvChannelEvent>>, response: ApiResponse<ArrayList<BasicTvChannelEvent>>) =
                if (response.isSuccessful && response.body() != null) {
                    callback.succeed(response.body())
                } else if (eventRange === EpgEventRange.NEXT) {
                    callback.fail(ApiError(1, "Error getting events"))
                } else {
                    // The placeholders are built from the channel id alone, with no time window,
                    // unlike the from/to fallback in loadEventsInRange.
                    callback.succeed(epgRepository.createPlaceholderEvents(event.channelId))
                }

            override fun onFailure(call: ApiCall<ArrayList<BasicTvChannelEvent>>, t: Throwable) = if (eventRange === EpgEventRange.NEXT) {
                    callback.fail(ApiError(1, "Failure getting events"))
                } else {
                    callback.succeed(epgRepository.createPlaceholderEvents(event.channelId))
                }
        })
    }

    /**
     * Works like loadEventsAround but is keyed by channelId instead of an event, and it always
     * succeeds: any error or failure yields placeholder events for that channel, whatever the
     * range.
     */
    fun loadChannelEvents(channelId: Long, eventRange: EpgEventRange, callback: ResultCallback<ArrayList<BasicTvChannelEvent>>) {
        val repo = EpgRepository()
        epgApi.getChannelEvents(channelId, eventRange.fromNBefore, eventRange.toNAfter).enqueue(object : ApiCallback<ChannelEpg> {
            override fun onResponse(call: ApiCall<ChannelEpg>, response: ApiResponse<ChannelEpg>) {
                val events = response.body()?.events
                if (response.isSuccessful && events != null) {
                    callback.succeed(ArrayList(events))
                } else {
                    callback.succeed(repo.createPlaceholderEvents(channelId))
                }
            }

            override fun onFailure(call: ApiCall<ChannelEpg>, t: Throwable) = callback.succeed(repo.createPlaceholderEvents(channelId))
        })
    }

    fun loadRadioChannels(callback: ResultCallback<ArrayList<Channel>>) {
        channelApiService.fetchChannelsByType(ChannelType.RADIO, SortType.RECOMMENDED, callback)
    }

    /**
     * Falls back to repo.getEventsForChannel instead of createPlaceholderEvents, so its substitute
     * data comes from a different EpgRepository method than the other guide loaders use.
     */
    fun loadEventsForChannel(channelId: Long, callback: ResultCallback<ArrayList<BasicTvChannelEvent>>) {
        val repo = EpgRepository()
        epgApi.getEventsForChannel(channelId).enqueue(object : ApiCallback<ChannelEpg> {
            override fun onResponse(call: ApiCall<ChannelEpg>, response: ApiResponse<ChannelEpg>) {
                val events = response.body()?.events
                if (response.isSuccessful && events != null) {
                    callback.succeed(ArrayList(events))
                } else {
                    callback.succeed(repo.getEventsForChannel(channelId))
                }
            }

            override fun onFailure(call: ApiCall<ChannelEpg>, t: Throwable) = callback.succeed(repo.getEventsForChannel(channelId))
        })
    }

    /**
     * Sends type unchanged and has no fallback: a non-2xx status, a null body and a transport
     * failure all fail with code 999.
     */
    fun loadEventsByType(type: String, callback: ResultCallback<List<BasicTvChannelEvent>>) {
        epgApi.getEventsByType(type).enqueue(object : ApiCallback<List<BasicTvChannelEvent>> {
            override fun onResponse(call: ApiCall<List<BasicTvChannelEvent>>, response: ApiResponse<List<BasicTvChannelEvent>>) =
                if (response.isSuccessful && response.body() != null) {
                    callback.succeed(response.body())
                } else {
                    callback.fail(ApiError(999, "Invalid response"))
                }

            override fun onFailure(call: ApiCall<List<BasicTvChannelEvent>>, t: Throwable) = callback.fail(ApiError(999, "Failure"))
        })
    }

    /**
     * Fails with code 2 on transport failure and code 1 on a bad response, the latter logging the
     * HTTP status.
     */
    fun loadReminders(callback: ResultCallback<ArrayList<Reminder>>) {
        Logger4.info("getReminders started")
        epgApi.getReminders().enqueue(object : ApiCallback<ArrayList<Reminder>> {
            override fun onFailure(call: ApiCall<ArrayList<Reminder>>, t: Throwable) {
                callback.fail(ApiError(2, "Error getting reminders"))
                Logger4.error("getReminders error")
            }

            override fun onResponse(
                call: ApiCall<ArrayList<Reminder>>,
                response: ApiResponse<ArrayList<Reminder>>
            ) {
                val reminders = response.body()
                if (response.isSuccessful && reminders != null) {
                    // Syncs the scheduler before calling back, so the scheduled reminders already
                    // match the server list when the caller receives it.
                    ReminderScheduler.syncReminders(reminders)
                    callback.succeed(reminders)
                    Logger4.info("getReminders success")
                } else {
                    callback.fail(ApiError(1, "2"))
                    Logger4.error("getReminders response error: ${response.code()}")
                }
            }
        })
    }
}
