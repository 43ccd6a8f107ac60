/*
 * Carries theme settings as nullable fields, so any part may be absent; text styles and colors are
 * lists.
 */
package com.uc.android.model.NewApi.theme

data class UcTheme(
    val version: String?,
    val platform: String?,
    val identifier: String?,
    val fonts: ArrayList<String>?,
    val chanLogosType: String?,
    val chanLogosCardType: String?,
    val coBrandingLogoType: String?,
    val textStyles: ArrayList<UcTextStyle>?,
    val colors: ArrayList<UcColor>?
)
