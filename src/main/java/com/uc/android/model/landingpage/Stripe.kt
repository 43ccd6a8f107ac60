/*
 * Models one landing-page row as a Stripe: identifiers, a StripeType, layout and title strings,
 * and an ItemsWrapper whose concrete subclass carries that row's list of content. Every
 * constructor parameter has a default, so a Stripe can be built empty, and type, itemsWrapper and
 * bannerCycleTime are var, so they can be filled in after construction.
 */
package com.uc.android.model.landingpage

import com.uc.android.model.api.Genre
import com.uc.android.model.api.HomeScreenBanner
import com.uc.android.model.api.PromoApp
import com.uc.android.model.guide.BasicTvChannelEvent

data class Stripe(
    val id: String? = null,
    var type: StripeType? = null,
    val layout: String? = null,
    val title: String? = null,
    var itemsWrapper: ItemsWrapper? = null,
    var bannerCycleTime: Long = 0L,
    val catalogueId: Long = 0L,
    val categoryId: Long = 0L,
    val genreId: Long = 0L,
    val sort: String? = null,
    ) {

    /**
     * Each constant's stripeType repeats its own name, so VOD holds "VOD".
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
        RECOMMENDATION_ONLY("RECOMMENDATION_ONLY"),
        LIVE_RECOMMENDATION_ONLY("LIVE_RECOMMENDATION_ONLY")
    }

    /**
     * Sealed, so a when over ItemsWrapper can be exhaustive. Vod, CatalogVoD, ContinueWatching and
     * VodVirtualCatalog all hold List<Vod>, so only the subclass tells those rows apart.
     */
    sealed class ItemsWrapper {
        data class Event(val events: List<BasicTvChannelEvent>) : ItemsWrapper()
        data class App(val apps: List<PromoApp>) : ItemsWrapper()
        /**
         * Fully qualified because the nested Vod class shadows the API Vod name here; Channel and
         * AppAndGame do likewise.
         */
        data class Vod(val assets: List<com.uc.android.model.api.Vod>) : ItemsWrapper()
        data class Channel(val channels: List<com.uc.android.model.guide.Channel>) : ItemsWrapper()
        data class Banner(val banners: List<HomeScreenBanner>) : ItemsWrapper()
        data class CustomCatalog(val characters: List<com.uc.android.model.api.Character>) :
            ItemsWrapper()

        data class AppAndGame(val appsAndGames: List<com.uc.android.model.api.AppAndGame>) :
            ItemsWrapper()

        data class CatalogVoD(val assets: List<com.uc.android.model.api.Vod>) : ItemsWrapper()
        data class ContinueWatching(val assets: List<com.uc.android.model.api.Vod>) : ItemsWrapper()
        data class VirtualCatalog(val virtualCatalogs: List<Genre>) : ItemsWrapper()
        data class Catalog(val catalogs: List<com.uc.android.model.vod.Catalogue>) : ItemsWrapper()
        data class VodVirtualCatalog(val assets: List<com.uc.android.model.api.Vod>) : ItemsWrapper()
    }
}
