/*
 * Theme data: descriptive strings, corner radii, and separate light and dark UcTheme sets, all
 * nullable.
 */
package com.uc.android.model.NewApi.theme

data class ThemesData (
    val version:String?,
    val platform:String?,
    val iconFont:String?,
    val identifier:String?,
    val lightLogosMode:String?,
    val darkLogosMode:String?,
    val radius:UcRadius?,
    val light:UcTheme?,
    val dark:UcTheme?
)
