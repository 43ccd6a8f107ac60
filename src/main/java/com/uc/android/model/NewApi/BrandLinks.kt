/*
 * Three nullable link strings for a brand: eonInfo, signUp and help.
 */
package com.uc.android.model.NewApi

data class BrandLinks(
    val eonInfo: String?,
    val signUp: String?,
    val help: String?,
)
