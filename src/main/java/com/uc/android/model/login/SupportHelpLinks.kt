/*
 * Presents help link items as one HELP_LINKS row with a website icon; each helpLinkName is left
 * out of values.
 */
package com.uc.android.model.login

import com.ug.eon.android.R

class SupportHelpLinks(private val helpLinks: ArrayList<HelpLinkItem>) : LoginHelpItem {

    override val type: LoginHelpItemType
        get() = LoginHelpItemType.HELP_LINKS

    override val values: List<String>
        get() = helpLinks.map {
            // Null links map to empty strings, keeping one value per item.
            it.helpLink ?: ""
        }

    override val icon: Int get() = R.string.iconWebsite

}
