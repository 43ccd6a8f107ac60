package unnamed

import com.uc.android.model.api.RatedEvent
import com.uc.android.model.api.Reminder
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.guide.ChannelEpg
import com.uc.android.model.guide.DetailedTvChannelEvent
import com.uc.android.model.guide.EventsContent
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * EPG endpoints of the info service (ClientType.IS_CLIENT), used by [TvRepository].
 * Times are "yyyy-MM-dd'T'HH:mm:ss.SSSZ" strings.
 */
interface EpgApi {

    /** One event per channel at a position relative to now: -1 before, 0 now, 1 next. */
    @GET("v2/events/nowontv")
    fun getTvEvents(
        @Query("position") eventPosition: Int,
        @Query("sortType") sortType: String,
        @Query("sortDir") sortDir: String,
        @Query("limit") limit: Int
    ): ApiCall<EventsContent>

    @GET("v2/events/epg")
    fun getEventsInRange(
        @Query("cid") channelId: Long,
        @Query("fromTime") fromTime: String,
        @Query("toTime") toTime: String
    ): ApiCall<ChannelEpg>

    /** The channel's current event with the given number of events before and after it. */
    @GET("v2/events/epg/current")
    fun getChannelEvents(
        @Query("cid") channelId: Long,
        @Query("fromNBefore") fromNBefore: Int,
        @Query("toNAfter") toNAfter: Int
    ): ApiCall<ChannelEpg>

    @GET("v2/events/epg/channel/{channelId}")
    fun getEventsForChannel(@Path("channelId") channelId: Long): ApiCall<ChannelEpg>

    /** The event with the given number of events of its channel before and after it. */
    @GET("v2/events/{eventId}/around")
    fun getEventsAround(
        @Path("eventId") eventId: Long,
        @Query("fromNBefore") fromNBefore: Int,
        @Query("toNAfter") toNAfter: Int
    ): ApiCall<ArrayList<BasicTvChannelEvent>>

    @GET("v2/events/{eventId}")
    fun getDetailedEvent(@Path("eventId") eventId: Long): ApiCall<DetailedTvChannelEvent>

    /** Adds (add=true) or removes the event from the favorites; 204 on success. */
    @PUT("v1/favorites/events/{eventId}")
    fun setFavorite(@Path("eventId") assetId: Long, @Query("add") add: Boolean): ApiCall<CategoryResponse>

    /** Sets (add=true) or removes the event's reminder; 204 on success. */
    @PUT("v1/reminders/{eventId}")
    fun setReminder(@Path("eventId") assetId: Long, @Query("add") add: Boolean): ApiCall<CategoryResponse>

    @GET("v1/favorites/events")
    fun getFavorites(): ApiCall<EventsContent>

    @GET("v1/reminders")
    fun getReminders(): ApiCall<ArrayList<Reminder>>

    /** Rated events keyed by age rating, for ratings from floorAgeRating up. */
    @GET("v1/ageRating")
    fun getAgeRatings(@Query("floor") floorAgeRating: Int): ApiCall<HashMap<String, List<RatedEvent>>>

    @GET("v1/events/rcm")
    fun getEventsByType(@Query("type") type: String): ApiCall<List<BasicTvChannelEvent>>
}
