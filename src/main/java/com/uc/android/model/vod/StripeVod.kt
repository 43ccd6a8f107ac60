/*
 * Models a stripe of items with its type, title, catalogue, category and genre ids and a sort
 * string. The raw banner cycle time stays private and is read only through getBannerCycleTime,
 * which substitutes a default.
 */
package com.uc.android.model.vod

import com.uc.android.model.api.Item

data class StripeVod(
    val id: String? = null,
    val type: StripeType? = null,
    val title: String? = null,
    val items: java.util.ArrayList<Item> = arrayListOf(),
    private val bannerCycleTime: Long = 0L,
    val catalogueId: Long = 0L,
    val categoryId: Long = 0L,
    val genreId: Long = 0L,
    val sort: String? = null,
) {
    // Values below one second fall back to the default cycle time
    fun getBannerCycleTime(): Long {
        // For example 800 returns 5000, while 1000 is kept as 1000.
        return if (bannerCycleTime < 1000L) {
            DEFAULT_BANNER_CYCLE_TIME
        } else {
            bannerCycleTime
        }
    }

    /**
     * Each constant stores its own name as stripeType.
     */
    enum class StripeType(val stripeType: String) {
        BANNER("BANNER"),
        LIVE("LIVE"),
        VOD("VOD"),
        RADIO("RADIO"),
        APP("APP"),
        APPS_AND_GAMES("APPS_AND_GAMES"),
        CATALOGUE("CATALOGUE"),
        VIRTUAL_CATALOGUE("VIRTUAL_CATALOGUE"),
        CONTINUE_WATCHING("CONTINUE_WATCHING"),
        CATALOGUE_VOD("CATALOGUE_VOD"),
        VIRTUAL_CATALOGUE_VOD("VIRTUAL_CATALOGUE_VOD"),
        CUSTOM_CATALOGUE("CUSTOM_CATALOGUE"),
    }

    override fun equals(other: Any?): Boolean {
        return if (other is StripeVod) {
            // Equal when ids match and item counts match, so titles, types and item contents are
            // ignored.
            other.id == id && other.items.size == items.size
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        // Uses the same two inputs as equals so equal stripes hash alike; id "a" with three items
        // gives 31 × "a".hashCode() + 3.
        return 31 * (id?.hashCode() ?: 0) + items.size
    }

    companion object {
        /**
         * In milliseconds.
         */
        const val DEFAULT_BANNER_CYCLE_TIME = 5000L
    }


}
