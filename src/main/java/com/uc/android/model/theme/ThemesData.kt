/*
 * Bundles shared corner radii with light and dark UcTheme variants; all fields are nullable.
 */
package com.uc.android.model.theme

data class ThemesData(
    val version: String?,
    val platform: String?,
    val iconFont: String?,
    val identifier: String?,
    val radius: UcRadius?,
    val light: UcTheme?,
    val dark: UcTheme?
)
