package unnamed

import com.uc.android.model.vod.StripeVod

/**
 * Content kind of a VOD landing stripe, from its category id: the analytics event of a card click
 * and the stripe's content description.
 */
enum class VodAdapterType(val eventName: TrackingEvent, private val description: String) {
    MOVIES(TrackingEvent.VOD_RECENTLY_ADDED_MOVIES_STRIPE_CARD, "new_movies_stripe"),
    SERIES(TrackingEvent.VOD_RECENTLY_ADDED_SERIES_STRIPE_CARD, "new_series_stripe"),
    KIDS(TrackingEvent.VOD_RECENTLY_ADDED_FOR_KIDS_STRIPE_CARD, "new_kids_stripe");

    fun getDescription(): String = description

    companion object {
        /** Title stripes (VOD kinds) have a content kind; other stripe types have none. */
        @JvmStatic
        fun fromStripe(type: StripeVod.StripeType, categoryId: Long): VodAdapterType? {
            if (type != StripeVod.StripeType.VOD && type != StripeVod.StripeType.CATALOGUE_VOD &&
                type != StripeVod.StripeType.VIRTUAL_CATALOGUE_VOD) return null
            return when (VodInfoFormatter.ContentType.fromId(categoryId)) {
                VodInfoFormatter.ContentType.KIDS -> KIDS
                VodInfoFormatter.ContentType.SERIES, VodInfoFormatter.ContentType.EPISODE -> SERIES
                else -> MOVIES
            }
        }
    }
}
