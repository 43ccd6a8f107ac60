/*
 * A colour held as a string with an optional opacity, under an identifier.
 */
package com.uc.android.model.NewApi.theme

data class UcColor (
    val identifier:String?,
    val color:String?,
    val opacity:Float?
)
