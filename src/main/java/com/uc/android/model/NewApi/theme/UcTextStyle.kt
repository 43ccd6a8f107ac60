/*
 * Text style values, all nullable; the colour is named by an identifier instead of a colour value.
 */
package com.uc.android.model.NewApi.theme

data class UcTextStyle (
        val identifier:String?,
        val fontFamily:String?,
        val fontSize:Float?,
        val letterSpacing:Float?,
        val lineHeight:Int?,
        val paragraphSpacing:Float?,
        val colorIdentifier:String?
)
