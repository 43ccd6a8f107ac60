/*
 * One theme variant: font names, logo modes, and lists of text styles and colors.
 */
package com.uc.android.model.theme

import java.util.ArrayList

/**
 * Each list is a mutable ArrayList or null.
 */
data class UcTheme(
    val version: String?,
    val platform: String?,
    val identifier: String?,
    val fonts: ArrayList<String>?,
    val logosMode: String?,
    val cardLogosMode: String?,
    val coBrandingLogoType: String?,
    val textStyles: ArrayList<UcTextStyle>?,
    val colors: ArrayList<UcColor>?
)
