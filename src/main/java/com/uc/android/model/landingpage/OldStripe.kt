package com.uc.android.model.landingpage

import com.uc.android.model.api.ItemInterface
import java.util.ArrayList
import java.util.Locale

/**
 * DataClass which represent a stripe
 * @property [title] title of the stripe
 * @property [type] Type of the stripe like options.[StripeType.LIVE]
 * @property [items] Definition of [ItemInterface]
 * @property [bannerCycleTime] Time for cycling between banners
 */
data class OldStripe(
    var title: String = "",
    var type: StripeType? = null,
    var items: ArrayList<ItemInterface> = arrayListOf(),
    var bannerCycleTime: Int = 0
){

    /**
     * Check if given [list1] and [list2] of [ItemInterface] has the same size and content
     *
     * @param [list1] [ArrayList] of [ItemInterface]
     * @param [list2] [ArrayList] of [ItemInterface]
     * @return [Boolean]
     */
    private fun areListsTheSame(list1: ArrayList<ItemInterface>, list2: ArrayList<ItemInterface>): Boolean =
        if(list1.size == list2.size){
            (0 until list1.size).all { list1[it].id == list2[it].id}
        }else{
            // Items are matched by id alone, position by position, so other item fields and
            // ordering changes matter differently.
            false
        }

    /**
     * Add [ItemInterface] to [items]
     *
     * @param [item] [ItemInterface] to add
     * @return [Boolean]
     */
    fun addStripeItem(item: ItemInterface): Boolean = items.add(item)

    /**
     * Define equality in a stripe
     *
     * @param [other] obj to compare
     * @return [Boolean]
     */
    override fun equals(other: Any?): Boolean =
        if(other is OldStripe) title == other.title && (type != null && type == other.type) && areListsTheSame(items, other.items)
        else super.equals(other)

    /**
     * Types supported
     */
    enum class StripeType(var stripeType: String){
        // Each name equals its stripeType string. stripeTypeSupported checks the name, not
        // stripeType.
        BANNER("BANNER"),
        LIVE("LIVE"),
        VOD("VOD"),
        RADIO("RADIO"),
        APP("APP"),
        APPS_AND_GAMES("APPS_AND_GAMES"),
        CUSTOM_CATALOGUE("CUSTOM_CATALOGUE"),
        RECOMMENDATION_ONLY("RECOMMENDATION_ONLY"),
        LIVE_RECOMMENDATION_ONLY("LIVE_RECOMMENDATION_ONLY")
    }

    /**
     * The input is uppercased with the root locale, so "live" matches LIVE whatever the device
     * locale is. Equality ignores bannerCycleTime and needs a non-null type.
     */
    companion object{
        /**
         * Check if the given type, defined by a [String], is one of the supported [StripeType]s
         *
         * @param [type] Type which may be supported
         */
        fun stripeTypeSupported(type: String): Boolean =
            StripeType.values().any { it.name == type.uppercase(Locale.ROOT) }

    }
}
