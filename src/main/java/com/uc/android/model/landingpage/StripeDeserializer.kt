/*
 * Builds a Stripe from one JSON object for Gson, reading each field through its own helper that
 * turns a missing key or JSON null into an empty string, 0L or null. The stripe type is read
 * before the items because it decides which element class the items array is parsed into and which
 * ItemsWrapper subclass wraps the result. Item elements go through the plain Gson held in the gson
 * field, not through the context that Gson passes in.
 */
package com.uc.android.model.landingpage

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.uc.android.model.api.AppAndGame
import com.uc.android.model.api.Character
import com.uc.android.model.api.Genre
import com.uc.android.model.api.HomeScreenBanner
import com.uc.android.model.api.PromoApp
import com.uc.android.model.api.Vod
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.guide.Channel
import com.uc.android.model.landingpage.Stripe.ItemsWrapper
import java.lang.reflect.Type

class StripeDeserializer : JsonDeserializer<Stripe> {

    /**
     * One instance is reused for every items array; as a plain Gson() it carries no custom
     * adapters from the Gson that invokes this deserializer.
     */
    private val gson = Gson()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Stripe {

        // A value that is present but is not a JSON object makes asJsonObject throw instead of
        // taking this fallback.
        val jsonObject: JsonObject = json?.asJsonObject ?: return Stripe() // Return empty object
        val id: String = parseId(jsonObject)
        val type: Stripe.StripeType? = parseStripeType(jsonObject)
        val layout: String = parseStripeLayout(jsonObject)
        val title = parseStripeTitle(jsonObject)
        // Needs the type parsed on the line above; a null type gives a null wrapper, not an empty
        // one.
        val items: ItemsWrapper? = parseItemsWrapper(type, jsonObject)
        // For the numeric fields below, an absent key and an explicit 0 both arrive as 0L, so
        // callers cannot tell them apart.
        val bannerCycleTime: Long = parseBannerCycleTime(jsonObject)
        val catalogueId: Long = parseCatalogueId(jsonObject)
        val categoryId = parseCategoryId(jsonObject)
        val genreId = parseGenreId(jsonObject)
        val sort: String = parseSort(jsonObject)

        return Stripe(
            id = id,
            type = type,
            layout = layout,
            title = title,
            itemsWrapper = items,
            bannerCycleTime = bannerCycleTime,
            catalogueId = catalogueId,
            categoryId = categoryId,
            genreId = genreId,
            sort = sort
        )
    }

    /**
     * T is reified so T::class.java can be handed to Gson. A stripe without an items key, or with
     * a JSON null there, yields an empty list, not null.
     */
    private inline fun <reified T> parseStripeItems(jsonObject: JsonObject): MutableList<T> {
        val result = mutableListOf<T>()
        // An items value that is an object or a string is treated like a missing one and gives an
        // empty list.
        if (jsonObject.has(ITEMS_KEY) && jsonObject[ITEMS_KEY].isJsonArray) {
            jsonObject.getAsJsonArray(ITEMS_KEY).forEach {
                val item = gson.fromJson(it, T::class.java)
                // JSON null entries parse to null and are dropped, so [a, null, b] yields two
                // items.
                if (it != null && item != null)
                    result.add(item)
            }
        }
        return result
    }

