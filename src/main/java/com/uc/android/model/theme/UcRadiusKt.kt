@file:JvmName("UcRadiusKt")

package com.uc.android.model.theme

/**
 * Constants representing the default radius values for different UI elements.
 */
// Default radius for the banner UI element
const val DEFAULT_BANNER_RADIUS = 0f

// Default radius for the card UI element
const val DEFAULT_CARD_RADIUS = 4f

// Default radius for the virtual catalogue UI element
const val DEFAULT_VIRTUAL_CATALOGUE_RADIUS = 4f
