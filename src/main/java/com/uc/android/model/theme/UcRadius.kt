package com.uc.android.model.theme

/**
 * Data class representing a radius value for different UI elements.
 *
 * @property banner The radius value for the banner UI element. Defaults to [DEFAULT_BANNER_RADIUS] if not specified.
 * @property card The radius value for the card UI element. Defaults to [DEFAULT_CARD_RADIUS] if not specified.
 * @property virtualCatalog The radius value for the virtual catalogue UI element. Defaults to [DEFAULT_VIRTUAL_CATALOGUE_RADIUS] if not specified.
 */
data class UcRadius(
    var banner: Float? = DEFAULT_BANNER_RADIUS,
    var card: Float? = DEFAULT_CARD_RADIUS,
    var virtualCatalog: Float? = DEFAULT_VIRTUAL_CATALOGUE_RADIUS,
)
