/*
 * Pairs a help link with an optional display name, defaulting empty.
 */
package com.uc.android.model.login

data class HelpLinkItem(
    val helpLink: String?,
    val helpLinkName: String? = ""
)
