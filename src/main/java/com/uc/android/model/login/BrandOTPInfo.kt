/*
 * Bundles a brand's support contacts; supportPhones entries already implement LoginHelpItem, while
 * email and help link lists need wrapping first.
 */
package com.uc.android.model.login

data class BrandOTPInfo(
    private val identifier: String? = null,
    val microSiteUrl: String? = null,
    val supportWebAddress: String? = null,
    val supportEmail: String? = null,
    val supportPhones: ArrayList<SupportPhones>? = arrayListOf(),
    var emailLinkItems: ArrayList<EmailLinkItem>? = arrayListOf(),
    var helpLinkItems: ArrayList<HelpLinkItem>? = arrayListOf()
)