    // Determine the type of item for parsing by the type
    private fun parseItemsWrapper(type: Stripe.StripeType?, jsonObject: JsonObject) = type?.let {
        // Used as an expression with no else branch, so the compiler requires a case for every
        // StripeType; adding a constant means adding its case here.
        when (it) {
            Stripe.StripeType.LIVE,
            Stripe.StripeType.RECOMMENDATION_ONLY,
            Stripe.StripeType.LIVE_RECOMMENDATION_ONLY -> ItemsWrapper.Event(
                parseStripeItems<BasicTvChannelEvent>(jsonObject))
            Stripe.StripeType.VOD -> ItemsWrapper.Vod(parseStripeItems<Vod>(jsonObject))
            Stripe.StripeType.RADIO -> ItemsWrapper.Channel(parseStripeItems<Channel>(jsonObject))
            Stripe.StripeType.BANNER -> ItemsWrapper.Banner(parseStripeItems<HomeScreenBanner>(jsonObject))
            Stripe.StripeType.APP -> ItemsWrapper.App(parseStripeItems<PromoApp>(jsonObject))
            Stripe.StripeType.CUSTOM_CATALOGUE -> ItemsWrapper.CustomCatalog(parseStripeItems<Character>(jsonObject))
            Stripe.StripeType.APPS_AND_GAMES -> ItemsWrapper.AppAndGame(parseStripeItems<AppAndGame>(jsonObject))
            Stripe.StripeType.CATALOGUE -> ItemsWrapper.Catalog(parseStripeItems<com.uc.android.model.vod.Catalogue>(jsonObject))
            Stripe.StripeType.VIRTUAL_CATALOGUE -> ItemsWrapper.VirtualCatalog(parseStripeItems<Genre>(jsonObject))
            // Continue watching, catalogue VoD and virtual catalogue VoD all parse Vod elements,
            // so only the wrapper class tells them apart.
            Stripe.StripeType.CONTINUE_WATCHING -> ItemsWrapper.ContinueWatching(parseStripeItems<Vod>(jsonObject))
            Stripe.StripeType.CATALOGUE_VOD -> ItemsWrapper.CatalogVoD(parseStripeItems<Vod>(jsonObject))
            Stripe.StripeType.VIRTUAL_CATALOGUE_VOD -> ItemsWrapper.VodVirtualCatalog(parseStripeItems<Vod>(jsonObject))
        }
    }

    /**
     * asString also accepts a number, so a layout of 3 becomes "3"; the same holds for id, title
     * and sort.
     */
    private fun parseStripeLayout(jsonObject: JsonObject) =
        if (jsonObject.has(LAYOUT_KEY) && !jsonObject[LAYOUT_KEY].isJsonNull) jsonObject[LAYOUT_KEY].asString else ""

    private fun parseStripeTitle(jsonObject: JsonObject) =
        if (jsonObject.has(TITLE_KEY) && !jsonObject[TITLE_KEY].isJsonNull) jsonObject[TITLE_KEY].asString else ""

    private fun parseStripeType(jsonObject: JsonObject) =
        if (jsonObject.has(TYPE_KEY) && !jsonObject[TYPE_KEY].isJsonNull) {
            val valueOffType = jsonObject[TYPE_KEY].asString
            // valueOf needs the exact, case-sensitive constant name; any other string throws
            // IllegalArgumentException out of deserialize.
            Stripe.StripeType.valueOf(valueOffType)
        } else {
            null
        }

    private fun parseId(jsonObject: JsonObject) =
        if (jsonObject.has(ID_KEY) && !jsonObject[ID_KEY].isJsonNull) jsonObject[ID_KEY].asString else ""

    private fun parseBannerCycleTime(jsonObject: JsonObject) =
        if (jsonObject.has(BANNER_CYCLE_KEY) && !jsonObject[BANNER_CYCLE_KEY].isJsonNull) jsonObject[BANNER_CYCLE_KEY].asLong else 0L

    private fun parseCatalogueId(jsonObject: JsonObject) =
        if (jsonObject.has(CATALOGUE_ID) && !jsonObject[CATALOGUE_ID].isJsonNull) jsonObject[CATALOGUE_ID].asLong else 0L

    private fun parseCategoryId(jsonObject: JsonObject) =
        if (jsonObject.has(CATEGORY_ID) && !jsonObject[CATEGORY_ID].isJsonNull) jsonObject[CATEGORY_ID].asLong else 0L

    private fun parseGenreId(jsonObject: JsonObject) =
        if (jsonObject.has(GENRE_ID) && !jsonObject[GENRE_ID].isJsonNull) jsonObject[GENRE_ID].asLong else 0L

    private fun parseSort(jsonObject: JsonObject) =
        if (jsonObject.has(SORT) && !jsonObject[SORT].isJsonNull) jsonObject[SORT].asString else ""

    companion object {
        /**
         * These strings must match the JSON field names exactly, including case.
         */
        private const val ID_KEY = "id"
        private const val TYPE_KEY = "type"
        private const val ITEMS_KEY = "items"
        private const val LAYOUT_KEY = "layout"
        private const val TITLE_KEY = "title"
        private const val BANNER_CYCLE_KEY = "bannerCycleTime"
        private const val CATALOGUE_ID = "catalogueId"
        private const val CATEGORY_ID = "categoryId"
        private const val GENRE_ID = "genreId"
        private const val SORT = "sort"
    }
}
