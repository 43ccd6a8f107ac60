/*
 * Mutable corner radii for banners, cards and virtual catalogues, defaulting to the UcRadiusKt
 * constants.
 */
package com.uc.android.model.NewApi.theme

data class UcRadius (
    var banner:Float? = DEFAULT_BANNER_RADIUS,
    var card:Float? = DEFAULT_CARD_RADIUS,
    var virtualCatalog:Float? = DEFAULT_VIRTUAL_CATALOGUE_RADIUS
)
