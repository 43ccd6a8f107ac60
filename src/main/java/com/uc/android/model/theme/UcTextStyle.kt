package com.uc.android.model.theme

/**
 * UcTextStyle represents the text styles of the UcTheme.
 *
 * @property identifier The identifier of the text style.
 * @property fontFamily The font family of the text style.
 * @property fontSize The font size of the text style.
 * @property letterSpacing The letter spacing of the text style.
 * @property lineHeight The line height of the text style.
 * @property paragraphSpacing The paragraph spacing of the text style.
 */
data class UcTextStyle(
    val identifier: String?,
    val fontFamily: String?,
    val fontSize: Float?,
    val letterSpacing: Float?,
    val lineHeight: Int?,
    val paragraphSpacing: Float?
)
