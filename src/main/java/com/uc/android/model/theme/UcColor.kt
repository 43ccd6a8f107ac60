package com.uc.android.model.theme

/**
 * Represents a color with an identifier, color value, and opacity.
 * @property identifier The identifier of the color.
 * @property color The value of the color.
 * @property opacity The opacity of the color.
 */
data class UcColor(val identifier: String?, val color: String?, val opacity: Float?)
